package com.mivarex.i19tsdk.utils;

import android.content.Context;
import android.util.Log;

import com.mivarex.i19tsdk.I19tCore;

/**
 * Shared first step of every i19t manager: starts the core once.
 */
public class ManagerUtil {
    private static final String TAG = ManagerUtil.class.getSimpleName();

    public static void commonInit(Context context) {
        if (I19tCore.getCore().isStartup()) {
            return;
        }
        try {
            I19tCore.getCore().startup(context.getApplicationContext());
        } catch (Throwable e) {
            Log.e(TAG, "i19t startup failed", e);
        }
    }
}
