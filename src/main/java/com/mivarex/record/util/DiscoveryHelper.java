/*
 * Bridges the recorder to the discovery package. It stores video and game records through
 * RecordVideoDBUtils and starts or stops a service in that package by explicit component name.
 * Game info is serialized to JSON before it reaches the database helper: insert writes only
 * @Expose fields, while update writes every field. getLatestMatchInfo is the read path
 * GameInfoUtils uses to resume a match. gameComplete and dismissSharkTimePage start and stop the
 * same service component.
 */
package com.mivarex.record.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.dataengine.provider.RecordVideoDBUtils;
import com.mivarex.discovery.recordsdk.bean.GameInfoBean;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DiscoveryHelper {

    public static final String TAG = DiscoveryHelper.class.getSimpleName();

    private static final String DISCOVERY_PKG_NAME = "com.mivarex.discovery";

    /**
     * The class name inside the discovery package that both the start and stop intents target.
     */
    private static final String SHAKRTIME_PRESHOW =
        "com.mivarex.discovery" + ".job.service.SharkTimePreShowSerice";

    public static void insertVideoInfo(GameVideoEntity gameVideoBean) {
        // Records missing either timestamp, or with one at zero or below, are only logged, and the
        // caller gets no signal.
        if (gameVideoBean == null || gameVideoBean.getStart_timestamp() <= 0 || gameVideoBean.getEnd_timestamp() <= 0) {
            LogUtils.i(" insertVideoInfo data error ");
        } else {
            new RecordVideoDBUtils().insertVideo(gameVideoBean);
        }
    }

    public static void insertGameInfo(GameInfoBean gameInfoBean) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only GameInfoBean fields annotated @Expose reach the stored JSON.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();

        String game = gson.toJson(gameInfoBean);
        new RecordVideoDBUtils().insertGameInfo(game);
    }

    public static void updateGameInfo(GameInfoBean gameInfoBean, UpdateCallBack callBack) {

        // Plain Gson serializes every non-transient field, unlike the @Expose-only writer in
        // insertGameInfo.
        Gson gson = new Gson();
        String game = gson.toJson(gameInfoBean);
        new RecordVideoDBUtils().updateGameInfo(game, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean updated) {
                if (callBack != null) {
                    callBack.updateGame(updated);
                }
                return null;
            }
        });
    }

    /**
     * context and packageName serve only the empty check; the lookup itself matches on gameName
     * alone.
     */
    public static GameInfoEntity getLatestMatchInfo(Context context, String gameName, String packageName) {
        if (StringUtils.isEmpty(gameName) || StringUtils.isEmpty(packageName)) {
            return null;
        }
        return new RecordVideoDBUtils().queryLastGameInfo(gameName);
    }

    public static void dismissSharkTimePage(Context context) {
        Intent stopIntent = new Intent();
        ComponentName component =
            new ComponentName(DISCOVERY_PKG_NAME, SHAKRTIME_PRESHOW);
        stopIntent.setComponent(component);
        // stopService on an explicit component stops the service in the other package whatever its
        // state.
        context.stopService(stopIntent);
    }

    public static void gameComplete(Context context, String fileName, int recordResult, String gameName,
                                    String packageName) {
        Intent intent = new Intent();
        // 0 for any recordResult other than -1, and 1 when it is -1.
        intent.putExtra("trans_flag_1", recordResult != -1 ? 0 : 1);
        intent.putExtra("trans_flag_2", gameName);
        intent.putExtra("trans_flag_3", packageName);
        intent.putExtra("trans_flag_4", fileName);

        ComponentName component =
            new ComponentName(DISCOVERY_PKG_NAME, SHAKRTIME_PRESHOW);
        // Copies the extras built above into the intent that carries the explicit component.
        Intent startIntent = new Intent(intent);
        startIntent.setComponent(component);

        // A service started this way has to call startForeground within the platform's time limit.
        context.startForegroundService(startIntent);
    }

    public interface UpdateCallBack {
        void updateGame(boolean updated);
    }

}
