// Stand-in for the AppLovin SDK, which needs libraries the registries here do not serve: see README.
package com.applovin.impl.sdk;

import android.content.Context;

/** An SDK instance's settings. */
public class AppLovinInternalSdkSettings {
    public AppLovinInternalSdkSettings(Context context) {
    }

    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
