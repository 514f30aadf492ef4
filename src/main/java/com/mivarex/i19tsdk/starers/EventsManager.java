/*
 * Wraps the remote "events" service as a lazily built singleton through which EventsObserver
 * instances subscribe and unsubscribe, keyed by each observer's target package. getInstance
 * creates it under a class lock once the core is ready, links a death recipient and caches it. On
 * binder death the cache is emptied and any registered ServerDiedCallback is told, so the next
 * getInstance reconnects.
 */
package com.mivarex.i19tsdk.starers;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mivarex.i19tsdk.I19tCore;
import com.mivarex.i19tsdk.base.ServiceManagerNative;
import com.mivarex.i19tsdk.starers.callback.ServerDiedCallback;
import com.mivarex.i19tsdk.starers.events.EventsObserver;
import com.mivarex.i19tsdk.starers.events.IEventsManager;
import com.mivarex.i19tsdk.utils.ManagerUtil;

import java.util.concurrent.atomic.AtomicReference;

public class EventsManager extends Proxy {

    private static final String TAG = EventsManager.class.getSimpleName();
    private static final AtomicReference<EventsManager> INSTANCE = new AtomicReference<>();

    private IEventsManager mRemote;
    private ServerDiedCallback mCallback;


    private EventsManager(IEventsManager remote) {
        dumpVersion();
        mRemote = remote;
    }

    public static EventsManager getInstance(Context context) {
        // 初始化
        ManagerUtil.commonInit(context);

        // Double-checked: a fast unlocked read, then a second read under the lock so concurrent
        // first calls build only one proxy.
        EventsManager eventsManager = INSTANCE.get();
        if (eventsManager != null) {
            return eventsManager;
        }

        synchronized (EventsManager.class) {
            eventsManager = INSTANCE.get();
            if (eventsManager != null) {
                return eventsManager;
            }
            if (I19tCore.getCore().isI19tReady()) {
                try {
                    IEventsManager remote = IEventsManager.Stub.asInterface(ServiceManagerNative.getService("events"));
                    if (remote == null) {
                        Log.e(TAG, "getInstance null , please check I19tCore.getCore().startup");
                        // Nothing is cached, so a later call retries the lookup.
                        return null;
                    }
                    eventsManager = new EventsManager(remote);
                    // The field-initialised death recipient already exists here. If the binder is
                    // dead, linkToDeath throws and this proxy is returned uncached.
                    eventsManager.mRemote.asBinder().linkToDeath(eventsManager.mDeathRecipient, 0);
                    INSTANCE.set(eventsManager);
                } catch (IllegalArgumentException | RemoteException e) {
                    Log.e(TAG, "getInstance: ", e);
                }
            } else {
                Log.e(TAG, "I19t not ready: ");
            }
        }
        return eventsManager;
    }

    public boolean subscribeObserver(EventsObserver observer) {
        dumpVersion();
        // An empty target package is rejected with an exception before the readiness check. A null
        // observer or a null target package throws NullPointerException here, outside the try.
        if (observer.getTargetPackage().isEmpty()) {
            throw new IllegalArgumentException("the mTargetPackage in EventsObserver is empty");
        }
        if (!I19tCore.getCore().isI19tReady()) {
            Log.e(TAG, "subscribeObserver fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
            return false;
        }
        boolean subscribeObserver = false;
        try {
            // The target package is sent alongside the observer, and the service's own boolean is
            // returned.
            subscribeObserver = mRemote.subscribeObserver(observer.getTargetPackage(), observer);
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "subscribeObserver fail: ", e);
        }
        return subscribeObserver;
    }

    public boolean unsubscribeObserver(EventsObserver observer) {
        dumpVersion();
        if (observer.getTargetPackage().isEmpty()) {
            throw new IllegalArgumentException("the mTargetPackage in EventsObserver is empty");
        }
        // No readiness check is made here; a null mRemote shows up as a caught
        // NullPointerException and a false result.
        boolean unsubscribeObserver = false;
        try {
            unsubscribeObserver = mRemote.unsubscribeObserver(observer.getTargetPackage(), observer);
            // Reached only when the remote call did not throw, and it drops the server-died
            // callback whatever the remote result.
            mCallback = null;
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "unsubscribeObserver fail: ", e);
        }
        return unsubscribeObserver;
    }

    /**
     * Runs on a binder thread when the service dies. Clearing INSTANCE first lets the next
     * getInstance rebuild, and the callback receives this class's simple name.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            Log.e(TAG, "remote binder died");
            INSTANCE.set(null);
            mRemote.asBinder().unlinkToDeath(this, 0);
            mRemote = null;
            if (mCallback != null) {
                mCallback.onServerDied(TAG);
            }
            mCallback = null;
        }
    };

    public void setServerDiedCallback(ServerDiedCallback callback) {
        mCallback = callback;
    }
}
