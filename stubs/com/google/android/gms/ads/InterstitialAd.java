// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve: see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Serves a blank interstitial. Every answer is posted to the main looper; show() reports the ad
 * closed at once.
 */
public class InterstitialAd {
    public static final int SERVE = Integer.MAX_VALUE;
    public static final int SILENT = Integer.MIN_VALUE;

    /** For tests only: how the next loads answer: SERVE, SILENT (never) or an error code. */
    public static int nextLoads = SERVE;

    public InterstitialAd(Context context) {
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    /** The blank ad is the same for every unit. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Null detaches the listener: nothing reaches it after that. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final int answer = nextLoads;
        if (answer == SILENT)
            return;

        main.post(() -> {
            loaded = answer == SERVE;
            if (listener == null)
                return;
            if (loaded)
                listener.onAdLoaded();
            else
                listener.onAdFailedToLoad(answer);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        // onAdClosed comes with no screen shown, unlike Google's SDK, where it waits for the user
        // to close the ad and onAdOpened comes first.
        main.post(() -> {
            if (listener != null)
                listener.onAdClosed();
        });
    }
}
