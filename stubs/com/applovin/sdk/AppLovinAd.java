// Stand-in for the AppLovin SDK, whose served versions lack the older calls the controller makes: see README.
package com.applovin.sdk;

/** A received ad. */
public interface AppLovinAd {
}
