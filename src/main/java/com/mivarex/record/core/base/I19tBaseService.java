/*
 * Android Service base class that refuses binding and can put itself in the foreground with a
 * notification on a silent channel on Android O and later. onCreate calls checkPermisson, an empty
 * hook for subclasses to fill in, and onDestroy leaves the foreground.
 */
package com.mivarex.record.core.base;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.mivarex.record.R;

public class I19tBaseService extends Service {

    /**
     * Derived from a fixed string, so every start and removal refers to the same notification.
     */
    protected static final int NOTIFICATION_ID = "i19tservice".hashCode() ;


    @Override
    public void onCreate()
    {
        super.onCreate();
        checkPermisson();
    }

    protected void checkPermisson() {

    }


    @TargetApi(Build.VERSION_CODES.O)
    protected void  startI9tServiceToForground() {
        // Below Android O this does nothing and the service stays in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "i19tservice";
            // IMPORTANCE_NONE makes the channel silent and hidden from the shade.
            int importance = NotificationManager.IMPORTANCE_NONE;

            String channelId = "com." + "mivarex" + "." + name;
            NotificationChannel notificationchannel = new NotificationChannel(channelId, name, importance);

            notificationchannel.setLightColor(Color.BLUE);
            notificationchannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationchannel);


            // An ongoing notification with the app icon and a title from resources is required for
            // startForeground.
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setOngoing(true)
                    .setSmallIcon(this.getApplicationInfo().icon)
                    .setContentTitle(getResources().getString(R.string.notification_title))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy() ;
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }
}
