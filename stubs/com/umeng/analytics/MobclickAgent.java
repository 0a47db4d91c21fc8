package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service, which can't be had here: events go to Android's log.
 */
public class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    /**
     * Only logs; the real agent reports events.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i(TAG, eventId + " " + map);
    }
}
