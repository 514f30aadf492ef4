package com.mivarex.analyticssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivarex.analyticssdk.a.PriorityUploadTask;
import com.mivarex.analyticssdk.d.SdkLog;

/**
 * When the network comes back, the events stored while it was gone are uploaded.
 */
public final class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        SdkLog.log("ConnectivityChangeReceiver", "connected: " + (info != null && info.isConnected()));
        if (info != null && info.isConnected()) {
            PriorityUploadTask.submitAll(context);
        }
    }
}
