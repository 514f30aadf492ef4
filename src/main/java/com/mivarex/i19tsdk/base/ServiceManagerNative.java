package com.mivarex.i19tsdk.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * Client of the i19t service host's service directory. startup binds the host; getService asks the
 * bound directory for the binder of one named service ("events", "region", "asr", ...).
 */
public class ServiceManagerNative {
    private static final String TAG = ServiceManagerNative.class.getSimpleName();
    private static final String HOST_PACKAGE = "com.mivarex.i19tservice";
    private static final String ACTION_SERVICE_MANAGER = "com.mivarex.i19tservice.action.SERVICE_MANAGER";
    private static final String DESCRIPTOR = "com.mivarex.i19tsdk.base.IServiceManager";
    private static final int TRANSACTION_getService = IBinder.FIRST_CALL_TRANSACTION;

    private static volatile IBinder sManager;

    private static final ServiceConnection sConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sManager = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sManager = null;
        }
    };

    public static void startup(Context context) {
        Intent intent = new Intent(ACTION_SERVICE_MANAGER).setPackage(HOST_PACKAGE);
        if (!context.bindService(intent, sConnection, Context.BIND_AUTO_CREATE)) {
            Log.e(TAG, "bind " + HOST_PACKAGE + " failed");
        }
    }

    /**
     * Null while the host is not bound, or when it has no service of that name.
     */
    public static IBinder getService(String name) {
        IBinder manager = sManager;
        if (manager == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(name);
            manager.transact(TRANSACTION_getService, data, reply, 0);
            reply.readException();
            return reply.readStrongBinder();
        } catch (RemoteException e) {
            Log.e(TAG, "getService " + name, e);
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
