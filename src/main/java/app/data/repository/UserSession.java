/*
 * Reads the user and device ids from PreferenceStore, making and storing a random device id the
 * first time one is asked for. It queries the server's ad state with OkHttp on TaskExecutor's
 * background thread and hands the response body to a callback.
 */
package app.data.repository;

import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

import app.admanager.TaskExecutor;
import app.api.ServerUrlProvider;
import app.data.callback.ResultCallback;
import app.util.PreferenceStore;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The signed-in user and this device, and what the app's server says of them.
 */
public class UserSession {
    public static UserSession instance;
    public final OkHttpClient httpClient = new OkHttpClient();

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * @return the signed-in user's id, empty while nobody is signed in.
     */
    public String getUserId() {
        return PreferenceStore.getInstance().getString("user_id");
    }

    /**
     * @return this device's id, made on the first call and kept.
     */
    public String getDeviceId() {
        String deviceId = PreferenceStore.getInstance().getString("device_id");
        // Empty means no id is stored yet; once one is stored, every later call returns that same
        // id.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceStore.getInstance().putString("device_id", deviceId);
        }
        return deviceId;
    }

    /**
     * Asks the app's server for an ad's state; the callback gets the response's body.
     */
    public void queryAdState(String adCode, String adPosition, ResultCallback callback) {
        TaskExecutor.getInstance().execute(() -> {
            HttpUrl url = HttpUrl.get(ServerUrlProvider.getInstance().getAdStateUrl()).newBuilder()
                    .addQueryParameter("ad_code", adCode)
                    .addQueryParameter("ad_position", adPosition)
                    .build();
            try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                // This runs on the background thread, so the callback does too. OkHttp delivers
                // non-2xx bodies here as well, and try-with-resources closes the response.
                callback.onResult(response.body().string());
            } catch (IOException e) {
                // On an I/O failure the callback is never called.
                e.printStackTrace();
            }
        });
    }
}
