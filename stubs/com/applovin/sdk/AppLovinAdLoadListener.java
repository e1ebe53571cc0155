// Stand-in for the AppLovin SDK, whose served versions lack the older calls the controller makes: see README.
package com.applovin.sdk;

/** Told how a load ended. */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
    void failedToReceiveAd(int errorCode);
}
