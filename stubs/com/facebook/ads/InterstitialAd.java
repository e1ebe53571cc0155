// Stand-in for Facebook Audience Network, which needs libraries the registries here do not serve: see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Serves a blank interstitial. Every answer is posted to the main looper; show() reports the ad
 * displayed, then dismissed at once.
 */
public class InterstitialAd implements Ad {
    public static final AdError SILENT = new AdError(0, "never answers");

    /** For tests only: how the next loads answer: null serves, SILENT never answers, else this error. */
    public static AdError nextLoads;

    /**
     * Both arguments are ignored here; Audience Network loads the ad for this placement id.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    /** Null detaches the listener: nothing reaches it after that. */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdError answer = nextLoads;
        if (answer == SILENT)
            return;

        main.post(() -> {
            loaded = answer == null;
            if (listener == null)
                return;
            if (loaded)
                listener.onAdLoaded(this);
            else
                listener.onError(this, answer);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        // Displayed and dismissed arrive together with no screen, unlike Audience Network, which
        // reports dismissed when the user closes the ad.
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
