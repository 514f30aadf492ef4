package com.mivarex.i19tsdk.starers.asr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder handed to the speech recognition service as the subscriber of its results.
 */
public abstract class ASRObserver extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
