/*
 * Holds the SDK's process-wide settings in one lazily created instance and drives its periodic
 * event uploads. getInstance builds the instance around the application context, and init then
 * takes one of two paths. On MivaRex devices, only a non-main process acts: it reads per-priority
 * totals from a content provider after eight seconds and queues ProviderUploadTasks. On other
 * devices, init stores the date, starts a ten-minute CountDownTimer whose onFinish queues
 * PriorityUploadTasks and restarts it, and registers three broadcast receivers. Setters change
 * flags and return the instance for chaining, and recycle undoes what init and
 * setPageAutoTrackEnable registered.
 */
package com.mivarex.analyticssdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;

import com.mivarex.analyticssdk.autotrack.ActivityLifecycleTracker;
import com.mivarex.analyticssdk.a.PriorityUploadTask;
import com.mivarex.analyticssdk.a.ProviderUploadTask;
import com.mivarex.analyticssdk.d.SdkUtils;
import com.mivarex.analyticssdk.d.SdkLog;
import com.mivarex.analyticssdk.d.SdkStorage;
import com.mivarex.analyticssdk.d.TaskQueue;

public class BsAnalyticsConfigure {


    /**
     * The single instance, built by getInstance; init and every setter return it rather than this.
     */
    private static BsAnalyticsConfigure instance;
    /**
     * Registered with the Application only while page auto tracking is switched on; recycle always
     * unregisters it.
     */
    private ActivityLifecycleTracker lifecycleCallbacks = new ActivityLifecycleTracker();
    private boolean hasUserProtocal = false;
    /**
     * Provider paths read only by a non-main process on a MivaRex device, each expected to return
     * a row holding one priority's running total.
     */
    public static final Uri ZERO_LIMIT_URI = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_zero/");
    public static final Uri TEN_LIMIT_URI = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_ten/");
    public static final Uri TWENTY_LIMIT_URI = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_twenty/");
    /**
     * Set by init, or lazily by setPageAutoTrackEnable; while it is null, recycle does nothing.
     */
    Application application;
    /**
     * Always the application context, because getInstance passes getApplicationContext();
     * receivers are registered on it.
     */
    Context context;
    private boolean trackEnable = true;

    private boolean pageAutoTrackEnable = false;
    private boolean widgetAutoTrackEnable = false;
    private boolean imeiEnable = true;

    /**
     * These are non-null only after init on a non-MivaRex device; recycle nulls each one after
     * unregistering it, so a second recycle skips them.
     */
    private ConnectivityChangeReceiver wifiReceiver;
    private EventConfigReceiver eventReceiver;
    private ScreenOnOffReceiver screenReceiver;

    /**
     * Package-private so ScreenOnOffReceiver can cancel it on screen off; it stays null until
     * createTimer runs.
     */
    CountDownTimer countDownTimer;

    private BsAnalyticsConfigure(final Context context) {
        this.context = context;
    }

    // Every 10 minutes, queue uploads for the priorities still below their limits, then restart
    private void createTimer(){
        // The interval equals the whole duration, so ticks only log and the work happens in
        // onFinish.
        countDownTimer = new CountDownTimer(10 * 60 * 1000, 10 * 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SdkLog.log("onTick", "onTick");
            }

            @Override
            public void onFinish() {
                SdkLog.log("onFinish", "onFinish");
                // Refreshes the upload state before testing it; if uploads are not allowed it
                // returns without startCounter, so the timer stays stopped until a screen-on
                // broadcast restarts it.
                SdkUtils.refreshUploadState(context);
                if (!SdkUtils.isUploadAllowed(context)) {
                    return;
                }
                // The caps grow as the priority falls: 30 to 30000, 20 to 60000, 10 to 90000, 0 to
                // 120000. For example, a priority-20 total of 59999 queues a task, while 60000
                // skips it.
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
                // Restarting here is what makes the one-shot timer repeat every ten minutes.
                startCounter();
            }
        };
    }

    public static BsAnalyticsConfigure getInstance(Context context) {

        // Only the first call builds the instance, with that caller's application context; later
        // calls ignore their argument.
        if (instance == null) {
            synchronized (BsAnalyticsConfigure.class) {
                if (instance == null) {
                    instance = new BsAnalyticsConfigure(context.getApplicationContext());
                }
            }

        }

        return instance;
    }


    /**
     * On MivaRex devices only non-main processes act, via the delayed provider read. On other
     * devices this starts the timer and registers the connectivity, screen and event-config
     * receivers.
     */
    public BsAnalyticsConfigure init(final Application application) {

        SdkLog.log("BsAnalyticsConfigure", "---init---");

        this.application = application;
        if (SdkUtils.isMivaRexDevice(application.getApplicationContext())) {
            // In the main process of a MivaRex device, init only stores the application.
            boolean isMainProcess = SdkUtils.isMainProcess(context, application.getPackageName());
            if (!isMainProcess) {
                // new Handler() binds to the calling thread's Looper, so this branch needs init on
                // a thread that has one, such as the main thread.
                final Handler handler = new Handler();
                // Read the shared upload totals from the provider and queue uploads below the limits
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Cursor cursorZero = BsAnalyticsConfigure.this.application.getContentResolver().query(ZERO_LIMIT_URI, null, null, null, null);
                        Cursor cursorTen = BsAnalyticsConfigure.this.application.getContentResolver().query(TEN_LIMIT_URI, null, null, null, null);
                        Cursor cursorTwenty = BsAnalyticsConfigure.this.application.getContentResolver().query(TWENTY_LIMIT_URI, null, null, null, null);

                        int zeroTotal = 0;
                        int tenTotal = 0;
                        int twentyTotal = 0;
                        // If any one cursor is null, nothing is queued. A cursor with no rows
                        // leaves its total at 0, which is below every cap, so that priority is
                        // still queued.
                        if (cursorZero != null && cursorTen != null && cursorTwenty != null) {
                            if (cursorZero.moveToFirst()) {
                                zeroTotal = cursorZero.getInt(cursorZero.getColumnIndex("pref_priority_zero_total"));
                            }
                            if (cursorTen.moveToFirst()) {
                                tenTotal = cursorTen.getInt(cursorTen.getColumnIndex("pref_priority_ten_total"));
                            }
                            if (cursorTwenty.moveToFirst()) {
                                twentyTotal = cursorTwenty.getInt(cursorTwenty.getColumnIndex("pref_priority_twenty_total"));
                            }
                            // Priority 30 has no provider path, so only 20, 10 and 0 are queued
                            // here. The caps match those used by the timer.
                            if (SdkUtils.isUploadAllowed(BsAnalyticsConfigure.this.application) && twentyTotal < 60000) {
                                TaskQueue.submit(new ProviderUploadTask(context, 20));
                            }
                            if (SdkUtils.isUploadAllowed(BsAnalyticsConfigure.this.application) && tenTotal < 90000) {
                                TaskQueue.submit(new ProviderUploadTask(context, 10));
                            }
                            if (SdkUtils.isUploadAllowed(BsAnalyticsConfigure.this.application) && zeroTotal < 120000) {
                                TaskQueue.submit(new ProviderUploadTask(context, 0));
                            }
                        }
                        // Each cursor is closed on its own, even when another cursor came back
                        // null.
                        if (cursorZero != null) {
                            cursorZero.close();
                        }
                        if (cursorTen != null) {
                            cursorTen.close();
                        }
                        if (cursorTwenty != null) {
                            cursorTwenty.close();
                        }
                    }
                }, 8000);
            }
        }else{
            SdkLog.log("BsAnalyticsConfigure", "---init---notBs");
            String nowDate = SdkUtils.formatDate(System.currentTimeMillis());
            // Stores the current date, formatted by SdkUtils, under "data_change".
            SdkStorage.saveString(context, "data_change", nowDate);
            // Builds a fresh timer, replacing any earlier one, and starts it.
            createTimer();
            startCounter();
            SdkLog.log("BsAnalyticsConfigure", "registerWifiConnectionReceiver");
            IntentFilter wifiConnFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            wifiReceiver = new ConnectivityChangeReceiver();
            // Connectivity changes are handled by ConnectivityChangeReceiver.
            context.registerReceiver(wifiReceiver, wifiConnFilter);
            IntentFilter screenOnOffFilter = new IntentFilter();
            screenOnOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenOnOffFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenReceiver = new ScreenOnOffReceiver(context);
            context.registerReceiver(screenReceiver, screenOnOffFilter);

            IntentFilter eventConfigFilter = new IntentFilter();
            // Two custom actions, handled by EventConfigReceiver.
            eventConfigFilter.addAction("action_update_event_config");
            eventConfigFilter.addAction("action_upload_event_data");
            eventReceiver = new EventConfigReceiver();
            context.registerReceiver(eventReceiver, eventConfigFilter);
        }
        return instance;
    }

    public void init(Context context) {
        // A null context falls back to SdkUtils.getApplication(); otherwise the application
        // context must be an Application for the cast to succeed.
        Application application = null;
        if (context != null) {
            application = (Application) context.getApplicationContext();
        } else {
            application = SdkUtils.getApplication();
        }
        init(application);
    }

    public boolean isHasUserProtocal() {
        return hasUserProtocal;
    }


    public boolean isImeiEnable() {
        return imeiEnable;
    }


    public boolean isPageAutoTrackEnable() {
        return pageAutoTrackEnable;
    }

    public boolean isTrackEnable() {
        return trackEnable;
    }

    public boolean isWidgetAutoTrackEnable() {
        return widgetAutoTrackEnable;
    }

    /**
     * The timer is cancelled but kept, so a later startCounter restarts the same object instead of
     * building a new one.
     */
    public void recycle() {
        if (application != null) {
            if (wifiReceiver != null) {
                application.unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
            if (screenReceiver != null) {
                application.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
            if (eventReceiver != null) {
                application.unregisterReceiver(eventReceiver);
                eventReceiver = null;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Runs even when page tracking was never enabled.
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }


    public BsAnalyticsConfigure setHasUserProtocal(boolean hasUserProtocal) {

        this.hasUserProtocal = hasUserProtocal;
        SdkLog.log("BsAnalyticsConfigure", "hasUserProtocal: " + hasUserProtocal);
        return instance;
    }

    public BsAnalyticsConfigure setImeiEnable(boolean imeiEnable) {
        this.imeiEnable = imeiEnable;
        SdkLog.log("BsAnalyticsConfigure", "setImeiEnable: " + imeiEnable);
        return instance;
    }


    public BsAnalyticsConfigure setLogEnable(boolean logEnable) {

        // This is a static flag, so it switches logging for every SdkLog call, not just for this
        // instance.
        SdkLog.enabled = logEnable;
        SdkLog.log("BsAnalyticsConfigure", "setLogEnable: " + logEnable);
        return instance;
    }

    public BsAnalyticsConfigure setPageAutoTrackEnable(boolean pageAutoTrackEnable) {
        this.pageAutoTrackEnable = pageAutoTrackEnable;
        SdkLog.log("BsAnalyticsConfigure", "setPageAutoTrackEnable: " + pageAutoTrackEnable);
        // This lets the flag be set before init; it needs SdkUtils.getApplication() to return an
        // Application, or the next line has nothing to register on.
        if (application == null) {
            application = SdkUtils.getApplication();
        }
        if (pageAutoTrackEnable) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        return instance;
    }

    public BsAnalyticsConfigure setTrackEnable(boolean trackEnable) {
        this.trackEnable = trackEnable;
        SdkLog.log("BsAnalyticsConfigure", "setTrackEnable: " + trackEnable);
        return instance;
    }

    public BsAnalyticsConfigure setWidgetAutoTrackEnable(boolean widgetAutoTrackEnable) {
        this.widgetAutoTrackEnable = widgetAutoTrackEnable;
        SdkLog.log("BsAnalyticsConfigure", "setWidgetAutoTrackEnable: " + widgetAutoTrackEnable);
        return instance;
    }

    /**
     * Starting a CountDownTimer resets it to the full ten minutes, so each call pushes the next
     * onFinish ten minutes out.
     */
    public void startCounter() {
        if (countDownTimer == null) {
            createTimer();
        }
        countDownTimer.start();

    }
}
