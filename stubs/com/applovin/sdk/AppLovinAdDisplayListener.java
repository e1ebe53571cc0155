// Stand-in for the AppLovin SDK, whose served versions lack the older calls the controller makes: see README.
package com.applovin.sdk;

/** Told when a shown ad appears and when it is closed. */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);
    void adHidden(AppLovinAd ad);
}
