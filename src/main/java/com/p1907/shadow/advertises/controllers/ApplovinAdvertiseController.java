/*
 * Loads and shows an AppLovin interstitial and reports the outcome to an IAdvertiseListener.
 * Unlike the Google-based controllers here, load does not check placement. Instead it passes
 * optional as the first argument to AppLovinSdk.getInstance on each use, mutes the SDK, and asks
 * its ad service for the next interstitial directly on the calling thread. The first of received,
 * failed or a 15-second timeout sets completed and is the only outcome reported, and each step is
 * logged to App Center Analytics under the factory session prefix. show needs a dialog that
 * reports it is ready to display.
 */
package com.p1907.shadow.advertises.controllers;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;
import com.p1907.shadow.advertises.AdvertiseFactory;
import com.p1907.shadow.advertises.listeners.IAdvertiseListener;

public class ApplovinAdvertiseController extends AdvertiseController {
    public ApplovinAdvertiseController(Application application, AdvertiseFactory factory, String placement, String optional) {
        super(application, factory, placement, optional);
    }

    private AppLovinInterstitialAdDialog ad;
    /**
     * Set once by the first outcome and never reset, so each instance reports a single load
     * result.
     */
    private boolean completed;

    @Override
    public void show(Activity activity) {
        if (ad != null && ad.isAdReadyToDisplay())
            ad.show();
    }

    @Override
    public void destroy() {
        // Any exception from dismiss is swallowed, so the reference is still cleared.
        if (ad != null) {
            try {
                ad.dismiss();
            } catch (Exception e) {}

            ad = null;
        }
    }

    @Override
    public void load(final IAdvertiseListener listener) {
        Analytics.trackEvent(factory.getSession() + "_applovin_start", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

        // Muting is applied to the SDK instance before the ad is requested.
        AppLovinSdk.getInstance(optional, new AppLovinSdkSettings(application), application).getSettings().setMuted(true);

        AppLovinSdk.getInstance(optional, new AppLovinSdkSettings(application), application).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // The dialog and its hide listener are set before completed is checked. A late
                // arrival after a timeout therefore still replaces ad, and closing that dialog
                // still reaches listener.closed.
                ApplovinAdvertiseController.this.ad = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(optional, new AppLovinSdkSettings(application), application), application);
                ApplovinAdvertiseController.this.ad.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {

                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {
                        listener.closed();
                    }
                });

                if (!completed) {
                    Analytics.trackEvent(factory.getSession() + "_applovin_loaded", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                    completed = true;

                    listener.loaded();
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // The error code is logged, and failure is reported only if no received callback
                // or timeout came first.
                if (!completed) {
                    Analytics.trackEvent(factory.getSession() + "_applovin_failed", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()).set("code", errorCode));

                    completed = true;

                    listener.failed();
                }
            }
        });

        (new Handler()).postDelayed(() -> {
            // Runs on the looper of the thread that called load, 15000 ms later, and reports
            // failure only if neither SDK callback has completed the load.
            if (!completed) {
                Analytics.trackEvent(factory.getSession() + "_applovin_timeout", new EventProperties().set("package", application.getPackageName()).set("millis", System.currentTimeMillis()));

                completed = true;

                // Any exception from this removal is swallowed, so failed is still reported.
                try {
                    AppLovinSdk.getInstance(optional, new AppLovinSdkSettings(application), application).getAdService().removeAdUpdateListener(null, AppLovinAdSize.INTERSTITIAL);
                } catch (Exception e) {}

                listener.failed();
            }
        }, 15000);
    }
}
