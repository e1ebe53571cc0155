// Stand-in for the AppLovin SDK, which needs libraries the registries here do not serve: see README.
package com.applovin.sdk;

/** A received ad. */
public interface AppLovinAd {
}
