/*
 * Sends commands from this app to the discovery recording service as intents limited to package
 * SERVICE_PKG. Most methods use the string protocol: action OUTER_CONTROL_ACTION, a command name
 * under COMMAND_ACTION, the game package under GAME_PKG and the caller's own package name under
 * PARAMS_CALLER. changeFloatRecord instead uses the older integer protocol from CommandConstants
 * and CommandKeyConstants on CONTROL_ACTION. Every send goes through startService, and version
 * checks go through getPkgVersion, which gives 0 for a missing package.
 */
package com.mivarex.game_helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.mivarex.discovery.recordsdk.constants.CommandConstants;
import com.mivarex.discovery.recordsdk.constants.CommandKeyConstants;


public class RecordHelper {
    private static final String TAG = "RecordHelper";
    /**
     * These are the command names sent under COMMAND_ACTION, and receivers match these exact
     * strings.
     */
    public static final String DOCK_ROAST_MODE = "dock_roast_mode";
    public static final String DOCK_BLOCK_LIST = "dock_block_list";
    public static final String GAME_OUT = "dock_game_end";
    public static final String GAME_INTO = "dock_game_start";
    /**
     * Same action and package as SharkTimeConstants.RECORD_CONTROL_ACTION and RECORD_APP_PKG, held
     * here as separate literals.
     */
    public static final String CONTROL_ACTION = "com.mivarex.recordControl";
    public static final String SERVICE_PKG = "com.mivarex.discovery";
    public static final String OUTER_CONTROL_ACTION = "com.mivarex.game_control";

    /**
     * Differs from CommandKeyConstants.KEY_COMMAND_ACTION ("command_action"), so the two protocols
     * carry the command under different keys; the GAME_PKG and PARAMS_CALLER strings do match
     * their CommandKeyConstants counterparts.
     */
    public static final String COMMAND_ACTION = "commandAction";
    /**
     * GAME_BEST carries a boolean: the mode flag in notifyStGameStart and the float switch in
     * floatStatusOperator.
     */
    public static final String GAME_BEST = "game_best";
    public static final String GAME_HZ = "game_hz";

    public static final String GAME_PKG = "game_pkg";
    public static final String GAME_TAG = "game_tag";
    public static final String GAME_FLOAT_CHANGE_STATUS = "game_float_change";
    public static final String PMR_PERFORMANCE = "pmr_performance";
    public static final String PMR_ENERGY_SAVE = "pmr_energy_save";
    public static final String PARAMS_CALLER = "caller";

    /*要弹游戏模式框
     *  上层通知性能录屏，游戏进入，接收方接受弹框命令
     * */
    public static void notifyStGameStart(Context context, String pkg, int game_hz, boolean pmr_mode) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        intent.setAction(OUTER_CONTROL_ACTION);
        // Unlike notifyStGameStartBasic, this also sends the refresh-rate code and the mode flag
        // with the same GAME_INTO command.
        intent.putExtra(COMMAND_ACTION, GAME_INTO);
        intent.putExtra(GAME_PKG, pkg);
        intent.putExtra(GAME_HZ, game_hz);
        intent.putExtra(GAME_BEST, pmr_mode);  //模式
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "notifyStGameStart caller:" + context.getPackageName());
    }

    /**
     * 上层通知性能录屏，游戏退出，接收方接受弹框命令
     *
     * @param context
     */
    public static void notifyStGameStop(Context context, String pkg) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        intent.setAction(OUTER_CONTROL_ACTION);
        intent.putExtra(COMMAND_ACTION, GAME_OUT);
        intent.putExtra(GAME_PKG, pkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "notifyStGameStop caller:" + context.getPackageName());
    }

    /**
     * 悬浮窗状态变化通知
     *
     * @param context
     * @param open
     */
    public static void floatStatusOperator(Context context, String pkg, boolean open) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        intent.setAction(OUTER_CONTROL_ACTION);
        intent.putExtra(COMMAND_ACTION, GAME_FLOAT_CHANGE_STATUS);
        intent.putExtra(GAME_PKG, pkg);
        // The tag is fixed to custom, the same tag changeFloatRecord sends.
        intent.putExtra(GAME_TAG, "custom"); //默认是custom
        intent.putExtra(GAME_BEST, open); // 悬浮控制的开关
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "floatStatusOperator caller:" + context.getPackageName());
    }

    /**只通知是否要弹游戏模式框
     * 上层通知性能录屏，游戏进入，接收方接受弹框命令
     *
     * @param context
     */
    public static void notifyStGameStartBasic(Context context, String pkg){
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        intent.setAction(OUTER_CONTROL_ACTION);
        // Sends the same GAME_INTO command as notifyStGameStart but without the GAME_HZ and
        // GAME_BEST extras, so the receiver finds those keys absent.
        intent.putExtra(COMMAND_ACTION, GAME_INTO);
        intent.putExtra(GAME_PKG, pkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "notifyStGameStartBasic caller:" + context.getPackageName());
    }

    /**
     * 上层通知性能录屏，游戏退出，接收方接受弹框命令
     *
     * @param context
     */
    public static void notifyStGameStopBasic(Context context, String pkg){
        // Builds the same intent as notifyStGameStop; only the log text differs.
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        intent.setAction(OUTER_CONTROL_ACTION);
        intent.putExtra(COMMAND_ACTION, GAME_OUT);
        intent.putExtra(GAME_PKG, pkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "notifyStGameStopBasic caller:" + context.getPackageName());

    }

    @Deprecated
    public static void changeFloatRecord(Context context, String pkg, boolean open) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        // Uses CONTROL_ACTION with CommandKeyConstants keys rather than the string protocol of the
        // other methods.
        intent.setAction(CONTROL_ACTION);
        int command;
        // open maps to COMMAND_OPEN_FLOAT (5) and false maps to COMMAND_CLOSE_FLOAT (6).
        if (open) {
            command = CommandConstants.COMMAND_OPEN_FLOAT;
        } else {
            command = CommandConstants.COMMAND_CLOSE_FLOAT;
        }
        intent.putExtra(CommandKeyConstants.KEY_COMMAND_ACTION, command);
        intent.putExtra(CommandKeyConstants.KEY_GAME_PKG, pkg);
        intent.putExtra(CommandKeyConstants.KEY_GAME_TAG, "custom");
        intent.putExtra(CommandKeyConstants.KEY_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "changeFloatRecord caller:" + context.getPackageName());
    }


    public static void notifyRoastMode(Context context, String pkg) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        intent.setAction(OUTER_CONTROL_ACTION);
        intent.putExtra(COMMAND_ACTION, DOCK_ROAST_MODE);
        intent.putExtra(GAME_PKG, pkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "notifyRoastMode caller:" + context.getPackageName());
    }

    /**
     * 推送范围信息
     *
     * @param info
     */
    public static void notifyBlockList(Context context, String info) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        intent.setAction(OUTER_CONTROL_ACTION);
        intent.putExtra(COMMAND_ACTION, DOCK_BLOCK_LIST);
        // The block-list info goes in the GAME_PKG extra rather than a key of its own, so the
        // receiver reads it from there.
        intent.putExtra(GAME_PKG, info);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "notifyBlockList caller:" + context.getPackageName());
    }


    /**
     * 性能录屏模式
     *
     * @param context
     */
    public static void notifyPmrPerformance(Context context, String pkg) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        intent.setAction(OUTER_CONTROL_ACTION);
        intent.putExtra(COMMAND_ACTION, PMR_PERFORMANCE);
        intent.putExtra(GAME_PKG, pkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "notifyPmrPerformance caller:" + context.getPackageName());
    }

    /**
     * 上层通知性能录屏，节能模式
     *
     * @param context
     */
    public static void notifyPmrEnergySaved(Context context, String pkg){
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PKG);
        intent.setAction(OUTER_CONTROL_ACTION);
        // Sends the same extras as notifyPmrPerformance and differs only in the command name.
        intent.putExtra(COMMAND_ACTION, PMR_ENERGY_SAVE);
        intent.putExtra(GAME_PKG, pkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
        Log.i(TAG, "notifyPmrEnergySaved caller:" + context.getPackageName());
    }

    /**
     * 判断是否适配自定义悬浮窗，判断st的高光能力
     *
     * @param context
     * @return
     */
    public static boolean isApplyStHint(Context context) {
        // Needs a discovery versionCode above 2020050212; a missing app gives 0 and so false.
        return getPkgVersion(context, SERVICE_PKG) > 2020050212;
    }

    private static void startService(Context context, Intent intent) {
        // From Android O on, startForegroundService is used, and the started service must then
        // call startForeground promptly or the system treats the start as failed; below O a plain
        // startService is used.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private static int getPkgVersion(Context context, String pkg) {
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // A missing package is logged and reported as version 0.
            packageInfo = manager.getPackageInfo(pkg, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
