/*
 * Reads and rewrites per-package JSON configuration stored by an external content provider at
 * GAME_LAB_URI, and answers capability questions by comparing installed version codes against
 * fixed thresholds. getGameSwitchBean builds a parameterized OR selection over the packageName
 * column, queries the provider and parses each row's config column into a GameSwitchBean with
 * Gson. notifyGameInfoChanged builds on it: it reads the first match for one package, sets its
 * switch state, serializes the bean back and updates that row.
 */
package com.mivarex.discovery.dataengine.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.mivarex.discovery.discoverer.GameSwitchBean;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OldGameDockHelper {
    public static final String PKG_GAME_DOCK = "com.mivarex.gamedock";
    private static final String GAME_DOCK_COLUMN_PKG_NAME = "packageName";
    private static final String GAME_DOCK_COLUMN_CONFIG ="config";
    private static Uri GAME_LAB_URI= Uri.parse("content://com.mivarex.gamelab/gameLab");
    /**
     * True when the PKG_GAME_DOCK version code is below 29 or the second checked package is below
     * 2020050000; either condition alone is enough.
     */
    public static boolean isConfigInGameDock(Context context){
        return AppUtils.getAppVersionCode(PKG_GAME_DOCK) < 29
                || AppUtils.getAppVersionCode("com.mivarex.discovery")< 2020050000;
    }

    //是否有读取浮球开关状态的能力
    public static boolean isSupportReadFloatBallSwitchState() {
        return AppUtils.getAppVersionCode(PKG_GAME_DOCK) >= 50;
    }

    //是否支持插件式浮球
    public static boolean isGameDockPluginAble() {
        return AppUtils.getAppVersionCode(PKG_GAME_DOCK) > 1300000000;
    }


    /**
     * Two names "a" and "b" give the selection "packageName=? or packageName=?" with arguments
     * {"a","b"}, so names are bound as arguments and never spliced into the SQL.
     */
    public static ArrayList<GameSwitchBean> getGameSwitchBean(Context context, String... packageNames){
        ArrayList<GameSwitchBean>gameBeanList=new ArrayList<>();
        StringBuilder selection=new StringBuilder();
        String[] values=new String[packageNames.length];
        for (int i = 0; i < packageNames.length; i++) {
            if (i==0)
                selection.append(GAME_DOCK_COLUMN_PKG_NAME).append("=?");
            else
            selection.append(" or ").append(GAME_DOCK_COLUMN_PKG_NAME).append("=?");
            values[i]=packageNames[i];
        }

         Cursor cursor = context.getContentResolver().query(GAME_LAB_URI, null, selection.toString(), values, null);
        // A null cursor yields null rather than an empty list, so callers must handle both.
        if(cursor==null)
            return null;
        while (cursor.moveToNext()) {
            String json=cursor.getString(cursor.getColumnIndex(GAME_DOCK_COLUMN_CONFIG));
            GameSwitchBean bean;
            // A row whose JSON fails to parse is logged and skipped, so the list can hold fewer
            // beans than the cursor had rows.
            try {
                bean=new Gson().fromJson(json,GameSwitchBean.class);
                gameBeanList.add(bean);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        cursor.close();
        return gameBeanList;
    }

    /**
     * Returns true once the update call is issued; any Throwable from the query, parsing or update
     * ends in false.
     */
    static boolean notifyGameInfoChanged(Context context, String pkgName, boolean isOpen) {
        try {
            List<GameSwitchBean> beanList=OldGameDockHelper.getGameSwitchBean(context, pkgName);
            if(beanList==null||beanList.get(0)==null)
                return false;
             // Only the first matching bean is changed, even if several rows matched.
             GameSwitchBean bean=beanList.get(0);
            bean.setSwitchState(isOpen);
            String json=new Gson().toJson(bean);
            ContentValues values=new ContentValues();
            values.put(GAME_DOCK_COLUMN_CONFIG,json);
            // The whole re-serialized bean replaces the config column of every row for this
            // package.
            context.getContentResolver().update(GAME_LAB_URI,values,"packageName=?",new String[]{pkgName});
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }
}
