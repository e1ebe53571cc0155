/*
 * Loads and shows one Google Mobile Ads interstitial for the placement id and reports the outcome
 * to an IAdvertiseListener. load posts ad creation to the main-thread handler inherited from
 * AdvertiseController and, at the same time, starts a 15-second timeout on the caller's looper.
 * Whichever of loaded, failed or timeout happens first sets completed and is the only result
 * reported. Each step is also logged to App Center Analytics under an event name prefixed with the
 * factory session. show displays the ad only once it has loaded, and destroy drops the reference.
 */
package com.p1907.shadow.advertises.controllers;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;
import com.p1907.shadow.advertises.AdvertiseFactory;
import com.p1907.shadow.advertises.listeners.IAdvertiseListener;

public class AdmobAdvertiseController extends AdvertiseController {
    public AdmobAdvertiseController(Application application, AdvertiseFactory factory, String placement, String optional) {
        super(application, factory, placement, optional);
    }

    private InterstitialAd ad;
    /**
     * Set by the first outcome and never cleared, so any callback that arrives later on this
     * instance reports nothing more.
     */
    private boolean completed;

    @Override
    public void load(final IAdvertiseListener listener) {
        if (placement != null && !placement.isEmpty()) {
            // Kept in a variable so the timeout can cancel it with removeCallbacks if it is still
            // queued on the main thread.
            final Runnable runnable = () -> {
                Analytics.trackEvent(factory.getSession() + "_admob_start", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));
                ad = new InterstitialAd(application);
                ad.setAdUnitId(placement);
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // Not gated by completed, so a shown ad's close reaches the listener even
                        // after the load outcome was reported.
                        listener.closed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);

                        if (!completed) {
                            Analytics.trackEvent(factory.getSession() + "_admob_failed", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()).set("code", errorCode));

                            completed = true;

                            listener.failed();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if (!completed) {
                            Analytics.trackEvent(factory.getSession() + "_admob_loaded", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                            completed = true;

                            listener.loaded();
                        }
                    }
                });
                ad.loadAd(new AdRequest.Builder().build());
            };

            handler.post(runnable);

            (new Handler()).postDelayed(() -> {
                if (!completed) {
                    Analytics.trackEvent(factory.getSession() + "_admob_timeout", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                    completed = true;

                    // If the creation step is still queued it is dropped and no ad is built; if it
                    // already ran, the ad keeps loading but its results are ignored through
                    // completed.
                    handler.removeCallbacks(runnable);

                    listener.failed();
                }
            }, 15000);
        } else
            listener.failed();
    }

    @Override
    public void show(Activity activity) {
        // isLoaded keeps show from doing anything before a successful load or after destroy.
        if (ad != null && ad.isLoaded())
            ad.show();
    }

    @Override
    public void destroy() {
        ad = null;
    }
}
