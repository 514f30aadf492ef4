/*
 * Client side of the channel: it binds to a service in another package by the action "float" and
 * sends INIT, ADD and DELETE messages through the Messenger received on connection. Binding is
 * asynchronous, so a send method called before onServiceConnected, or after a disconnect, returns
 * without sending anything. Each message carries its payload in a Bundle under the
 * FloatKeyConstants keys, which is what FloatGameObserver decodes on the receiving side.
 */
package com.mivarex.discovery.discoverer.guarder;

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

import java.util.ArrayList;

public class FloatServiceClient {
    /**
     * Set and cleared by the connection callbacks; each send method reads it once into a local
     * variable, so a disconnect cannot null it between the check and the send.
     */
    private Messenger serverMessenger;
    /**
     * Records whether bindService succeeded, so unBindService only unbinds a connection that was
     * made.
     */
    private volatile boolean mIsBind = false;
    private static final String TAG = "float_game";
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serverMessenger = new Messenger(service);
            Log.i(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serverMessenger = null;
            Log.i(TAG, "onServiceDisconnected");
        }
    };

    public void bindService(Context context){
        Intent intent=new Intent();
        intent.setPackage("com.mivarex.gamedock");
        intent.setAction("float");
        // The return value only says the bind was accepted; serverMessenger stays null until
        // onServiceConnected runs.
        mIsBind=context.bindService(intent,mConnection,Context.BIND_AUTO_CREATE);

    }

    /**
     * Synchronized so that two concurrent calls cannot both pass the check and unbind twice.
     */
    public synchronized void unBindService(Context context) {
        if(mIsBind){
            context.unbindService(mConnection);
            mIsBind=false;
        }
    }

    public void sendFileInitMessage() {
        Message message = Message.obtain();
        message.what = FloatKeyConstants.INIT;
        Bundle bundle = new Bundle();
        bundle.putString(FloatKeyConstants.KEY_FILE_AB_PATH, FloatKeyConstants.FILE_PATH + "/" + FloatKeyConstants.FILE_NAME);
        message.setData(bundle);
        Messenger serverMessenger = this.serverMessenger;
        // With no connection the message is dropped rather than queued.
        if(serverMessenger==null){
            return;
        }
        try {
            serverMessenger.send(message);
            Log.i(TAG, "sendAddGameMessage INIT");
        } catch (RemoteException e) {
            Log.i(TAG, "sendFileInitMessage INIT error" + e.toString());
        }
    }

    public void sendAddGameMessage(ArrayList<String> pkgNames) {
        Message message = Message.obtain();
        message.what = FloatKeyConstants.ADD;
        Bundle bundle = new Bundle();
        // The list is stored as given; a null or empty list is still sent, but FloatGameObserver
        // then skips it.
        bundle.putStringArrayList(FloatKeyConstants.KEY_ADD, pkgNames);
        message.setData(bundle);
        Messenger serverMessenger = this.serverMessenger;
        if(serverMessenger==null){
            return;
        }
        try {
            serverMessenger.send(message);
            Log.i(TAG, "sendAddGameMessage ADD");
        } catch (RemoteException e) {
            Log.i(TAG, "sendAddGameMessage ADD error" + e.toString());
        }
    }

    public void sendDeleteGameMessage(ArrayList<String> pkgNames) {
        Message message = Message.obtain();
        message.what = FloatKeyConstants.DELETE;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(FloatKeyConstants.KEY_DELETE, pkgNames);
        message.setData(bundle);
        Messenger serverMessenger = this.serverMessenger;
        if(serverMessenger==null){
            return;
        }
        try {
            serverMessenger.send(message);
            Log.i(TAG, "sendAddGameMessage DELETE");
        } catch (RemoteException e) {
            Log.i(TAG, "sendDeleteGameMessage DELETE error" + e.toString());
        }
    }

}
