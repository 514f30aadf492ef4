/*
 * Defines the reverse channel: a Binder interface through which one process tells another about
 * lifecycle steps, show and hide requests, button clicks and generic Message requests. Every Proxy
 * method packs the interface token and its arguments into a Parcel and sends it one-way.
 * Stub.onTransact unpacks them in the same order before calling the concrete implementation.
 * onActivityCreated also carries an IWindowOverlay as a binder, which the receiver rewraps with
 * IWindowOverlay.Stub.asInterface, giving it a handle for sending calls back the other way. As in
 * IWindowOverlay, a once-only static default implementation takes any call whose transaction
 * reports failure.
 */
package com.mivarex.gamelauncher;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.WindowManager;

/**
 * The proxy sends all eight calls one-way, so the caller never waits for the receiver to finish.
 */
public interface IWindowOverlayCallback extends IInterface {
    //生命周期
    void onActivityCreated(IWindowOverlay overlay, WindowManager.LayoutParams params, Rect contentRect) throws RemoteException;
    void onResume() throws RemoteException;
    void onPause() throws RemoteException;
    void onDestroy() throws RemoteException;

    /**
     * The flag is carried as a raw int and handed to the implementation unchanged; the transport
     * code here does not interpret it.
     */
    void show(int flag) throws RemoteException;
    void hide(int flag) throws RemoteException;

    //按钮被点击的时候执行
    void onClick() throws RemoteException;

    //执行来自远程进程的请求
    void execute(Message msg) throws RemoteException;

    /**
     * Receiving side: subclasses implement the eight methods, and onTransact maps each transaction
     * code to one of them.
     */
    abstract class Stub extends Binder implements IWindowOverlayCallback {
        /**
         * Differs from IWindowOverlay's descriptor, so a parcel sent to the wrong interface fails
         * the token check even though both interfaces number their codes from 1.
         */
        private static final String DESCRIPTOR = "com.mivarex.gamelauncher.IWindowOverlayCallback";
        /**
         * Codes must stay identical on both ends; renumbering one side without the other would
         * route a call to the wrong method.
         */
        static final int TRANSACTION_onActivityCreated = 1;
        static final int TRANSACTION_onResume = 2;
        static final int TRANSACTION_onPause = 3;
        static final int TRANSACTION_onDestroy = 4;
        static final int TRANSACTION_show = 5;
        static final int TRANSACTION_hide = 6;
        static final int TRANSACTION_onClick = 7;
        static final int TRANSACTION_execute = 8;


        /**
         * Attaching under DESCRIPTOR makes asInterface in the same process return this object
         * directly.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null input, the local Stub for a binder from this process, and
         * otherwise a newly created Proxy.
         */
        public static IWindowOverlayCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                return (iInterface == null || !(iInterface instanceof IWindowOverlayCallback))
                        ? new IWindowOverlayCallback.Stub.Proxy(binder)
                        : (IWindowOverlayCallback) iInterface;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                // Arguments come in this order: binder, params flag and params, rect flag and
                // rect. The Proxy writes them in the same sequence, so any change must be made on
                // both sides.
                case TRANSACTION_onActivityCreated:
                    data.enforceInterface(DESCRIPTOR);
                    // The overlay arrives as a raw binder and becomes either a local object or an
                    // IWindowOverlay proxy; a null binder yields a null overlay.
                    IWindowOverlay proxy = IWindowOverlay.Stub.asInterface(data.readStrongBinder());
                    WindowManager.LayoutParams params;
                    // A flag of 0 means the sender passed null LayoutParams and nothing follows
                    // for them, so the next int read is already the rect flag.
                    if (data.readInt() != 0) {
                        params = WindowManager.LayoutParams.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }
                    Rect contentRect;
                    // The content rectangle follows the same presence-flag rule and is read last.
                    if (data.readInt() != 0) {
                        contentRect = Rect.CREATOR.createFromParcel(data);
                    } else {
                        contentRect = null;
                    }
                    this.onActivityCreated(proxy, params, contentRect);
                    return true;

                // Lifecycle codes carry nothing beyond the interface token.
                case TRANSACTION_onResume:
                    data.enforceInterface(DESCRIPTOR);
                    this.onResume();
                    return true;

                case TRANSACTION_onPause:
                    data.enforceInterface(DESCRIPTOR);
                    this.onPause();
                    return true;

                case TRANSACTION_onDestroy:
                    data.enforceInterface(DESCRIPTOR);
                    this.onDestroy();
                    return true;

                case TRANSACTION_show:
                    data.enforceInterface(DESCRIPTOR);
                    // Read straight from the parcel with no presence flag, since an int cannot be
                    // null.
                    int showFlag = data.readInt();
                    this.show(showFlag);
                    return true;

                case TRANSACTION_hide:
                    data.enforceInterface(DESCRIPTOR);
                    int hideFlag = data.readInt();
                    this.hide(hideFlag);
                    return true;

                case TRANSACTION_onClick:
                    data.enforceInterface(DESCRIPTOR);
                    this.onClick();
                    return true;

                // A flag of 0 delivers null to execute; otherwise a full Message is read from the
                // parcel.
                case TRANSACTION_execute:
                    data.enforceInterface(DESCRIPTOR);
                    Message msg;
                    if (data.readInt() != 0) {
                        msg = Message.CREATOR.createFromParcel(data);
                    } else {
                        msg = null;
                    }
                    this.execute(msg);
                    return true;
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of a remote callback binder. Each method becomes a one-way transaction on
         * mRemote and falls back to the default implementation only when transact reports false.
         */
        private static class Proxy implements IWindowOverlayCallback {
            /**
             * Process-wide fallback shared by every proxy of this interface, set through
             * Stub.setDefaultImpl.
             */
            public static IWindowOverlayCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onActivityCreated(IWindowOverlay overlay, WindowManager.LayoutParams params, Rect contentRect) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the overlay's binder so the receiver can call it back; a null overlay
                    // is sent as a null binder.
                    _data.writeStrongBinder(overlay != null ? overlay.asBinder() : null);
                    // Presence flags keep the receiver's reads aligned. For example, with params
                    // null and a rect present, the parcel holds the token, the binder, 0, 1, then
                    // the rect.
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (contentRect != null) {
                        _data.writeInt(1);
                        contentRect.writeToParcel (_data, 0);
                    }else {
                        _data.writeInt(0);
                    }
                    // One-way with a null reply: the call returns without waiting for
                    // onActivityCreated to run remotely.
                    boolean _status = mRemote.transact(TRANSACTION_onActivityCreated, _data, null, IBinder.FLAG_ONEWAY);
                    // The default implementation receives the original, unparceled arguments.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onActivityCreated(overlay, params, contentRect);
                        return;
                    }
                } finally {
                    // Recycled on every exit from the try, including the early return after the
                    // fallback.
                    _data.recycle();
                }
            }

            /**
             * A transaction carrying only the token; onPause and onDestroy follow the same pattern
             * with their own codes.
             */
            public void onResume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_onResume, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResume();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            public void onPause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_onPause, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onPause();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            public void onDestroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_onDestroy, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && IWindowOverlayCallback.Stub.getDefaultImpl() != null) {
                        IWindowOverlayCallback.Stub.getDefaultImpl().onDestroy();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * The flag is written without a presence marker, matching the single readInt in
             * onTransact; hide sends its flag the same way.
             */
            public void show(int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    boolean _status = mRemote.transact(TRANSACTION_show, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && IWindowOverlayCallback.Stub.getDefaultImpl() != null) {
                        IWindowOverlayCallback.Stub.getDefaultImpl().show(flag);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            public void hide(int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    boolean _status = mRemote.transact(TRANSACTION_hide, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && IWindowOverlayCallback.Stub.getDefaultImpl() != null) {
                        IWindowOverlayCallback.Stub.getDefaultImpl().hide(flag);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onClick() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_onClick, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && IWindowOverlayCallback.Stub.getDefaultImpl() != null) {
                        IWindowOverlayCallback.Stub.getDefaultImpl().onClick();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Like the other proxy methods that carry an object, this writes 1 followed by the
             * Message, or 0 alone for null.
             */
            @Override
            public void execute(Message msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (msg != null) {
                        _data.writeInt(1);
                        msg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_execute, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && IWindowOverlayCallback.Stub.getDefaultImpl() != null) {
                        IWindowOverlayCallback.Stub.getDefaultImpl().execute(msg);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * One-time setter: it throws IllegalStateException once a default is stored, returns false
         * and stores nothing for null, and returns true after storing a non-null impl.
         */
        public static boolean setDefaultImpl(IWindowOverlayCallback impl) {
            if (IWindowOverlayCallback.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                IWindowOverlayCallback.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns null until setDefaultImpl has stored an implementation, and while it is null,
         * proxies skip the fallback.
         */
        public static IWindowOverlayCallback getDefaultImpl() {
            return IWindowOverlayCallback.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Implementation in which every method does nothing; asBinder returns null, so it has no
     * binder to pass across processes.
     */
    class Default implements IWindowOverlayCallback {
        @Override
        public void onActivityCreated(IWindowOverlay overlay, WindowManager.LayoutParams params, Rect contentRect) throws RemoteException {
        }
        @Override
        public void onResume() throws RemoteException {
        }
        @Override
        public void onPause() throws RemoteException {
        }
        @Override
        public void onDestroy() throws RemoteException {
        }
        @Override
        public void show(int flag) throws RemoteException {
        }
        @Override
        public void hide(int flag) throws RemoteException {
        }
        @Override
        public void onClick() throws RemoteException {
        }
        @Override
        public void execute(Message msg) throws RemoteException {
        }
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
