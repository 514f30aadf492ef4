package com.mivarex.i19tsdk.gamer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.mivarex.i19tsdk.base.RemoteCall;

/**
 * Client side of the i19t "game_monitor" service, in AIDL layout. The start parameters travel as
 * JSON.
 */
public interface IGameMonitor extends IInterface {
    boolean startMonitor(String paramJson) throws RemoteException;

    boolean stopMonitor() throws RemoteException;

    public static abstract class Stub extends Binder implements IGameMonitor {
        private static final String DESCRIPTOR = "com.mivarex.i19tsdk.gamer.IGameMonitor";
        static final int TRANSACTION_startMonitor = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stopMonitor = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGameMonitor asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IGameMonitor) {
                return (IGameMonitor) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGameMonitor {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean startMonitor(String paramJson) throws RemoteException {
                return RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_startMonitor, RemoteCall::readBoolean, paramJson);
            }

            @Override
            public boolean stopMonitor() throws RemoteException {
                return RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_stopMonitor, RemoteCall::readBoolean);
            }
        }
    }
}
