/*
 * Loads a Google Mobile Ads publisher interstitial for the placement id and reports its fate to an
 * IAdvertiseListener, then shows it on request. Ad creation is posted to the inherited main-thread
 * handler, and a 15-second timeout is posted on the looper of the thread calling load. The first
 * of loaded, failed or timeout sets completed and is the sole result passed on. The timeout
 * detaches the ad listener and cancels a creation step that has not yet run. Each step is logged
 * to App Center Analytics with the factory session as prefix.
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

public class NetlinkAdvertiseController extends AdvertiseController {
    public NetlinkAdvertiseController(Application application, AdvertiseFactory factory, String placement, String optional) {
        super(application, factory, placement, optional);
    }

    private PublisherInterstitialAd ad;
    /**
     * Once set it stays true, so later callbacks or a repeated load on this instance report no new
     * outcome.
     */
    private boolean completed;

    @Override
    public void show(Activity activity) {
        // Does nothing until the ad exists and reports it has loaded.
        if (ad != null && ad.isLoaded())
            ad.show();
    }

    @Override
    public void destroy() {
        ad = null;
    }

    @Override
    public void load(final IAdvertiseListener listener) {
        // A null or empty placement is reported as failed at once, with no timeout started.
        if (placement != null && !placement.isEmpty()) {

            // Stored so the timeout can remove it from the main-thread queue before it executes.
            final Runnable runnable = () -> {
                Analytics.trackEvent(factory.getSession() + "_netlink_start", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                ad = new PublisherInterstitialAd(application);
                ad.setAdUnitId(placement);
                ad.setAdListener(new AdListener() {
                    @Override public void onAdClosed() {
                        // Not gated by completed, so the close of a displayed ad reaches the
                        // listener while the ad listener stays attached.
                        listener.closed();
                    }

                    @Override
                    public void onAdLoaded() {
                        if (!completed) {
                            Analytics.trackEvent(factory.getSession() + "_netlink_loaded", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                            completed = true;

                            listener.loaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (!completed) {
                            Analytics.trackEvent(factory.getSession() + "_netlink_failed", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()).set("code", errorCode));

                            completed = true;

                            listener.failed();
                        }
                    }
                });

                ad.loadAd(new PublisherAdRequest.Builder().build());
            };

            handler.post(runnable);

            (new Handler()).postDelayed(() -> {
                // Evaluated 15000 ms after load, on the looper of the thread that called it.
                if (!completed) {
                    Analytics.trackEvent(factory.getSession() + "_netlink_timeout", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                    completed = true;

                    // Detaching silences every later ad callback, close included. ad stays null if
                    // creation never ran.
                    if (ad != null)
                        ad.setAdListener(null);

                    // If creation is still pending it is cancelled, so no ad is created after the
                    // timeout.
                    handler.removeCallbacks(runnable);

                    listener.failed();
                }
            }, 15000);
        } else
            listener.failed();
    }
}
