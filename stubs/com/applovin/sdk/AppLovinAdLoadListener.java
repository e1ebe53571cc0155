// Stand-in for the AppLovin SDK, which needs libraries the registries here do not serve: see README.
package com.applovin.sdk;

/** Told how a load ended. */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
    void failedToReceiveAd(int errorCode);
}
