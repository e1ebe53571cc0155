/*
 * Checks that every controller that takes an ad unit id reports failed inside load() itself when
 * the placement is empty, and that none of them tracks any analytics event, not even a start.
 */
package com.p1907.shadow.advertises.controllers;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;

import com.microsoft.appcenter.analytics.Analytics;
import com.p1907.shadow.advertises.AdvertiseFactory;
import com.p1907.shadow.advertises.listeners.IAdvertiseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The controllers that take an ad unit id in placement (AppLovin's never reads it). */
@RunWith(RobolectricTestRunner.class)
public class EmptyPlacementTest {
    @Test
    public void emptyPlacementFailsAtOnceWithNoEvent() {
        try (MockedStatic<Analytics> analytics = mockStatic(Analytics.class)) {
            List<ControllersTest.Make> makes = List.of(AdmobAdvertiseController::new, AppotaAdvertiseController::new,
                    MogAdvertiseController::new, NetlinkAdvertiseController::new, FacebookAdvertiseController::new);
            for (ControllersTest.Make make : makes) {
                IAdvertiseListener listener = mock(IAdvertiseListener.class);
                // No looper idling follows, so failed() must be called synchronously, before
                // load() returns.
                make.make(RuntimeEnvironment.getApplication(), new AdvertiseFactory("s1"), "", "key").load(listener);
                verify(listener).failed();
            }
            // One static mock spans all five controllers, so a single event from any of them fails
            // the test.
            analytics.verifyNoInteractions();
        }
    }
}
