/*
 * Static helpers that store a recorded clip's metadata and drive one service in
 * com.mivarex.discovery, addressed by explicit component name. gameComplete starts that service in
 * the foreground with the match result as extras. dismissSharkTimePage and gameLeave both stop the
 * same component, the first through a caller-supplied Context and the second through the
 * application context.
 */
package com.mivarex.discovery.record.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.record.protocol.RecordEnum;
import com.mivarex.discovery.record.provider.RecordVideoDBUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

public class DiscoveryHelper {

    public static final String TAG = "DiscoveryHelper";
    private static final String DISCOVERY_PKG_NAME = "com.mivarex.discovery";
    private static final String SHAKRTIME_PRESHOW = DISCOVERY_PKG_NAME + ".job.service.SharkTimePreShowSerice"; //SharkTime预展示页面

    public static void insertVideoInfo(final GameVideoEntity entity){
        // Rejects a null entity, or one whose start or end timestamp is zero or negative, by
        // logging and returning without touching the database; for example, startTs 0 is dropped.
        if(entity == null || entity.getStartTs() <= 0 || entity.getEndTs() <= 0) {
            LogUtils.i(" insertVideoInfo data error ");
            return;
        }
        RecordVideoDBUtils.insertVideo(entity);
    }

    public static void dismissSharkTimePage(Context context) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(DISCOVERY_PKG_NAME, SHAKRTIME_PRESHOW);
        intent.setComponent(componentName);
        context.stopService(intent);
    }

    public static void gameComplete(String videoName, RecordEnum.GameResult victory, String ranking, String last_frame_time) {
        Intent intent = new Intent();
        // The result code, ranking, last frame time and video name travel as trans_flag_1 to
        // trans_flag_4; a null victory throws here, before any service is started.
        intent.putExtra("trans_flag_1", victory.getCode());
        intent.putExtra("trans_flag_2", ranking);
        intent.putExtra("trans_flag_3", last_frame_time);
        intent.putExtra("trans_flag_4", videoName);
        ComponentName componentName = new ComponentName(DISCOVERY_PKG_NAME, SHAKRTIME_PRESHOW);
        // The copy keeps the extras, and the component is set on the copy so the request targets
        // the pre-show service explicitly.
        Intent new_intent = new Intent(intent);
        new_intent.setComponent(componentName);
        // Android expects a service started in the foreground this way to call startForeground
        // soon after starting.
        Utils.getApp().startForegroundService(new_intent);
    }

    public static void gameLeave() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(DISCOVERY_PKG_NAME, SHAKRTIME_PRESHOW);
        Intent new_intent = new Intent(intent);
        new_intent.setComponent(componentName);
        Utils.getApp().stopService(new_intent);
    }

}
