/*
 * Finds a binder for loopback audio recording. It first calls createBsAudioRecordForLoopback on
 * AudioManager through reflection. If that gives null, it goes through the platform audio service
 * looked up in android.os.ServiceManager. k3AudioBinder is separate and returns the
 * media_projection service binder. Every lookup prints its failures and returns null.
 */
package com.mivarex.discovery.record.util.innerrecorder.reflect.os;

import android.content.Context;
import android.media.AudioManager;
import android.os.IBinder;

import com.mivarex.discovery.common.util.reflectUtils.MethodUtils;
import com.mivarex.discovery.record.util.innerrecorder.IAudioService;
import com.blankj.utilcode.util.ReflectUtils;

public class ServiceManager {

    public static IBinder getService(Context context) {
        IBinder binder = miuiBinder(context);
        if (null != binder) {
            return binder;
        } else {
            return joyUiAudioBinder();
        }
    }

    /**
     * Reaches IAudioService through the raw "audio" binder. If asInterface failed, the call on the
     * null instance throws and is caught here, giving null.
     */
    private static IBinder joyUiAudioBinder() {
        IBinder binder = null;
        try {
            Class<?> cls = Class.forName("android.os.ServiceManager");
            Object invokeStaticMethod = MethodUtils.invokeStaticMethod(cls, "getService", "audio");
            IAudioService instance = IAudioService.Stub.asInterface((IBinder) invokeStaticMethod);
            binder = instance.createAudioRecordForLoopback();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return binder;
    }

    public static IBinder k3AudioBinder() {
        IBinder binder = null;
        try {
            Class<?> cls = Class.forName("android.os.ServiceManager");
            binder = (IBinder) MethodUtils.invokeStaticMethod(cls, "getService", "media_projection");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return binder;
    }


    private static IBinder miuiBinder(Context context) {
        IBinder binder = null;
        // Only Exception is caught, so an Error from the reflective call reaches getService's
        // caller.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        try {
            ReflectUtils reflectUtils = ReflectUtils.reflect(audioManager);
            binder = (IBinder) reflectUtils.method(IAudioService.BS_INVOKE_METHOD).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binder;
    }

}
