/*
 * Wraps the remote "asr" service as a lazily created singleton that subscribes and unsubscribes
 * ASRObserver instances and fetches model info. getInstance builds it under a class lock only when
 * the core is ready, links a death recipient to the remote binder and caches it. When the binder
 * dies, the recipient empties the cache, drops the remote and notifies the registered
 * ServerDiedCallback, so the next getInstance rebuilds against a fresh binder. Every call rechecks
 * core readiness first.
 */
package com.mivarex.i19tsdk.starers;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mivarex.i19tsdk.I19tCore;
import com.mivarex.i19tsdk.base.ServiceManagerNative;
import com.mivarex.i19tsdk.starers.asr.ASRObserver;
import com.mivarex.i19tsdk.starers.asr.ASRStartParams;
import com.mivarex.i19tsdk.starers.asr.IASRer;
import com.mivarex.i19tsdk.starers.callback.ServerDiedCallback;
import com.mivarex.i19tsdk.utils.ManagerUtil;

import java.util.concurrent.atomic.AtomicReference;

public class ASRer extends Proxy {

    private static final String TAG = ASRer.class.getSimpleName();
    private static final AtomicReference<ASRer> INSTANCE = new AtomicReference<>();

    private IASRer mRemote;
    /**
     * Set by setServerDiedCallback; invoked at most once, on binder death, and then cleared.
     */
    private ServerDiedCallback mCallback;


    private ASRer(IASRer remote) {
        dumpVersion();
        mRemote = remote;
    }

    public static ASRer getInstance(Context context) {
        ManagerUtil.commonInit(context);
        // Double-checked: the unlocked read serves the common case, and the second read under the
        // lock stops two threads from creating two proxies.
        ASRer asrManager = INSTANCE.get();
        if (asrManager != null) {
            return asrManager;
        }
        synchronized (ASRer.class) {
            asrManager = INSTANCE.get();
            if (asrManager != null) {
                return asrManager;
            }
            if (I19tCore.getCore().isI19tReady()) {
                try {
                    IASRer remote = IASRer.Stub.asInterface(ServiceManagerNative.getService("asr"));
                    if (remote == null) {
                        Log.e(TAG, "getInstance null , please check I19tCore.getCore().startup");
                        // Nothing is cached here, so a later call tries the lookup again.
                        return null;
                    }
                    asrManager = new ASRer(remote);
                    // mDeathRecipient is a field initializer, so it already exists by the time the
                    // constructor returns. linkToDeath throws RemoteException if the binder is
                    // already dead; the proxy is then returned without being cached.
                    asrManager.mRemote.asBinder().linkToDeath(asrManager.mDeathRecipient, 0);
                    INSTANCE.set(asrManager);
                } catch (IllegalArgumentException | RemoteException e) {
                    Log.e(TAG, "getInstance: ", e);
                }
            } else {
                Log.e(TAG, "I19t not ready: ");
            }
        }
        return asrManager;
    }

    public boolean subscribeObserver(ASRObserver observer, ASRStartParams params) {
        if (!I19tCore.getCore().isI19tReady()) {
            Log.e(TAG, "getCore fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
            return false;
        }
        dumpVersion();
        boolean isSuccess = false;
        try {
            mRemote.subscribeObserver(observer, params);
            // The remote call returns nothing, so success means only that no exception reached
            // this point.
            isSuccess = true;
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "subscribeObserver fail : ", e);
        }
        return isSuccess;
    }

    public boolean unsubscribeObserver(ASRObserver observer) {
        if (!I19tCore.getCore().isI19tReady()) {
            Log.e(TAG, "unsubscribeObserver fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
            return false;
        }
        dumpVersion();
        boolean isSuccess = false;
        try {
            mRemote.unsubscribeObserver(observer);
            isSuccess = true;
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "subscribeObserver fail : ", e);
        }
        return isSuccess;
    }

    public String fetchModelInfo() {
        if (!I19tCore.getCore().isI19tReady()) {
            Log.e(TAG, "fetchModelInfo fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
            return null;
        }
        dumpVersion();
        String json = null;
        try {
            json = mRemote.fetchModelInfo();
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "fetchModelInfo fail : ", e);
        }
        return json;
    }

    /**
     * Runs on a binder thread when the service process dies. Clearing INSTANCE first lets the next
     * getInstance build a new proxy, and the callback receives this class's simple name as its
     * tag.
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
