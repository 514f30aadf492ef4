/*
 * Binder interface for one call that sends a Bundle of parameters to another process and gets a
 * Bundle back. A service extends Stub and implements recoginze, and onTransact unpacks each
 * incoming Parcel and writes the reply. Proxy is the calling side: asInterface wraps a remote
 * IBinder in it, and its recoginze writes the arguments, blocks on transact and reads the reply.
 * Both sides must agree on the layout: the interface token, then a 1/0 presence flag, then the
 * Bundle when the flag is 1. The reply carries an exception header, the flag and the result
 * Bundle.
 */
package com.mivarex.i19tsdk.base;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRegionRecognizer extends IInterface {

    Bundle recoginze(Bundle params) throws RemoteException;

    public static abstract class Stub extends Binder implements IRegionRecognizer {

        /**
         * The proxy writes this as the interface token and enforceInterface checks it on the
         * receiving side, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.mivarex.i19tsdk.base.IRegionRecognizer";

        /**
         * Transaction code shared by Proxy and onTransact; any other code falls through to the
         * default branch.
         */
        static final int TRANSACTION_recoginze = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.mivarex.i19tsdk.base.IRegionRecognizer interface,
         * generating a proxy if needed.
         */
        public static IRegionRecognizer asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // When the binder lives in the same process, queryLocalInterface returns the Stub
            // itself and calls run directly without parceling; otherwise a Proxy is created.
            android.os.IInterface iin = (android.os.IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRegionRecognizer))) {
                return ((IRegionRecognizer) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                                  int flags)
            throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_recoginze: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    // A 0 flag means the caller passed null, so the implementation receives null
                    // rather than an empty Bundle.
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    Bundle _result = this.recoginze(_arg0);
                    // Written before the result so that the proxy's readException finds no
                    // exception and goes on to read the flag.
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IRegionRecognizer {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bundle recoginze(Bundle params) throws RemoteException {
                Bundle result = null;
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((params != null)) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_recoginze, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        result = null;
                    }
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }
    }
}
