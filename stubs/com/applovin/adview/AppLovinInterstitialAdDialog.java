// Stand-in for the AppLovin SDK, whose served versions lack the older calls the controller makes: see README.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

/** Shows the ad its SDK instance keeps, and reports it displayed, then closed at once. */
public class AppLovinInterstitialAdDialog {
    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    private final AppLovinSdk sdk;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener listener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.listener = listener;
    }

    public boolean isAdReadyToDisplay() {
        return sdk.getAdService().hasAd();
    }

    public void show() {
        final AppLovinAd ad = sdk.getAdService().takeAd();
        if (ad == null)
            return;
        // Displayed and hidden come together with no screen shown, unlike AppLovin, where adHidden
        // waits for the user to close the ad.
        main.post(() -> {
            if (listener != null) {
                listener.adDisplayed(ad);
                listener.adHidden(ad);
            }
        });
    }

    /** The ad closes as soon as it is shown, so there is nothing left to dismiss. */
    public void dismiss() {
    }
}
