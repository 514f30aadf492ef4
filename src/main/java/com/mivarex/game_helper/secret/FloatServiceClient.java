/*
 * Binds to a remote service found by package and the action "float", then sends it INIT, ADD and
 * DELETE messages whose codes and Bundle keys come from FloatKeyConstants. bindService must be
 * called first. The server Messenger exists only after onServiceConnected runs, and until then
 * each send method drops its message without notice. unBindService undoes the binding only when
 * the bind call succeeded.
 */
package com.mivarex.game_helper.secret;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.mivarex.game_helper.floatgame.FloatKeyConstants;

import java.util.ArrayList;

public class FloatServiceClient {
    private static final String TAG="float_game";

    private Messenger serverMessenger;
    /**
     * Holds the result of bindService, so a bind that failed is never unbound.
     */
    private volatile boolean mIsBind =false;

    public void bindService(Context context){
        Intent intent = new Intent();
        intent.setPackage("com.mivarex.gamedock");
        intent.setAction("float");
        // Returns before the connection exists; onServiceConnected fills in serverMessenger later,
        // on the main thread.
        mIsBind = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public synchronized void unBindService(Context context){
        if (mIsBind){
            context.unbindService(mConnection);
            mIsBind=false;
        }
    }


    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serverMessenger = new Messenger(service);
            Log.i(TAG,"onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the remote process dies, so sends are skipped until the system
            // reconnects.
            serverMessenger = null;
            Log.i(TAG,"onServiceDisconnected");
        }
    };

    public void sendFileInitMessage(){
        Message message = Message.obtain();
        message.what = FloatKeyConstants.INIT;
        Bundle bundle = new Bundle();
        bundle.putString(FloatKeyConstants.KEY_FILE_AB_PATH,
                "/storage/emulated/0/Android/data/com.mivarex.discovery/float_game.json");
        message.setData(bundle);
        // Read once into a local so that a disconnect between the null check and send cannot cause
        // a NullPointerException.
        Messenger messenger = serverMessenger;
        if (null == messenger) {
            return;
        }
        try {
            // On the receiving side FloatGameObserver reads the path under KEY_FILE_AB_PATH and
            // passes it to initFloatGameFile.
            messenger.send(message);
            Log.i(TAG,"sendAddGameMessage INIT");
        } catch (RemoteException e) {
            Log.i(TAG,"sendFileInitMessage INIT error"+e.toString());
        }
    }

    public void sendAddGameMessage(ArrayList<String> list) {
        Message message = Message.obtain();
        message.what = FloatKeyConstants.ADD;
        Bundle bundle = new Bundle();
        // A null or empty list is still sent, and the receiving observer ignores it because it
        // acts only on a non-empty list.
        bundle.putStringArrayList(FloatKeyConstants.KEY_ADD, list);
        message.setData(bundle);
        Messenger messenger = serverMessenger;
        if (null == messenger) {
            return;
        }
        try {
            messenger.send(message);
            Log.i(TAG,"sendAddGameMessage ADD");
        } catch (RemoteException e) {
            Log.i(TAG,"sendAddGameMessage ADD error"+e.toString());
        }
    }

    public void sendDeleteGameMessage(ArrayList<String> list) {
        Message message = Message.obtain();
        message.what = FloatKeyConstants.DELETE;
        Bundle bundle = new Bundle();
        // Handled like ADD but stored under KEY_DELETE, so the receiver sends it to
        // deleteFloatGameList.
        bundle.putStringArrayList(FloatKeyConstants.KEY_DELETE, list);
        message.setData(bundle);
        Messenger messenger = serverMessenger;
        if (null == messenger) {
            return;
        }
        try {
            messenger.send(message);
            Log.i(TAG,"sendAddGameMessage DELETE");
        } catch (RemoteException e) {
            // A RemoteException means the message is lost; nothing here retries it.
            Log.i(TAG,"sendDeleteGameMessage DELETE error"+e.toString());
        }
    }


}
