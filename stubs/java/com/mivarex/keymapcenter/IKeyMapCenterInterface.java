// Stand-in for the maker's key-map center interface (not served on this machine): only the members this app calls.
package com.mivarex.keymapcenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of the key-map center service (another app), written the way AIDL writes
 * the client side: asInterface gives the local object or a Proxy that transacts with the service.
 */
public interface IKeyMapCenterInterface extends IInterface {
    boolean isGamepadMode(String pkgName) throws RemoteException;

    int getMasterControlTriggerCount(int type) throws RemoteException;

    abstract class Stub extends Binder implements IKeyMapCenterInterface {
        private static final String DESCRIPTOR = "com.mivarex.keymapcenter.IKeyMapCenterInterface";
        static final int TRANSACTION_isGamepadMode = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getMasterControlTriggerCount = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IKeyMapCenterInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IKeyMapCenterInterface) return (IKeyMapCenterInterface) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IKeyMapCenterInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isGamepadMode(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    mRemote.transact(TRANSACTION_isGamepadMode, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMasterControlTriggerCount(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    mRemote.transact(TRANSACTION_getMasterControlTriggerCount, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
