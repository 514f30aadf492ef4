/*
 * Loads the platform class android.media.BsAudioRecordWatcher by name and creates one instance of
 * it in the constructor. getWatcher() hands out that instance's watcher wrapped in
 * IBsAudioRecordWatcher. Reflective failures are printed and leave null.
 */
package com.mivarex.discovery.record.util.innerrecorder;

import com.blankj.utilcode.util.ReflectUtils;

public class BsAudioRecordWatcher {
    private static final String CLASS_NAME = "android.media.BsAudioRecordWatcher";
    private ReflectUtils mInstance;

    public BsAudioRecordWatcher() {
        try {
            ReflectUtils reflectUtils = ReflectUtils.reflect(CLASS_NAME);
            mInstance = reflectUtils.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * If the constructor failed, mInstance is null, so the call throws inside the try and null is
     * returned.
     */
    public IBsAudioRecordWatcher getWatcher() {
        IBsAudioRecordWatcher watcher = null;
        try {
            Object platformWatcher = mInstance.method("getWatcher").get();
            watcher = new IBsAudioRecordWatcher(platformWatcher);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return watcher;
    }
}
