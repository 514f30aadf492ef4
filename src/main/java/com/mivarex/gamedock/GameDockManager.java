/*
 * Client-side static facade for a system service that is registered in ServiceManager under
 * GAME_DOCK_SERVICE. Calls go through getService, whose lazily filled Singleton runs connect to
 * wrap the binder as IGameDockInterface, register one callback stub and link a death recipient.
 * The forwarding methods then pass dock, key, do-not-disturb, settings-store and game-center
 * requests over binder. The singleton, the cached interface and the daemon link flag are static
 * state shared by every caller. Three kinds of death recipient clear that state: one reconnects,
 * one re-runs the activity-manager poll, and one restarts the service by intent. Service events
 * reach three listener lists through the one stub registered in connect.
 */
package com.mivarex.gamedock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.Singleton;

import com.android.internal.os.BackgroundThread;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GameDockManager {
    /**
     * DOCK_PACKAGE and DOCK_SERVICE_AIDL form the explicit intent that initGameDock and daemon's
     * death recipient pass to startService when the binder is absent or has died.
     */
    public static final String DOCK_PACKAGE = "com.mivarex.gamedock";
    public static final String DOCK_SERVICE_AIDL = "com.mivarex.gamedock.action.GameDockService";
    public static final String GAME_DOCK_MONO_SPEAKER = "game_dock_mono_speaker";
    public static final String GAME_DOCK_SETTINGS_BLUETOOTH_STEREO = "game_dock_settings_bluetooth_stereo";
    public static final String GAME_DOCK_NOTIFICATION_LITE = "game_dock_notification_lite";
    /**
     * Every binder lookup in this class uses this ServiceManager name: connect, daemon, shutdown,
     * isGameDockServiceRunning and the activity-manager poll.
     */
    public static final String GAME_DOCK_SERVICE = "gamedock";
    /**
     * setDisturbDeepCall compares the caller's package name with this value, and no other caller
     * may change the deep-call setting.
     */
    public static final String SHARK_SPACE = "com.mivarex.gamelauncher";
    /**
     * isSharkSpace reads this Settings.System key, where exactly 1 means on.
     */
    public static final String SHARK_SPACE_MODE_ON = "shark_space_mode_on";
    public static final String GAME_DOCK_SWITCH = "game_dock_switch";
    public static final boolean GAME_DOCK_SWITCH_DEFAULT = true;
    public static final String XUNYOU_SPEED = "xunyou_toggle";
    public static final boolean XUNYOU_SPEED_DEFAULT = false;
    public static final String SHOW_OTT_TIPS_DIALOG = "show_ott_tips_dialog";
    public static final boolean SHOW_OTT_TIPS_DIALOG_DEFAULT = true;
    public static final String ACC_SPEED_PVP = "acc_speed_pvp";
    public static final boolean ACC_SPEED_PVP_DEFAULT = true;
    public static final String ACC_SPEED_SUCCESS_NOTIFICATION = "acc_speed_success_notification";
    public static final boolean ACC_SPEED_SUCCESS_NOTIFICATION_DEFAULT = true;
    public static final String INTERFACE_SCREEN_LOCK = "interface_screen_lock";
    public static final boolean INTERFACE_SCREEN_LOCK_DEFAULT = false;
    public static final String GAME_DOCK_SCREEN_BRIGHTNESS_MODE = "game_dock_screen_brightness";
    public static final boolean GAME_DOCK_SCREEN_BRIGHTNESS_MODE_DEFAULT = true;
    public static final String GAMER_STUDIO_SETTINGS_LIFT_LEAVE_TIME = "gamer_studio_settings_lift_leave_time";
    public static final int GAMER_STUDIO_SETTINGS_LIFT_LEAVE_TIME_DEFAULT = 0;
    public static final String INTERFACE_PERFORMANCE_LIMIT = "interface_performance_limit";
    public static final boolean INTERFACE_PERFORMANCE_LIMIT_DEFAULT = false;
    public static final boolean GAME_DOCK_NOTIFICATION_LITE_DEFAULT = true;
    public static final boolean GAME_DOCK_SETTINGS_BLUETOOTH_STEREO_DEFAULT = false;
    public static final boolean GAME_DOCK_MONO_SPEAKER_DEFAULT = false;
    public static final boolean DEBUG = true;
    /**
     * daemon installs its death watch only in a process whose package name equals this.
     */
    private static final String SYSTEMUI = "com.android.systemui";
    public static final String TAG = GameDockManager.class.getSimpleName();
    /**
     * Shared lazy holder used by getService and getServiceInFramework. Each death handler sets it
     * to null, so the next getService builds a fresh one, and that one runs connect again.
     */
    private static IGameDockManagerSingleton sGameDockManagerSingleton;
    /**
     * connect and shutdown store the interface they last built here. connect's death recipient
     * uses it to unregister mCallback before it reconnects.
     */
    private static IGameDockInterface sAsInterface;
    /**
     * Stays true while daemon's death recipient is linked, so repeated initGameDock calls in the
     * system UI process add no further recipients. It goes back to false when that binder dies.
     */
    private static boolean sLinkToDeath;
    /**
     * The register methods fill these lists, and the notify methods that mCallback calls read
     * them.
     */
    private static List<OnDisturbChangeListener> mDisturbListeners = new CopyOnWriteArrayList<>();
    private static List<OnOttChangeListener> mOttListeners = new CopyOnWriteArrayList<>();
    private static List<OnCommandListener> mCommandListeners = new CopyOnWriteArrayList<>();

    /**
     * A null context does nothing. Otherwise, when the uid that Process.getUidForName returns for
     * the package name is below 1000 and no binder is registered yet, the service is started by
     * explicit intent. daemon is called in both cases and itself acts only in the system UI
     * process.
     */
    public static void initGameDock(Context context) {
        if (context == null) {
            return;
        }

        int uid = android.os.Process.getUidForName(context.getPackageName());
        if (uid < 1000) {
            boolean notRegistered = ServiceManager.getService(GAME_DOCK_SERVICE) == null;
            if (notRegistered) {
                Intent intent = new Intent();
                intent.setPackage(DOCK_PACKAGE);
                intent.setAction(DOCK_SERVICE_AIDL);
                // startService only requests the start and the binder registers later. For that
                // reason nothing here waits for it, and the other paths retry their lookups.
                context.startService(intent);
            }
        }

        daemon(context);
    }

    /**
     * Polls for the binder on the given handler every 3000 ms until it appears. It then installs a
     * fresh lazy singleton and links a death recipient that re-posts the same poll 3000 ms after
     * the service dies. No connection is made until someone calls get on the singleton. A null
     * context or handler is logged and ignored, and the context is otherwise unused.
     */
    public static void onActivityManagerServiceReady(final Context context, final Handler amsHandler) {
        if (context == null || amsHandler == null) {
            Log.e(TAG, "onActivityManagerServiceReady(), context or amsHandler is null.");
            return;
        }
        Log.i(TAG, "onActivityManagerServiceReady(), post runnable.");
        amsHandler.post(new Runnable() {
            @Override
            public void run() {
                // Captured here because inside the DeathRecipient below, this refers to the
                // recipient; binderDied needs the Runnable itself to restart polling.
                final Runnable runnable = this;
                try {
                    Log.i(TAG, "onActivityManagerServiceReady(), on runnable.");
                    IBinder binder = ServiceManager.getService(GAME_DOCK_SERVICE);
                    if (binder != null) {
                        // Replaces any earlier singleton, so the next getService or
                        // getServiceInFramework call connects afresh to this binder.
                        sGameDockManagerSingleton = new IGameDockManagerSingleton();
                        binder.linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                Log.i(TAG, "onActivityManagerServiceReady(), post runnable in binderDied().");
                                amsHandler.postDelayed(runnable, 3000);
                            }
                        }, 0);
                    } else {
                        // The binder is not registered yet, so the poll tries again in 3 s, with
                        // no limit on attempts.
                        amsHandler.postDelayed(this, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null until onActivityManagerServiceReady or getService has created the singleton,
     * and also after a death handler clears it. Unlike getService it never creates one, but get on
     * an existing singleton may still run connect.
     */
    public static IGameDockInterface getServiceInFramework() {
        return sGameDockManagerSingleton == null ? null : sGameDockManagerSingleton.get();
    }

    /**
     * Ignores the context and returns the same result as the private getService.
     */
    public static IGameDockInterface getService(Context context) {
        return getService();
    }

    /**
     * Looks up the binder. If it is found, connect wraps it and registers mCallback so that
     * service events reach the listener lists. It then links a death recipient that unregisters
     * the callback, clears the shared state and reconnects at once. If the binder is absent,
     * connect clears the shared state, schedules another attempt 1000 ms later on BackgroundThread
     * and returns null now. A RemoteException during registration is only logged, and the wrapped
     * interface is still returned.
     */
    private static IGameDockInterface connect() {
        IBinder binder = ServiceManager.getService(GAME_DOCK_SERVICE);
        if (binder != null) {
            sAsInterface = IGameDockInterface.Stub.asInterface(binder);
            try {
                sAsInterface.registerCallBack(mCallback);
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        Log.w(TAG, "game dock died; reconnecting");
                        try {
                            if (sAsInterface != null && mCallback != null) {
                                sAsInterface.unregisterCallback(mCallback);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        sGameDockManagerSingleton = null;
                        sAsInterface = null;
                        // This runs on the binder death thread. If the service is not back yet,
                        // connect takes the retry branch. Whatever it obtains lands only in
                        // sAsInterface, because the singleton was just cleared and getService will
                        // build a new one.
                        connect();
                    }
                }, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            sGameDockManagerSingleton = null;
            sAsInterface = null;
            Log.w(TAG, "game dock not found; trying again");
            BackgroundThread
                    .getHandler()
                    .postDelayed(
                            () -> connect(), 1000L);
        }
        return sAsInterface;
    }

    /**
     * Creates the singleton on first use, or after a death handler cleared it, then asks it for
     * the interface. android.util.Singleton calls create, that is connect, while its cached value
     * is null, and returns the cached interface after that. Reading the field once into a local
     * keeps the null check and the get on the same object, even if a death handler clears the
     * field in between.
     */
    private static IGameDockInterface getService() {
        IGameDockManagerSingleton singleton = sGameDockManagerSingleton;
        if (singleton == null) {
            singleton = new IGameDockManagerSingleton();
            sGameDockManagerSingleton = singleton;
        }


        return singleton.get();
    }

    /**
     * Checks only whether the name is registered in ServiceManager. It neither connects nor
     * touches the cached state.
     */
    @Deprecated
    public static boolean isGameDockServiceRunning() {
        return ServiceManager
                .getService(GAME_DOCK_SERVICE) != null;
    }

    /**
     * Acts only in the system UI process and only when no watch is linked yet. It waits 5 s on
     * BackgroundThread, then links a death recipient to the service binder. On death the recipient
     * clears the flag and both cached references, then restarts the service with the same intent
     * that initGameDock uses. If the binder is still absent after 5 s, nothing is linked and the
     * flag stays false, so a later initGameDock call can try again.
     */
    private static void daemon(final Context context) {
        // only systemui check.
        if (!sLinkToDeath && SYSTEMUI.equals(context.getPackageName())) {
            BackgroundThread.getHandler().postDelayed(() -> {
                try {
                    IBinder binder = ServiceManager.getService(GAME_DOCK_SERVICE);
                    if (binder != null) {
                        sLinkToDeath = true;
                        binder.linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                sLinkToDeath = false;
                                sGameDockManagerSingleton = null;
                                sAsInterface = null;
                                Intent intent = new Intent();
                                intent.setPackage(DOCK_PACKAGE);
                                intent.setAction(DOCK_SERVICE_AIDL);
                                context.startService(intent);
                            }
                        }, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, 5 * 1000);
        }
    }

    /***** functions begin. *****/
    public static boolean isSharkSpace(Context context) {
        // A null context counts as off. Otherwise the setting must be exactly 1; a missing setting
        // reads as 0, and any other value such as 2 also counts as off.
        if (context == null) {
            return false;
        }

        return Settings.System.getInt(context.getContentResolver(), SHARK_SPACE_MODE_ON, 0) == 1;
    }

    /**
     * Each flag is a distinct power of two from 1 to 128, so several can be OR-ed into one int
     * without overlap. For example, FLAG_DEEP_CALL_ON | FLAG_NOTIFICATION_TOGGLE is 9.
     */
    public static final int FLAG_DEEP_CALL_ON = 1;
    public static final int FLAG_DEEP_CALL_OFF = 2;
    public static final int FLAG_CALL_TOGGLE = 4;
    public static final int FLAG_NOTIFICATION_TOGGLE = 8;
    public static final int FLAG_DEEP_CALL_ENABLE_SUCCESS = 16;
    public static final int FLAG_DEEP_CALL_ENABLE_FAIL = 32;
    public static final int FLAG_DEEP_CALL_DISABLE_SUCCESS = 64;
    public static final int FLAG_DEEP_CALL_DISABLE_FAIL = 128;

    /**
     * Most forwarding methods below follow this pattern. They get the interface through
     * getService, which may connect on first use, and forward the call. They return true only when
     * an interface was available and the call did not throw RemoteException, so false means the
     * request was not delivered. Exceptions other than RemoteException are not caught and reach
     * the caller.
     */
    public static boolean handleSystemKey(int keyEvent) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "], handle system key = [" + keyEvent + "]");

        if (isRunning) {
            try {
                service.handleSystemKey(keyEvent);
            } catch (RemoteException e) {
                e.printStackTrace();
                // isRunning is true inside this branch, so !isRunning is always false.
                return !isRunning;
            }
        }
        return isRunning;
    }

    /**
     * Same contract as handleSystemKey(int), but the extra value is sent through
     * handleSystemKeyWithDistance.
     */
    public static boolean handleSystemKey(int keyEvent, int extra) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "], handle system key = [" + keyEvent + "], distance = ["+extra+"]");

        if (isRunning) {
            try {
                service.handleSystemKeyWithDistance(keyEvent, extra);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    /**
     * Hands the zone value to the service unchanged; true only means the call was delivered.
     */
    public static boolean showingDock(int whichZone) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "], showing dock direction = [" + whichZone + "]");

        if (isRunning) {
            try {
                service.showingDock(whichZone);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }

        return isRunning;
    }

    /**
     * Arguments pass through unchanged. The debug log labels them mini, primary and secondary,
     * which matters when matching log lines to parameters.
     */
    public static boolean showingGamerStudio(boolean isFold, int darkTheme, int delayMillis) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] showing gamer studio " +
                "mini = [" + isFold + "], primary = [" + darkTheme + "], secondary = [" + delayMillis + "]");

        if (isRunning) {
            try {
                service.showingGamerStudio(isFold, darkTheme, delayMillis);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    /**
     * No delay is applied in this process; the delay value goes to the service as is. The log
     * labels the first argument direction.
     */
    public static boolean showDockDelayed(int darkTheme, long delayMillis) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] " +
                "show dock delayed, direction = [" + darkTheme + "], delay millis = [" + delayMillis + "]");

        if (isRunning) {
            try {
                service.showDockDelayed(darkTheme, delayMillis);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    /**
     * Returns true only when the service was reached and hidingDock did not throw RemoteException.
     */
    public static boolean hidingDock(boolean withAnim) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] hiding dock, is run animator = [" + withAnim + "]");

        if (isRunning) {
            try {
                service.hidingDock(withAnim);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    /**
     * As with showDockDelayed, the delay value goes to the service unchanged and nothing waits
     * here.
     */
    public static boolean hideDockDelayed(boolean withAnim, long delayMillis) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] hiding dock delayed, " +
                "is run animator = [" + withAnim + "], delay millis = [" + delayMillis + "]");

        if (isRunning) {
            try {
                service.hideDockDelayed(withAnim, delayMillis);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    public static boolean onGameZone() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "], on game zone");

        if (isRunning) {
            try {
                service.onGameZone();
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    /**
     * Returns false before any connection attempt unless the caller's package name equals
     * SHARK_SPACE. The context must be non-null, because its package name is read without a check.
     * Past that gate the usual forwarding contract holds.
     */
    public static boolean setDisturbDeepCall(Context context, boolean enable) {
        if (!SHARK_SPACE.equals(context.getPackageName())) {
            Log.e(TAG, "disturb deep call can't be operated by 3rd party!");
            return false;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] set disturb deep call = [" + enable + "]");

        if (isRunning) {
            try {
                service.setDisturbDeepCall(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    public static boolean importSharkCode(String sharkCode) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] import shark code = [" + sharkCode + "]");

        if (isRunning) {
            try {
                service.importSharkCode(sharkCode);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }

        return isRunning;
    }

    /**
     * Returns the service's answer, or null when the service is absent or the remote call fails.
     * Null therefore cannot be told apart from a null answer given by the service.
     */
    public static String checkSharkCode(String sharkCode) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] check shark code = [" + sharkCode + "]");

        String result = null;
        if (isRunning) {
            try {
                result = service.checkSharkCode(sharkCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean updateGameCenter(String json) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] update game center = [" + json + "]");

        if (isRunning) {
            try {
                service.updateGameCenter(json);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }

        return isRunning;
    }

    /**
     * Asks the service for a string and parses it with Uri.parse. The result is null when the
     * service is absent, the call fails or the service returns null.
     */
    public static Uri getUriFor(String key) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get uri for key = [" + key + "]");

        Uri uri = null;
        if (isRunning) {
            try {
                String data = service.getContentUri(key);
                if (data != null) {
                    uri = Uri.parse(data);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return uri;
    }

    /**
     * Same as the three-argument form with notify false.
     */
    public static boolean put(String key, boolean value) {
        return put(key, value, false);
    }

    /**
     * A null key returns false before any connection attempt. The notify flag is passed to
     * putBoolean, and the service decides what it triggers.
     */
    public static boolean put(String key, boolean value, boolean notify) {
        if (key == null) {
            Log.w(TAG, "key was null");
            return false;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] put(Boolean), key = [" + key + "] value = [" + value + "]");

        if (isRunning) {
            try {
                service.putBoolean(key, value, notify);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    /**
     * Uses true as the default. A null key, however, returns false here rather than that default.
     */
    public static boolean getBoolean(String key) {
        if (key == null) {
            Log.w(TAG, "key was null");
            return false;
        }

        return getBoolean(key, true);
    }

    /**
     * defValue is returned when the key is null, the service is absent or the remote call fails.
     * It is also sent to the service for its own missing-key case.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        if (key == null) {
            Log.w(TAG, "key was null");
            return defValue;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get(Boolean), key = [" + key + "] default value = [" + defValue + "]");

        boolean result = defValue;
        if (isRunning) {
            try {
                result = service.getBoolean(key, defValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean put(String key, int value) {
        return put(key, value, false);
    }

    public static boolean put(String key, int value, boolean notify) {
        if (key == null) {
            Log.w(TAG, "key was null");
            return false;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] put(Int), key = [" + key + "] value = [" + value + "]");

        if (isRunning) {
            try {
                service.putInt(key, value, notify);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }


    /**
     * Uses -1 as the default, and a null key also gives -1.
     */
    public static int getInt(String key) {
        if (key == null) {
            Log.w(TAG, "key was null");
            return -1;
        }

        return getInt(key, -1);
    }

    /**
     * Same fallback rules as getBoolean(String, boolean), with defValue covering null keys, an
     * absent service and failed calls.
     */
    public static int getInt(String key, int defValue) {
        if (key == null) {
            Log.w(TAG, "key was null");
            return defValue;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get(Int), key = [" + key + "] default value = [" + defValue + "]");

        int result = defValue;
        if (isRunning) {
            try {
                result = service.getInt(key, defValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean put(String key, String value) {
        return put(key, value, false);
    }

    /**
     * Same contract as the boolean put: a null key returns false, and notify is passed to
     * putString. A null value is not checked here and goes to the service.
     */
    public static boolean put(String key, String value, boolean notify) {
        if (key == null) {
            Log.w(TAG, "key was null");
            return false;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] put(String), key = [" + key + "] value = [" + value + "]");

        if (isRunning) {
            try {
                service.putString(key, value, notify);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    /**
     * Defaults to null, so null can mean a missing key, a null key, an absent service or a failed
     * call.
     */
    public static String getString(String key) {
        if (key == null) {
            Log.w(TAG, "key was null");
            return null;
        }

        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        if (key == null) {
            Log.w(TAG, "key was null");
            return defValue;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get(String), key = [" + key + "] default value = [" + defValue + "]");

        String result = defValue;
        if (isRunning) {
            try {
                result = service.getString(key, defValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * A feature id for the config methods below.
     */
    public static final int GAME_DOCK_CONFIG_FEATURE_OTT = 0;

    /**
     * Falls back to -1 when the service is absent or the call fails.
     */
    public static int getGameDockConfig(int feature) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game dock config(Int), feature = [" + feature + "]");

        int result = -1;
        if (isRunning) {
            try {
                result = service.getGameDockConfig(feature);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Starts from an empty string rather than null when the service is absent or the call fails,
     * unlike the other String getters in this class. A null returned by the service is still
     * passed on.
     */
    public static String getGameDockConfigString(int feature) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game dock config(String), feature = [" + feature + "]");

        String result = "";
        if (isRunning) {
            try {
                result = service.getGameDockConfigString(feature);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean setGameDockConfig(int feature, String json) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] set game dock config, feature = [" + feature + "] json = [" + json + "]");

        if (isRunning) {
            try {
                service.setGameDockConfig(feature, json);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }

        return isRunning;
    }

    /**
     * Skips getService and its singleton: the binder is read directly and wrapped again, with no
     * callback registration or death link. If the binder is gone but an earlier interface is still
     * cached in sAsInterface, that one is used. The result is false when no interface exists;
     * otherwise it is execute's result.
     */
    public static boolean shutdown() {
        IBinder binder = ServiceManager.getService(GAME_DOCK_SERVICE);
        if (binder != null) {
            sAsInterface = IGameDockInterface.Stub.asInterface(binder);
        }

        final boolean isRunning = sAsInterface != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "]");
        if (isRunning) {
            // The call runs on a helper thread with a 5-second limit, so a service that never
            // answers blocks the caller for at most that long. A timeout gives false.
            return execute(new Callable<Boolean>() {

                @Override
                public Boolean call() throws Exception {
                    try {
                        sAsInterface.shutdown();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // A RemoteException gives false here. Anything else thrown inside call is
                        // turned into false by execute.
                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                }
            }, 5);
        }
        return isRunning;
    }

    /**
     * Forwards the JSON string unchanged; the boolean result only says whether it was delivered.
     */
    public static boolean doCommand(String json) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] command json = [" + json + "]");

        if (isRunning) {
            try {
                service.doCommand(json);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    /*****
     * game center begin.
     *****/
    public static String getGameCenterPerformance() {
        // The no-argument game-center getters return the service's string as is. They return null
        // when the service is absent or the call fails.
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center performance");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterPerformance();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Each per-package variant returns null for a null package name before connecting. Otherwise
     * it calls the FromPackage form of the same query and falls back to null in the same cases.
     */
    public static String getGameCenterPerformance(String packageName) {
        if (packageName == null) {
            Log.w(TAG, "packageName was null");
            return null;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center performance, packageName = [" + packageName + "]");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterPerformanceFromPackage(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static String getGameCenterDisplay() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center display");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterDisplay();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static String getGameCenterDisplay(String packageName) {
        if (packageName == null) {
            Log.w(TAG, "packageName was null");
            return null;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center display, packageName = [" + packageName + "]");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterDisplayFromPackage(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Same null-on-failure contract as getGameCenterPerformance().
     */
    public static String getGameCenterScreen() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center screen");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterScreen();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static String getGameCenterScreen(String packageName) {
        if (packageName == null) {
            Log.w(TAG, "packageName was null");
            return null;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center screen, packageName = [" + packageName + "]");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterScreenFromPackage(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static String getGameCenterAudio() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center audio");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterAudio();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static String getGameCenterAudio(String packageName) {
        if (packageName == null) {
            Log.w(TAG, "packageName was null");
            return null;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center audio, packageName = [" + packageName + "]");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterAudioFromPackage(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Same null-on-failure contract as getGameCenterPerformance().
     */
    public static String getGameCenterNetwork() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center network");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterNetwork();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static String getGameCenterNetwork(String packageName) {
        if (packageName == null) {
            Log.w(TAG, "packageName was null");
            return null;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center network, packageName = [" + packageName + "]");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterNetworkFromPackage(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Same null-on-failure contract as getGameCenterPerformance().
     */
    public static String getGameCenterExtra() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center extra");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterExtra();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static String getGameCenterExtra(String packageName) {
        if (packageName == null) {
            Log.w(TAG, "packageName was null");
            return null;
        }

        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get game center extra, packageName = [" + packageName + "]");

        String data = null;
        if (isRunning) {
            try {
                data = service.getGameCenterExtraFromPackage(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
    /***** game center end. *****/

    public static boolean setDisturbNotification(boolean enable, boolean showingToast, boolean sharkSpace) {
        // The showingToast flag appears as enforce in the log. The two shorter overloads always
        // pass true for it.
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] set disturb notification, " +
                "enable = [" + enable + "] , enforce = [" + showingToast + "] , is shark space = [" + sharkSpace + "]");

        if (isRunning) {
            try {
                service.setDisturbNotification(enable, showingToast, sharkSpace);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    public static boolean setDisturbNotification(boolean enable, boolean sharkSpace) {
        return setDisturbNotification(enable, true, sharkSpace);
    }

    /**
     * The shark-space flag comes from Settings through isSharkSpace, and a null context gives
     * false.
     */
    public static boolean setDisturbNotification(boolean enable, Context context) {
        return setDisturbNotification(enable, true, isSharkSpace(context));
    }

    /**
     * Returns false when the service is absent or the call fails, so false does not prove the
     * setting is off.
     */
    public static boolean isDisturbNotificationOn(boolean sharkSpace) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get disturb notification on, is shark space = [" + sharkSpace + "]");

        boolean result = false;
        if (isRunning) {
            try {
                result = service.isDisturbNotificationOn(sharkSpace);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            result = isRunning;
        }
        return result;
    }

    public static boolean isDisturbNotificationOn(Context context) {
        return isDisturbNotificationOn(isSharkSpace(context));
    }

    /**
     * Always returns false and never contacts the service; it only logs a warning.
     */
    @Deprecated
    public static boolean isDisturbNotificationOn() {
        Log.w(TAG, "mark function as deprecated, replace with isDisturbNotificationOn(Context context)");
        return false;
    }

    /**
     * Uses the usual forwarding contract: true only when the call was delivered without a
     * RemoteException.
     */
    public static boolean setDisturbLiteCall(boolean enable, boolean sharkSpace) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] set disturb lite call, " +
                "enable = [" + enable + "] is shark space = [" + sharkSpace + "]");

        if (isRunning) {
            try {
                service.setDisturbLiteCall(enable, sharkSpace);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    public static boolean setDisturbLiteCall(boolean enable, Context context) {
        return setDisturbLiteCall(enable, isSharkSpace(context));
    }

    /**
     * Same fallback as isDisturbNotificationOn: false covers an absent service and a failed call
     * as well as a real off.
     */
    public static boolean isDisturbCallLiteOn(boolean sharkSpace) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get disturb call lite on, is shark space = [" + sharkSpace + "]");

        boolean result = false;
        if (isRunning) {
            try {
                result = service.isDisturbCallLiteOn(sharkSpace);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            result = isRunning;
        }
        return result;
    }

    public static boolean isDisturbCallLiteOn(Context context) {
        return isDisturbCallLiteOn(isSharkSpace(context));
    }

    /**
     * Always returns false without contacting the service.
     */
    @Deprecated
    public static boolean isDisturbCallLiteOn() {
        Log.w(TAG, "mark function as deprecated, replace with isDisturbCallLiteOn(Context context)");
        return false;
    }

    /**
     * Uses the usual forwarding contract; the Context overload derives the shark-space flag
     * through isSharkSpace.
     */
    public static boolean saveAntiTouch(boolean enable, boolean sharkSpace) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] save anti touch, " +
                "enable = [" + enable + "] is shark space = [" + sharkSpace + "]");

        if (isRunning) {
            try {
                service.saveAntiTouch(enable, sharkSpace);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    public static boolean saveAntiTouch(boolean enable, Context context) {
        return saveAntiTouch(enable, isSharkSpace(context));
    }

    /**
     * False covers an absent service and a failed call as well as a real off value.
     */
    public static boolean isAntiTouchOn(boolean sharkSpace) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get anti touch on, is shark space = [" + sharkSpace + "]");

        boolean result = false;
        if (isRunning) {
            try {
                result = service.isAntiTouchOn(sharkSpace);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            result = isRunning;
        }
        return result;
    }

    public static boolean isAntiTouchOn(Context context) {
        return isAntiTouchOn(isSharkSpace(context));
    }

    /**
     * Falls back to false, so without a reachable service this never reports that a call should be
     * rejected.
     */
    public static boolean needRejectCall() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] need reject call");

        boolean result = false;
        if (isRunning) {
            try {
                result = service.needRejectCall();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            result = isRunning;
        }
        return result;
    }

    /**
     * The package name is passed to the service without a null check. Like needRejectCall, this
     * falls back to false.
     */
    public static boolean needRejectIm(String packageName) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] need reject im, activity = [" + packageName + "]");

        boolean result = false;
        if (isRunning) {
            try {
                result = service.needRejectIm(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            result = isRunning;
        }
        return result;
    }

    /**
     * Unlike the put-style methods, this returns the service's own result. True needs both
     * delivery and the service answering true.
     */
    public static boolean clearGameDockData() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] clear game dock data");

        boolean result = false;
        if (isRunning) {
            try {
                result = service.clearGameDockData();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            result = isRunning;
        }
        return result;
    }

    /**
     * create runs connect. android.util.Singleton synchronizes get and keeps the first non-null
     * result, so an instance calls create again on each get only while it still holds null.
     */
    private static class IGameDockManagerSingleton extends Singleton<IGameDockInterface> {

        @Override
        protected IGameDockInterface create() {
            return connect();
        }

    }

    /**
     * Receives the int from onDisturbResult unchanged.
     */
    public interface OnDisturbChangeListener {
        void onDisturbChanged(int result);
    }

    public interface OnOttChangeListener {
        void onOttChanged(String value);
    }

    public interface OnCommandListener {
        void onCommandResult(String jsonValue);
    }

    /**
     * One stub per process. connect registers it with the service, and connect's death handler
     * unregisters it. Its methods run on binder threads of this process and call every listener
     * synchronously on that thread.
     */
    private static IGameDockCallBack mCallback = new IGameDockCallBack.Stub() {
        @Override
        public void onDisturbResult(int result) throws RemoteException {
            GameDockManager.notifyDisturbChanged(result);
        }

        @Override
        public void onOttResult(String value) throws RemoteException {
            GameDockManager.notifyOttChanged(value);
        }

        @Override
        public void onCommandResult(String jsonValue) throws RemoteException {
            GameDockManager.notifyCommandChanged(jsonValue);
        }
    };

    /**
     * Iterates a snapshot of the list, so a listener may register or unregister from inside its
     * callback or from another thread.
     */
    protected static void notifyDisturbChanged(int result) {
        for (OnDisturbChangeListener listener : mDisturbListeners) {
            listener.onDisturbChanged(result);
        }
    }

    /**
     * A null listener throws IllegalArgumentException, and a listener already present by equals is
     * not added twice.
     */
    public static void registerOnDisturbChangeListener(OnDisturbChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener should not be null");
        }
        if (!mDisturbListeners.contains(listener)) {
            mDisturbListeners.add(listener);
        }
    }

    /**
     * A null listener throws IllegalArgumentException, and removing a listener that is not present
     * does nothing.
     */
    public static void unregisterOnDisturbChangeListener(OnDisturbChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener should not be null");
        }
        if (mDisturbListeners.contains(listener)) {
            mDisturbListeners.remove(listener);
        }
    }

    /**
     * An exception thrown by one listener stops delivery to the rest and leaves onOttResult.
     */
    protected static void notifyOttChanged(String value) {
        for (OnOttChangeListener listener : mOttListeners) {
            listener.onOttChanged(value);
        }
    }

    public static void registerOnOttChangeListener(OnOttChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener should not be null");
        }
        if (!mOttListeners.contains(listener)) {
            mOttListeners.add(listener);
        }
    }

    public static void unregisterOnOttChangeListener(OnOttChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener should not be null");
        }
        if (mOttListeners.contains(listener)) {
            mOttListeners.remove(listener);
        }
    }

    protected static void notifyCommandChanged(String jsonValue) {
        for (OnCommandListener listener : mCommandListeners) {
            listener.onCommandResult(jsonValue);
        }
    }

    /**
     * Unlike the disturb and OTT variants, a null listener is only logged and ignored, with no
     * exception.
     */
    public static void registerOnCommandListener(OnCommandListener listener) {
        if (listener == null) {
            Log.d(TAG, "listener should not be null");
            return;
        }
        if (!mCommandListeners.contains(listener)) {
            mCommandListeners.add(listener);
        }
    }

    /**
     * A null listener is logged and ignored, as in registerOnCommandListener.
     */
    public static void unregisterOnCommandListener(OnCommandListener listener) {
        if (listener == null) {
            Log.d(TAG, "listener should not be null");
            return;
        }
        if (mCommandListeners.contains(listener)) {
            mCommandListeners.remove(listener);
        }
    }

    /**
     * Creates a new pool for each call, submits the callable and waits up to the given number of
     * seconds. A timeout, an interruption, an exception from the callable or a null result all
     * give false. A null Boolean fails to unbox inside the try, so its NullPointerException is
     * caught too.
     */
    public static boolean execute(Callable<Boolean> callable, int seconds) {
        ExecutorService executor = Executors.newCachedThreadPool();
        try {
            Future<Boolean> f = executor.submit(callable);
            return f.get(seconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Interrupts a task that is still running after a timeout and ends the pool created
            // for this call.
            executor.shutdownNow();
        }
    }

    /**
     * Forwards the JSON unchanged; true only means the call was delivered.
     */
    public static boolean onDataChange(String json) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] on data change, data = [" + json + "]");

        if (isRunning) {
            try {
                service.onDataChange(json);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }
        return isRunning;
    }

    /**
     * Still forwards to the service despite the deprecation, using the usual true-on-delivery
     * contract.
     */
    @Deprecated
    public static boolean bindGameVpnService() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] bind game vpn service");

        if (isRunning) {
            try {
                service.bindGameVpnService();
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }

        return isRunning;
    }

    /**
     * Falls back to false when the service is absent or the call fails.
     */
    @Deprecated
    public static boolean isVpnPrepare() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] is vpn prepare");

        boolean isSuccess = false;
        if (isRunning) {
            try {
                isSuccess = service.isVpnPrepare();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            isSuccess = isRunning;
        }
        return isSuccess;
    }

    /**
     * Returns null when the service is absent or the call fails.
     */
    public static String getMonitorBall() {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] get monitor ball");

        String monitorBall = null;
        if (isRunning) {
            try {
                monitorBall = service.getMonitorBall();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return monitorBall;
    }

    /**
     * Forwards the JSON unchanged, with the usual true-on-delivery contract.
     */
    public static boolean updateMonitorBall(String json) {
        IGameDockInterface service = getService();
        final boolean isRunning = service != null;
        Log.d(TAG, "game dock service is running = [" + isRunning + "] update monitor ball, json = [" + json + "]");

        if (isRunning) {
            try {
                service.updateMonitorBall(json);
            } catch (RemoteException e) {
                e.printStackTrace();
                return !isRunning;
            }
        }

        return isRunning;
    }
}
