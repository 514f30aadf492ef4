package com.mivarex.analyticssdk.a;

import android.content.Context;

import com.mivarex.analyticssdk.d.SdkLog;
import com.mivarex.analyticssdk.d.SdkStorage;
import com.mivarex.analyticssdk.d.SdkUtils;
import com.mivarex.analyticssdk.d.TaskQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Sends the stored events of one priority to the upload address in batches, as a JSON array.
 * Events the server took are removed and counted in that priority's daily total; a failed batch
 * stays stored for the next run.
 */
public class PriorityUploadTask implements Runnable {

    static final int BATCH = 50;

    protected final Context context;
    protected final int priority;

    public PriorityUploadTask(Context context, int priority) {
        this.context = context.getApplicationContext();
        this.priority = priority;
    }

    /** Queues an upload for each priority still below its daily cap (30 → 30000 … 0 → 120000). */
    public static void submitAll(Context context) {
        SdkUtils.refreshUploadState(context);
        if (!SdkUtils.isUploadAllowed(context)) {
            return;
        }
        int[][] caps = {{30, 30000}, {20, 60000}, {10, 90000}, {0, 120000}};
        for (int[] cap : caps) {
            if (SdkUtils.totalForPriority(context, cap[0]) < cap[1]) {
                TaskQueue.submit(new PriorityUploadTask(context, cap[0]));
            }
        }
    }

    @Override
    public void run() {
        if (!SdkUtils.isUploadAllowed(context)) {
            return;
        }
        List<SdkStorage.Event> events;
        while (!(events = SdkStorage.queryEvents(context, priority, BATCH)).isEmpty()) {
            if (!post(events)) {
                return;
            }
            SdkStorage.deleteEvents(context, events);
            onUploaded(events.size());
        }
    }

    /** Counts what was sent in this priority's daily total. */
    protected void onUploaded(int count) {
        SdkUtils.addToTotal(context, priority, count);
    }

    private boolean post(List<SdkStorage.Event> events) {
        HttpURLConnection conn = null;
        try {
            JSONArray array = new JSONArray();
            for (SdkStorage.Event e : events) {
                array.put(new JSONObject().put("event_id", e.eventId).put("content", e.content)
                        .put("ts", e.ts).put("priority", priority));
            }
            byte[] body = array.toString().getBytes(StandardCharsets.UTF_8);
            conn = (HttpURLConnection) new URL(SdkUtils.uploadUrl(context)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            SdkLog.log("PriorityUploadTask", "priority " + priority + ": " + events.size() + " events, http " + code);
            return code >= 200 && code < 300;
        } catch (Exception e) {
            SdkLog.log("PriorityUploadTask", "upload failed: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
