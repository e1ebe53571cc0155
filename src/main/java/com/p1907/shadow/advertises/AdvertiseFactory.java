/*
 * Holds the session string that controllers read through getSession, to prefix every analytics
 * event name they track.
 */
package com.p1907.shadow.advertises;

/**
 * What the controllers share. Each analytics event name starts with the session, e.g. session
 * "s1" gives "s1_admob_start".
 */
public class AdvertiseFactory {
    public AdvertiseFactory(String session) {
        this.session = session;
    }

    private final String session;

    public String getSession() {
        return session;
    }
}
