/*
 * A base Service that keeps itself in the foreground with a fixed notification id while it is
 * alive. onCreate and every onStartCommand post the notification and call startForeground.
 * onDestroy makes sure a notification was posted before leaving the foreground with
 * stopForeground. Binding is not supported, and its resources are resolved with a font scale of 1.
 */
package com.mivarex.record.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.mivarex.discovery.common.util.notification.NotifyHelper;
import com.mivarex.record.R;
import com.blankj.utilcode.util.LogUtils;

public class IRecordBaseService extends Service {

    private Notification mNotification;
    private static final int NOTIFICATION_ID = 0x0fffffff;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Pin the font scale to the default size
        Configuration configuration = newBase.getResources().getConfiguration();
        configuration.fontScale = 1f;
        // Resources are then loaded through the new context, so text sizes ignore the user's font
        // size setting.
        Context newContext = newBase.createConfigurationContext(configuration);
        super.attachBaseContext(newContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setTheme(R.style.Record_TransparentTheme);
        startRecordServiceToForeground();
        LogUtils.i("onCreate:" + this.toString());
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts call this again, re-posting the notification under the same id.
        startRecordServiceToForeground();
        return super.onStartCommand(intent, flags, startId);
    }

    private void startRecordServiceToForeground() {
        // The same id is given to the builder and to startForeground, so both refer to one
        // notification.
        mNotification = NotifyHelper.INSTANCE.buildSimple(NOTIFICATION_ID,
                R.drawable.ic_notification_small,
                getResources().getString(R.string.notification_title),
                null,null).show(0, "Record Service");

        startForeground(NOTIFICATION_ID, mNotification);
    }

    @Override
    public void onDestroy() {
        // If the service is destroyed before any notification was built, one is posted and
        // foreground is entered first, so stopForeground has something to leave.
        if (mNotification == null) {
            LogUtils.w("destroy too fast, create notification first!!");
            startRecordServiceToForeground();
        }
        // Passing true also removes the notification.
        stopForeground(true);
        LogUtils.i("onDestroy:" + this.toString());
        super.onDestroy();
    }


}
