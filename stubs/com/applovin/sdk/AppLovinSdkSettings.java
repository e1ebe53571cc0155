// Stand-in for the AppLovin SDK, whose served versions lack the older calls the controller makes: see README.
package com.applovin.sdk;

import android.content.Context;

/** An SDK instance's settings. */
public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }

    private boolean muted;

    /**
     * Stored only, unlike AppLovin, where this mutes video ads.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
