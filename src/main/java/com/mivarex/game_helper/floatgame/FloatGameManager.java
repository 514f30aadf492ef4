/*
 * Process-wide singleton that delivers messages to registered observers and, on each subscribe,
 * may copy the game file from assets on one background thread. A successful copy posts an INIT
 * message that carries the file's path. Messages from FloatMessengerService reach the same
 * observers through postNewData, so observers can be called both on the copy thread and on the
 * service handler's thread.
 */
package com.mivarex.game_helper.floatgame;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.mivarex.game_helper.GameFloatHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public enum  FloatGameManager {

    INSTANCE;

    private FloatGameObservable observable = new FloatGameObservable();

    private ExecutorService executorService;

    public void init(Context context){
        if(!GameFloatHelper.existFloatSdFile()) {
            // Created again when needed because unsubscribeObserver shuts it down.
            if (executorService == null || executorService.isShutdown()) {
                executorService = Executors.newSingleThreadExecutor();
            }
            FutureTask<Boolean> future = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    boolean copySuccess = FloatFileUtil.copyFloatAssetToSdFile(context);
                    Log.i("FloatGameManager","copySuccess:"+copySuccess);
                    if (copySuccess) {
                        // Runs on the executor thread, so observers receive this INIT update off
                        // the caller's thread.
                        sendFileInitMessage();
                    }
                    return copySuccess;
                }
            });
            executorService.execute(future);
        }
    }

    public void subscribeObserver(Context context,FloatGameObserver observer) {
        observable.addObserver(observer);
        // The observer is added before init so that it already receives the INIT posted when the
        // copy finishes.
        init(context);
    }

    public void unsubscribeObserver(FloatGameObserver observer) {
        observable.deleteObserver(observer);
        if(executorService!=null && !executorService.isShutdown()){
            // Removing any observer shuts the executor down, but shutdown still lets an already
            // queued copy run to completion.
            executorService.shutdown();
        }
    }

    public void postNewData(Message message) {

        observable.postNewData(message);

    }

    public void sendFileInitMessage(){
        Message message = Message.obtain();
        message.what = FloatKeyConstants.INIT;
        Bundle bundle = new Bundle();
        bundle.putString(FloatKeyConstants.KEY_FILE_AB_PATH,
                "/storage/emulated/0/Android/data/com.mivarex.discovery/float_game.json");
        message.setData(bundle);
        postNewData(message);
    }

}
