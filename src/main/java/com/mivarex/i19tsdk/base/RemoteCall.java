package com.mivarex.i19tsdk.base;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Parcel plumbing shared by the client proxies of the i19t services: writes the interface token
 * and the arguments (String, Integer, Boolean, Parcelable or IInterface), runs the transaction and
 * hands back the reply for the caller to read.
 */
public final class RemoteCall {
    public interface Reader<T> {
        T read(Parcel reply);
    }

    private RemoteCall() {
    }

    public static <T> T call(IBinder remote, String descriptor, int code, Reader<T> reader, Object... args)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            for (Object arg : args) {
                if (arg instanceof String || arg == null) {
                    data.writeString((String) arg);
                } else if (arg instanceof Integer) {
                    data.writeInt((Integer) arg);
                } else if (arg instanceof Boolean) {
                    data.writeInt((Boolean) arg ? 1 : 0);
                } else if (arg instanceof android.os.IInterface) {
                    data.writeStrongBinder(((android.os.IInterface) arg).asBinder());
                } else {
                    data.writeInt(1);
                    ((Parcelable) arg).writeToParcel(data, 0);
                }
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reader == null ? null : reader.read(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public static Boolean readBoolean(Parcel reply) {
        return reply.readInt() != 0;
    }
}
