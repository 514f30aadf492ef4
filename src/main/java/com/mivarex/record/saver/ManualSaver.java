/*
 * Handles a manual trigger by capturing only the footage before the trigger time, with a look-back
 * length read through GameSwitchCRHelper. triggerRecord fixes the time window and stores the
 * output format map and callback. It then builds a GameVideoEntity describing the clip file in a
 * per-match folder and calls start() from BaseSaver.
 */
package com.mivarex.record.saver;

import android.media.MediaFormat;

import com.mivarex.discovery.common.util.JunkUtilKt;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean;
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean;
import com.mivarex.game_helper.GameSwitchCRHelper;
import com.mivarex.record.base.BaseSaver;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.HashMap;

public class ManualSaver extends BaseSaver {

    public ManualSaver() {
        super();
        reset();
    }


    @Override
    public void triggerRecord(HashMap<String, MediaFormat> hashMap,
                              TriggerParamsBean.TriggerType triggerType,
                              SnapshotBoardBean snapshotBoardBean,
                              SaveDoneCallback callback) {

        // The value is in seconds and is multiplied by 1000 below, so 15 gives a 15000 ms
        // look-back.
        int floatRecordTime = GameSwitchCRHelper.getManualRecordConfigTimes(Utils.getApp(), 15);
        mHashMap = hashMap;
        mCallback = callback;
        bNeedFoundKeyFrame = true;
        mRecordFormerMs = floatRecordTime * 1000;
        LogUtils.i("floatRecordTimes:" + floatRecordTime);

        // Zero next and interval lengths make the window end exactly at the trigger time.
        mRecordNextMs = 0;
        mRecordIntervalMs = 0;

        mRecordTriggerTime = System.currentTimeMillis();
        // Example: a trigger at T with 15 s configured gives begin T-15000 and end T, and the
        // barrier is also T.
        mRecordBeginTime = mRecordTriggerTime - mRecordFormerMs;
        mRecordEndTime = mRecordTriggerTime + mRecordNextMs + mRecordIntervalMs;
        mRecordBarrierTime = mRecordEndTime;//触发点之后的音视频都是需要被捕获的
        String fileName = getEntityFileName(snapshotBoardBean);

        //创建视频文件夹
        File folder = JunkUtilKt.getFileFolder(Utils.getApp(), "sharktime", snapshotBoardBean.getMatch_md5());
        // The folder is derived from the match md5 under "sharktime", so clips of one match share
        // a folder.
        String absFileName = new File(folder, fileName).getAbsolutePath();

        //数据库视频记录
        mEntity = new GameVideoEntity();
        mEntity.setFile_name(fileName);
        mEntity.setFile_path(absFileName);
        mEntity.setMatch_md5(snapshotBoardBean.getMatch_md5());
        mEntity.setGame_type(snapshotBoardBean.getGame_type());
        mEntity.setKill_number(snapshotBoardBean.getKill_number());
        mEntity.setTotal_number(snapshotBoardBean.getTotal_number());
        // This is a fresh clock reading stored as text, so it can differ slightly from
        // mRecordTriggerTime.
        mEntity.setShark_trigger(String.valueOf(System.currentTimeMillis()));
        // The trigger type is stored by enum ordinal, so reordering TriggerType constants changes
        // what saved rows mean.
        mEntity.setTrigger_type(triggerType.ordinal());

        bNeedFoundKeyFrame = true;
        start();
    }


}
