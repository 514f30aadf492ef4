/*
 * Bound service that exposes a Messenger and passes every incoming message on to
 * FloatGameManager's observers.
 */
package com.mivarex.game_helper.floatgame;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

public class FloatMessengerService extends Service {

    private GetReceiverHandler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The no-argument Handler takes the looper of the thread calling onBind, the service's
        // main thread, so messages are forwarded on that thread.
        mHandler = new GetReceiverHandler();
        return new Messenger(mHandler).getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mHandler = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler = null;
    }


    public static class GetReceiverHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Observers run synchronously inside this call, before the looper recycles msg, so
            // they should not keep msg after update returns.
            FloatGameManager.INSTANCE.postNewData(msg);
        }
    }
}
