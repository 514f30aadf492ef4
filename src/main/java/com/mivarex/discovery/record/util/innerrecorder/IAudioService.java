/*
 * Wraps a platform audio service object, which the nested Stub builds from a binder, and asks it
 * for a loopback audio-record binder. Each reflective step catches its own failures and yields
 * null rather than throwing.
 */
package com.mivarex.discovery.record.util.innerrecorder;

import android.os.IBinder;

import com.mivarex.discovery.common.util.reflectUtils.MethodUtils;
import com.blankj.utilcode.util.LogUtils;

public class IAudioService {
    private Object mInstance;
    /**
     * This name is tried first and INVOKE_METHOD is the fallback. ServiceManager also calls this
     * name on AudioManager.
     */
    public static String BS_INVOKE_METHOD = "createBsAudioRecordForLoopback";
    public static String INVOKE_METHOD = "createAudioRecordForLoopback";

    private IAudioService(Object instance) {
        mInstance = instance;
    }

    public IBinder createAudioRecordForLoopback() {
        if (null == mInstance) {
            return null;
        }
        IBinder binder = null;
        try {
            // Only a NoSuchMethodException switches to INVOKE_METHOD. Any other failure returns
            // null without trying the fallback.
            binder = (IBinder) MethodUtils.invokeMethod(mInstance, BS_INVOKE_METHOD);
        } catch (NoSuchMethodException e) {
            LogUtils.w(BS_INVOKE_METHOD + " isn't exist, try " + INVOKE_METHOD);
            try {
                binder = (IBinder) MethodUtils.invokeMethod(mInstance, INVOKE_METHOD);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return binder;
    }

    static public class Stub {
        public static IAudioService asInterface(IBinder binder) {
            IAudioService instance = null;
            try {
                // asInterface on the hidden stub class turns the raw binder into a proxy. An
                // exception yields null, while a null proxy gives a wrapper whose calls return
                // null.
                Class<?> aClass = Class.forName("android.media.IAudioService$Stub");
                Object asInterface = MethodUtils.invokeStaticMethod(aClass, "asInterface", binder);
                instance = new IAudioService(asInterface);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
