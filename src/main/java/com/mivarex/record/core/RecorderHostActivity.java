/*
 * Shows the system screen-capture consent dialog and reports the user's choice back to whoever
 * started this activity, then closes.
 */
package com.mivarex.record.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

public class RecorderHostActivity extends Activity {
    /**
     * Serves both as the request code and as the default value for the extra; only this value
     * starts the consent flow.
     */
    public final static int RECORDER_PERMISSION_REQUEST = 0xbbcd;
    private final String TAG = RecorderHostActivity.class.getSimpleName();
    MediaProjectionManager projectionManager;
    private final String EXTRA_RECORDER_REQUEST_TYPE = "recorder_request_type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent intent = getIntent();
        // Without the extra nothing is requested and the activity stays open.
        if (intent != null && intent.hasExtra(EXTRA_RECORDER_REQUEST_TYPE)) {
            int request = getIntent().getIntExtra(EXTRA_RECORDER_REQUEST_TYPE, RECORDER_PERMISSION_REQUEST);
            if (RECORDER_PERMISSION_REQUEST == request)
                startActivityForResult(projectionManager.createScreenCaptureIntent(), request);
            else
                finish();
            Log.i(TAG, "request permission of capture screen : " + Integer.toHexString(request));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECORDER_PERMISSION_REQUEST) {
            // Only the result code is passed on; the Intent returned by the consent dialog is not
            // forwarded to the caller. The activity finishes whatever the request code.
            setResult(resultCode);
        }
        Log.i(TAG, "result require permisson of resultCode : " + Integer.toHexString(resultCode));
        finish();
    }
}
