/*
 * Coordinates one screen recorder with two clip savers, one for manual triggers and one for AI
 * triggers, each tied to its own match record. The game lifecycle calls create or close these
 * match records, stamp end or suspend times on them and persist them through DiscoveryHelper. A
 * trigger intent carries a snapshot that is stamped with the matching record's md5. It is then
 * passed to the saver chosen by trigger type, along with the recorder's media format map. Both
 * savers report through one shared callback, which fills in the saved video entity from the config
 * and stores it. A trigger that arrives before its start call is dropped.
 */
package com.mivarex.record.core;

import android.content.Context;
import android.content.Intent;

import com.mivarex.discovery.dataengine.bury.LocalVideoActionDot;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.recordsdk.bean.GameInfoBean;
import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean;
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean;
import com.mivarex.record.base.BaseRecordCore;
import com.mivarex.record.base.BaseSaver;
import com.mivarex.record.saver.AiSaver;
import com.mivarex.record.saver.KplSaver;
import com.mivarex.record.saver.ManualSaver;
import com.mivarex.record.saver.PubgSaver;
import com.mivarex.record.util.DiscoveryHelper;
import com.mivarex.record.util.GameInfoUtils;
import com.mivarex.record.util.RecorderConfig;
import com.mivarex.record.util.VideoDescribeRules;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;

public class RecordCore extends BaseRecordCore {
    private static final String TAG = "RecordCore";

    private Context mContext;
    private RecorderConfig mConfig;
    private String mPkgName;
    // 录屏
    private BasicRecord mRecord;
    // 手动录屏分析器
    private BaseSaver mManualSaver;
    // AI触发录屏分析器
    private BaseSaver mAISaver;
    // 手动录屏游戏信息
    private GameInfoBean mFloatGameInfo;
    // AI触发录屏游戏信息
    private GameInfoBean mAiGameInfo;

    /**
     * Used only by the public constructor to run the base initialisation before the fields are
     * set.
     */
    private RecordCore(Context context) {
        super(context);
    }

    public RecordCore(Context context, RecorderConfig mConfig, String pkgName) {
        this(context);
        this.mConfig = mConfig;
        this.mContext = context;
        this.mPkgName = pkgName;

        mRecord = new BasicRecord(context, mConfig, pkgName);

        // Registration happens after mRecord exists; onRecordDestroy undoes it with
        // unregisterReceiver.
        registerReceiver();
    }

    @Override
    public void onRecordStart() {
        // Prevents a second start call from restarting a recording that is already running.
        if (!mRecord.isRecording()) {
            mRecord.onStartRecord();
        }
    }

    @Override
    public void onTriggerRecord(Intent intent, TriggerParamsBean.TriggerType type) {
        SnapshotBoardBean snapshotBoardBean = intent.getParcelableExtra("snap_shoot");
        // Intents without a "snap_shoot" snapshot are ignored, and no saver is created.
        if (snapshotBoardBean == null) {
            return;
        }
        // Only CUSTOMER_TRIGGER goes to the manual path; every other trigger type uses the AI
        // record and saver.
        if (type == TriggerParamsBean.TriggerType.CUSTOMER_TRIGGER) { // 手动录制
            // The trigger is dropped if floatStart has not yet set up a manual match record.
            if (mFloatGameInfo == null) {
                return;
            }
            // Stamping the match md5 links the saved clip to the current manual match.
            snapshotBoardBean.setMatch_md5(mFloatGameInfo.md5);
            // Created on first manual trigger and reused until onRecordDestroy releases it.
            if (mManualSaver == null) {
                mManualSaver = new ManualSaver();
            }
            mManualSaver.triggerRecord(mRecord.getMediaFmtHashMap(), type, snapshotBoardBean, callback);
        } else {
            if (mAiGameInfo == null) {
                return;
            }
            snapshotBoardBean.setMatch_md5(mAiGameInfo.md5);
            if (mAISaver == null) {
                // The saver subclass depends on the package passed to the constructor; see
                // genSaver.
                mAISaver = genSaver();
            }
            mAISaver.triggerRecord(mRecord.getMediaFmtHashMap(), type, snapshotBoardBean, callback);
        }

        LogUtils.i(TAG, "kill GameMD5 " + snapshotBoardBean.getMatch_md5());
    }

    @Override
    public void onRecordStop() {
        mRecord.onStopRecord();
    }

    @Override
    public void onRecordDestroy() {
        unregisterReceiver();
        // Each saver is stopped before it is released and then nulled, so a later trigger would
        // build a new one.
        if (mManualSaver != null) {
            mManualSaver.stop();
            mManualSaver.release();
            mManualSaver = null;
        }
        if (mAISaver != null) {
            mAISaver.stop();
            mAISaver.release();
            mAISaver = null;
        }
        // The recorder is torn down after both savers, and its reference is cleared.
        mRecord.onRecordDestroy();
        mRecord = null;
    }

    @Override
    public void onMediaVolumeChange(int volume) {
        // mRecord is null once onRecordDestroy or gameLeave has run, so volume changes after that
        // are ignored.
        if (mRecord != null) {
            mRecord.onMediaVolumeChange(volume);
        }
    }

    public void floatStart(String gameType, String gamePkg) {
        mFloatGameInfo = GameInfoUtils.getOrCreateMatchInfo(mContext, gameType, gamePkg);
    }

    public void smartGameStart(String gameTag, String gamePkg) {
        mAiGameInfo = GameInfoUtils.getOrCreateMatchInfo(mContext, gameTag, gamePkg);
        // If the manual match already has an end time, for example after smartGameRestart, a
        // record is fetched or created for the same game type under the new package.
        if (mFloatGameInfo != null && mFloatGameInfo.endTimestamp != 0) {
            mFloatGameInfo = GameInfoUtils.getOrCreateMatchInfo(mContext, mFloatGameInfo.gameType, gamePkg);
        }
    }

    public void smartGameRestart() {
        if (mAiGameInfo != null) {
            // Closes both current matches with the same wall-clock end time and persists them, so
            // the next smartGameStart starts fresh records.
            mAiGameInfo.endTimestamp = System.currentTimeMillis();
            DiscoveryHelper.updateGameInfo(mAiGameInfo, null);
        }
        if (mFloatGameInfo != null) {
            mFloatGameInfo.endTimestamp = System.currentTimeMillis();
            DiscoveryHelper.updateGameInfo(mFloatGameInfo, null);
        }
    }

    public void smartGameEnd(Intent intent) {
        // The AI saver is stopped even when no match record exists or the tag does not match.
        if (mAISaver != null) {
            mAISaver.stop();
        }
        if (mAiGameInfo == null) {
            return;
        }
        GameInfoBean gameInfoBean = intent.getParcelableExtra("game_info");
        String tag = intent.getStringExtra("game_tag");
        // The end is applied only when the broadcast "game_tag" equals the current AI match's game
        // type; otherwise the match stays open.
        if (!StringUtils.equals(mAiGameInfo.gameType, tag)) {
            return;
        }

        // Result statistics are copied only when the intent carries a game_info bean; otherwise
        // the record keeps its earlier values.
        if (gameInfoBean != null) {
            mAiGameInfo.alive = gameInfoBean.alive;
            mAiGameInfo.assist = gameInfoBean.assist;
            mAiGameInfo.death = gameInfoBean.death;
            mAiGameInfo.gameRank = gameInfoBean.gameRank;
            mAiGameInfo.gameResult = gameInfoBean.gameResult;
            mAiGameInfo.gameScore = gameInfoBean.gameScore;
            mAiGameInfo.kill = gameInfoBean.kill;
            mAiGameInfo.playerRole = gameInfoBean.playerRole;
        }

        mAiGameInfo.endTimestamp = System.currentTimeMillis();
        if (mFloatGameInfo != null) {
            mFloatGameInfo.endTimestamp = System.currentTimeMillis();
        }
        DiscoveryHelper.updateGameInfo(mAiGameInfo, null);
        DiscoveryHelper.updateGameInfo(mFloatGameInfo, null);

        // Reports completion with the AI match md5, plus the manual match md5, or an empty string
        // when there is no manual match.
        DiscoveryHelper.gameComplete(mContext, mAiGameInfo.packageName, mAiGameInfo.gameResult, mAiGameInfo.md5, mFloatGameInfo == null ? "" : mFloatGameInfo.md5);
    }

    public void gameLeave() {
        if (mFloatGameInfo != null) {
            mFloatGameInfo.suspendTimestamp = System.currentTimeMillis();
            // With no AI match, leaving also ends the manual match; with one, the manual match is
            // only suspended.
            if(mAiGameInfo == null) {
                mFloatGameInfo.endTimestamp = System.currentTimeMillis();
            }
            DiscoveryHelper.updateGameInfo(mFloatGameInfo, null);
        }
        if (mAiGameInfo != null){
            mAiGameInfo.suspendTimestamp = System.currentTimeMillis();
            DiscoveryHelper.updateGameInfo(mAiGameInfo, null);
        }
        // Leaving the game tears down the savers, the receiver and the recorder.
        onRecordDestroy();
    }

    /**
     * Shared by the manual and AI savers; the saver argument identifies which one finished.
     */
    private BaseSaver.SaveDoneCallback callback = new BaseSaver.SaveDoneCallback() {
        @Override
        public void dataSavedDone(BaseSaver saver, GameVideoEntity videoInfo) {
            // The reporting saver is stopped as soon as its clip is saved.
            saver.stop();
            videoInfo.setVideo_source(mConfig.getSoundType().name());
            videoInfo.setVideo_width(mConfig.getVideoWidth());
            videoInfo.setVideo_height(mConfig.getVideoHeight());
            // The kill description is derived from the entity's kill count through
            // VideoDescribeRules.
            videoInfo.setVideo_kill_describe(VideoDescribeRules.getKillDescribe(videoInfo.getKill_number()));

            DiscoveryHelper.insertVideoInfo(videoInfo);

            // Reported only when a file name is set; the size comes from the file on disk, and
            // game type "custom" is reported as "manual", anything else as "ai".
            if (!StringUtils.isEmpty(videoInfo.getFile_name())) {
                LocalVideoActionDot.INSTANCE.contentProduceReport(mPkgName, videoInfo.getMatch_md5(),
                        StringUtils.equals(videoInfo.getGame_type(), "custom") ? "manual" : "ai",
                        new File(videoInfo.getFile_name()).length(), videoInfo.getDuration());
            }
            LogUtils.i("insert Video " + videoInfo.getMatch_md5());

        }
    };

    /**
     * mPkgName must be non-null, because a switch on a null String throws NullPointerException;
     * unlisted packages get the generic AiSaver.
     */
    private BaseSaver genSaver() {
        BaseSaver saver;
        switch (mPkgName) {
            case "com.tencent.tmgp.pubgmhd":
                saver = new PubgSaver();
                break;
            case "com.tencent.tmgp.sgame":
                saver = new KplSaver();
                break;
            default:
                saver = new AiSaver();
                break;
        }
        return saver;
    }
}
