/*
 * Answers questions about installed packages through PackageManager: whether a package exists and
 * is enabled, and which version code it has.
 */
package com.mivarex.discovery.discoverer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Utils {

    public static boolean isInstalled(Context context, String appId) {
        // A blank or whitespace-only id returns false before PackageManager is asked.
        if (appId.trim().isEmpty()) {
            return false;
        }
        try {
            // An installed but disabled package also yields false, because the enabled flag is
            // returned rather than mere presence.
            return context.getPackageManager().getApplicationInfo(appId, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查服务端 ST 包是否已安装并启用
     *
     * @param context Context
     * @return true if st ready ,false otherwise
     */
    public static boolean isSTReady(Context context) {
        return isInstalled(context, "com.mivarex.discovery");
    }

    public static int getPkgVersion(Context context, String pkg) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Zero stands for a package that was not found.
        return 0;
    }
}
