/*
 * Loads and shows a Google Mobile Ads publisher interstitial for the placement id and reports the
 * outcome to an IAdvertiseListener. load posts ad creation to the inherited main-thread handler
 * and starts a 15-second timeout on the caller's looper. The first of loaded, failed or timeout
 * sets completed and is the only result reported. On a timeout it detaches the ad listener and
 * cancels a still-queued creation step. Every step is logged to App Center Analytics with the
 * factory session as the event prefix.
 */
package com.p1907.shadow.advertises.controllers;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;
import com.p1907.shadow.advertises.AdvertiseFactory;
import com.p1907.shadow.advertises.listeners.IAdvertiseListener;

public class AppotaAdvertiseController extends AdvertiseController {
    public AppotaAdvertiseController(Application application, AdvertiseFactory factory, String placement, String optional) {
        super(application, factory, placement, optional);
    }

    private PublisherInterstitialAd ad;
    /**
     * Never reset, so each instance reports at most one load outcome.
     */
    private boolean completed;

    @Override
    public void show(Activity activity) {
        // Shows nothing unless the ad exists and has finished loading.
        if (ad != null && ad.isLoaded())
            ad.show();
    }

    @Override
    public void destroy() {
        ad = null;
    }

    @Override
    public void load(final IAdvertiseListener listener) {
        // A null or empty placement goes straight to listener.failed, with no analytics event and
        // no timeout.
        if (placement != null && !placement.isEmpty()) {

            // Named so the timeout can remove it from the main-thread queue before it runs.
            final Runnable runnable = () -> {
                Analytics.trackEvent(factory.getSession() + "_appota_start", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                ad = new PublisherInterstitialAd(application);
                ad.setAdUnitId(placement);
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Not checked against completed, so closing a displayed ad is reported
                        // even after the load outcome.
                        listener.closed();
                    }

                    @Override
                    public void onAdLoaded() {
                        if (!completed) {
                            Analytics.trackEvent(factory.getSession() + "_appota_loaded", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                            completed = true;

                            listener.loaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (!completed) {
                            Analytics.trackEvent(factory.getSession() + "_appota_failed", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()).set("code", errorCode));

                            completed = true;

                            listener.failed();
                        }
                    }
                });

                ad.loadAd(new PublisherAdRequest.Builder().build());
            };

            handler.post(runnable);

            (new Handler()).postDelayed(() -> {
                // Fires 15000 ms after load on the calling thread's looper, which that thread must
                // have for new Handler() to work.
                if (!completed) {
                    Analytics.trackEvent(factory.getSession() + "_appota_timeout", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                    completed = true;
                    
                    // Detaching the listener stops every later callback, including close. ad is
                    // still null if the creation step has not run yet.
                    if (ad != null)
                        ad.setAdListener(null);

                    // Removing a queued runnable means no ad is created at all; once it has run,
                    // this does nothing.
                    handler.removeCallbacks(runnable);

                    listener.failed();
                }
            }, 15000);
        } else
            listener.failed();
    }
}
