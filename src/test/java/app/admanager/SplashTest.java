/*
 * Checks SplashAdManager end to end: a received ad code config stores the splash settings, and
 * show starts AdSplashActivity through AdSplashController. The screen's create and destroy flip
 * the flag, and isReady and AdDisplayManager.isAdShowing are expected to follow it.
 */
package app.admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.northcube.sleepcycle.BookApplication;
import com.northcube.sleepcycle.main.entity.AdCodeConfig;
import com.northcube.sleepcycle.main.ui.activity.AdSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.PreferenceStore;
import splashad.SplashAdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    BookApplication app;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // BookApplication.onCreate has already run, so getInstance is not null.
        app = BookApplication.getInstance();
    }

    /** The app's start: Robolectric creates BookApplication from the manifest, and the splash screen opens. */
    @Test
    public void splashScreenOpensFromTheAppAndItsCallbackHearsCreateAndDestroy() {
        // An empty AdCodeConfig is enough to store the splash settings.
        AdConfigProvider.getInstance().onAdCodeConfigReceived(new AdCodeConfig());
        SplashAdManager.getInstance().show();

        // The start goes through the application context, so it is found on the application's
        // shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdSplashActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AdSplashActivity> screen = Robolectric.buildActivity(AdSplashActivity.class, started).create();
        // create ran dispatchCreate, so SplashAdManager has set the splash flag.
        assertTrue(AdDisplayManager.getInstance().isAdShowing());
        screen.destroy();
        assertFalse(AdDisplayManager.getInstance().isAdShowing());
        // destroy ran dispatchDestroy, which clears the flag and the controller's callback.
        assertNull(AdSplashController.getInstance().callback);
    }

    @Test
    public void receivedConfigBecomesCurrentAndStoredForTheSplash() {
        assertFalse(SplashAdManager.getInstance().isReady());

        AdConfigProvider.getInstance().onAdCodeConfigReceived(new AdCodeConfig());

        // Even an empty config gives these current and stored values.
        assertEquals("6", AdConfigProvider.getInstance().getCurrentConfig().ad_type);
        assertEquals("3", PreferenceStore.getInstance().getString("splash_source"));
        assertEquals("", PreferenceStore.getInstance().getString("splash_code"));
        assertTrue(SplashAdManager.getInstance().isReady());
    }

    @Test
    public void aSecondSplashWaitsForTheFirstToEnd() {
        AdConfigProvider.getInstance().onAdCodeConfigReceived(new AdCodeConfig());
        SplashAdManager.getInstance().show();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The first screen is not yet created, yet the test expects this second show to start
        // nothing.
        SplashAdManager.getInstance().show();
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityController<AdSplashActivity> screen = Robolectric.buildActivity(AdSplashActivity.class, started).create();
        // While the first screen exists, the flag is set, so isReady is false. Its destroy makes
        // isReady true again, and a new show then starts a screen.
        assertFalse(SplashAdManager.getInstance().isReady());
        screen.destroy();
        assertTrue(SplashAdManager.getInstance().isReady());
        SplashAdManager.getInstance().show();
        assertEquals(AdSplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
