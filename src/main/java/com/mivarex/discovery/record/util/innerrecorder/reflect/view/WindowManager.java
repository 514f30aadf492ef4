/*
 * Calls captureSpecialLayers by name on a system WindowManager object to get a Bitmap for a window
 * title.
 */
package com.mivarex.discovery.record.util.innerrecorder.reflect.view;

import android.graphics.Bitmap;

import com.mivarex.discovery.common.util.reflectUtils.MethodUtils;

public class WindowManager {

    private Object mInstance;

    public WindowManager(Object obj) {
        // Any other object leaves mInstance null, so captureSpecialLayers then returns null
        // without making a call.
        if (obj instanceof android.view.WindowManager) {
            mInstance = obj;
        }
    }

    public Bitmap captureSpecialLayers(String windowTitle) {
        if (null == mInstance) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            Object result = MethodUtils.invokeMethod(mInstance, "captureSpecialLayers", windowTitle);
            bitmap = (Bitmap) result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
