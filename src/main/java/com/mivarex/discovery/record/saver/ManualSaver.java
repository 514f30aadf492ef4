/*
 * Handles user-triggered captures on top of BaseSaver: a GIF clip, a screenshot and a screen
 * recording. Each trigger stores the caller's format map, trigger info and callback. It then
 * computes a begin/end window around the current time and builds a GameVideoEntity whose file sits
 * in a per-match sharktime folder, and only then calls start(). Only triggerGif refuses to start
 * while isRecording is set.
 */
package com.mivarex.discovery.record.saver;

import android.media.MediaFormat;

import com.mivarex.discovery.common.util.JunkUtil;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.discoverer.GameSwitchCRHelper;
import com.mivarex.discovery.record.protocol.TriggerInfoDo;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.HashMap;

/**
 * 手动触发的录制；triggerGif及triggerScreenShot需要立即响应交互
 *
 */

public class ManualSaver extends BaseSaver {

    public ManualSaver() {
        reset();
    }

    /**
     * 手动录制gif，录制中则忽略
     */
    @Override
    public void triggerGif(HashMap<String, MediaFormat> mHashMap, TriggerInfoDo mTriggerInfo, SaveDoneCallback mCallback) {
        // A GIF request that arrives during a recording is dropped without invoking the callback,
        // so the current window fields and entity stay as they are.
        if (isRecording) {
            return;
        }
        this.mTriggerInfo = mTriggerInfo;
        this.mHashMap = mHashMap;
        this.mCallback = mCallback;

        bNeedFoundKeyFrame = true;
        //录制时间段
        mRecordFormerMs = 5 * 1000; //gif只录制触发8秒
        mRecordNextMs = 3 * 1000;
        //录制杀人时间间隔
        mRecordIntervalMs = 3 * 0;
        mRecordTriggerTime = System.currentTimeMillis();
        // Worked example: trigger time T gives begin T-5000 and end T+3000, because the interval
        // is 0.
        mRecordBeginTime = mRecordTriggerTime - mRecordFormerMs;

        mRecordEndTime = mRecordTriggerTime + mRecordNextMs + mRecordIntervalMs;
        mRecordBarrierTime = mRecordEndTime;


        // The output path joins the per-match sharktime folder with the name TriggerInfoDo builds
        // using an mp4 extension; the entity keeps both the bare name and the absolute path.
        String fileName = TriggerInfoDo.getVideoName(mTriggerInfo, "mp4");
        File videoFolder = JunkUtil.getFileFolder(Utils.getApp(), "sharktime", mTriggerInfo.getMatchId());
        File videoFile = new File(videoFolder, fileName);
        String storPath = videoFile.getAbsolutePath();

        mEntity = new GameVideoEntity();
        mEntity.setVideoName(fileName);
        mEntity.setStorePath(storPath);
        mEntity.setMatchId(mTriggerInfo.getMatchId());
        mEntity.setVideoType(mTriggerInfo.getVideoType().getCode());
        mEntity.setKillNum(mTriggerInfo.getKillNum());
        mEntity.setTotalKillNum(mTriggerInfo.getTotalKillNum());
        // Kill timings take a fresh System.currentTimeMillis() read after mRecordTriggerTime, so
        // the two values may differ slightly.
        mEntity.setKillTimings(String.valueOf(System.currentTimeMillis()));

        bNeedFoundKeyFrame = true;
        // videoDiffTs is zeroed before start() so that no value left from a previous capture
        // carries into this one.
        videoDiffTs = 0;

        start();
    }

    /**
     * 手动截图，取触发前0.5秒
     */
    @Override
    public void triggerScreenShot(HashMap<String, MediaFormat> mHashMap, TriggerInfoDo mTriggerInfo, SaveDoneCallback mCallback) {
        // Unlike triggerGif, this method has no isRecording check, so it overwrites the trigger
        // info, callback, window and entity even during a recording.
        this.mTriggerInfo = mTriggerInfo;
        this.mHashMap = mHashMap;
        this.mCallback = mCallback;

        bNeedFoundKeyFrame = true;
        //录制时间段
        mRecordFormerMs = 500;
        mRecordNextMs = 0 * 1000;
        //录制杀人时间间隔
        mRecordIntervalMs = 3 * 0;
        mRecordTriggerTime = System.currentTimeMillis();
        mRecordBeginTime = mRecordTriggerTime - mRecordFormerMs;

        // Worked example: trigger T gives begin T-500 and end T, so the window holds only the half
        // second before the trigger.
        mRecordEndTime = mRecordTriggerTime + mRecordNextMs + mRecordIntervalMs;
        mRecordBarrierTime = mRecordEndTime;


        // The screenshot entity is still named with an mp4 extension, the same as the other
        // triggers.
        String fileName = TriggerInfoDo.getVideoName(mTriggerInfo, "mp4");
        File videoFolder = JunkUtil.getFileFolder(Utils.getApp(), "sharktime", mTriggerInfo.getMatchId());
        File videoFile = new File(videoFolder, fileName);
        String storPath = videoFile.getAbsolutePath();

        mEntity = new GameVideoEntity();
        mEntity.setVideoName(fileName);
        mEntity.setStorePath(storPath);
        mEntity.setMatchId(mTriggerInfo.getMatchId());
        mEntity.setVideoType(mTriggerInfo.getVideoType().getCode());
        mEntity.setKillNum(mTriggerInfo.getKillNum());
        mEntity.setTotalKillNum(mTriggerInfo.getTotalKillNum());
        mEntity.setKillTimings(String.valueOf(System.currentTimeMillis()));

        bNeedFoundKeyFrame = true;
        videoDiffTs = 0;

        start();
    }

    /**
     * 手动录屏，使用配置转的时间来决定
     */
    @Override
    public void triggerRecord(HashMap<String, MediaFormat> mHashMap, TriggerInfoDo mTriggerInfo, SaveDoneCallback mCallback) {

        // The returned duration is in seconds and becomes mRecordFormerMs after multiplying by
        // 1000; 15 is passed as the second argument.
        int floatRecordTimes = GameSwitchCRHelper.getCurrentManualDuration(Utils.getApp(), 15);

        this.mTriggerInfo = mTriggerInfo;
        this.mHashMap = mHashMap;
        this.mCallback = mCallback;

        bNeedFoundKeyFrame = true;
        //录制时间段
        mRecordFormerMs = floatRecordTimes * 1000;
        LogUtils.i("floatRecordTimes:" + floatRecordTimes);
        mRecordNextMs = 0;
        //录制杀人时间间隔
        mRecordIntervalMs = 0;
        mRecordTriggerTime = System.currentTimeMillis();
        mRecordBeginTime = mRecordTriggerTime - mRecordFormerMs;

        // With next and interval both 0, the whole window lies before the trigger: a duration of
        // 15 gives begin T-15000 and end T.
        mRecordEndTime = mRecordTriggerTime + mRecordNextMs + mRecordIntervalMs;
        mRecordBarrierTime = mRecordEndTime;


        String fileName = TriggerInfoDo.getVideoName(mTriggerInfo, "mp4");
        File videoFolder = JunkUtil.getFileFolder(Utils.getApp(), "sharktime", mTriggerInfo.getMatchId());
        File videoFile = new File(videoFolder, fileName);
        String storPath = videoFile.getAbsolutePath();

        mEntity = new GameVideoEntity();
        mEntity.setVideoName(fileName);
        mEntity.setStorePath(storPath);
        mEntity.setMatchId(mTriggerInfo.getMatchId());
        mEntity.setVideoType(mTriggerInfo.getVideoType().getCode());
        mEntity.setKillNum(mTriggerInfo.getKillNum());
        mEntity.setTotalKillNum(mTriggerInfo.getTotalKillNum());
        mEntity.setKillTimings(String.valueOf(System.currentTimeMillis()));

        bNeedFoundKeyFrame = true;
        videoDiffTs = 0;

        start();
    }
}
