// Stand-in for the AppLovin SDK, whose served versions lack the older calls the controller makes: see README.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/** Makes the dialogs that show interstitials. */
public class AppLovinInterstitialAd {
    /**
     * This stub ignores the context, which AppLovin uses to show the ad.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog(sdk);
    }
}
