/*
 * Bound service that gives its clients a Messenger and forwards each incoming Message to
 * FloatGameManager, which passes it on to the subscribed observers.
 */
package com.mivarex.discovery.discoverer.guarder;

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
        // A new handler is made on each bind; it takes the looper of the thread running onBind, so
        // messages are processed on that thread.
        mHandler = new GetReceiverHandler();
        final Messenger messenger = new Messenger(mHandler);
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing the field only drops the service's own reference; the Messenger already handed
        // out still holds its handler.
        mHandler = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler = null;
    }

    /**
     * Static, so it keeps no reference to the service instance.
     */
    public static class GetReceiverHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            if (msg == null) {
                return;
            }
            super.handleMessage(msg);
            FloatGameManager.getInstance().postNewData(msg);
        }
    }
}
