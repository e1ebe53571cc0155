// Stand-in for the AppLovin SDK, whose served versions lack the older calls the controller makes: see README.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Serves blank ads. Every answer is posted to the main looper; a received ad is kept here until a
 * dialog shows it.
 */
public class AppLovinAdService {
    public static final int SERVE = Integer.MAX_VALUE;
    public static final int SILENT = Integer.MIN_VALUE;

    /** For tests only: how the next loads answer: SERVE, SILENT (never) or an error code. */
    public static int nextLoads = SERVE;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinAd kept;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // The answer comes from nextLoads, not from a network request as in AppLovin; SILENT posts
        // nothing, so no callback ever comes.
        final int answer = nextLoads;
        if (answer == SILENT)
            return;

        // Posted with the size as token, so that removeAdUpdateListener can drop it.
        main.postAtTime(() -> {
            if (answer != SERVE) {
                listener.failedToReceiveAd(answer);
                return;
            }
            kept = new AppLovinAd() {
            };
            listener.adReceived(kept);
        }, size, SystemClock.uptimeMillis());
    }

    /** Stops the pending loads of that size from answering, whoever listens. */
    public void removeAdUpdateListener(AppLovinAdLoadListener listener, AppLovinAdSize size) {
        main.removeCallbacksAndMessages(size);
    }

    public boolean hasAd() {
        return kept != null;
    }

    /** Hands the kept ad over, leaving none, or null when none is kept. */
    public AppLovinAd takeAd() {
        AppLovinAd ad = kept;
        kept = null;
        return ad;
    }
}
