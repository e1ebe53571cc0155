// Stand-in for the AppLovin SDK, whose served versions lack the older calls the controller makes: see README.
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** One instance per SDK key, which keeps the settings it was first given. */
public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        // The context is ignored in this stub; AppLovin initializes with it.
        return instances.computeIfAbsent(sdkKey, key -> new AppLovinSdk(settings));
    }

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    private final AppLovinSdkSettings settings;
    private final AppLovinAdService adService = new AppLovinAdService();

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
