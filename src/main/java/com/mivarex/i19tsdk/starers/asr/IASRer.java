package com.mivarex.i19tsdk.starers.asr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mivarex.i19tsdk.base.RemoteCall;

/**
 * Client side of the i19t "asr" service, in AIDL layout.
 */
public interface IASRer extends IInterface {
    void subscribeObserver(ASRObserver observer, ASRStartParams params) throws RemoteException;

    void unsubscribeObserver(ASRObserver observer) throws RemoteException;

    String fetchModelInfo() throws RemoteException;

    public static abstract class Stub extends Binder implements IASRer {
        private static final String DESCRIPTOR = "com.mivarex.i19tsdk.starers.asr.IASRer";
        static final int TRANSACTION_subscribeObserver = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unsubscribeObserver = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_fetchModelInfo = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IASRer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IASRer) {
                return (IASRer) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IASRer {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void subscribeObserver(ASRObserver observer, ASRStartParams params) throws RemoteException {
                RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_subscribeObserver, null, observer, params);
            }

            @Override
            public void unsubscribeObserver(ASRObserver observer) throws RemoteException {
                RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_unsubscribeObserver, null, observer);
            }

            @Override
            public String fetchModelInfo() throws RemoteException {
                return RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_fetchModelInfo, Parcel::readString);
            }
        }
    }
}
