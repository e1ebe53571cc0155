// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve: see README.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/** An Ad Manager interstitial: serves like InterstitialAd, under its test setting. */
public class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
