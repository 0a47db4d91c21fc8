/*
 * Checks ExpressAdLoader's load path, the server's readiness reply and AdRenderBuilder's rendering
 * under Robolectric. The mock server stands in for the app's server, and the tracker is checked
 * after a load.
 */
package app.admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.northcube.sleepcycle.BookApplication;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.adcallback.ExpressAdListener;
import app.adtracking.AdBehaviorTracker;
import app.api.ServerUrlProvider;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ExpressAdLoaderTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    ExpressAdLoader loader;
    TTNativeExpressAd loaded;
    /**
     * Records the ad the loader hands back, so tests can compare it with what the loader holds.
     */
    ExpressAdListener listener = new ExpressAdListener() {
        @Override
        public void onAdLoaded(TTNativeExpressAd ad) {
            loaded = ad;
        }
    };

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        ServerUrlProvider.getInstance().baseUrl = server.url("/").toString();
        loader = ExpressAdLoader.getInstance();
    }

    @Test
    public void loadsRendersAndHoldsOneAdThenTheTrackerBlocksForAWhile() {
        // The test expects the listener to be called before loadAd returns.
        loader.loadAd("reader", "code1", listener);

        assertSame(loader.expressAd, loaded);
        // Robolectric's default screen is 320 pixels wide, and the rendered view's minimum width
        // is expected to be that less 80.
        assertEquals(320 - 80, loaded.getExpressAdView().getMinimumWidth());
        // The load itself started the tracker's block. Idling exactly BLOCK_MILLIS advances
        // SystemClock that far, and canShowAd's >= then allows the ad.
        assertFalse(AdBehaviorTracker.getInstance().canShowAd());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdBehaviorTracker.BLOCK_MILLIS));
        assertTrue(AdBehaviorTracker.getInstance().canShowAd());
    }

    @Test
    public void anEmptyCodeLoadsNothingAndSendsTheSdkError() {
        loader.loadAd("reader", "", listener);

        assertNull(loaded);
        assertFalse(loader.hasExpressAd());
        assertEquals("event_sdk_id_invalid", ShadowLog.getLogsForTag(MobclickAgent.TAG).get(0).msg);
    }

    @Test
    public void theServersOneMakesTheLoaderReady() throws Exception {
        // A body of 1 is the reply after which ready is expected to be true; the listener may be
        // null here.
        server.enqueue(new MockResponse().setBody("1"));
        loader.loadAd("reader", "code1", null);

        // The state query carries the code and position as query parameters, as
        // UserSession.queryAdState builds them.
        HttpUrl url = server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("code1", url.queryParameter("ad_code"));
        assertEquals("reader", url.queryParameter("ad_position"));
        // ready is set on the background thread, so the test waits for that thread to drain first.
        Singletons.awaitBackgroundTasks();
        assertTrue(loader.ready);
    }

    @Test
    @Config(qualifiers = "w80dp")
    public void aScreenTooNarrowToRenderClearsTheAd() {
        // w80dp narrows the screen to 80 dp. The ad is held right after the load and cleared once
        // the main looper runs the render.
        loader.loadAd("reader", "code1", null);
        assertTrue(loader.hasExpressAd());

        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.hasExpressAd());
    }

    @Test
    public void renderBuilderRendersTheAdAndSetsItsListener() {
        TTNativeExpressAd ad = new TTNativeExpressAd(BookApplication.getInstance(), 100);
        // The builder's setters chain, and renderAd is expected to give the ad both a view and a
        // listener.
        new AdRenderBuilder().setAdPosition("reader").setAdType("2").setAdCode("code1").renderAd(ad);

        assertNotNull(ad.getExpressAdView());
        assertNotNull(ad.listener);
    }

    @Test
    public void renderBuilderSendsARenderFailureWithItsCodeAndType() throws Exception {
        server.enqueue(new MockResponse());
        new AdRenderBuilder().setAdPosition("reader").setAdType("2").setAdCode("code1")
                .renderAd(new TTNativeExpressAd(BookApplication.getInstance(), 0));
        // The failure is reported only after the main looper runs. The test expects status error
        // and code 107 alongside the builder's code and type.
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject data = JsonParser.parseString(server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl().queryParameter("data")).getAsJsonObject();
        assertEquals("code1", data.get("ad_code").getAsString());
        assertEquals("2", data.get("ad_type").getAsString());
        assertEquals("error", data.get("ad_status").getAsString());
        assertEquals("107", data.get("error_code").getAsString());
    }
}
