package com.umeng.umcrash;

import android.util.Log;

/**
 * Stand-in for the analytics service's crash log, which can't be had here: logs go to Android's log.
 */
public class UMCrash {
    public static final String TAG = "UMCrash";

    /**
     * Only logs; real UMCrash reports it.
     */
    public static void generateCustomLog(String log, String type) {
        Log.e(TAG, type + ": " + log);
    }
}
