/*
 * Keeps per-game recording switches and recording settings, choosing the store by installed app
 * versions. isReadGameDock is true when the game-dock versionCode is below 29 or the discovery
 * versionCode is below 2020050000. In that mode switches are read from and written to gamelab
 * provider rows whose config column holds JSON with packageName and shark_time; otherwise
 * SpCRHelper holds them. The timer and hint settings instead pick SPHelperImpl or SpCRHelper by
 * SpCRHelper.hasResolver. getPkgVersion gives 0 for a missing app, so a missing app counts as an
 * old version.
 */
package com.mivarex.game_helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSwitchCRHelper {
    /**
     * Each row's config column holds a JSON object that the methods below parse.
     */
    private static Uri GAME_LAB_URI = Uri.parse("content://com.mivarex.gamelab/gameLab");

    private static final String PKG_SHARK_TIME = "com.mivarex.discovery";
    private static final String PKG_GAME_DOCK = "com.mivarex.gamedock";

    /**
     * gamedock 低版本初始化逻辑
     * <p>
     * 1. 如果SP存在 ，就不执行
     * 2. 如果不存在，读取数据库，将信息保存到SP 里面去
     *
     * @param context
     */
    public static void initConfig(Context context) {
        SharedPreferences sp = SPHelperImpl.getSP(context);
        // Only the presence of the KPL_PKG key is checked, so a store that holds other games but
        // not this one still triggers the full copy.
        if (sp != null && sp.contains(GamePkgConstants.KPL_PKG)) {
            // 存在增量数据就不需要执行了
            return;
        }
        // A null cursor, as when the provider is not available, ends the copy without error.
        Cursor cursor = context.getContentResolver().query(GAME_LAB_URI, null, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            int configColumn = cursor.getColumnIndex("config");
            // Rows without a config column are skipped, because getColumnIndex returns -1 for
            // them.
            if (configColumn < 0) {
                continue;
            }
            String config = cursor.getString(configColumn);
            try {
                JSONObject jsonObject = new JSONObject(config);
                // Rows missing either field are skipped, and malformed JSON is logged while the
                // loop goes on to the next row.
                if (jsonObject.has("packageName") && jsonObject.has("shark_time")) {
                    String pkg = jsonObject.getString("packageName");
                    boolean switchStatus = jsonObject.getBoolean("shark_time");
                    SPHelperImpl.save(context, pkg, switchStatus);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    public static boolean getGameSwitch(Context context, String pkg, boolean defaultValue) {
        // The provider bean wins when one is found; otherwise, or outside isReadGameDock mode,
        // SpCRHelper is read with defaultValue.
        GameSwitchBean gameSwitchBean = getGameSwitchBean(context, pkg);
        return gameSwitchBean != null ? gameSwitchBean.isShark_time() : SpCRHelper.getSp(context, pkg, defaultValue);
    }

    /**
     * 读取GameSwitchBean
     *
     * @param context
     * @param pkg
     * @return
     */
    private static GameSwitchBean getGameSwitchBean(Context context, String pkg) {
        // Outside isReadGameDock mode no query is made and null is returned.
        if (isReadGameDock(context)) {
            String where = "packageName=?";
            Cursor cursor = context.getContentResolver().query(GAME_LAB_URI, null, where, new String[]{String.valueOf(pkg)}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String config = cursor.getString(cursor.getColumnIndex("config"));
                    try {
                        // Returns the first row that Gson parses; a row that throws is logged and
                        // the next row is tried. The cursor is closed here because the return
                        // leaves the loop early.
                        GameSwitchBean gameSwitchBean = new Gson().fromJson(config, GameSwitchBean.class);
                        cursor.close();
                        return gameSwitchBean;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return null;
    }

    public static List<GameSwitchBean> getGameList(Context context) {
        List<GameSwitchBean> gameList = new ArrayList<>();
        // A game-dock versionCode of 29 or more selects the newer list format; below that the
        // provider is queried directly.
        if (getPkgVersion(context, PKG_GAME_DOCK) > 28) {
            // 适配新版GameDock 并列表过程数据
            boolean isReadDock = getPkgVersion(context, PKG_SHARK_TIME) >= 2020050000;
            if (isReadDock) {
                // 读取列表
                String list = SpCRHelper.getSp(context, GamePkgConstants.GAME_AI_LIST, "");
                // isBlank also rejects the literal text "null", which Gson would turn into a null
                // list.
                if (!isBlank(list)) {
                    Gson gson = new Gson();
                    gameList = gson.fromJson(list, new TypeToken<List<GameSwitchBean>>() {
                    }.getType());
                }
                // The stored list supplies names, while each shark_time is read again from
                // SpCRHelper per package with false as the default, so a saved switch overrides
                // the value in the JSON.
                if (gameList != null && !gameList.isEmpty()) {
                    // 读取时间
                    for (GameSwitchBean gameSwitchBean : gameList) {
                        String pkg = gameSwitchBean.getPackageName();
                        boolean sharkTime = SpCRHelper.getSp(context, pkg, false);
                        gameSwitchBean.setShark_time(sharkTime);
                    }
                }
            } else {
                // 状态比较旧，目前使用这个版本
                GameSwitchBean gameSwitchBean1 = new GameSwitchBean();
                gameSwitchBean1.setPackageName(GamePkgConstants.KPL_PKG);
                gameSwitchBean1.setAppName("王者荣耀");
                gameList.add(gameSwitchBean1);
                GameSwitchBean gameSwitchBean2 = new GameSwitchBean();
                gameSwitchBean2.setPackageName(GamePkgConstants.PUBG_PKG);
                gameSwitchBean2.setAppName("和平精英");
                gameList.add(gameSwitchBean2);
            }
        } else {
            // @link GamePkgConstants.KPL_PKG
            // @link GamePkgConstants.PUBG_PKG
            Cursor cursor = context.getContentResolver().query(GAME_LAB_URI, null, "packageName='" + GamePkgConstants.KPL_PKG + "'" + "or packageName='" + GamePkgConstants.PUBG_PKG + "'", null, null);
            // The query selects only the KPL and PUBG rows. Each row that parses becomes a bean
            // with its package, its switch and a fixed app name, and rows that fail to parse are
            // skipped.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String config = cursor.getString(cursor.getColumnIndex("config"));
                    try {
                        JSONObject jsonObject = new JSONObject(config);
                        boolean sharkTime = jsonObject.getBoolean("shark_time");
                        String pkg = jsonObject.getString("packageName");
                        GameSwitchBean gameSwitchBean = new GameSwitchBean();
                        gameSwitchBean.setPackageName(pkg);
                        gameSwitchBean.setShark_time(sharkTime);
                        if (TextUtils.equals(pkg, GamePkgConstants.KPL_PKG)) {
                            gameSwitchBean.setAppName("王者荣耀");
                        } else if (TextUtils.equals(pkg, GamePkgConstants.PUBG_PKG)) {
                            gameSwitchBean.setAppName("和平精英");
                        }
                        gameList.add(gameSwitchBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return gameList;
    }

    public static boolean saveGameSwitch(Context context, String pkg, boolean open, SpCRHelper.SwitchReason reason) {
        Log.i("GameSwitchCRHelper", "saveGameSwitch pkg " + pkg + ":" + open);
        // In isReadGameDock mode the result comes from the provider update; otherwise the value
        // goes to SpCRHelper with the given reason and true is returned without checking the save.
        if (isReadGameDock(context)) {
            // 更新DOCK
            return notifyGameDockSwitchChanged(context, pkg, open);
        } else {
            SpCRHelper.save(context, pkg, open, reason);
        }
        return true;
    }

    private static boolean notifyGameDockSwitchChanged(Context context, String pkg, boolean open) {
        boolean result = false;
        JSONObject jsonObject = new JSONObject();
        try {

            // The existing row is read first so that appName, light and tag are written back
            // unchanged and only shark_time changes; with no row, a bean holding only the package
            // is used.
            GameSwitchBean gameSwitchBean = getGameSwitchBean(context, pkg);
            if (gameSwitchBean == null) {
                gameSwitchBean = new GameSwitchBean();
                gameSwitchBean.setPackageName(pkg);
            }

            jsonObject.put("appName", gameSwitchBean.getAppName());
            jsonObject.put("light", gameSwitchBean.isLight());
            jsonObject.put("packageName", gameSwitchBean.getPackageName());
            jsonObject.put("shark_time", open);
            jsonObject.put("tag", gameSwitchBean.getTag());
            // 通过变更SQLite
            ContentValues values = new ContentValues();
            values.put("config", jsonObject.toString());
            // The row count returned by update is not read, so result is true even when no row
            // matched pkg.
            context.getContentResolver().update(GAME_LAB_URI, values, "packageName=?", new String[]{pkg});
            result = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<Integer> getGameManualTimes(Context context) {
        List<Integer> timeList = new ArrayList<>();
        // 1.判断手动录屏配置
        boolean isSupportRecord = GameSwitchCRHelper.isAllowConfigManualRecord(context);
        if (isSupportRecord) {
            // 1.1 读取缓存的时间
            String time = SpCRHelper.getSp(context, GamePkgConstants.GAME_MANUAL_TIME_LIST, "");
            if (!isBlank(time)) {
                // Entries that do not parse are logged and dropped, and spaces are not trimmed:
                // "15,abc,30" gives [15, 30], and "15, 30" keeps only 15. A blank stored value
                // gives an empty list.
                String[] timeArray = time.split(",");
                for (int i = 0; i < timeArray.length; i++) {
                    try {
                        timeList.add(Integer.parseInt(timeArray[i]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // 2.读取常量缓存的时间   15-30内存时间，不在中间加入
            for (int i = 15; i < 31; i++) {
                // The bounds 15 and 31 give the sixteen values 15 through 30 inclusive.
                timeList.add(i);
            }
        }
        return timeList;
    }


    /**
     * 是否支持手动录屏 配置入口
     */
    public static boolean isAllowConfigManualRecord(Context context) {
        int version = getPkgVersion(context, PKG_SHARK_TIME);
        // Uses the same threshold as getGameList and isReadGameDock; a missing discovery app has
        // version 0 and gives false.
        return version >= 2020050000;
    }

    /**
     * 获取用户设置的录制时长
     *
     * @return second
     */
    public static int getManualRecordConfigTimes(Context context, int def) {
        // When SpCRHelper has no resolver for this key, the value comes from SPHelperImpl as a
        // string. An absent key gives def, and text that does not parse as an int also gives def.
        if (!SpCRHelper.hasResolver(context, "int", GamePkgConstants.KEY_MANUAL_RECORD_CONFIG)) {
            if (!SPHelperImpl.contains(context, GamePkgConstants.KEY_MANUAL_RECORD_CONFIG)) {
                return def;
            }
            try {
                return Integer.parseInt(SPHelperImpl.get(context, "int", GamePkgConstants.KEY_MANUAL_RECORD_CONFIG));
            } catch (Exception e) {
                e.printStackTrace();
                return def;
            }
        }
        return SpCRHelper.getSp(context, GamePkgConstants.KEY_MANUAL_RECORD_CONFIG, def);
    }

    public static void saveManualRecordConfigTimes(Context context, int time) {
        // Writes to the same store that getManualRecordConfigTimes reads, chosen by the same
        // hasResolver test, so reads and writes stay paired.
        if (!SpCRHelper.hasResolver(context, "int", GamePkgConstants.KEY_MANUAL_RECORD_CONFIG)) {
            SPHelperImpl.save(context, GamePkgConstants.KEY_MANUAL_RECORD_CONFIG, time);
        } else {
            SpCRHelper.save(context, GamePkgConstants.KEY_MANUAL_RECORD_CONFIG, time);
        }
    }

    /**
     * 获取包名版本，和 > 号用作比较等
     *
     * @param context
     * @param pkg
     * @return
     */
    private static int getPkgVersion(Context context, String pkg) {
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // A missing package throws NameNotFoundException, which is logged and turned into
            // version 0.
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
     * 判断是否适配WR新版本
     *
     * @param context
     * @return
     */
    private static boolean isReadGameDock(Context context) {
        // True when either app is below the newer format: game dock below 29 or discovery below
        // 2020050000. A missing app counts as version 0 and so makes this true.
        return getPkgVersion(context, PKG_GAME_DOCK) < 29 || getPkgVersion(context, PKG_SHARK_TIME) < 2020050000;
    }


    private static boolean isBlank(String str) {
        // Treats null, the empty string and the literal text "null" as blank; a string of only
        // spaces is not blank.
        return (str == null || TextUtils.isEmpty(str) || TextUtils.equals(str, "null"));
    }


    public static boolean readGameSwitchHint(Context context, boolean def) {
        // Uses the same routing as getManualRecordConfigTimes but for a boolean.
        // Boolean.parseBoolean does not throw, and any text other than "true", in any letter case,
        // gives false.
        if (!SpCRHelper.hasResolver(context, "boolean", GamePkgConstants.KEY_RECORD_PERFORM_HINT)) {
            if (!SPHelperImpl.contains(context, GamePkgConstants.KEY_RECORD_PERFORM_HINT)) {
                return def;
            }
            try {
                return Boolean.parseBoolean(SPHelperImpl.get(context, "boolean", GamePkgConstants.KEY_RECORD_PERFORM_HINT));
            } catch (Exception e) {
                e.printStackTrace();
                return def;
            }
        }
        return SpCRHelper.getSp(context, GamePkgConstants.KEY_RECORD_PERFORM_HINT, def);
    }

    public static void writeGameSwitchHint(Context context, boolean value) {
        // Writes through the same store that readGameSwitchHint reads, with reason DEFAULT on the
        // SpCRHelper path.
        if (!SpCRHelper.hasResolver(context, "boolean", GamePkgConstants.KEY_RECORD_PERFORM_HINT)) {
            SPHelperImpl.save(context, GamePkgConstants.KEY_RECORD_PERFORM_HINT, value);
        } else {
            SpCRHelper.save(context, GamePkgConstants.KEY_RECORD_PERFORM_HINT, value, SpCRHelper.SwitchReason.DEFAULT);
        }
    }
}
