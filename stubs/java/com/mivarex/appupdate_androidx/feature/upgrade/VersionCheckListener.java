// Stand-in for the maker's app-update SDK (not served on this machine): only the members this app calls.
package com.mivarex.appupdate_androidx.feature.upgrade;

/** state false: the check failed or found nothing; true: msg is a progress percentage or the apk path. */
public interface VersionCheckListener {
    void onCheckComplete(boolean state, String msg);
}
