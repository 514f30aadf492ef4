/*
 * Holds process-wide state for the SDK: whether the service package is installed and whether
 * startup has run. One eagerly created instance is shared. startup checks installation once, hands
 * the context to ServiceManagerNative and records that it did so. The service proxies consult
 * isI19tReady before each call, and it is true only after the installed check passed and startup
 * completed.
 */
package com.mivarex.i19tsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.mivarex.i19tsdk.base.ServiceManagerNative;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public class I19tCore {
    private static final String TAG = I19tCore.class.getSimpleName();
    private static I19tCore gCore;
    private boolean mIsStartUp = false;
    private Boolean mIsInstalled = null;
    /**
     * Weak so the core does not keep the caller's context alive; only startup assigns it.
     */
    private WeakReference<Context> mReference;

    private I19tCore() {
    }

    static {
        gCore = new I19tCore();
    }

    public static I19tCore getCore() {
        return gCore;
    }

    public void startup(Context context) throws Throwable {
        Log.i(TAG, "I19tCore startup with I19tSDK Ver:v4.6.0, I19tService Ver : 4.6.1.20211112");
        // Installation is looked up once and cached. While it is false, every call, the first
        // included, returns here without starting up.
        if (mIsInstalled == null) {
            mIsInstalled = isI19tInstalled(context);
        }
        if (!mIsInstalled) {
            return;
        }
        // Guards against repeat startups; setStartUpState(false) lets the next call run
        // ServiceManagerNative.startup again.
        if (!mIsStartUp) {
            mReference = new WeakReference<>(context);
            ServiceManagerNative.startup(context);
            mIsStartUp = true;
        }
    }

    private boolean isI19tInstalled(Context context) {
        List<PackageInfo> allPackages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : allPackages) {
            if (Objects.equals(info.packageName, "com.mivarex.i19tservice")) {
                return true;
            }
        }
        return false;
    }

    public boolean isStartup() {
        return mIsStartUp;
    }

    public void setStartUpState(boolean isStartUp) {
        mIsStartUp = isStartUp;
    }

    /**
     * Passing null drops the cached answer, so the next startup or isInstalled call rescans the
     * package list.
     */
    public void setInstallState(Boolean isInstalled) {
        mIsInstalled = isInstalled;
    }

    public boolean isInstalled(Context context) {
        if (mIsInstalled == null) {
            mIsInstalled = isI19tInstalled(context);
        }
        return mIsInstalled;
    }

    public boolean isI19tReady() {
        return mIsInstalled != null && mIsInstalled && mIsStartUp;
    }

    /**
     * Only startup assigns mReference, so call this after a successful startup; even then get()
     * yields null once the context has been collected.
     */
    public Context getContext() {
        return mReference.get();
    }
}
