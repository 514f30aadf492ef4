package com.mivarex.analyticssdk.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the SDK's tasks one after another on a single background thread.
 */
public final class TaskQueue {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskQueue() {
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
