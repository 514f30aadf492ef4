package com.mivarex.gamedock.plugin;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.mivarex.gamedock.GameDockManager;

import java.util.HashMap;

/**
 * Base of a game dock plugin. The dock binds the service (action
 * com.mivarex.gamedock.plugin.action.PLUGIN_SERVICE) and reports, through the binder returned by
 * onBind, the game and dock events; they are handed to the callbacks below on the main thread.
 * A plugin keeps the state of its dock entries (getState/setState) and can ask the dock to hide.
 */
public class GameDockPluginService extends Service {
    private static final String DESCRIPTOR = "com.mivarex.gamedock.plugin.IGameDockPlugin";
    static final int TRANSACTION_onGameRunning = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onGameStopping = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_onGameDockShowing = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_onGameDockHiding = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_onPluginChanged = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_onDockDataChanged = IBinder.FIRST_CALL_TRANSACTION + 5;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, Integer> mStates = new HashMap<>();

    private final Binder mBinder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code < TRANSACTION_onGameRunning || code > TRANSACTION_onDockDataChanged) {
                return false;
            }
            data.enforceInterface(DESCRIPTOR);
            final Runnable call;
            switch (code) {
                case TRANSACTION_onGameRunning: {
                    String pkg = data.readString();
                    call = () -> onGameRunning(pkg);
                    break;
                }
                case TRANSACTION_onGameStopping: {
                    String pkg = data.readString();
                    call = () -> onGameStopping(pkg);
                    break;
                }
                case TRANSACTION_onGameDockShowing: {
                    int view = data.readInt();
                    call = () -> onGameDockShowing(view);
                    break;
                }
                case TRANSACTION_onGameDockHiding: {
                    int view = data.readInt();
                    call = () -> onGameDockHiding(view);
                    break;
                }
                case TRANSACTION_onPluginChanged: {
                    Plugin plugin = data.readInt() != 0 ? Plugin.CREATOR.createFromParcel(data) : null;
                    call = () -> onPluginChanged(plugin);
                    break;
                }
                default: {
                    int type = data.readInt();
                    String json = data.readString();
                    call = () -> onDockDataChanged(type, json);
                    break;
                }
            }
            mMainHandler.post(call);
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void onGameRunning(String packageName) {
    }

    public void onGameStopping(String packageName) {
    }

    public void onGameDockShowing(int view) {
    }

    public void onGameDockHiding(int view) {
    }

    public void onPluginChanged(Plugin plugin) {
    }

    public void onDockDataChanged(int type, String json) {
    }

    /**
     * State of the dock entry "who" (0 when never set).
     */
    public int getState(String who) {
        Integer state = mStates.get(who);
        return state == null ? 0 : state;
    }

    /**
     * Keeps the entry's state and tells the dock, so the entry shows it.
     */
    public void setState(String who, int state) {
        mStates.put(who, state);
        GameDockManager.put("plugin_state_" + who, state, true);
    }

    public void hideGameDock() {
        GameDockManager.hidingDock(true);
    }

    @Override
    public void onDestroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
