/*
 * Pauses and resumes the ten-minute upload timer of BsAnalyticsConfigure as the screen turns off
 * and on. On screen off, it records a screen-off time in elapsedRealtime, both in memory and in
 * the "pref_config" preferences, and cancels the timer. On screen on, if more than ten minutes
 * have passed since that time, it queues priority uploads at once and clears the stored time. It
 * then restarts the timer. It shares the stored time with SdkUtils.saveScreenOffTime.
 */
package com.mivarex.analyticssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.mivarex.analyticssdk.a.PriorityUploadTask;
import com.mivarex.analyticssdk.d.SdkUtils;
import com.mivarex.analyticssdk.d.SdkLog;
import com.mivarex.analyticssdk.d.TaskQueue;

public final class ScreenOnOffReceiver extends BroadcastReceiver {

    /**
     * Milliseconds of elapsedRealtime. It is 0 until the first screen off, so a screen on after
     * more than ten minutes of uptime uploads at once.
     */
    private long lastScreenOffTime;
    /**
     * Used for the preferences and the stored time, while onReceive's own context goes to the
     * upload checks.
     */
    private Context context;

    public ScreenOnOffReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        SdkLog.log("ScreenOnOffReceiver", "action is " + action);
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // For example, off at 1000000 and on at 1700000 gives 700000, which is above 600000,
            // so uploads are queued.
            if (SystemClock.elapsedRealtime() - lastScreenOffTime > 600000L) {
                SdkLog.log("ScreenOnOffReceiver", "elapsedRealtime > 10min ,upload right now");
                SdkUtils.refreshUploadState(context);
                if (!SdkUtils.isUploadAllowed(context)) {
                    return;
                }
                // Clearing the stored time makes the next screen off record a fresh time instead
                // of reusing this one.
                SdkUtils.saveScreenOffTime(this.context, 0);
                if (SdkUtils.totalForPriority30(context) < 30000) {
                    TaskQueue.submit(new PriorityUploadTask(context, 30));
                }
                if (SdkUtils.totalForPriority20(context) < 60000) {
                    TaskQueue.submit(new PriorityUploadTask(context, 20));
                }
                if (SdkUtils.totalForPriority10(context) < 90000) {
                    TaskQueue.submit(new PriorityUploadTask(context, 10));
                }
                if (SdkUtils.totalForPriority0(context) < 120000) {
                    TaskQueue.submit(new PriorityUploadTask(context, 0));
                }
            }
            // The timer restarts on every screen on, with or without an upload, unless uploads
            // were not allowed.
            BsAnalyticsConfigure bsAnalyticsConfigure = BsAnalyticsConfigure.getInstance(context);
            bsAnalyticsConfigure.startCounter();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

            SharedPreferences sp = this.context.getApplicationContext()
                    .getSharedPreferences("pref_config", Context.MODE_PRIVATE);

            long saveTime = sp.getLong("pref_bs_screen_off_time", 0);
            // A stored time above elapsedRealtime must predate a reboot, since that clock restarts
            // at boot, so it is replaced. Otherwise the earlier time is kept, letting short off/on
            // cycles add up toward the ten minutes.
            if (saveTime == 0 || saveTime > SystemClock.elapsedRealtime()) {

                lastScreenOffTime = SystemClock.elapsedRealtime();
                SdkUtils.saveScreenOffTime(this.context, lastScreenOffTime);
            } else {

                lastScreenOffTime = saveTime;
            }

            SdkLog.log("ScreenOnOffReceiver", "screen off");
            BsAnalyticsConfigure bsAnalyticsConfigure = BsAnalyticsConfigure.getInstance(context);
            // The timer is null when init never created it, as on MivaRex devices.
            if (bsAnalyticsConfigure.countDownTimer != null) {
                bsAnalyticsConfigure.countDownTimer.cancel();
            }


        }
    }
}
