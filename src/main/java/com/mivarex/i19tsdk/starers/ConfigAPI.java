/*
 * Wraps the remote "config" service as a lazily built singleton that adds or partially overrides
 * model files and asks whether a scene's model exists or is occupied. getInstance creates it under
 * a class lock once the core is ready, links a death recipient to the binder and caches it. Binder
 * death empties the cache and notifies the registered callback, so the next getInstance
 * reconnects. Each method rechecks readiness, then maps a RemoteException or a null remote to a
 * default result: false for the boolean methods and null for fetchModelInfo.
 */
package com.mivarex.i19tsdk.starers;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mivarex.i19tsdk.I19tCore;
import com.mivarex.i19tsdk.base.ServiceManagerNative;
import com.mivarex.i19tsdk.starers.callback.ServerDiedCallback;
import com.mivarex.i19tsdk.starers.config.AddModelFilesParam;
import com.mivarex.i19tsdk.starers.config.IConfigAPI;
import com.mivarex.i19tsdk.starers.config.PartialOverrideModelFilesParam;
import com.mivarex.i19tsdk.utils.ManagerUtil;

import java.util.concurrent.atomic.AtomicReference;

public class ConfigAPI extends Proxy {

    private static final String TAG = ConfigAPI.class.getSimpleName();
    private static final AtomicReference<ConfigAPI> INSTANCE = new AtomicReference<>();

    private IConfigAPI mRemote;
    /**
     * Set by setServerDiedCallback and cleared after it fires once on binder death.
     */
    private ServerDiedCallback mCallback;

    private ConfigAPI(IConfigAPI remote) {
        dumpVersion();
        mRemote = remote;
    }

    public static ConfigAPI getInstance(Context context) {
        ManagerUtil.commonInit(context);
        // Double-checked: the unlocked read handles the common path, and the read under the lock
        // keeps racing threads from building two proxies.
        ConfigAPI configManager = INSTANCE.get();
        if (configManager != null) {
            return configManager;
        }
        synchronized (ConfigAPI.class) {
            configManager = INSTANCE.get();
            if (configManager != null) {
                return configManager;
            }
            if (I19tCore.getCore().isI19tReady()) {
                try {
                    IConfigAPI remote = IConfigAPI.Stub.asInterface(ServiceManagerNative.getService("config"));
                    if (remote == null) {
                        Log.e(TAG, "getInstance null , please check I19tCore.getCore().startup");
                        // Nothing is cached, so a later call retries the lookup, for example after
                        // startup has run.
                        return null;
                    }
                    configManager = new ConfigAPI(remote);
                    // mDeathRecipient is initialised as a field before the constructor body runs,
                    // so it is ready here. If the binder is already dead, linkToDeath throws and
                    // the new proxy is returned without being cached.
                    configManager.mRemote.asBinder().linkToDeath(configManager.mDeathRecipient, 0);
                    INSTANCE.set(configManager);
                } catch (IllegalArgumentException | RemoteException e) {
                    Log.e(TAG, "getInstance: ", e);
                }
            } else {
                Log.e(TAG, "I19t not ready: ");
            }
        }
        return configManager;
    }

    public boolean addModelFiles(AddModelFilesParam param) {
        if (!I19tCore.getCore().isI19tReady()) {
            Log.e(TAG, "addModelFiles fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
            return false;
        }
        dumpVersion();
        boolean isSuccess = false;
        try {
            mRemote.addModelFiles(param);
            // The remote addModelFiles returns no value, so true here means only that no exception
            // was thrown.
            isSuccess = true;
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "addModelFiles fail : ", e);
        }
        return isSuccess;
    }

    public boolean partialOverrideModelFiles(PartialOverrideModelFilesParam param) {
        if (!I19tCore.getCore().isI19tReady()) {
            Log.e(TAG, "partialOverrideModelFiles fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
            return false;
        }
        dumpVersion();
        boolean isSuccess = false;
        try {
            // Unlike addModelFiles, the result here comes from the service itself.
            isSuccess = mRemote.partialOverrideModelFiles(param);
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "partialOverrideModelFiles fail : ", e);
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

    public boolean isModelExists(String scenesName) {
        if (!I19tCore.getCore().isI19tReady()) {
            Log.e(TAG, "isModelExists fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
            return false;
        }
        dumpVersion();
        // Stays false if the call throws, so false covers both a missing model and an unreachable
        // service.
        boolean isExist = false;
        try {
            isExist = mRemote.isModelExists(scenesName);
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "isModelExists fail : ", e);
        }
        return isExist;
    }

    public boolean isModelOccupied(String scenesName) {
        if (!I19tCore.getCore().isI19tReady()) {
            Log.e(TAG, "isModelOccupied fail when I19tCore.getCore().isI19tReady() :  " + I19tCore.getCore().isI19tReady());
            return false;
        }
        dumpVersion();
        // Same defaulting as isModelExists: a failed call reports not occupied.
        boolean isOccupied = false;
        try {
            isOccupied = mRemote.isModelOccupied(scenesName);
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "isModelOccupied fail : ", e);
        }
        return isOccupied;
    }

    /**
     * Runs on a binder thread when the service process dies. Emptying INSTANCE first makes the
     * next getInstance build a fresh proxy, and the callback gets this class's simple name as its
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
