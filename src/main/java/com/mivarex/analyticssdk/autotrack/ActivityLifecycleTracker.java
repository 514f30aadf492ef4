package com.mivarex.analyticssdk.autotrack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.mivarex.analyticssdk.BsEventAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Page auto-tracking: each time a screen is left, records a page event with the screen's name and
 * how long it was shown.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static final long PAGE_EVENT_ID = 1000L;

    private final Map<Activity, Long> resumedAt = new HashMap<>();

    @Override
    public void onActivityResumed(Activity activity) {
        resumedAt.put(activity, SystemClock.elapsedRealtime());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Long start = resumedAt.remove(activity);
        if (start == null) {
            return;
        }
        try {
            String content = new JSONObject().put("page", activity.getClass().getName())
                    .put("duration", SystemClock.elapsedRealtime() - start).toString();
            BsEventAgent.getInstance(activity).onEvent(PAGE_EVENT_ID, content, -1);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        resumedAt.remove(activity);
    }
}
