package com.mivarex.analyticssdk.a;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.mivarex.analyticssdk.BsAnalyticsConfigure;
import com.mivarex.analyticssdk.d.SdkLog;

/**
 * The upload of a non-main process: sends like PriorityUploadTask, but adds what it sent to the
 * shared totals of the upload-limit provider, so every process counts against the same limits.
 */
public class ProviderUploadTask extends PriorityUploadTask {

    public ProviderUploadTask(Context context, int priority) {
        super(context, priority);
    }

    @Override
    protected void onUploaded(int count) {
        Uri uri;
        String column;
        if (priority == 20) {
            uri = BsAnalyticsConfigure.TWENTY_LIMIT_URI;
            column = "pref_priority_twenty_total";
        } else if (priority == 10) {
            uri = BsAnalyticsConfigure.TEN_LIMIT_URI;
            column = "pref_priority_ten_total";
        } else if (priority == 0) {
            uri = BsAnalyticsConfigure.ZERO_LIMIT_URI;
            column = "pref_priority_zero_total";
        } else {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(column, count);
        try {
            context.getContentResolver().update(uri, values, null, null);
        } catch (Exception e) {
            SdkLog.log("ProviderUploadTask", "no limit provider: " + e);
        }
    }
}
