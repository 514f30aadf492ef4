package com.mivarex.analyticssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivarex.analyticssdk.a.PriorityUploadTask;
import com.mivarex.analyticssdk.d.SdkLog;
import com.mivarex.analyticssdk.d.SdkStorage;
import com.mivarex.analyticssdk.d.SdkUtils;

/**
 * "action_update_event_config" stores the event priorities (extra "event_config", a JSON object
 * of event id → priority) and the upload address (extra "upload_url"); "action_upload_event_data"
 * uploads the stored events now.
 */
public final class EventConfigReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATE_EVENT_CONFIG = "action_update_event_config";
    public static final String ACTION_UPLOAD_EVENT_DATA = "action_upload_event_data";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        SdkLog.log("EventConfigReceiver", "action is " + action);
        if (ACTION_UPDATE_EVENT_CONFIG.equals(action)) {
            String config = intent.getStringExtra(SdkUtils.KEY_EVENT_CONFIG);
            if (config != null) {
                SdkStorage.saveString(context, SdkUtils.KEY_EVENT_CONFIG, config);
            }
            String url = intent.getStringExtra(SdkUtils.KEY_UPLOAD_URL);
            if (url != null) {
                SdkStorage.saveString(context, SdkUtils.KEY_UPLOAD_URL, url);
            }
        } else if (ACTION_UPLOAD_EVENT_DATA.equals(action)) {
            PriorityUploadTask.submitAll(context);
        }
    }
}
