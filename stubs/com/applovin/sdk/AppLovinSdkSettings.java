// Stand-in for the AppLovin SDK, which needs libraries the registries here do not serve: see README.
package com.applovin.sdk;

import android.content.Context;

/** An SDK instance's settings. */
public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }

    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
