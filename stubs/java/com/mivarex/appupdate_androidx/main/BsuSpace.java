// Stand-in for the maker's app-update SDK (not served on this machine): only the members this app calls.
package com.mivarex.appupdate_androidx.main;

import com.mivarex.appupdate_androidx.feature.upgrade.VersionCheckListener;

/**
 * The maker's update service does not exist here, so a check never finds a newer version to
 * download and reports that to the listener at once.
 */
public final class BsuSpace {
    private BsuSpace() {
    }

    public static void checkUpgradeJustDownloadAndCallbackApkPath(VersionCheckListener listener) {
        listener.onCheckComplete(false, "No newer version.");
    }
}
