// Stand-in for the AppLovin SDK, which needs libraries the registries here do not serve: see README.
package com.applovin.sdk;

/** The kind of ad a load asks for. */
public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
