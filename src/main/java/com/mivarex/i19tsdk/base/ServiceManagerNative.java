package com.mivarex.i19tsdk.base;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * Client of the i19t service host's service directory. getService asks the directory for the binder
 * of one named service ("events", "region", "asr", ...). The directory itself comes from the host's
 * provider call, which answers at once, so the first caller after startup already gets its service
 * (a bound connection would only arrive later on the main thread).
 */
public class ServiceManagerNative {
    private static final String TAG = ServiceManagerNative.class.getSimpleName();
    private static final Uri HOST_PROVIDER = Uri.parse("content://com.mivarex.i19tservice.servicemanager");
    private static final String METHOD_SERVICE_MANAGER = "getServiceManager";
    private static final String KEY_BINDER = "binder";
    private static final String DESCRIPTOR = "com.mivarex.i19tsdk.base.IServiceManager";
    private static final int TRANSACTION_getService = IBinder.FIRST_CALL_TRANSACTION;

    private static volatile Context sContext;
    private static volatile IBinder sManager;

    public static void startup(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The host's directory, asked for again once the held one has died.
     */
    private static IBinder manager() {
        IBinder manager = sManager;
        if ((manager == null || !manager.isBinderAlive()) && sContext != null) {
            try {
                Bundle reply = sContext.getContentResolver().call(HOST_PROVIDER, METHOD_SERVICE_MANAGER, null, null);
                manager = reply == null ? null : reply.getBinder(KEY_BINDER);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "no service manager at " + HOST_PROVIDER, e);
                manager = null;
            }
            sManager = manager;
        }
        return manager;
    }

    /**
     * Null before startup, while the host is absent, or when it has no service of that name.
     */
    public static IBinder getService(String name) {
        IBinder manager = manager();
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
