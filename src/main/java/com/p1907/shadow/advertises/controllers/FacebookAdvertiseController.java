/*
 * Loads and shows an Audience Network interstitial (com.facebook.ads) for the placement id and
 * reports the outcome to an IAdvertiseListener. load posts ad creation to the inherited
 * main-thread handler and starts a 15-second timeout on the caller's looper. The first of loaded,
 * error or timeout sets completed and is the only result reported. Each step is logged to App
 * Center Analytics, and errors add the SDK's code and message. show needs a loaded ad. destroy
 * releases the SDK object and swallows any exception from doing so.
 */
package com.p1907.shadow.advertises.controllers;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;
import com.p1907.shadow.advertises.AdvertiseFactory;
import com.p1907.shadow.advertises.listeners.IAdvertiseListener;

public class FacebookAdvertiseController extends AdvertiseController {
    public FacebookAdvertiseController(Application application, AdvertiseFactory factory, String placement, String optional) {
        super(application, factory, placement, optional);
    }

    private InterstitialAd ad;
    /**
     * Set by the first outcome and never cleared, so a second load on the same instance reports
     * nothing through these paths.
     */
    private boolean completed;

    @Override
    public void load(final IAdvertiseListener listener) {
        // With a null or empty placement, load reports failure at once and starts no timeout.
        if (placement != null && !placement.isEmpty()) {
            // Kept as a variable so the timeout can pull it from the main-thread queue if it has
            // not run.
            final Runnable runnable = () -> {
                Analytics.trackEvent(factory.getSession() + "_facebook_start", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                // Here the placement id goes to the constructor, not to a setter.
                ad = new InterstitialAd(application, placement);
                ad.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Passed on whatever completed says, so dismissal of a shown ad is always
                        // reported while the listener is attached.
                        listener.closed();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Logs both the error code and message. Failure is reported only if loaded
                        // or the timeout has not already settled the outcome.
                        if (!completed) {
                            Analytics.trackEvent(factory.getSession() + "_facebook_failed", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()).set("code", adError.getErrorCode()).set("message", adError.getErrorMessage()));

                            completed = true;

                            listener.failed();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (!completed) {
                            Analytics.trackEvent(factory.getSession() + "_facebook_loaded", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                            completed = true;

                            listener.loaded();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                ad.loadAd();
            };

            handler.post(runnable);

            (new Handler()).postDelayed(() -> {
                // Checked 15000 ms after load, on the looper of the calling thread.
                if (!completed) {
                    Analytics.trackEvent(factory.getSession() + "_facebook_timeout", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                    completed = true;

                    // Detaching stops later load, error and dismiss callbacks. ad is null if
                    // creation never ran.
                    if (ad != null)
                        ad.setAdListener(null);

                    // A still-queued creation step is dropped, so no ad is built after the
                    // timeout.
                    handler.removeCallbacks(runnable);

                    listener.failed();
                }
            }, 15000);
        } else
            listener.failed();
    }

    @Override
    public void show(Activity activity) {
        // isAdLoaded is false before a successful load, so show does nothing until then.
        if (ad != null && ad.isAdLoaded())
            ad.show();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            try {
                // Any exception from the SDK's destroy is swallowed, so ad is still set to null.
                ad.destroy();
            } catch (Exception e) {}

            ad = null;
        }
    }
}
