package com.mivarex.i19tsdk.starers.img;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder handed to the region recognizer with a recognize request, in AIDL layout.
 */
public interface IRecognizerHandler extends IInterface {
    public static abstract class Stub extends Binder implements IRecognizerHandler {
        private static final String DESCRIPTOR = "com.mivarex.i19tsdk.starers.img.IRecognizerHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRecognizerHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRecognizerHandler) {
                return (IRecognizerHandler) iin;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
