/*
 * Gates game-dock float-recording features on the installed game-dock version, reads and writes
 * the float switch as game-dock config slot 5, and exposes the float_game.json file and the
 * FloatGameManager observer hooks. initGameDockApply and getFloatSwitchStatus first call
 * isApplyWRFloat, which reads the versionCode through getPkgVersion. A missing package gives
 * version 0, so those calls do nothing or return -1.
 */
package com.mivarex.game_helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mivarex.discovery.discoverer.guarder.FloatGameManager;
import com.mivarex.discovery.discoverer.guarder.FloatGameObserver;
import com.mivarex.gamedock.GameDockManager;

import java.io.File;

import org.json.JSONObject;

public class GameFloatHelper {

    private static final String PKG_SHRAK_TIME = "com.mivarex.discovery";
    private static final String PKG_GAME_DOCK = "com.mivarex.gamedock";

    public static boolean isApplyWRFloat(Context context) {
        // A missing package gives version 0 and so false; a versionCode of 51 or more is needed.
        return getPkgVersion(context, PKG_GAME_DOCK) > 50;
    }

    public static void initGameDockApply(Context context) {
        if (!isApplyWRFloat(context)) {
            return;
        }
        try {
            // Initialises only when GameDockManager has no service yet, so repeated calls do not
            // re-init; any exception is logged and swallowed.
            if (GameDockManager.getService(context) == null) {
                GameDockManager.initGameDock(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("GameFloatHelper", "init gameDock failed");
        }
    }

    public static int getFloatSwitchStatus(Context context) {
        // -1 stands for both an unsupported game dock and a failed read, so callers cannot tell
        // the two apart.
        if (!isApplyWRFloat(context)) {
            return -1;
        }
        try {
            // This is the same slot 5 that setFloatSwitchStatus writes.
            return GameDockManager.getGameDockConfig(5);
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 设置悬浮录屏开关
     *
     * @param open
     */
    public static void setFloatSwitchStatus(boolean open) {
        // This method is not gated by isApplyWRFloat, and any exception is only logged, so the
        // caller gets no sign of failure.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "dock_screen_record");
            jsonObject.put("switch", open);
            GameDockManager.setGameDockConfig(5, jsonObject.toString());
        } catch (Exception e) {
            Log.i("GameFloatHelper", "setFloatSwitchStatus error ");
        }
    }

    private static int getPkgVersion(Context context, String pkg) {
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Flags 0 asks for no extra package data; NameNotFoundException falls through to the
            // return of 0.
            packageInfo = manager.getPackageInfo(pkg, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断是否适配自定义悬浮窗
     *
     * @param context
     * @return
     */
    public static boolean isReadSTFloatGame(Context context) {
        // Needs a discovery-package versionCode above 300000; a package that is not installed
        // gives 0 and so false.
        return getPkgVersion(context, PKG_SHRAK_TIME) > 300000;
    }

    /**
     * 判断本地文件是否存在
     *
     * @return
     */
    public static boolean existFloatSdFile() {
        File file = new File("/storage/emulated/0/Android/data/com.mivarex.discovery", "float_game.json");
        return file.exists();
    }


    /**
     * * 订阅观察者
     *
     * @param context 系统上下文即可
     */
    public static void subscribeObserver(Context context, FloatGameObserver fileObserver) {
        FloatGameManager.subscribeObserver(context, fileObserver);
    }

    /**
     * 取消订阅观察者
     */
    public static void unsubscribeObserver(FloatGameObserver fileObserver) {
        FloatGameManager.unsubscribeObserver(fileObserver);
    }

    /**
     * 获取本地文件的绝对路径
     */
    public static String getGameFile() {
        // Returns an empty string rather than null when the file is absent, so callers test for
        // emptiness.
        File file = new File("/storage/emulated/0/Android/data/com.mivarex.discovery", "float_game.json");
        String path = "";
        if (file.exists()) {
            path = file.getAbsolutePath();
        }
        return path;
    }


}
