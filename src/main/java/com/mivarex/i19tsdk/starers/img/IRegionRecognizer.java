/*
 * A binder interface for the region service. recognize sends an event name, an optional bundle and
 * a handler binder, and gets back an optional bundle. initClient and deinitClient pass an
 * IRecognizerClient binder and return a boolean. Stub unpacks each transaction in the order Proxy
 * packs it and calls the implementation, and Proxy does the reverse for the reply. A nullable
 * bundle travels as an int flag followed by the bundle only when the flag is 1. Binder arguments
 * travel as strong binders and are rewrapped with the matching asInterface on arrival. Booleans
 * cross as ints.
 */
package com.mivarex.i19tsdk.starers.img;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRegionRecognizer extends IInterface {

  Bundle recognize(String event, Bundle bundle, IRecognizerHandler handler)
      throws RemoteException;

  boolean initClient(IRecognizerClient client) throws RemoteException;

  boolean deinitClient(IRecognizerClient client) throws RemoteException;

  public abstract static class Stub extends Binder implements IRegionRecognizer {
    private static final String DESCRIPTOR = "com.mivarex.i19tsdk.starers.img.IRegionRecognizer";
    /**
     * Codes must match between onTransact and Proxy. Both sides also agree on the descriptor
     * above.
     */
    static final int TRANSACTION_recognize = 1;
    static final int TRANSACTION_initClient = 2;
    static final int TRANSACTION_deinitClient = 3;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the in-process implementation when one is registered. Otherwise it wraps the binder
     * in a Proxy, and a null binder gives null.
     */
    public static IRegionRecognizer asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
      if (iInterface != null && iInterface instanceof IRegionRecognizer) {
        return (IRegionRecognizer) iInterface;
      }
      return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_recognize: {
          data.enforceInterface(DESCRIPTOR);
          // Reads arguments in the order Proxy.recognize writes them: name, bundle flag with its
          // optional bundle, then the handler binder.
          String _arg0 = data.readString();
          Bundle _arg1;
          // A flag of 1 means a bundle follows and is rebuilt with Bundle.CREATOR. A flag of 0
          // means null was sent, and the next item read is the binder.
          if (data.readInt() != 0) {
            _arg1 = Bundle.CREATOR.createFromParcel(data);
          } else {
            _arg1 = null;
          }
          // A null binder becomes a null handler, because asInterface returns null for it.
          IRecognizerHandler _arg2 = IRecognizerHandler.Stub.asInterface(data.readStrongBinder());
          Bundle _result = this.recognize(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if (_result != null) {
            reply.writeInt(1);
            // The reply uses the same flag scheme, so Proxy knows whether to read a bundle.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_initClient: {
          data.enforceInterface(DESCRIPTOR);
          IRecognizerClient _arg0;
          // The client arrives as a binder and is wrapped back into an IRecognizerClient, usually
          // a Proxy to the caller's process.
          _arg0 = IRecognizerClient.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.initClient(_arg0);
          reply.writeNoException();
          // Encodes the boolean as 1 or 0 for Proxy to decode.
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_deinitClient: {
          data.enforceInterface(DESCRIPTOR);
          IRecognizerClient _arg0;
          _arg0 = IRecognizerClient.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.deinitClient(_arg0);
          reply.writeNoException();
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IRegionRecognizer {

      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public Bundle recognize(String event, Bundle bundle, IRecognizerHandler handler)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle _result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(event);
          if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // A null handler is sent as a null binder, which the stub turns back into null.
          data.writeStrongBinder((handler != null) ? handler.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_recognize, data, _reply, 0);
          _reply.readException();
          // Reads the presence flag written by the stub. For example, 0 gives a null result and no
          // bundle is read.
          if (0 != _reply.readInt()) {
            _result = Bundle.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          data.recycle();
        }
        return _result;
      }

      @Override
      public boolean initClient(IRecognizerClient client) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStrongBinder((client != null) ? client.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_initClient, data, _reply, 0);
          _reply.readException();
          // Any non-zero int reads as true, matching the stub's 1 or 0.
          _result = 0 != _reply.readInt();
        } finally {
          _reply.recycle();
          data.recycle();
        }
        return _result;
      }

      @Override
      public boolean deinitClient(IRecognizerClient client) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStrongBinder((client != null) ? client.asBinder() : null);
          mRemote.transact(Stub.TRANSACTION_deinitClient, data, _reply, 0);
          _reply.readException();
          _result = 0 != _reply.readInt();
        } finally {
          // Parcels are recycled even when transact or readException throws.
          _reply.recycle();
          data.recycle();
        }
        return _result;
      }
    }
  }
}
