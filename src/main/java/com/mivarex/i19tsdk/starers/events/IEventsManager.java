package com.mivarex.i19tsdk.starers.events;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the i19t "events" service in AIDL layout. The key names the game package or
 * event the observer listens to.
 */
public interface IEventsManager extends IInterface {
    boolean subscribeObserver(String key, IEventsObserver observer) throws RemoteException;

    boolean unsubscribeObserver(String key, IEventsObserver observer) throws RemoteException;

    public static abstract class Stub extends Binder implements IEventsManager {
        private static final String DESCRIPTOR = "com.mivarex.i19tsdk.starers.events.IEventsManager";
        static final int TRANSACTION_subscribeObserver = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unsubscribeObserver = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEventsManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IEventsManager) {
                return (IEventsManager) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_subscribeObserver:
                case TRANSACTION_unsubscribeObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    IEventsObserver observer = IEventsObserver.Stub.asInterface(data.readStrongBinder());
                    boolean result = code == TRANSACTION_subscribeObserver
                            ? subscribeObserver(key, observer) : unsubscribeObserver(key, observer);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IEventsManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean subscribeObserver(String key, IEventsObserver observer) throws RemoteException {
                return call(TRANSACTION_subscribeObserver, key, observer);
            }

            @Override
            public boolean unsubscribeObserver(String key, IEventsObserver observer) throws RemoteException {
                return call(TRANSACTION_unsubscribeObserver, key, observer);
            }

            private boolean call(int code, String key, IEventsObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
