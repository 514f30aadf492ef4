/*
 * Provides a process-wide proxy to the "game_monitor" service that starts and stops monitoring.
 * getInstance publishes one instance without locks and attaches the remote binder only when the
 * core reports ready. Each call rechecks readiness and turns remote failures into a false result.
 */
package com.mivarex.i19tsdk.gamer;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.mivarex.i19tsdk.I19tCore;
import com.mivarex.i19tsdk.base.ServiceManagerNative;
import com.mivarex.i19tsdk.gamer.monitor.StartMonitorParam;
import com.mivarex.i19tsdk.utils.ManagerUtil;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

public class GameMonitor {

    private static final String TAG = GameMonitor.class.getSimpleName();
    private static final AtomicReference<GameMonitor> INSTANCE = new AtomicReference<>();

    private IGameMonitor mRemote;

    private GameMonitor() {
    }

    public static GameMonitor getInstance(Context context) {
        ManagerUtil.commonInit(context);
        GameMonitor gameMonitor;
        // Lock-free publish: the loop reads the slot and, if it is empty, tries to install a fresh
        // instance. When another thread wins the compareAndSet, the loop repeats and returns that
        // thread's instance.
        for (; ; ) {
            gameMonitor = INSTANCE.get();
            if (gameMonitor != null) {
                return gameMonitor;
            }
            gameMonitor = new GameMonitor();
            if (INSTANCE.compareAndSet(null, gameMonitor)) {
                break;
            }
        }
        // If the core is not ready here, the instance is returned with no remote. Its calls then
        // return false; the singleton is cleared so the next call retries the lookup.
        if (!I19tCore.getCore().isI19tReady()) {
            INSTANCE.compareAndSet(gameMonitor, null);
        } else {
            try {
                gameMonitor.mRemote = IGameMonitor.Stub.asInterface(ServiceManagerNative.getService("game_monitor"));
                // asInterface yields null when no binder came back; the slot is emptied so a later
                // call can retry after startup.
                if (gameMonitor.mRemote == null) {
                    Log.e(TAG, "getInstance null , please check I19tCore.getCore().startup");
                    INSTANCE.set(null);
                    return null;
                }
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "getInstance: ", e);
            }
        }
        return gameMonitor;
    }

    public boolean startMonitor(StartMonitorParam param) {
        if (!I19tCore.getCore().isI19tReady()) {
            return false;
        }
        boolean isSuccess = false;
        try {
            // The param is sent in its Gson JSON form; a null mRemote surfaces as a caught
            // NullPointerException.
            isSuccess = mRemote.startMonitor(new Gson().toJson(param));
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "startMonitor fail : ", e);
        }
        return isSuccess;
    }

    public boolean stopMonitor() {
        if (!I19tCore.getCore().isI19tReady()) {
            return false;
        }
        boolean isSuccess = false;
        try {
            isSuccess = mRemote.stopMonitor();
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "stopMonitor fail : ", e);
        }
        return isSuccess;
    }
}
