/*
 * Sends game-state and recording commands to the remote recording package as service-start
 * intents. Most methods target PKG_REMOTE_ST with the game_control action and a string command
 * under COMMAND_ACTION, plus the game package and a caller name. changeFloatRecord and
 * toggleManualSwitch use the recordControl action instead, and prefer the .os package when it is
 * installed. Every intent goes out through startService, which chooses a foreground start on
 * Android O and later.
 */
package com.mivarex.discovery.discoverer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.mivarex.discovery.discoverer.util.Utils;
import com.mivarex.discovery.recordsdk.constants.CommandConstants;

public class RecordHelper {

    private static final String TAG = RecordHelper.class.getSimpleName();
    /**
     * Used only by changeFloatRecord and toggleManualSwitch.
     */
    private static final String sBaseControlAction = "com.mivarex.recordControl";
    /**
     * The action for every other command in this class.
     */
    private static final String sOutControlAction = "com.mivarex.game_control";

    /**
     * The extra key whose string value names the command, such as GAME_INTO or DOCK_ROAST_MODE.
     */
    public static final String COMMAND_ACTION = "commandAction";

    //service common param
    public static final String PARAMS_CALLER = "caller";
    public static final String GAME_PKG = "game_pkg";


    //game state
    public static final String GAME_INTO = "dock_game_start";
    public static final String GAME_OUT = "dock_game_end";

    //game configuration param
    public static final String REFRESH_MODE = "game_hz";
    /**
     * Besides the boost flag on game start, this key carries the open flag in floatStatusOperator
     * and toggleManualSwitch.
     */
    public static final String GAME_BOOST = "game_best";
    public static final String PARAMS_SCREEN_ORIENTATION = "orientation";

    //notify float window
    public static final String GAME_FLOAT_CHANGE_STATUS = "game_float_change";

    //roast mode notify
    public static final String DOCK_ROAST_MODE = "dock_roast_mode";
    public static final String DOCK_BLOCK_LIST = "dock_block_list";

    public static final String PMR_PERFORMANCE = "pmr_performance";
    public static final String PMR_ENERGY_SAVE = "pmr_energy_save";

    public static final String APM_OPEN_AI = "apm_open_ai";

    /**
     * Checks only the base package, not the .os package that changeFloatRecord and
     * toggleManualSwitch may target.
     */
    public static boolean isApplyStHint(Context context) {
        return Utils.isInstalled(context, Constants.PKG_REMOTE_ST);
    }

    /**
     * Fills the caller with this app's own package name.
     */
    public static void notifyStGameStart(Context context, String gamePkg, int refreshRing, boolean best) {
        notifyStGameStart(context, gamePkg, refreshRing, best, context.getPackageName());
    }

    public static void notifyStGameStart(Context context, String gamePkg, int refreshRing,
                                         boolean best, String caller) {
        // Logs the context's package, which can differ from the caller argument.
        Log.i(TAG, "notifyStGameStart caller:" + context.getPackageName());
        Intent intent = new Intent();
        intent.setPackage(Constants.PKG_REMOTE_ST);
        intent.setAction(sOutControlAction);
        intent.putExtra(COMMAND_ACTION, GAME_INTO);
        intent.putExtra(GAME_PKG, gamePkg);
        intent.putExtra(REFRESH_MODE, refreshRing);
        intent.putExtra(GAME_BOOST, best);
        intent.putExtra(PARAMS_CALLER, caller);
        // Orientation is read from the current configuration at the moment of the call, so it
        // reflects the screen as the game starts.
        intent.putExtra(PARAMS_SCREEN_ORIENTATION, context.getResources().getConfiguration().orientation);

        startService(context, intent);
    }

    public static void notifyStGameStop(Context context, String gamePkg) {
        notifyStGameStop(context, gamePkg, context.getPackageName());
    }

    public static void notifyStGameStop(Context context, String gamePkg, String caller) {
        Log.i(TAG, "notifyStGameStop caller:" + context.getPackageName());
        Intent intent = new Intent();
        intent.setPackage(Constants.PKG_REMOTE_ST);
        intent.setAction(sOutControlAction);
        intent.putExtra(COMMAND_ACTION, GAME_OUT);
        intent.putExtra(GAME_PKG, gamePkg);
        intent.putExtra(PARAMS_CALLER, caller);
        startService(context, intent);
    }

    public static void floatStatusOperator(Context context, String gamePkg, boolean open) {
        floatStatusOperator(context, gamePkg, open, context.getPackageName());
    }

    public static void floatStatusOperator(Context context, String gamePkg, boolean open, String caller) {
        Log.i(TAG, "floatStatusOperator caller:" + context.getPackageName());
        Intent intent = new Intent();
        intent.setPackage(Constants.PKG_REMOTE_ST);
        intent.setAction(sOutControlAction);
        intent.putExtra(COMMAND_ACTION, GAME_FLOAT_CHANGE_STATUS);
        intent.putExtra(GAME_PKG, gamePkg);
        intent.putExtra(GAME_BOOST, open);
        intent.putExtra(PARAMS_CALLER, caller);
        startService(context, intent);
    }

    @Deprecated
    public static void notifyStGameStartBasic(Context context, String gamePkg) {
        Log.i(TAG, "notifyStGameStartBasic caller:" + context.getPackageName());
        // Forwards with a fixed refresh value of 60 and boost set to false.
        notifyStGameStart(context, gamePkg, 60, false);
    }

    @Deprecated
    public static void notifyStGameStopBasic(Context context, String gamePkg) {
        Log.i(TAG, "notifyStGameStopBasic caller:" + context.getPackageName());
        notifyStGameStop(context, gamePkg);
    }

    @Deprecated
    public static void changeFloatRecord(Context context, String gamePkg, boolean openRecord) {
        Log.i(TAG, "changeFloatRecord caller:" + context.getPackageName());
        // When both packages are installed, the .os package is chosen.
        boolean osEnv = Utils.isInstalled(context, Constants.PKG_REMOTE_ST_OS);
        Intent intent = new Intent();
        final String pkg = osEnv ? Constants.PKG_REMOTE_ST_OS : Constants.PKG_REMOTE_ST;
        intent.setPackage(pkg);
        // This path uses the base action and an integer command under "command_action", not the
        // COMMAND_ACTION string.
        intent.setAction(sBaseControlAction);
        intent.putExtra("command_action", openRecord ? CommandConstants.COMMAND_OPEN_FLOAT
                : CommandConstants.COMMAND_CLOSE_FLOAT);
        intent.putExtra(GAME_PKG, gamePkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
    }

    /**
     * Combines the base action and package selection of changeFloatRecord with the string
     * float-change command used by floatStatusOperator.
     */
    public static void toggleManualSwitch(Context context, String gamePkg, boolean open, String reason) {
        Log.i(TAG, "caller:" + context.getPackageName());
        boolean osEnv = Utils.isInstalled(context, Constants.PKG_REMOTE_ST_OS);
        Intent intent = new Intent();
        final String pkg = osEnv ? Constants.PKG_REMOTE_ST_OS : Constants.PKG_REMOTE_ST;
        intent.setPackage(pkg);
        intent.setAction(sBaseControlAction);
        intent.putExtra(COMMAND_ACTION, GAME_FLOAT_CHANGE_STATUS);
        intent.putExtra(GAME_PKG, gamePkg);
        intent.putExtra(GAME_BOOST, open);
        // Unlike the other commands, the caller extra here carries the reason argument instead of
        // a package name.
        intent.putExtra(PARAMS_CALLER, reason);
        startService(context, intent);
    }

    /**
     * This method and the next three differ only in the command value. All four go to
     * PKG_REMOTE_ST with the game_control action, whether or not the .os package is installed.
     */
    public static void notifyRoastMode(Context context, String gamePkg) {
        Log.i(TAG, "notifyRoastMode caller:" + context.getPackageName());
        Intent intent = new Intent();
        intent.setPackage(Constants.PKG_REMOTE_ST);
        intent.setAction(sOutControlAction);
        intent.putExtra(COMMAND_ACTION, DOCK_ROAST_MODE);
        intent.putExtra(GAME_PKG, gamePkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
    }

    public static void notifyBlockList(Context context, String gamePkg) {
        Log.i(TAG, "notifyBlockList caller:" + context.getPackageName());
        Intent intent = new Intent();
        intent.setPackage(Constants.PKG_REMOTE_ST);
        intent.setAction(sOutControlAction);
        intent.putExtra(COMMAND_ACTION, DOCK_BLOCK_LIST);
        intent.putExtra(GAME_PKG, gamePkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
    }

    public static void notifyPmrPerformance(Context context, String gamePkg) {
        Log.i(TAG, "notifyPmrPerformance caller:" + context.getPackageName());
        Intent intent = new Intent();
        intent.setPackage(Constants.PKG_REMOTE_ST);
        intent.setAction(sOutControlAction);
        intent.putExtra(COMMAND_ACTION, PMR_PERFORMANCE);
        intent.putExtra(GAME_PKG, gamePkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
    }

    public static void notifyPmrEnergySaved(Context context, String gamePkg) {
        Log.i(TAG, "notifyPmrEnergySaved caller:" + context.getPackageName());
        Intent intent = new Intent();
        intent.setPackage(Constants.PKG_REMOTE_ST);
        intent.setAction(sOutControlAction);
        intent.putExtra(COMMAND_ACTION, PMR_ENERGY_SAVE);
        intent.putExtra(GAME_PKG, gamePkg);
        intent.putExtra(PARAMS_CALLER, context.getPackageName());
        startService(context, intent);
    }

    /**
     * From API 26 a background app cannot start a service with startService, so
     * startForegroundService is used there. The receiving service must then call startForeground
     * promptly, or the system stops it with an error.
     */
    private static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
