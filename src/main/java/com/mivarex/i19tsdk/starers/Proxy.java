package com.mivarex.i19tsdk.starers;

import android.util.Log;

/**
 * Base of the client managers of the i19t services.
 */
public abstract class Proxy {
    protected static final String SDK_VERSION = "v4.6.0";

    protected void dumpVersion() {
        Log.d(getClass().getSimpleName(), "I19tSDK " + SDK_VERSION);
    }
}
