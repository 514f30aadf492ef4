/*
 * Drives a platform audio-record object reached through a binder. Stub.asInterface wraps the
 * binder, then getMetaData, start, fillBuffer and stop are forwarded by method name. The last
 * three pass the underlying object of an IBsAudioRecordWatcher, which getInstance exposes within
 * this package, so a watcher from BsAudioRecordWatcher is needed before they are called. Failures
 * are printed and become null or false.
 */
package com.mivarex.discovery.record.util.innerrecorder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.mivarex.discovery.common.util.reflectUtils.MethodUtils;

public class IBsAudioRecord {
    private Object mInstance;

    private IBsAudioRecord(Object instance) {
        mInstance = instance;
    }

    public Bundle getMetaData() {
        if (null == mInstance) {
            return null;
        }
        Bundle bundle = null;
        try {
            bundle = (Bundle) MethodUtils.invokeMethod(mInstance, "getMetaData");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bundle;

    }

    /**
     * A null ibsWather throws inside the try, so the result is false, the same as a failed call.
     */
    public boolean start(IBsAudioRecordWatcher ibsWather, ParcelFileDescriptor pfd, long skipHz, long bitRateHz) {
        if (null == mInstance) {
            return false;
        }
        boolean res = false;
        try {
            // The boolean cast unboxes the result, so a null result throws, is caught, and leaves
            // false.
            res = (boolean) MethodUtils.invokeMethod(mInstance, "start", ibsWather.getInstance(), pfd, skipHz, bitRateHz);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return res;
    }

    public boolean stop(IBsAudioRecordWatcher ibsWather) {
        if (null == mInstance || null == ibsWather) {
            return false;
        }
        boolean res = false;
        try {
            res = (boolean) MethodUtils.invokeMethod(mInstance, "stop", ibsWather.getInstance());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return res;
    }

    public Bundle fillBuffer(IBsAudioRecordWatcher ibsWather, int bufferSize) {
        if (null == mInstance) {
            return null;
        }
        Bundle bundle = null;
        try {
            // A null Bundle means either no underlying instance or a failed call; the two cases
            // look the same to the caller.
            bundle = (Bundle) MethodUtils.invokeMethod(mInstance, "fillBuffer", ibsWather.getInstance(), bufferSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bundle;
    }

    static public class Stub {
        public static IBsAudioRecord asInterface(IBinder binder) {
            IBsAudioRecord instance = null;
            try {
                Class<?> aClass = Class.forName("android.media.IBsAudioRecord$Stub");
                Object asInterface = MethodUtils.invokeStaticMethod(aClass, "asInterface", binder);
                instance = new IBsAudioRecord(asInterface);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
