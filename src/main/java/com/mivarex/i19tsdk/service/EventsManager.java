/*
 * Gives the app one shared client for the remote "events" service, which subscribes and
 * unsubscribes EventsObserver instances for a package. getInstance builds the singleton with a
 * compare-and-set loop, looks up the service binder, wraps it as IEventsManager and links a death
 * recipient to it. When the binder dies, the recipient drops the remote, tells any
 * ServerDiedCallback, and clears the singleton so the next getInstance looks the service up again.
 * Both subscribe calls check core readiness first and turn remote errors or a missing remote into
 * false.
 */
package com.mivarex.i19tsdk.service;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mivarex.i19tsdk.I19tCore;
import com.mivarex.i19tsdk.base.ServiceManagerNative;
import com.mivarex.i19tsdk.service.events.EventsObserver;
import com.mivarex.i19tsdk.starers.Proxy;
import com.mivarex.i19tsdk.starers.callback.ServerDiedCallback;
import com.mivarex.i19tsdk.starers.events.IEventsManager;
import com.mivarex.i19tsdk.utils.ManagerUtil;

import java.util.concurrent.atomic.AtomicReference;

public class EventsManager extends Proxy {

  private static final String TAG = EventsManager.class.getSimpleName();

  private static final AtomicReference<EventsManager> INSTANCE = new AtomicReference<>();

  private ServerDiedCallback mCallback;
  private IEventsManager mRemote;
  /**
   * Runs on binder death. Clearing the singleton here makes a later getInstance build a new
   * manager instead of handing back this one with a null remote. The callback is dropped after it
   * fires, so it is told at most once per registration.
   */
  private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
    @Override
    public void binderDied() {
      Log.e(TAG, "remote binder died");
      mRemote = null;
      if (mCallback != null) {
        mCallback.onServerDied(TAG);
      }
      mCallback = null;
      INSTANCE.set(null);
    }
  };

  private EventsManager() {
    dumpVersion();
  }

  public static EventsManager getInstance(Context context) {
    ManagerUtil.commonInit(context);
    EventsManager manager;
    // Loops until an existing instance is found or this thread's new instance wins the
    // compare-and-set from null. A losing thread discards its object, retries, and returns the
    // winner.
    do {
      manager = INSTANCE.get();
      if (manager != null) {
        return manager;
      }
      manager = new EventsManager();
    } while (!INSTANCE.compareAndSet(null, manager));

    // If the core is not ready, the instance is returned with no remote. Its calls then check
    // readiness and return false. The singleton is cleared so the next call retries the lookup.
    if (!I19tCore.getCore().isI19tReady()) {
      INSTANCE.compareAndSet(manager, null);
      return manager;
    }

    try {
      IEventsManager remote = IEventsManager.Stub
          .asInterface(
              ServiceManagerNative.getService("events"));
      // The field is assigned before the null check, so a null lookup leaves this instance with no
      // remote.
      manager.mRemote = remote;
      // A null result means asInterface got no binder for "events". The singleton is cleared and
      // null is returned, so callers must handle a null manager.
      if (remote == null) {
        Log.e(TAG, "getInstance null , please check I19tCore.getCore().startup");
        INSTANCE.set(null);
        return null;
      }
      // Registering the recipient is what lets binderDied reset the state above.
      remote.asBinder().linkToDeath(manager.mDeathRecipient, 0);
    } catch (IllegalArgumentException | RemoteException e) {
      Log.e(TAG, "getInstance: ", e);
      // compareAndSet rather than set, so only this instance is removed if another thread has
      // already replaced it.
      INSTANCE.compareAndSet(manager, null);
      return null;
    }
    return manager;
  }

  public boolean subscribeObserver(String packageName, EventsObserver observer) {
    if (!I19tCore.getCore().isI19tReady()) {
      Log.e(TAG, "subscribeObserver fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
      return false;
    }
    boolean subScribeSuccess = false;
    dumpVersion();
    try {
      // A null mRemote raises NullPointerException here. That happens after binder death or on the
      // not-ready path. It is caught below, and the method returns false.
      subScribeSuccess = mRemote.subscribeObserver(packageName, observer);
    } catch (RemoteException | NullPointerException e) {
      Log.e(TAG, "subscribeObserver fail: ", e);
    }
    return subScribeSuccess;
  }

  public boolean unsubscribeObserver(String packageName, EventsObserver observer) {
    if (!I19tCore.getCore().isI19tReady()) {
      Log.e(TAG, "unsubscribeObserver fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
      return false;
    }
    boolean unsubScribeSuccess = false;
    dumpVersion();
    try {
      unsubScribeSuccess = mRemote.unsubscribeObserver(packageName, observer);
      // Any returned result, true or false, also drops the server-died callback. A thrown
      // exception skips this line.
      mCallback = null;
    } catch (RemoteException | NullPointerException e) {
      Log.e(TAG, "unsubscribeObserver fail: ", e);
    }
    return unsubScribeSuccess;
  }

  public void setServerDiedCallback(ServerDiedCallback callback) {
    mCallback = callback;
  }
}
