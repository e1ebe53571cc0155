// Stand-in for the AppLovin SDK, which needs libraries the registries here do not serve: see README.
package com.applovin.sdk;

/** Told when a shown ad appears and when it is closed. */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);
    void adHidden(AppLovinAd ad);
}
