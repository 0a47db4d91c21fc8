/*
 * Sends ad event logs to the server and reports SDK error codes to the Umeng analytics and crash
 * libraries. Ad events enter through the report methods, which call logAdEvent; it fills an
 * AdEventLog with user, device, package and version data and queues a ReportTask on TaskExecutor.
 * The task adds site and soft ids from the shared apkConfig, serializes the log with the shared
 * Gson, builds a GET URL with buildRequestUrl and sends it with OkHttp. reportSdkError is a
 * separate path that maps an error code to an event name and tag and hands them to
 * reportUmengEvent.
 */
package app.admanager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.northcube.sleepcycle.BookApplication;
import com.northcube.sleepcycle.adbyte.entity.AdEventLog;
import com.northcube.sleepcycle.main.entity.ApkConfig;
import com.northcube.sleepcycle.user.entity.AppException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ServerUrlProvider;
import app.data.repository.UserSession;
import app.util.AppConfigStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Report ad events to server.
 */
public class AdEventReporter {

    /**
     * Crash-log tags passed to UMCrash.generateCustomLog; reportSdkError picks one of them for
     * each error-code group.
     */
    public String tsExceptionTag = "TSRewardVideoException";
    public String ksExceptionTag = "KSRewardVideoException";
    public String ttExceptionTag = "TTRewardVideoException";

    /**
     * Created on first use by getGson and then shared by every ReportTask.
     */
    public Gson gson;
    /**
     * Loaded by the first ReportTask that finds it null and reused afterwards; as long as the
     * lookup keeps returning null, every task retries it.
     */
    public ApkConfig apkConfig;
    public static volatile AdEventReporter instance;

    /**
     * Locks the class on every call, so concurrent first calls still create only one instance.
     */
    public static AdEventReporter getInstance() {
        synchronized (AdEventReporter.class) {
            if (instance == null) {
                instance = new AdEventReporter();
            }
        }
        return instance;
    }

    /**
     * Carries one log to the server; it reads and writes the outer reporter's apkConfig and gson,
     * so all tasks share them.
     */
    public class ReportTask implements Runnable {
        public AdEventLog eventLog;

        public ReportTask(AdEventLog log) {
            eventLog = log;
        }

        @Override
        public void run() {
            if (eventLog == null) {
                return;
            }

            if (apkConfig == null) {
                apkConfig = AppConfigStore.getInstance().getApkConfig(BookApplication.getInstance().getContext());
            }

            if (apkConfig != null) {
                eventLog.setSite_id(apkConfig.getSite_id());
                eventLog.setSoft_id(apkConfig.getSoft_id());
            } else {
                eventLog.setSite_id("app_group");
                eventLog.setSoft_id("0");
            }

            Map<String, String> params = new HashMap<>();
            String json = getGson().toJson(eventLog, new TypeToken<AdEventLog>() {
            }.getType());
            try {
                // The JSON is URL-encoded here because buildRequestUrl appends values verbatim;
                // the timestamp is in whole seconds, so 5500 ms becomes 5.
                params.put("data", URLEncoder.encode(json, "UTF-8"));
                long timestamp = System.currentTimeMillis() / 1000;
                params.put("timestamp", String.valueOf(timestamp));
            } catch (final UnsupportedEncodingException e) {
                // If encoding throws, neither the data nor the timestamp entry is added, and the
                // request still goes out without them.
                e.printStackTrace();
            }

            String url = ServerUrlProvider.getInstance().getAdLogUrl();
            url = buildRequestUrl(url, params);

            final Request request = new Request.Builder().url(url).build();

            try {
                // execute() blocks until the response arrives, and the response is closed unread;
                // clearing eventLog afterwards makes a rerun of this same task return early, while
                // on an exception the log is kept.
                getHttpClient().newCall(request).execute().close();
                eventLog = null;
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventReported(String adSource, String adPosition, String adType, String adCode, String errorCode, String event) {
    }

    /**
     * Returns without queuing anything when adCode or adStatus is null or empty. User id and
     * device id are read now on the calling thread, while site and soft ids are added later inside
     * ReportTask.
     */
    public final void logAdEvent(String adSource, String adPosition, String adType, String adCode, String adStatus, String errorCode, String event) {
        if (TextUtils.isEmpty(adCode) || TextUtils.isEmpty(adStatus)) {
            return;
        }

        AdEventLog log = new AdEventLog();
        log.setAd_code(adCode);
        log.setAd_position(adPosition);
        log.setAd_source(adSource);
        log.setAd_status(adStatus);
        log.setAd_type(adType);
        log.setError_code(errorCode);
        log.setEvent(event);
        log.setPackage_name("com.globe.fracas.heliotrope");
        log.setUserid(UserSession.getInstance().getUserId());
        log.setDevice_id(UserSession.getInstance().getDeviceId());
        log.setApp_version("12300");

        ReportTask task = new ReportTask(log);
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * Appends each entry as key=value with no further encoding: the first entry uses ? unless
     * baseUrl already contains one, and the rest use &. Example: base B with data=d and
     * timestamp=t gives B?data=d&timestamp=t, or the two pairs swapped since HashMap order is not
     * fixed; base B?x=1 gives B?x=1&data=d&timestamp=t. Null or empty params return baseUrl
     * unchanged.
     */
    public final String buildRequestUrl(String baseUrl, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(baseUrl);
        if (params != null && params.size() > 0) {
            boolean first = true;
            boolean hasQuery = baseUrl.contains("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (first && !hasQuery) {
                    builder.append("?" + entry.getKey() + "=" + entry.getValue());
                } else {
                    builder.append("&" + entry.getKey() + "=" + entry.getValue());
                }
                first = false;
            }
        }
        return builder.toString();
    }

    /**
     * Logs a show event with empty error code and event; reportAdEventSimple builds the same log.
     */
    public void reportAdEvent(String adSource, String adPosition, String adType, String adCode) {
        logAdEvent(adSource, adPosition, adType, adCode, "show", "", "");
    }

    /**
     * Logs status error, carrying the SDK error code and its message in the error code and event
     * fields.
     */
    public void reportAdEventWithError(String adSource, String adPosition, String adType, String adCode, String errorCode, String event) {
        logAdEvent(adSource, adPosition, adType, adCode, "error", errorCode, event);
    }

    public void reportAdEventSimple(String adSource, String adPosition, String adType, String adCode) {
        logAdEvent(adSource, adPosition, adType, adCode, "show", "", "");
    }

    /**
     * Report SDK errors to Umeng.
     */
    public void reportSdkError(Context context, String reward_code, int error_code, String message, String error_info) {
        // Each flag is true when its constant string is non-empty and decides whether
        // reportUmengEvent acts for the codes routed to that tag; the tt flag is true because "1"
        // is non-empty.
        boolean ts_reward_enabled = !TextUtils.isEmpty("");
        boolean ks_reward_enabled = !TextUtils.isEmpty("");
        boolean tt_reward_enabled = !TextUtils.isEmpty("1");

        // Matches error_code against fixed groups, each tied to one flag, exception tag and event
        // name; a code that is in no group reports nothing.
        if (error_code == 5004 || error_code == 6000) {
            reportUmengEvent(context, ts_reward_enabled, tsExceptionTag, "event_sdk_no_ad_tx", error_code, message, reward_code, error_info);
        } else if (error_code == 40002 || error_code == 40003 || error_code == 40004) {
            reportUmengEvent(context, ks_reward_enabled, ksExceptionTag, "event_sdk_no_ad_ks", error_code, message, reward_code, error_info);
        } else if (error_code == 20001) {
            reportUmengEvent(context, tt_reward_enabled, ttExceptionTag, "event_sdk_no_ad", error_code, message, reward_code, error_info);
        } else if (error_code == 40024 || error_code == 40029) {
            reportUmengEvent(context, tt_reward_enabled, ttExceptionTag, "event_sdk_update", error_code, message, reward_code, error_info);
        } else if (error_code == 4003) {
            reportUmengEvent(context, ts_reward_enabled, tsExceptionTag, "event_sdk_id_invalid_tx", error_code, message, reward_code, error_info);
        } else if (error_code == 330004 || error_code == 330002) {
            reportUmengEvent(context, ks_reward_enabled, ksExceptionTag, "event_sdk_id_invalid_ks", error_code, message, reward_code, error_info);
        } else if (error_code == 40016 || error_code == 40006) {
            // 40016 is never reported
            reportUmengEvent(context, tt_reward_enabled && error_code != 40016, ttExceptionTag, "event_sdk_id_invalid", error_code, message, reward_code, error_info);
        } else if (error_code == 40009) {
            reportUmengEvent(context, tt_reward_enabled, ttExceptionTag, "event_sdk_appid_invalid", error_code, message, reward_code, error_info);
        } else if (error_code == 310002) {
            reportUmengEvent(context, ks_reward_enabled, ksExceptionTag, "event_sdk_appid_invalid_ks", error_code, message, reward_code, error_info);
        } else if (error_code == 40018) {
            reportUmengEvent(context, tt_reward_enabled, ttExceptionTag, "event_sdk_packagename_invalid", error_code, message, reward_code, error_info);
        } else if (error_code == 5006) {
            reportUmengEvent(context, ts_reward_enabled, tsExceptionTag, "event_sdk_packagename_invalid_tx", error_code, message, reward_code, error_info);
        } else if (error_code == 310004) {
            reportUmengEvent(context, ks_reward_enabled, ksExceptionTag, "event_sdk_packagename_invalid_ks", error_code, message, reward_code, error_info);
        } else if (error_code == 40021) {
            reportUmengEvent(context, tt_reward_enabled, ttExceptionTag, "event_sdk_sha1_invalid", error_code, message, reward_code, error_info);
        } else if (error_code == 5019) {
            reportUmengEvent(context, tt_reward_enabled, ttExceptionTag, "event_sdk_appid_forbid", error_code, message, reward_code, error_info);
        } else if (error_code == 310003) {
            reportUmengEvent(context, ks_reward_enabled, ksExceptionTag, "event_sdk_appid_forbid_ks", error_code, message, reward_code, error_info);
        } else if (error_code == 5018) {
            reportUmengEvent(context, tt_reward_enabled, ttExceptionTag, "event_sdk_id_forbid", error_code, message, reward_code, error_info);
        } else if (error_code == 330003) {
            reportUmengEvent(context, ks_reward_enabled, ksExceptionTag, "event_sdk_id_forbid_ks", error_code, message, reward_code, error_info);
        } else if (error_code == 320003) {
            reportUmengEvent(context, ks_reward_enabled, ksExceptionTag, "event_sdk_account_forbid", error_code, message, reward_code, error_info);
        }

    }

    /**
     * Does nothing when enableReport is false. Otherwise it records three things: an event named
     * eventTag, an error_event_content event whose map pairs the code as a string with the
     * message, and a custom crash log holding the AppException JSON under umengTag. Example: code
     * 20001 with message m gives the map {"20001": "m"} and the tag TTRewardVideoException.
     */
    public final void reportUmengEvent(Context context, boolean enableReport, String umengTag, String eventTag, int error_code, String message, String reward_code, String error_info) {
        if (enableReport) {
            MobclickAgent.onEvent(context, eventTag);
            HashMap map = new HashMap();
            map.put("" + error_code, message);
            MobclickAgent.onEventObject(context, "error_event_content", map);
            AppException exception = new AppException(error_code, message, reward_code, error_info);
            String exceptionJson = new Gson().toJson(exception);
            UMCrash.generateCustomLog(exceptionJson, umengTag);
        }
    }

    public final Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Builds a new client on every call, with 15-second connect, write and read timeouts, so each
     * report uses its own client.
     */
    public final OkHttpClient getHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}
