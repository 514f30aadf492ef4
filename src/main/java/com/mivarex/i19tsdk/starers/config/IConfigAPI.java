package com.mivarex.i19tsdk.starers.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mivarex.i19tsdk.base.RemoteCall;

/**
 * Client side of the i19t "config" service (model files), in AIDL layout.
 */
public interface IConfigAPI extends IInterface {
    void addModelFiles(AddModelFilesParam param) throws RemoteException;

    boolean partialOverrideModelFiles(PartialOverrideModelFilesParam param) throws RemoteException;

    String fetchModelInfo() throws RemoteException;

    boolean isModelExists(String scenesName) throws RemoteException;

    boolean isModelOccupied(String scenesName) throws RemoteException;

    public static abstract class Stub extends Binder implements IConfigAPI {
        private static final String DESCRIPTOR = "com.mivarex.i19tsdk.starers.config.IConfigAPI";
        static final int TRANSACTION_addModelFiles = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_partialOverrideModelFiles = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_fetchModelInfo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isModelExists = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isModelOccupied = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IConfigAPI asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IConfigAPI) {
                return (IConfigAPI) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IConfigAPI {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void addModelFiles(AddModelFilesParam param) throws RemoteException {
                RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_addModelFiles, null, param);
            }

            @Override
            public boolean partialOverrideModelFiles(PartialOverrideModelFilesParam param) throws RemoteException {
                return RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_partialOverrideModelFiles, RemoteCall::readBoolean, param);
            }

            @Override
            public String fetchModelInfo() throws RemoteException {
                return RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_fetchModelInfo, Parcel::readString);
            }

            @Override
            public boolean isModelExists(String scenesName) throws RemoteException {
                return RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_isModelExists, RemoteCall::readBoolean, scenesName);
            }

            @Override
            public boolean isModelOccupied(String scenesName) throws RemoteException {
                return RemoteCall.call(mRemote, DESCRIPTOR, TRANSACTION_isModelOccupied, RemoteCall::readBoolean, scenesName);
            }
        }
    }
}
