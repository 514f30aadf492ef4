/*
 * Wraps a WindowManager object and calls its captureSpecialLayers method by reflection to obtain a
 * Bitmap.
 */
package com.mivarex.record.platform.reflect.view;

import android.graphics.Bitmap;

import com.mivarex.record.platform.reflect.reflectUtils.MethodUtils;

public class WindowManager {

    private Object mInstance;

    public WindowManager(Object instance) {
        // Any other object leaves mInstance null, so every capture returns null.
        if (instance instanceof android.view.WindowManager){
            mInstance = instance;
        }
    }

    // Calls the hidden captureSpecialLayers method through reflection
    public Bitmap captureSpecialLayers(String token){
        Bitmap bitmap = null ;
        if (mInstance == null){
            return null;
        }

        try {
            bitmap = (Bitmap)
                    MethodUtils.invokeMethod(mInstance, "captureSpecialLayers",token);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return bitmap;
    }


}
