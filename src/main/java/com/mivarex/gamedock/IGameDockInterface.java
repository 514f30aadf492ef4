package com.mivarex.gamedock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the "gamedock" system service (the game dock host), in AIDL layout. The
 * app is a client only: Stub gives asInterface, Proxy marshals each call with its own code.
 */
public interface IGameDockInterface extends IInterface {
    void handleSystemKey(int keyEvent) throws RemoteException;

    void handleSystemKeyWithDistance(int keyEvent, int extra) throws RemoteException;

    void showingDock(int whichZone) throws RemoteException;

    void showingGamerStudio(boolean isFold, int darkTheme, int delayMillis) throws RemoteException;

    void showDockDelayed(int darkTheme, long delayMillis) throws RemoteException;

    void hidingDock(boolean withAnim) throws RemoteException;

    void hideDockDelayed(boolean withAnim, long delayMillis) throws RemoteException;

    void onGameZone() throws RemoteException;

    void setDisturbDeepCall(boolean enable) throws RemoteException;

    void importSharkCode(String sharkCode) throws RemoteException;

    String checkSharkCode(String sharkCode) throws RemoteException;

    void updateGameCenter(String json) throws RemoteException;

    String getContentUri(String key) throws RemoteException;

    void putBoolean(String key, boolean value, boolean notify) throws RemoteException;

    boolean getBoolean(String key, boolean defValue) throws RemoteException;

    void putInt(String key, int value, boolean notify) throws RemoteException;

    int getInt(String key, int defValue) throws RemoteException;

    void putString(String key, String value, boolean notify) throws RemoteException;

    String getString(String key, String defValue) throws RemoteException;

    int getGameDockConfig(int feature) throws RemoteException;

    String getGameDockConfigString(int feature) throws RemoteException;

    void setGameDockConfig(int feature, String json) throws RemoteException;

    void shutdown() throws RemoteException;

    void doCommand(String json) throws RemoteException;

    String getGameCenterPerformance() throws RemoteException;

    String getGameCenterPerformanceFromPackage(String packageName) throws RemoteException;

    String getGameCenterDisplay() throws RemoteException;

    String getGameCenterDisplayFromPackage(String packageName) throws RemoteException;

    String getGameCenterScreen() throws RemoteException;

    String getGameCenterScreenFromPackage(String packageName) throws RemoteException;

    String getGameCenterAudio() throws RemoteException;

    String getGameCenterAudioFromPackage(String packageName) throws RemoteException;

    String getGameCenterNetwork() throws RemoteException;

    String getGameCenterNetworkFromPackage(String packageName) throws RemoteException;

    String getGameCenterExtra() throws RemoteException;

    String getGameCenterExtraFromPackage(String packageName) throws RemoteException;

    void setDisturbNotification(boolean enable, boolean showingToast, boolean sharkSpace) throws RemoteException;

    boolean isDisturbNotificationOn(boolean sharkSpace) throws RemoteException;

    void setDisturbLiteCall(boolean enable, boolean sharkSpace) throws RemoteException;

    boolean isDisturbCallLiteOn(boolean sharkSpace) throws RemoteException;

    void saveAntiTouch(boolean enable, boolean sharkSpace) throws RemoteException;

    boolean isAntiTouchOn(boolean sharkSpace) throws RemoteException;

    boolean needRejectCall() throws RemoteException;

    boolean needRejectIm(String packageName) throws RemoteException;

    boolean clearGameDockData() throws RemoteException;

    void onDataChange(String json) throws RemoteException;

    void bindGameVpnService() throws RemoteException;

    boolean isVpnPrepare() throws RemoteException;

    String getMonitorBall() throws RemoteException;

    void updateMonitorBall(String json) throws RemoteException;

    void registerCallBack(IGameDockCallBack callback) throws RemoteException;

    void unregisterCallback(IGameDockCallBack callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IGameDockInterface {
        private static final String DESCRIPTOR = "com.mivarex.gamedock.IGameDockInterface";

        static final int TRANSACTION_handleSystemKey = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_handleSystemKeyWithDistance = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_showingDock = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_showingGamerStudio = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_showDockDelayed = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_hidingDock = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_hideDockDelayed = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onGameZone = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setDisturbDeepCall = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_importSharkCode = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_checkSharkCode = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_updateGameCenter = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getContentUri = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_putBoolean = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getBoolean = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_putInt = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getInt = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_putString = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getString = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getGameDockConfig = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getGameDockConfigString = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_setGameDockConfig = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_shutdown = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_doCommand = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_getGameCenterPerformance = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getGameCenterPerformanceFromPackage = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getGameCenterDisplay = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getGameCenterDisplayFromPackage = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_getGameCenterScreen = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_getGameCenterScreenFromPackage = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getGameCenterAudio = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getGameCenterAudioFromPackage = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_getGameCenterNetwork = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getGameCenterNetworkFromPackage = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_getGameCenterExtra = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_getGameCenterExtraFromPackage = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_setDisturbNotification = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_isDisturbNotificationOn = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_setDisturbLiteCall = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_isDisturbCallLiteOn = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_saveAntiTouch = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_isAntiTouchOn = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_needRejectCall = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_needRejectIm = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_clearGameDockData = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_onDataChange = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_bindGameVpnService = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_isVpnPrepare = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_getMonitorBall = IBinder.FIRST_CALL_TRANSACTION + 48;
        static final int TRANSACTION_updateMonitorBall = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 51;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGameDockInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IGameDockInterface) {
                return (IGameDockInterface) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGameDockInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Sends the filled data parcel and returns the reply, already checked for a remote exception. */
            private Parcel transact(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            private static Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void handleSystemKey(int keyEvent) throws RemoteException {
                Parcel data = begin();
                data.writeInt(keyEvent);
                transact(TRANSACTION_handleSystemKey, data).recycle();
            }

            @Override
            public void handleSystemKeyWithDistance(int keyEvent, int extra) throws RemoteException {
                Parcel data = begin();
                data.writeInt(keyEvent);
                data.writeInt(extra);
                transact(TRANSACTION_handleSystemKeyWithDistance, data).recycle();
            }

            @Override
            public void showingDock(int whichZone) throws RemoteException {
                Parcel data = begin();
                data.writeInt(whichZone);
                transact(TRANSACTION_showingDock, data).recycle();
            }

            @Override
            public void showingGamerStudio(boolean isFold, int darkTheme, int delayMillis) throws RemoteException {
                Parcel data = begin();
                data.writeInt(isFold ? 1 : 0);
                data.writeInt(darkTheme);
                data.writeInt(delayMillis);
                transact(TRANSACTION_showingGamerStudio, data).recycle();
            }

            @Override
            public void showDockDelayed(int darkTheme, long delayMillis) throws RemoteException {
                Parcel data = begin();
                data.writeInt(darkTheme);
                data.writeLong(delayMillis);
                transact(TRANSACTION_showDockDelayed, data).recycle();
            }

            @Override
            public void hidingDock(boolean withAnim) throws RemoteException {
                Parcel data = begin();
                data.writeInt(withAnim ? 1 : 0);
                transact(TRANSACTION_hidingDock, data).recycle();
            }

            @Override
            public void hideDockDelayed(boolean withAnim, long delayMillis) throws RemoteException {
                Parcel data = begin();
                data.writeInt(withAnim ? 1 : 0);
                data.writeLong(delayMillis);
                transact(TRANSACTION_hideDockDelayed, data).recycle();
            }

            @Override
            public void onGameZone() throws RemoteException {
                Parcel data = begin();
                transact(TRANSACTION_onGameZone, data).recycle();
            }

            @Override
            public void setDisturbDeepCall(boolean enable) throws RemoteException {
                Parcel data = begin();
                data.writeInt(enable ? 1 : 0);
                transact(TRANSACTION_setDisturbDeepCall, data).recycle();
            }

            @Override
            public void importSharkCode(String sharkCode) throws RemoteException {
                Parcel data = begin();
                data.writeString(sharkCode);
                transact(TRANSACTION_importSharkCode, data).recycle();
            }

            @Override
            public String checkSharkCode(String sharkCode) throws RemoteException {
                Parcel data = begin();
                data.writeString(sharkCode);
                Parcel reply = transact(TRANSACTION_checkSharkCode, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void updateGameCenter(String json) throws RemoteException {
                Parcel data = begin();
                data.writeString(json);
                transact(TRANSACTION_updateGameCenter, data).recycle();
            }

            @Override
            public String getContentUri(String key) throws RemoteException {
                Parcel data = begin();
                data.writeString(key);
                Parcel reply = transact(TRANSACTION_getContentUri, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void putBoolean(String key, boolean value, boolean notify) throws RemoteException {
                Parcel data = begin();
                data.writeString(key);
                data.writeInt(value ? 1 : 0);
                data.writeInt(notify ? 1 : 0);
                transact(TRANSACTION_putBoolean, data).recycle();
            }

            @Override
            public boolean getBoolean(String key, boolean defValue) throws RemoteException {
                Parcel data = begin();
                data.writeString(key);
                data.writeInt(defValue ? 1 : 0);
                Parcel reply = transact(TRANSACTION_getBoolean, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void putInt(String key, int value, boolean notify) throws RemoteException {
                Parcel data = begin();
                data.writeString(key);
                data.writeInt(value);
                data.writeInt(notify ? 1 : 0);
                transact(TRANSACTION_putInt, data).recycle();
            }

            @Override
            public int getInt(String key, int defValue) throws RemoteException {
                Parcel data = begin();
                data.writeString(key);
                data.writeInt(defValue);
                Parcel reply = transact(TRANSACTION_getInt, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void putString(String key, String value, boolean notify) throws RemoteException {
                Parcel data = begin();
                data.writeString(key);
                data.writeString(value);
                data.writeInt(notify ? 1 : 0);
                transact(TRANSACTION_putString, data).recycle();
            }

            @Override
            public String getString(String key, String defValue) throws RemoteException {
                Parcel data = begin();
                data.writeString(key);
                data.writeString(defValue);
                Parcel reply = transact(TRANSACTION_getString, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getGameDockConfig(int feature) throws RemoteException {
                Parcel data = begin();
                data.writeInt(feature);
                Parcel reply = transact(TRANSACTION_getGameDockConfig, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameDockConfigString(int feature) throws RemoteException {
                Parcel data = begin();
                data.writeInt(feature);
                Parcel reply = transact(TRANSACTION_getGameDockConfigString, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setGameDockConfig(int feature, String json) throws RemoteException {
                Parcel data = begin();
                data.writeInt(feature);
                data.writeString(json);
                transact(TRANSACTION_setGameDockConfig, data).recycle();
            }

            @Override
            public void shutdown() throws RemoteException {
                Parcel data = begin();
                transact(TRANSACTION_shutdown, data).recycle();
            }

            @Override
            public void doCommand(String json) throws RemoteException {
                Parcel data = begin();
                data.writeString(json);
                transact(TRANSACTION_doCommand, data).recycle();
            }

            @Override
            public String getGameCenterPerformance() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_getGameCenterPerformance, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterPerformanceFromPackage(String packageName) throws RemoteException {
                Parcel data = begin();
                data.writeString(packageName);
                Parcel reply = transact(TRANSACTION_getGameCenterPerformanceFromPackage, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterDisplay() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_getGameCenterDisplay, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterDisplayFromPackage(String packageName) throws RemoteException {
                Parcel data = begin();
                data.writeString(packageName);
                Parcel reply = transact(TRANSACTION_getGameCenterDisplayFromPackage, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterScreen() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_getGameCenterScreen, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterScreenFromPackage(String packageName) throws RemoteException {
                Parcel data = begin();
                data.writeString(packageName);
                Parcel reply = transact(TRANSACTION_getGameCenterScreenFromPackage, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterAudio() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_getGameCenterAudio, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterAudioFromPackage(String packageName) throws RemoteException {
                Parcel data = begin();
                data.writeString(packageName);
                Parcel reply = transact(TRANSACTION_getGameCenterAudioFromPackage, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterNetwork() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_getGameCenterNetwork, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterNetworkFromPackage(String packageName) throws RemoteException {
                Parcel data = begin();
                data.writeString(packageName);
                Parcel reply = transact(TRANSACTION_getGameCenterNetworkFromPackage, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterExtra() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_getGameCenterExtra, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getGameCenterExtraFromPackage(String packageName) throws RemoteException {
                Parcel data = begin();
                data.writeString(packageName);
                Parcel reply = transact(TRANSACTION_getGameCenterExtraFromPackage, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setDisturbNotification(boolean enable, boolean showingToast, boolean sharkSpace) throws RemoteException {
                Parcel data = begin();
                data.writeInt(enable ? 1 : 0);
                data.writeInt(showingToast ? 1 : 0);
                data.writeInt(sharkSpace ? 1 : 0);
                transact(TRANSACTION_setDisturbNotification, data).recycle();
            }

            @Override
            public boolean isDisturbNotificationOn(boolean sharkSpace) throws RemoteException {
                Parcel data = begin();
                data.writeInt(sharkSpace ? 1 : 0);
                Parcel reply = transact(TRANSACTION_isDisturbNotificationOn, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setDisturbLiteCall(boolean enable, boolean sharkSpace) throws RemoteException {
                Parcel data = begin();
                data.writeInt(enable ? 1 : 0);
                data.writeInt(sharkSpace ? 1 : 0);
                transact(TRANSACTION_setDisturbLiteCall, data).recycle();
            }

            @Override
            public boolean isDisturbCallLiteOn(boolean sharkSpace) throws RemoteException {
                Parcel data = begin();
                data.writeInt(sharkSpace ? 1 : 0);
                Parcel reply = transact(TRANSACTION_isDisturbCallLiteOn, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void saveAntiTouch(boolean enable, boolean sharkSpace) throws RemoteException {
                Parcel data = begin();
                data.writeInt(enable ? 1 : 0);
                data.writeInt(sharkSpace ? 1 : 0);
                transact(TRANSACTION_saveAntiTouch, data).recycle();
            }

            @Override
            public boolean isAntiTouchOn(boolean sharkSpace) throws RemoteException {
                Parcel data = begin();
                data.writeInt(sharkSpace ? 1 : 0);
                Parcel reply = transact(TRANSACTION_isAntiTouchOn, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean needRejectCall() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_needRejectCall, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean needRejectIm(String packageName) throws RemoteException {
                Parcel data = begin();
                data.writeString(packageName);
                Parcel reply = transact(TRANSACTION_needRejectIm, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean clearGameDockData() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_clearGameDockData, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void onDataChange(String json) throws RemoteException {
                Parcel data = begin();
                data.writeString(json);
                transact(TRANSACTION_onDataChange, data).recycle();
            }

            @Override
            public void bindGameVpnService() throws RemoteException {
                Parcel data = begin();
                transact(TRANSACTION_bindGameVpnService, data).recycle();
            }

            @Override
            public boolean isVpnPrepare() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_isVpnPrepare, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getMonitorBall() throws RemoteException {
                Parcel data = begin();
                Parcel reply = transact(TRANSACTION_getMonitorBall, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void updateMonitorBall(String json) throws RemoteException {
                Parcel data = begin();
                data.writeString(json);
                transact(TRANSACTION_updateMonitorBall, data).recycle();
            }

            @Override
            public void registerCallBack(IGameDockCallBack callback) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                transact(TRANSACTION_registerCallBack, data).recycle();
            }

            @Override
            public void unregisterCallback(IGameDockCallBack callback) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                transact(TRANSACTION_unregisterCallback, data).recycle();
            }

        }
    }
}
