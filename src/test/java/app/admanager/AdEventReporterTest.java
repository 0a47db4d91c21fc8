/*
 * Checks AdEventReporter's two paths. Server logging goes to a MockWebServer that
 * ServerUrlProvider is pointed at, and SDK error reports are read back from Robolectric's
 * ShadowLog under the analytics and crash tags.
 */
package app.admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.northcube.sleepcycle.BookApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import app.api.ServerUrlProvider;
import app.data.repository.UserSession;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {
    /**
     * As a JUnit rule, the mock server starts before each test and shuts down after it.
     */
    @Rule
    public MockWebServer server = new MockWebServer();
    AdEventReporter reporter;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // server.url("/") ends in a slash, which getAdLogUrl's concatenation needs. Reset has just
        // nulled the provider, so this sets the fresh one.
        ServerUrlProvider.getInstance().baseUrl = server.url("/").toString();
        reporter = AdEventReporter.getInstance();
    }

    @Test
    public void logAdEventSendsTheEventToTheServerButNotWithoutCodeOrStatus() throws Exception {
        server.enqueue(new MockResponse());
        // The fourth and fifth arguments are the code and the status: the first call lacks a code,
        // the second lacks a status, and the third has both.
        reporter.logAdEvent("1", "reader", "2", "", "show", "", "");
        reporter.logAdEvent("1", "reader", "2", "code1", "", "", "");
        reporter.logAdEvent("1", "reader", "2", "code1", "show", "", "shown");

        // This waits up to 10 s, as the request is sent on the background thread.
        HttpUrl url = server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/ad/log", url.encodedPath());
        assertNotNull(url.queryParameter("timestamp"));
        JsonObject data = JsonParser.parseString(url.queryParameter("data")).getAsJsonObject();
        assertEquals("code1", data.get("ad_code").getAsString());
        assertEquals("show", data.get("ad_status").getAsString());
        assertEquals("1001", data.get("site_id").getAsString());
        assertEquals("7", data.get("soft_id").getAsString());
        assertEquals(UserSession.getInstance().getDeviceId(), data.get("device_id").getAsString());
        // Both skipped calls came before the sent one on the same ordered thread. So once the
        // thread drains, a count of 1 shows they sent nothing.
        Singletons.awaitBackgroundTasks();
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void reportSdkErrorSendsTheEventOfEnabledSourcesOnly() {
        // Error 20001 gives one analytics event and a crash log holding the JSON-written
        // AppException after a fixed prefix.
        reporter.reportSdkError(BookApplication.getInstance(), "code1", 20001, "no ad", "reader");
        assertEquals("event_sdk_no_ad", ShadowLog.getLogsForTag(MobclickAgent.TAG).get(0).msg);
        String crash = ShadowLog.getLogsForTag(UMCrash.TAG).get(0).msg;
        assertTrue(crash, crash.startsWith("TTRewardVideoException: ") && crash.contains("\"error_code\":20001"));

        reporter.reportSdkError(BookApplication.getInstance(), "code1", 40016, "invalid", "reader");
        reporter.reportSdkError(BookApplication.getInstance(), "code1", 40002, "no ad", "reader");
        // Of the two further codes, only one adds an analytics event, for two in all.
        assertEquals(2, ShadowLog.getLogsForTag(MobclickAgent.TAG).size());
    }
}
