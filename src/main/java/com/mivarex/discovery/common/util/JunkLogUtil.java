/*
 * Forwards one of three fixed event codes plus a caller string to the static ux method of
 * android.util.JunkLog, which is looked up by reflection on every call. All three public methods
 * pass needCheck as false.
 */
package com.mivarex.discovery.common.util;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * 反射junkLog记录usertrack事件
 */
public class JunkLogUtil {

    private static final String TAG = "com_mivarex_discovery";


    /**
     * 显示
     */
    public static void showSharkTime(String content){
        invokeJunkLog("1600000",content,false);
    }

    /**
     * 上传
     */
    public static void uploadSharkTime(String path){
        invokeJunkLog("1600001",path,false);
    }

    /**
     * 分享
     */
    public static void shareSharkTime(String addition){
        invokeJunkLog("1600002",addition,false);
    }

    private static void invokeJunkLog(String event,String content,boolean needCheck){
        try {
            Class<?> clz = Class.forName("android.util.JunkLog");
            Method method = clz.getDeclaredMethod("ux",String.class,String.class,String.class,boolean.class);
            method.invoke(null, TAG,event,content,needCheck);
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or method, is logged here and
            // swallowed, so callers never receive an exception.
            Log.w(TAG,"junkLog is't found");
        }

    }
}
