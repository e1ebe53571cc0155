// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve: see README.
package com.google.android.gms.ads;

/** Receives what an interstitial reports; subclasses override what they need. */
public abstract class AdListener {
    /**
     * Only three callbacks here; Google's AdListener also has others, such as onAdOpened.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
