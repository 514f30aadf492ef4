package com.mivarex.analyticssdk.d;

import android.util.Log;

/**
 * The SDK's log switch; off unless the app turns it on.
 */
public final class SdkLog {

    public static boolean enabled = false;

    private SdkLog() {
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
