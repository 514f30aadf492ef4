/*
 * Recorder that demands video recording on and extra EGL off, and splits triggers two ways. A
 * custom trigger gets its own PipelineSaver, which is kept in mSaverHashMap under its identity
 * hash, given the current media formats and started; every other trigger goes to the shared
 * mSharkTimeSaver. When a saver reports done, a tracked one is stopped and dropped, and the video
 * info is inserted either way. Destroy stops every tracked saver and then the shared one before
 * the base teardown runs.
 */
package com.mivarex.record.game.kpl;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Surface;

import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean;
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean;
import com.mivarex.i19tsdk.entity.VideoInfoEntity;
import com.mivarex.record.core.base.BaseRecorder;
import com.mivarex.record.core.base.BaseSaver;
import com.mivarex.record.core.glec.EglBase;
import com.mivarex.record.game.pipeline.PipelineSaver;
import com.mivarex.record.util.DiscoveryHelper;
import com.mivarex.record.util.RecorderConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class KPLRecorder extends BaseRecorder {
    //幂等性,key=hashCode()
    protected HashMap<Integer, BaseSaver> mSaverHashMap = new HashMap<>();
    protected final String DISCOVERY_PACKAGE = "com.mivarex.discovery";

    @Override
    protected EglBase createEglContext(Context context, RecorderConfig config,
                                       Surface surface, int width, int height, int frameRate) {
        if (config.isExtraEglEnalbe())
            return new EglBase(context, surface, width, height, frameRate);
        return null;
    }

    public KPLRecorder(DisplayManager displayManager,
                       Context context,
                       RecorderConfig config,
                       String gamingPkg) {
        super(displayManager, context, config, gamingPkg);
    }

    @Override
    public void onTriggerRecord(TriggerParamsBean triggerParamsBean,
                                SnapshotBoardBean snapshotBoardBean) {
        // Each custom trigger gets a new saver with zero max interval and max former, so several
        // custom clips can record at once, each tracked on its own.
        if (triggerParamsBean.type == TriggerParamsBean.TriggerType.CUSTOMER_TRIGGER) {
            BaseSaver saver = new PipelineSaver(0, 0);
            // The saver goes into the map before triggerRecord, so dataSavedDone finds it even if
            // the saver reports straight away.
            synchronized (mSaverHashMap) {
                mSaverHashMap.put(saver.hashCode(), saver);
            }
            // Every media format known so far is copied to the new saver before recording starts.
            Iterator<String> iterator = getMediaFmtHashMap().keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                saver.addMediaFormat(key, getMediaFmtHashMap().get(key));
            }
            // Passing this as the callback sends the completion back through dataSavedDone.
            saver.triggerRecord(triggerParamsBean, snapshotBoardBean, this);
        } else {
            // If the shared saver is null, a non-custom trigger is dropped without notice.
            if (mSharkTimeSaver != null) {
                mSharkTimeSaver.triggerRecord(triggerParamsBean, snapshotBoardBean, this);
            }
        }


    }

    @Override
    protected BaseSaver createSaver(RecorderConfig config) {
        return new KPLSaver();
    }

    @Override
    protected RecorderConfig ensureConfig(RecorderConfig config) {
        // A bad config is rejected with IllegalArgumentException and never adjusted; a config that
        // passes both checks comes back unchanged.
        if (!config.isVideoRecordEnable()) {
            throw new IllegalArgumentException(" for KPL the bVideoRecordEnable be true");
        }
        if (config.isExtraEglEnalbe()) {
            throw new IllegalArgumentException(" for KPL the bExtraEglEnable is not ready");
        }
        return config;
    }


    @Override
    public void dataSavedDone(BaseSaver saver, VideoInfoEntity videoInfoEntity) {
        synchronized (mSaverHashMap) {
            // Only savers found in the map are stopped and removed. A done report from
            // mSharkTimeSaver is not in the map, so that saver keeps running, but its video info
            // is still inserted below.
            if (mSaverHashMap.containsKey(saver.hashCode())) {
                saver.stop();
                mSaverHashMap.remove(saver.hashCode());
            }
        }
        // The insert runs after the lock is released, so the map is not held during the call.
        DiscoveryHelper.insertVideoInfo(mContext, videoInfoEntity);
    }

    @Override
    public void onRecordDestroy() {
        // Each tracked saver is stopped under the lock, then the map is emptied so no saver stays
        // referenced after destroy.
        synchronized (mSaverHashMap) {
            Set<Integer> keys = mSaverHashMap.keySet();
            for (Integer id : keys) {
                BaseSaver baseSaver = mSaverHashMap.get(id);
                if (baseSaver != null) {
                    baseSaver.stop();
                }
            }
            mSaverHashMap.clear();
        }

        // Every saver is stopped before super.onRecordDestroy runs.
        if (mSharkTimeSaver != null) {
            mSharkTimeSaver.stop();
        }
        super.onRecordDestroy();
    }


    /**
     * Only the shared saver is stopped; per-trigger savers in mSaverHashMap keep recording until
     * they report done or the recorder is destroyed.
     */
    @Override
    public void onTriggerStopRecord() {
        if (mSharkTimeSaver != null) {
            mSharkTimeSaver.stop();
        }
    }


}
