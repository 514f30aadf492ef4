/*
 * Process-wide hub that keeps a list of FloatGameObserver instances and fans Message objects out
 * to them. subscribe registers an observer and then calls init. Only when the game file is absent,
 * init copies it on a single background thread and then broadcasts an INIT message carrying the
 * file path. postNewData is also where messages arriving through FloatMessengerService enter. The
 * observer list is guarded by its own lock, but delivery happens outside that lock, on the calling
 * thread.
 */
package com.mivarex.discovery.discoverer.guarder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Observable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public class FloatGameManager extends Observable {
    /**
     * Holds the lazily created singleton; compareAndSet lets concurrent callers race without
     * locking.
     */
    private static AtomicReference<FloatGameManager> INSTANCE = new AtomicReference<>();

    private ExecutorService executorService;
    private ArrayList<FloatGameObserver> mObservableList;

    private FloatGameManager() {
        mObservableList = new ArrayList<>();
    }

    /**
     * If two threads both see null, only one compareAndSet wins; the loser drops its instance and
     * loops round to return the winner's.
     */
    public static FloatGameManager getInstance() {
        for (; ; ) {
            FloatGameManager current = INSTANCE.get();
            if (current != null) {
                return current;
            }
            current = new FloatGameManager();
            if (INSTANCE.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    /**
     * When the file already exists nothing is sent, so a new subscriber gets no INIT message in
     * that case.
     */
    public void init(final Context context) {
        if (!FloatFileUtil.existFloatSdFile()) {
            // a previous unsubscribe may have shut the executor down
            if (executorService == null || executorService.isShutdown()) {
                executorService = Executors.newSingleThreadExecutor();
            }
            FutureTask<Boolean> future = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    boolean copySuccess = FloatFileUtil.copyFloatAssetToSdFile(context);
                    Log.i("FloatGameManager", "copySuccess:" + copySuccess);
                    if (copySuccess) {
                        // Runs on the executor thread, so observers receive the INIT callback off
                        // the subscriber's thread.
                        sendFileInitMessage();
                    }
                    return copySuccess;
                }
            });
            executorService.execute(future);
        }
    }

    public void subscribe(Context context, FloatGameObserver observer) {
        synchronized (mObservableList) {
            mObservableList.add(observer);
        }
        init(context);
    }

    /**
     * Shuts the executor down even if other observers remain; a later init creates a new one.
     */
    public void unsubscribe(FloatGameObserver observer) {
        synchronized (mObservableList) {
            mObservableList.remove(observer);
        }
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    public void postNewData(Message message) {
        ArrayList<FloatGameObserver> snapshot;
        synchronized (mObservableList) {
            // Copying under the lock and iterating the copy lets observers subscribe or
            // unsubscribe from inside update without a ConcurrentModificationException.
            snapshot = new ArrayList<>(mObservableList);
        }
        for (FloatGameObserver observer : snapshot) {
            observer.update(this, message);
        }
    }


    public void sendFileInitMessage() {
        Message message = Message.obtain();
        message.what = FloatKeyConstants.INIT;
        Bundle bundle = new Bundle();
        // The path is built with "/" exactly as FloatServiceClient builds it.
        bundle.putString(FloatKeyConstants.KEY_FILE_AB_PATH, FloatKeyConstants.FILE_PATH + "/" + FloatKeyConstants.FILE_NAME);
        message.setData(bundle);
        postNewData(message);
    }

    public static void subscribeObserver(Context context, FloatGameObserver observer) {
        FloatGameManager.getInstance().subscribe(context, observer);
    }

    public static void unsubscribeObserver(FloatGameObserver observer) {
        FloatGameManager.getInstance().unsubscribe(observer);
    }
}
