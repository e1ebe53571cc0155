/*
 * Holds the state shared by the ad network controllers: the application, the factory whose session
 * prefixes analytics events, a placement id, an extra string and a main-thread handler. Subclasses
 * implement load, show and destroy.
 */
package com.p1907.shadow.advertises.controllers;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.p1907.shadow.advertises.AdvertiseFactory;
import com.p1907.shadow.advertises.listeners.IAdvertiseListener;

public abstract class AdvertiseController {
    AdvertiseController(Application application, AdvertiseFactory factory, String placement, String optional) {
        this.application = application;
        this.factory = factory;
        this.placement = placement;
        this.optional = optional;

        // Bound to the main looper, so runnables that subclasses post run on the UI thread
        // whichever thread built the controller.
        handler = new Handler(Looper.getMainLooper());
    }

    protected Application application;
    protected AdvertiseFactory factory;

    protected String placement;
    protected String optional;

    protected Handler handler;

    public abstract void load(IAdvertiseListener listener);
    public abstract void show(Activity activity);
    public abstract void destroy();
}
