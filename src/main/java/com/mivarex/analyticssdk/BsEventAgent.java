package com.mivarex.analyticssdk;

import android.content.Context;

import com.mivarex.analyticssdk.d.SdkLog;
import com.mivarex.analyticssdk.d.SdkStorage;
import com.mivarex.analyticssdk.d.SdkUtils;

/**
 * Records events: each one is stored with the priority the event config gives its id, and waits
 * there for an upload task.
 */
public final class BsEventAgent {

    private static volatile BsEventAgent instance;
    private final Context context;

    private BsEventAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BsEventAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (BsEventAgent.class) {
                if (instance == null) {
                    instance = new BsEventAgent(context);
                }
            }
        }
        return instance;
    }

    /** A negative ts means now. Nothing is stored while tracking is off. */
    public void onEvent(long eventId, String content, long ts) {
        if (!BsAnalyticsConfigure.getInstance(context).isTrackEnable()) {
            return;
        }
        long time = ts < 0 ? System.currentTimeMillis() : ts;
        int priority = SdkUtils.priorityOf(context, eventId);
        SdkStorage.insertEvent(context, eventId, content, time, priority);
        SdkLog.log("BsEventAgent", "event " + eventId + " stored, priority " + priority);
    }
}
