/*
 * Saver for a single triggered clip whose timing comes from the trigger itself. triggerRecord
 * reads former, next and interval from the trigger and stores the callback. It then sets the end
 * time and creates the output file from the snapshot board. Last, it fills a VideoInfoEntity
 * describing the clip and starts recording.
 */
package com.mivarex.record.game.pipeline;

import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean;
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean;
import com.mivarex.i19tsdk.entity.VideoInfoEntity;
import com.mivarex.record.core.base.BaseSaver;
import com.mivarex.record.core.base.FlexibleSaver;
import com.mivarex.record.util.RecorderFileUtils;

import java.io.File;

public class PipelineSaver extends FlexibleSaver {
    private static final String TAG = PipelineSaver.class.getSimpleName();
    private static final long FREE_DEFAULT_RECORD_INTERVAL = 0L;
    private static final long FREE_DEFAULT_RECORD_FORMER = 7L * 1000;
    private static final long FREE_DEFAULT_RECORD_NEXT = 3L * 1000;

    /**
     * The constructor limits go to FlexibleSaver. The defaults set here apply until a trigger
     * replaces them.
     */
    public PipelineSaver(long configFreeRecordMaxInterval, long configFreeRecordMaxFormer) {
        super(configFreeRecordMaxInterval, configFreeRecordMaxFormer);

        mRecordFormerMs = FREE_DEFAULT_RECORD_FORMER;
        mRecordNextMs = FREE_DEFAULT_RECORD_NEXT;
        mRecordIntervalMs = FREE_DEFAULT_RECORD_INTERVAL;
        reset();
    }

    @Override
    public void triggerRecord(TriggerParamsBean triggerParamsBean,
                              SnapshotBoardBean snapshotBoardBean,
                              BaseSaver.SaveDoneCallback callback) {
        // A null trigger, or a callback already set, makes the call do nothing, so while mCallback
        // is held any further trigger is ignored.
        if ((null == triggerParamsBean) || (mCallback != null)) {
            return;
        }

        mCallback = callback;
        bFoundKeyFrame = false;

        // A former of zero or less falls back to 7000 ms. Next and interval are used as given,
        // even when they are zero.
        mRecordFormerMs = triggerParamsBean.former > 0 ? triggerParamsBean.former : FREE_DEFAULT_RECORD_FORMER;
        mRecordNextMs = triggerParamsBean.next;
        mRecordIntervalMs = triggerParamsBean.interval;
        mRecordTriggerTime = System.currentTimeMillis();
        // Example: a trigger at time T with next 3000 and interval 0 gives mRecordEndTime = T +
        // 3000.
        mRecordEndTime = mRecordTriggerTime + mRecordNextMs + mRecordIntervalMs;

        String fileName = RecorderFileUtils.getEntityFileName(snapshotBoardBean);
        File recordFile = RecorderFileUtils.createVideoFile(snapshotBoardBean.getMatch_md5(), fileName);

        // If no file could be created, reset() is called and start() is never reached.
        if (recordFile == null) {
            reset();
            return;
        }

        String videoPath = recordFile.getAbsolutePath();
        //生成用于插入数据库的entity
        mEntity = new VideoInfoEntity();
        mEntity.setFile_name(fileName);
        mEntity.setFile_path(videoPath);
        mEntity.setMatch_md5(snapshotBoardBean.getMatch_md5());
        mEntity.setGame_type(snapshotBoardBean.getGame_type());
        mEntity.setKill_number(snapshotBoardBean.getKill_number());
        mEntity.setTotal_number(snapshotBoardBean.getTotal_number());
        // The shark trigger field holds the current wall-clock milliseconds as a string, read
        // slightly after mRecordTriggerTime.
        mEntity.setShark_trigger(String.valueOf(System.currentTimeMillis()));
        // The trigger type is stored as the enum ordinal, so reordering the TriggerType constants
        // changes the stored values.
        mEntity.setTrigger_type(triggerParamsBean.type.ordinal());
        // start() runs only once mEntity is fully filled.
        start();
    }

    @Override
    public String toString() {
        return "PipelineSaver : 0x" + Integer.toHexString(hashCode()) +
                ", mRecordBarrierTime = " + mRecordBarrierTime +
                ", mRecordEndTime = " + mRecordEndTime +
                " : " + mEntity;
    }
}
