/*
 * Runs four scenarios against each of six networks' controllers, one parameter row per network. A
 * row gives the network name, which also names its events, a constructor reference, and a setter
 * for the static nextLoads of the stub SDK that controller drives. setUp mocks Analytics and
 * builds a controller for session "s1". Each test sets how loads answer, calls the controller,
 * then advances Robolectric's main looper, where the stubs post every answer.
 */
package com.p1907.shadow.advertises.controllers;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdService;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.InterstitialAd;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;
import com.p1907.shadow.advertises.AdvertiseFactory;
import com.p1907.shadow.advertises.listeners.IAdvertiseListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;

/** Each network's controller as an app drives it, against the SDK stand-ins in stubs/. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ControllersTest {
    /**
     * Matches the controllers' four-argument constructors, so each can be given as a method
     * reference; EmptyPlacementTest reuses it.
     */
    interface Make {
        AdvertiseController make(Application application, AdvertiseFactory factory, String placement, String optional);
    }

    /**
     * Equals the SILENT value of the Google and AppLovin stubs, so their consumers pass it on as
     * "never answer"; the facebook row maps it to its own AdError sentinel.
     */
    static final int SILENT = Integer.MIN_VALUE;
    private static final IntConsumer GOOGLE = code -> InterstitialAd.nextLoads = code;

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> networks() {
        // The four Google-based controllers share GOOGLE; the facebook row turns any other code
        // into AdError(code, "No fill"), whose message one test checks.
        return Arrays.asList(
                new Object[]{"admob", (Make) AdmobAdvertiseController::new, GOOGLE},
                new Object[]{"appota", (Make) AppotaAdvertiseController::new, GOOGLE},
                new Object[]{"mog", (Make) MogAdvertiseController::new, GOOGLE},
                new Object[]{"netlink", (Make) NetlinkAdvertiseController::new, GOOGLE},
                new Object[]{"facebook", (Make) FacebookAdvertiseController::new, (IntConsumer) code -> com.facebook.ads.InterstitialAd.nextLoads =
                        code == SILENT ? com.facebook.ads.InterstitialAd.SILENT : new AdError(code, "No fill")},
                new Object[]{"applovin", (Make) ApplovinAdvertiseController::new, (IntConsumer) code -> AppLovinAdService.nextLoads = code});
    }

    public ControllersTest(String network, Make make, IntConsumer nextLoads) {
        this.network = network;
        this.make = make;
        this.nextLoads = nextLoads;
    }

    private final String network;
    private final Make make;
    private final IntConsumer nextLoads;

    private MockedStatic<Analytics> analytics;
    private final IAdvertiseListener listener = mock(IAdvertiseListener.class);
    private AdvertiseController controller;

    @Before
    public void setUp() {
        // Records trackEvent calls instead of sending them; it must be closed in tearDown, since
        // Mockito refuses a second static mock of the class on the same thread.
        analytics = mockStatic(Analytics.class);
        controller = make.make(RuntimeEnvironment.getApplication(), new AdvertiseFactory("s1"), "unit", "key");
    }

    @After
    public void tearDown() {
        analytics.close();
        // These statics outlive the test, so each is reset to serving before the next row or test.
        InterstitialAd.nextLoads = InterstitialAd.SERVE;
        com.facebook.ads.InterstitialAd.nextLoads = null;
        AppLovinAdService.nextLoads = AppLovinAdService.SERVE;
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within that many milliseconds; idle(0) runs only those
        // already due, such as a posted load answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<String> events() {
        ArgumentCaptor<String> names = ArgumentCaptor.forClass(String.class);
        // atLeast(0) lets the verify pass with no calls, so it only collects every event name in
        // call order.
        analytics.verify(() -> Analytics.trackEvent(names.capture(), any(EventProperties.class)), atLeast(0));
        return names.getAllValues();
    }

    @Test
    public void loadsOnceThenShowsAndCloses() {
        controller.load(listener);
        idle(0);
        verify(listener).loaded();
        assertEquals(List.of("s1_" + network + "_start", "s1_" + network + "_loaded"), events());

        controller.show(Robolectric.buildActivity(Activity.class).setup().get());
        // 15000 ms runs the posted close and outlasts a 15-second timeout, so a late failed()
        // would show up below.
        idle(15000);
        verify(listener).closed();
        verifyNoMoreInteractions(listener);
        controller.destroy();
    }

    @Test
    public void failedLoadReportsFailedOnceWithItsCode() {
        // RETURNS_SELF lets chained set calls return the mock; constructed() lists every
        // EventProperties built, in order.
        try (MockedConstruction<EventProperties> properties = mockConstruction(EventProperties.class, withSettings().defaultAnswer(RETURNS_SELF))) {
            nextLoads.accept(3);
            controller.load(listener);
            idle(15000);

            verify(listener).failed();
            verifyNoMoreInteractions(listener);
            assertEquals(List.of("s1_" + network + "_start", "s1_" + network + "_failed"), events());
            // The second one built, read here as the failed event's, after the start event's.
            EventProperties failed = properties.constructed().get(1);
            verify(failed).set("code", 3L);
            if (network.equals("facebook"))
                verify(failed).set("message", "No fill");
        }
    }

    @Test
    public void unansweredLoadFailsAfterFifteenSeconds() {
        nextLoads.accept(SILENT);
        controller.load(listener);
        // 14999 then 1 pins the timeout to exactly 15000 ms after load().
        idle(14999);
        verifyNoInteractions(listener);

        idle(1);
        verify(listener).failed();
        verifyNoMoreInteractions(listener);
        assertEquals(List.of("s1_" + network + "_start", "s1_" + network + "_timeout"), events());
    }

    @Test
    public void destroyWhileLoadingStillFailsAtTimeout() {
        nextLoads.accept(SILENT);
        controller.load(listener);
        idle(0);
        // The load is already under way; destroy must not cancel the timeout, which still reports
        // failed once.
        controller.destroy();
        idle(15000);
        verify(listener).failed();
        verifyNoMoreInteractions(listener);
    }
}
