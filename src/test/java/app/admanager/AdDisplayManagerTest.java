/*
 * Checks whether AdDisplayManager.maybeShowAd ends in an interstitial dialog, a splash screen or
 * nothing. Robolectric's main looper is paused, so posted work runs only when idleFor moves the
 * clock on.
 */
package app.admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.northcube.sleepcycle.BookApplication;
import com.northcube.sleepcycle.adbyte.entity.AdConfig;
import com.northcube.sleepcycle.main.entity.AdCodeConfig;
import com.northcube.sleepcycle.main.ui.activity.AdSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.adtracking.AdBehaviorTracker;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayManagerTest {
    AdDisplayManager manager;
    Activity activity;
    AdConfig interstitial;

    @Before
    public void setUp() throws Exception {
        // Reset must come before getInstance, or manager would be the previous test's instance.
        Singletons.reset();
        manager = AdDisplayManager.getInstance();
        // setup runs the activity to resumed, so showDialog's isFinishing check passes.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        interstitial = AdConfigProvider.getInstance().createTypeOneConfig();
        interstitial.setAd_code("code1");
    }

    void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void showsAnInterstitialUntilAdsAreCancelled() {
        // Odds of 1 never lose InterstitialAdManager's draw, as nextDouble stays below 1.
        manager.maybeShowAd(1, interstitial, activity, "reader");
        idleFor(0);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(manager.isAdShowing());
        // The test expects cancelAds to dismiss the dialog and drop the loader's held ad. It then
        // expects isAdShowing to turn true again once AdSwitch is enabled, with no new dialog.
        manager.cancelAds();
        assertFalse(manager.isAdShowing());
        assertFalse(ExpressAdLoader.getInstance().hasExpressAd());
        AdSwitch.getInstance().setEnabled(true);
        assertTrue(manager.isAdShowing());
    }

    @Test
    public void readySplashIsTriedOnTheSecondAndFifthCalls() {
        AdConfigProvider.getInstance().onAdCodeConfigReceived(new AdCodeConfig());
        // Odds of 0 never win the draw, so only a splash can show; the test expects one on the
        // second and fifth calls and none on the others.
        for (int call = 1; call <= 5; call++) {
            manager.maybeShowAd(0, interstitial, activity, "reader");
            Intent started = shadowOf(BookApplication.getInstance()).getNextStartedActivity();
            assertEquals("call " + call, call == 2 || call == 5, started != null);
            if (started != null) {
                // Creating and then destroying the screen sets and then clears the splash flag, so
                // the next call finds the splash ready again.
                Robolectric.buildActivity(AdSplashActivity.class, started).create().destroy();
            }
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void whileTheTrackerBlocksOnlyAReadySplashShows() {
        // This starts the tracker's 30 s block; with no splash config yet, even odds of 1 show
        // nothing.
        AdBehaviorTracker.getInstance().onExpressAdLoaded();
        manager.maybeShowAd(1, interstitial, activity, "reader");
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(BookApplication.getInstance()).getNextStartedActivity());

        AdConfigProvider.getInstance().onAdCodeConfigReceived(new AdCodeConfig());
        manager.maybeShowAd(1, interstitial, activity, "reader");
        assertEquals(1, manager.showCounter);
        assertEquals(AdSplashActivity.class.getName(),
                shadowOf(BookApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNewInterstitialWhileOneShows() {
        manager.maybeShowAd(1, interstitial, activity, "reader");
        Dialog shown = ShadowDialog.getLatestDialog();
        // Waiting 31 s passes the tracker's 30 s block set off by the loaded ad, so only the
        // dialog already showing can stop a second one.
        idleFor(31);

        manager.maybeShowAd(1, interstitial, activity, "reader");
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(2, manager.showCounter);
    }

    @Test
    public void delayedInterstitialShowsLaterUnlessCancelled() {
        AdConfig delayed = AdConfigProvider.getInstance().createDelayedTypeTwoConfig();
        manager.maybeShowAd(1, delayed, activity, "reader");
        manager.cancelAds();
        // cancelAds came before the delay ran out, so the posted show never runs.
        idleFor(5);
        assertNull(ShadowDialog.getLatestDialog());

        manager.maybeShowAd(1, delayed, activity, "reader");
        // The test expects this config to show after three seconds: nothing at two, a dialog at
        // three.
        idleFor(2);
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(1);
        assertTrue(InterstitialAdManager.getInstance().isShowing());
    }
}
