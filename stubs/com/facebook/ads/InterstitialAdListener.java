// Stand-in for Facebook Audience Network, which needs libraries the registries here do not serve: see README.
package com.facebook.ads;

/** Receives what an interstitial reports. */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);
    void onInterstitialDismissed(Ad ad);
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
