package com.mivarex.analyticssdk.d;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.mivarex.analyticssdk.BsAnalyticsConfigure;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Upload rules of the SDK: daily upload totals per priority, the permission check, the event
 * priorities and the upload address (both set by the event-config broadcast).
 */
public final class SdkUtils {

    public static final String KEY_DATE = "data_change";
    public static final String KEY_SCREEN_OFF_TIME = "pref_bs_screen_off_time";
    public static final String KEY_EVENT_CONFIG = "event_config";
    public static final String KEY_UPLOAD_URL = "upload_url";
    public static final String DEFAULT_UPLOAD_URL = "https://events.example/upload";

    private SdkUtils() {
    }

    private static String totalKey(int priority) {
        switch (priority) {
            case 30:
                return "pref_priority_thirty_total";
            case 20:
                return "pref_priority_twenty_total";
            case 10:
                return "pref_priority_ten_total";
            default:
                return "pref_priority_zero_total";
        }
    }

    public static String formatDate(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ms));
    }

    /** A new day starts the upload totals again from 0. */
    public static void refreshUploadState(Context context) {
        String today = formatDate(System.currentTimeMillis());
        if (!today.equals(SdkStorage.getString(context, KEY_DATE, ""))) {
            for (int p : new int[]{0, 10, 20, 30}) {
                SdkStorage.saveLong(context, totalKey(p), 0);
            }
            SdkStorage.saveString(context, KEY_DATE, today);
        }
    }

    /** Uploads need tracking on, the user's agreement and a connected network. */
    public static boolean isUploadAllowed(Context context) {
        BsAnalyticsConfigure configure = BsAnalyticsConfigure.getInstance(context);
        if (!configure.isTrackEnable() || !configure.isHasUserProtocal()) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static long totalForPriority(Context context, int priority) {
        return SdkStorage.getLong(context, totalKey(priority), 0);
    }

    public static long totalForPriority30(Context context) {
        return totalForPriority(context, 30);
    }

    public static long totalForPriority20(Context context) {
        return totalForPriority(context, 20);
    }

    public static long totalForPriority10(Context context) {
        return totalForPriority(context, 10);
    }

    public static long totalForPriority0(Context context) {
        return totalForPriority(context, 0);
    }

    public static void addToTotal(Context context, int priority, int count) {
        SdkStorage.saveLong(context, totalKey(priority), totalForPriority(context, priority) + count);
    }

    /** The priority the event config gives an event id; 0 when it names none. */
    public static int priorityOf(Context context, long eventId) {
        try {
            JSONObject config = new JSONObject(SdkStorage.getString(context, KEY_EVENT_CONFIG, "{}"));
            return config.optInt(String.valueOf(eventId), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String uploadUrl(Context context) {
        return SdkStorage.getString(context, KEY_UPLOAD_URL, DEFAULT_UPLOAD_URL);
    }

    public static void saveScreenOffTime(Context context, long time) {
        SdkStorage.saveLong(context, KEY_SCREEN_OFF_TIME, time);
    }

    public static boolean isMivaRexDevice(Context context) {
        return "mivarex".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMainProcess(Context context, String packageName) {
        return packageName != null && packageName.equals(Application.getProcessName());
    }

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
