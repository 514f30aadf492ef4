/*
 * Gives the app one shared client for the remote "region" service, which registers recognizer
 * clients and handles recognition requests. getInstance creates the singleton in a compare-and-set
 * loop, wraps the service binder as IRegionRecognizer, and links a death recipient to it.
 * binderDied clears the remote, calls any ServerDiedCallback once, and clears the singleton so the
 * next getInstance looks the service up again. Each call checks core readiness and then forwards
 * to the remote. A missing remote or a remote error yields false or null.
 */
package com.mivarex.i19tsdk.starers;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mivarex.i19tsdk.I19tCore;
import com.mivarex.i19tsdk.base.ServiceManagerNative;
import com.mivarex.i19tsdk.starers.callback.ServerDiedCallback;
import com.mivarex.i19tsdk.starers.img.IRecognizerClient;
import com.mivarex.i19tsdk.starers.img.IRecognizerHandler;
import com.mivarex.i19tsdk.starers.img.IRegionRecognizer;
import com.mivarex.i19tsdk.starers.recognizer.RecognizerClient;
import com.mivarex.i19tsdk.utils.ManagerUtil;

import java.util.concurrent.atomic.AtomicReference;

public class RegionRecognizer extends Proxy {

  private static final String TAG = RegionRecognizer.class.getSimpleName();

  private static final AtomicReference<RegionRecognizer> INSTANCE = new AtomicReference<>();

  private ServerDiedCallback mCallback;

  private IRegionRecognizer mRemote;
  /**
   * On binder death the remote is dropped and the singleton cleared, so the next getInstance
   * builds a fresh instance. The callback is dropped after it fires.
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

  private RegionRecognizer() {
    dumpVersion();
  }

  public static RegionRecognizer getInstance(Context context) {
    ManagerUtil.commonInit(context);
    RegionRecognizer recognizer;
    // Returns an existing instance, or retries until this thread's new instance wins the
    // compare-and-set from null.
    do {
      recognizer = INSTANCE.get();
      if (recognizer != null) {
        return recognizer;
      }
      recognizer = new RegionRecognizer();
    } while (!INSTANCE.compareAndSet(null, recognizer));

    // When the core is not ready, the instance is returned with no remote and the singleton is
    // cleared. Its calls then return false or null until a later getInstance finds the core ready.
    if (!I19tCore.getCore().isI19tReady()) {
      INSTANCE.compareAndSet(recognizer, null);
      return recognizer;
    }

    try {
      IRegionRecognizer remote = IRegionRecognizer.Stub
          .asInterface(
              ServiceManagerNative.getService("region"));
      recognizer.mRemote = remote;
      // No binder was found for "region". The singleton is cleared and null is returned, so
      // callers must check for null.
      if (remote == null) {
        Log.e(TAG, "getInstance null , please check I19tCore.getCore().startup");
        INSTANCE.set(null);
        return null;
      }
      remote.asBinder().linkToDeath(recognizer.mDeathRecipient, 0);
    } catch (IllegalArgumentException | RemoteException e) {
      // A failure to link for death notice is logged and the singleton is cleared so the next call
      // retries the lookup. The instance is still returned with its remote set.
      Log.e(TAG, "getInstance: ", e);
      INSTANCE.compareAndSet(recognizer, null);
    }
    return recognizer;
  }

  /**
   * The client is passed straight to the remote as an IRecognizerClient binder. The boolean is the
   * service's answer, or false when the core is not ready, the remote is null, or the call throws.
   */
  public boolean initClient(RecognizerClient client) {
    if (!I19tCore.getCore().isI19tReady()) {
      Log.e(TAG, "init client fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
      return false;
    }
    dumpVersion();
    try {
      return mRemote.initClient(client);
    } catch (RemoteException | NullPointerException e) {
      Log.e(TAG, "getMatchUrl: ", e);
    }
    return false;
  }

  /**
   * Mirrors initClient. A null mRemote surfaces as a caught NullPointerException and gives false.
   */
  public boolean deinitClient(IRecognizerClient client) {
    if (!I19tCore.getCore().isI19tReady()) {
      Log.e(TAG, "deinit client fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
      return false;
    }
    dumpVersion();
    try {
      return mRemote.deinitClient(client);
    } catch (RemoteException | NullPointerException e) {
      Log.e(TAG, "getMatchUrl: ", e);
    }
    return false;
  }

  /**
   * The handler travels as a binder, so the service can call back into this process. The result is
   * null when the core is not ready, the remote is missing, the call throws, or the service
   * returns no bundle.
   */
  public Bundle recoginze(String event, Bundle bundle, IRecognizerHandler handler) {
    if (!I19tCore.getCore().isI19tReady()) {
      Log.e(TAG, "recoginze fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
      return null;
    }
    dumpVersion();
    try {
      return mRemote.recognize(event, bundle, handler);
    } catch (RemoteException | NullPointerException e) {
      Log.e(TAG, "getMatchUrl: ", e);
    }
    return null;
  }

  public void setServerDiedCallback(ServerDiedCallback callback) {
    mCallback = callback;
  }
}
