/*
 * Defines a Binder interface with three calls and the plumbing to carry them across processes. A
 * caller gets an IWindowOverlay from an IBinder through Stub.asInterface, which returns the local
 * Stub object in its own process or a Proxy otherwise. Each Proxy method writes the interface
 * token and its arguments into a Parcel and sends it with FLAG_ONEWAY, and the remote
 * Stub.onTransact reads them back in the same order and calls the concrete implementation. When a
 * transaction reports failure, a process-wide default implementation, stored once through
 * setDefaultImpl, receives the call instead.
 */
package com.mivarex.gamelauncher;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 浮窗跨进程通信
 */
public interface IWindowOverlay extends IInterface {
    /**
     * Sent through the proxy, the flag crosses the wire as an int, 1 for true and 0 for false, and
     * no reply comes back.
     */
    void viewPrepare(boolean need) throws RemoteException;

    //设置按钮图片
    void setButtonBitmap(Bitmap bitmap) throws RemoteException;

    //回调函数
    void callback(Message msg) throws RemoteException;

    /**
     * Receiving side: subclasses implement the three methods, and the Binder runtime hands
     * incoming transactions to onTransact, which unpacks them.
     */
    public static abstract class Stub extends Binder implements IWindowOverlay {
        /**
         * Must match exactly on both ends: the proxy writes it as the interface token and the stub
         * rejects any parcel whose token differs.
         */
        private static final String DESCRIPTOR = "com.mivarex.gamelauncher.IWindowOverlay";
        /**
         * These codes are the wire contract.
         */
        static final int TRANSACTION_viewPrepare = 1;
        static final int TRANSACTION_setButtonBitmap = 2;
        static final int TRANSACTION_callback = 3;

        /**
         * Registering itself under DESCRIPTOR lets queryLocalInterface in the same process return
         * this object, so asInterface can skip parceling entirely.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, or the binder's own local object when it was created in
         * this process. Otherwise it returns a new Proxy that marshals every call, and a fresh
         * Proxy is built on each call for a remote binder.
         */
        public static IWindowOverlay asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                return (iInterface == null || !(iInterface instanceof IWindowOverlay))
                        ? new IWindowOverlay.Stub.Proxy(binder) : (IWindowOverlay) iInterface;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads arguments in exactly the order the matching Proxy method wrote them.
         * Returning true marks the code as handled, and nothing is written to reply for the three
         * calls because the proxy sends them one-way.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_viewPrepare:
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int is read as true, matching the 1 or 0 written by the proxy.
                    boolean need = data.readInt() != 0;
                    this.viewPrepare(need);
                    return true;

                case TRANSACTION_setButtonBitmap:
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap bitmap;
                    // A leading int of 0 means the sender passed null and no Bitmap follows;
                    // otherwise the Bitmap's parcel data comes next.
                    if (data.readInt() != 0) {
                        bitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        bitmap = null;
                    }
                    this.setButtonBitmap(bitmap);
                    return true;

                case TRANSACTION_callback:
                    data.enforceInterface(DESCRIPTOR);
                    Message _msg;
                    if (data.readInt() != 0) {
                        _msg = Message.CREATOR.createFromParcel(data);
                    } else {
                        _msg = null;
                    }
                    this.callback(_msg);
                    return true;
            }
            // Unknown codes are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of a remote binder: holds the IBinder and turns each method call into a
         * one-way transaction.
         */
        private static class Proxy implements IWindowOverlay {
            /**
             * Shared by all proxies of this interface and written only through
             * Stub.setDefaultImpl.
             */
            public static IWindowOverlay sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void viewPrepare(boolean need) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(need ? 1 : 0);
                    // One-way: reply is null, and the call returns without waiting for the remote
                    // method to run.
                    boolean _status = mRemote.transact(TRANSACTION_viewPrepare, _data, null, IBinder.FLAG_ONEWAY);
                    // Only a false transact status triggers the fallback to the default
                    // implementation; a RemoteException from transact goes on to the caller.
                    if (!_status && IWindowOverlay.Stub.getDefaultImpl() != null) {
                        IWindowOverlay.Stub.getDefaultImpl().viewPrepare(need);
                        return;
                    }
                } finally {
                    // Runs on every path out of the try, including the early return after the
                    // fallback, so the parcel goes back to the pool once.
                    _data.recycle();
                }
            }

            @Override
            public void setButtonBitmap(Bitmap bitmap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag comes before the object so the receiver can tell null
                    // apart from a Bitmap; for example, a null bitmap sends just the token and 0.
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_setButtonBitmap, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && IWindowOverlay.Stub.getDefaultImpl() != null) {
                        IWindowOverlay.Stub.getDefaultImpl().setButtonBitmap(bitmap);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void callback(Message msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (msg != null) {
                        _data.writeInt(1);
                        msg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_callback, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && IWindowOverlay.Stub.getDefaultImpl() != null) {
                        IWindowOverlay.Stub.getDefaultImpl().callback(msg);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * Allowed once per process: passing null stores nothing and returns false, while any call
         * after a non-null impl is stored throws IllegalStateException. For example,
         * setDefaultImpl(null) returns false and leaves room for a later call, and
         * setDefaultImpl(a) returns true, after which every further call throws.
         */
        public static boolean setDefaultImpl(IWindowOverlay impl) {
            if (IWindowOverlay.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                IWindowOverlay.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IWindowOverlay getDefaultImpl() {
            return IWindowOverlay.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Implementation whose methods do nothing and whose asBinder returns null; used as the default
     * fallback, calls to it are simply dropped.
     */
    class Default implements IWindowOverlay {
        @Override
        public void viewPrepare(boolean need) throws RemoteException {
        }

        @Override
        public void setButtonBitmap(Bitmap bitmap) throws RemoteException {
        }

        @Override
        public void callback(Message msg) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
