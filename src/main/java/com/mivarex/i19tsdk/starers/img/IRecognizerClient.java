/*
 * A binder interface through which another process can ask a recognizer client for its input
 * sources, as an int, and its model names, as a list. Stub is the receiving side: onTransact
 * checks the interface token, dispatches by transaction code to the subclass implementation, and
 * writes a no-exception marker before the result. Proxy is the calling side: it writes the token,
 * sends the transaction, then reads the marker and the result. asInterface returns the local
 * object when the binder lives in this process, and otherwise wraps it in a Proxy.
 */
package com.mivarex.i19tsdk.starers.img;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IRecognizerClient extends IInterface {
  int getInputSources() throws RemoteException;
  List<String> getModels() throws RemoteException;

  public static abstract class Stub extends Binder implements IRecognizerClient {
    private static final String DESCRIPTOR = "com.mivarex.i19tsdk.starers.img.IRecognizerClient";
    /**
     * These codes are shared by Stub.onTransact and Proxy. Changing one without the other makes
     * calls reach the wrong case or none.
     */
    static final int TRANSACTION_getInputSources = 1;
    static final int TRANSACTION_getModels = 2;

    public static IRecognizerClient asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // The lookup finds an object only when a Stub in this process registered it with
      // attachInterface. In that case calls skip parceling entirely.
      IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
      if (iInterface != null && iInterface instanceof IRecognizerClient) {
        return (IRecognizerClient) iInterface;
      }
      return new Proxy(binder);
    }

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        // Answers the framework's descriptor query with this interface's name.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_getInputSources: {
          // enforceInterface rejects a parcel whose token is not this descriptor, before any
          // argument is read.
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getInputSources();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getModels: {
          data.enforceInterface(DESCRIPTOR);
          List<String> _result = this.getModels();
          reply.writeNoException();
          reply.writeStringList(_result);
          return true;
        }
      }
      // Unknown codes fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IRecognizerClient {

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
      public int getInputSources() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getInputSources, data, _reply, 0);
          // readException rethrows any exception the remote wrote in place of the no-exception
          // marker, so the result is read only on success.
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          // Both parcels are returned to the pool in finally, even when the transaction throws.
          _reply.recycle();
          data.recycle();
        }
        return _result;
      }

      @Override
      public List<String> getModels() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<String> _result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getModels, data, _reply, 0);
          _reply.readException();
          // Reads the list written by writeStringList in the stub. A null list on that side
          // arrives as null.
          _result = _reply.createStringArrayList();
        } finally {
          _reply.recycle();
          data.recycle();
        }
        return _result;
      }
    }
  }
}
