/*
 * Reads and writes per-game recording settings in one shared CPSPUtils store named game_sp_main,
 * which is created on first use. Per-game switches are booleans keyed by package name.
 * saveSwitchState writes a switch only for packages in the supported-game list read from that same
 * store. The manual duration and the AI hint flag use fixed keys from Constants. Every write
 * passes a SwitchReason code, and most @Deprecated methods just forward to a newer counterpart.
 */
package com.mivarex.discovery.discoverer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mivarex.discovery.discoverer.util.CPSPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GameSwitchCRHelper {

    private static final String TAG = GameSwitchCRHelper.class.getSimpleName();
    /**
     * This shared store is created lazily, and every method reaches it through getSp.
     */
    private static CPSPUtils sSp;

    /**
     * Synchronized so that concurrent first calls build only one instance. The context of the
     * first call is the one the store is built with.
     */
    private static synchronized CPSPUtils getSp(Context context) {
        if (sSp == null) {
            sSp = CPSPUtils.getInstance(context, "game_sp_main");
        }
        return sSp;
    }

    /**
     * @param context context
     * @param pkg 包名
     * @param defTag 默认配置
     */
    @Deprecated
    public static boolean getGameSwitch(Context context, String pkg, boolean defTag) {
        return isCurrentAIOpened(context, pkg, defTag);
    }

    public static boolean isCurrentAIOpened(Context context, String pkg, boolean defTag) {
        CPSPUtils sp = getSp(context);
        // The package name itself is the key, so game switches share one key space with the fixed
        // keys from Constants.
        return sp.getBoolean(pkg, defTag);
    }

    public static boolean isCurrentAIDeathReviewOpened(Context context, String pkg, boolean defTag) {
        CPSPUtils cpspUtils = getSp(context);
        // Reads the same package-name key as isCurrentAIOpened.
        return cpspUtils.getBoolean(pkg, defTag);
    }

    @Deprecated
    public static List<GameSwitchBean> getGameList(Context context) {
        return getSupportGameInfo(context);
    }

    /**
     * Uses the class lock, the same one getSp takes, so reads of the supported list do not run at
     * the same time as each other.
     */
    public static synchronized List<GameSwitchBean> getSupportGameInfo(Context context) {
        CPSPUtils sp = getSp(context);
        return sp.getSupportGames();
    }

    public static GameSwitchBean getGameInfoByPkgName(Context context, String pkgName) {
        // Only an empty string returns early. A null name still scans the list and matches a bean
        // whose package name is null. If a package appears more than once, the first match wins.
        if (pkgName != null && pkgName.isEmpty()) {
            return null;
        }
        List<GameSwitchBean> gameBeans = getSupportGameInfo(context);
        for (GameSwitchBean gameSwitchBean : gameBeans) {
            if (Objects.equals(pkgName, gameSwitchBean.getPkgName())) {
                return gameSwitchBean;
            }
        }
        return null;
    }

    @Deprecated
    public static boolean saveGameSwitch(Context context, String pkg, boolean isOpenned,
                                         Constants.SwitchReason requestFrom) {
        return saveSwitchState(context, pkg, isOpenned, requestFrom);
    }

    public static boolean saveSwitchState(Context context, String pkg, boolean targetState,
                                          Constants.SwitchReason requestFrom) {
        Log.i(TAG, "saveGameSwitch pkg:" + pkg + " targetState:" + targetState);
        List<GameSwitchBean> localGameSwitchList = getSupportGameInfo(context);
        for (GameSwitchBean gameSwitchBean : localGameSwitchList) {
            // TextUtils.equals treats two nulls as equal, so a null pkg matches a bean with a null
            // package name.
            if (!TextUtils.equals(pkg, gameSwitchBean.getPkgName())) {
                continue;
            }
            // The store is written only for a listed package; an unlisted package returns false
            // and leaves the store untouched. requestFrom is dereferenced only here, so a null
            // reason throws NullPointerException only when a match is found.
            getSp(context).put(pkg, targetState, requestFrom.getCode());
            return true;
        }
        return false;
    }

    @Deprecated
    public static List<Integer> getGameManualTimes(Context context) {
        List<Integer> gameTimes = new ArrayList<>();
        int[] manualDuration = getManualDurations(context);
        // Boxes each stored duration into the list, keeping the array order.
        for (int time : manualDuration) {
            gameTimes.add(time);
        }
        return gameTimes;
    }

    public static int[] getManualDurations(Context context) {
        CPSPUtils sp = getSp(context);
        return sp.getManualDurations();
    }

    @Deprecated
    public static int getManualRecordConfigTimes(Context context, int defaultValue) {
        return getCurrentManualDuration(context, defaultValue);
    }

    public static int getCurrentManualDuration(Context context, int defaultValue) {
        CPSPUtils sp = getSp(context);
        // Returns defaultValue when no duration has been saved under this key.
        return sp.getInt(Constants.RECORD_CONFIG_MANUAL_DURATION_KEY, defaultValue);
    }

    @Deprecated
    public static void saveManualRecordConfigTimes(Context context, int duration) {
        saveManualDuration(context, duration);
    }

    public static void saveManualDuration(Context context, int duration) {
        // Settings that do not come from a switch request are written with SwitchReason.DEFAULT,
        // code 0.
        getSp(context).put(Constants.RECORD_CONFIG_MANUAL_DURATION_KEY, duration,
                Constants.SwitchReason.DEFAULT.getCode());
    }

    @Deprecated
    public static boolean readGameSwitchHint(Context context, boolean defaultValue) {
        return getAIHintTipState(context, defaultValue);
    }

    public static boolean getAIHintTipState(Context context, boolean defaultValue) {
        return getSp(context).getBoolean(Constants.RECORD_CONFIG_AI_HINT_KEY, defaultValue);
    }

    @Deprecated
    public static void writeGameSwitchHint(Context context, boolean isFirstTipHint) {
        saveAIHintTipState(context, isFirstTipHint);
    }

    public static void saveAIHintTipState(Context context, boolean isFirstTipHint) {
        getSp(context).put(Constants.RECORD_CONFIG_AI_HINT_KEY, isFirstTipHint,
                Constants.SwitchReason.DEFAULT.getCode());
    }

    /**
     * Always returns true.
     */
    @Deprecated
    public static boolean isAllowConfigManualRecord(Context context) {
        return true;
    }
}
