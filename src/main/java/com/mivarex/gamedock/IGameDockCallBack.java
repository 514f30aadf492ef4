package com.mivarex.gamedock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the app registers on the "gamedock" service, in AIDL layout. The service calls it for
 * disturb toggles, OTT changes and command results.
 */
public interface IGameDockCallBack extends IInterface {
    void onDisturbResult(int result) throws RemoteException;

    void onOttResult(String value) throws RemoteException;

    void onCommandResult(String jsonValue) throws RemoteException;

    public static abstract class Stub extends Binder implements IGameDockCallBack {
        private static final String DESCRIPTOR = "com.mivarex.gamedock.IGameDockCallBack";
        static final int TRANSACTION_onDisturbResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onOttResult = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onCommandResult = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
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
                case TRANSACTION_onDisturbResult:
                    data.enforceInterface(DESCRIPTOR);
                    onDisturbResult(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onOttResult:
                    data.enforceInterface(DESCRIPTOR);
                    onOttResult(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCommandResult:
                    data.enforceInterface(DESCRIPTOR);
                    onCommandResult(data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
