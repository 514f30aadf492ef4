/*
 * Recorder that accepts any config, never builds an extra EGL context and routes triggers three
 * ways. A custom trigger gets its own PipelineSaver tracked in mSaverHashMap. An end trigger goes
 * to the shared mSharkTimeSaver with a callback that only inserts the video info. Any other
 * trigger goes to the shared saver with this recorder as the callback. A done report stops and
 * drops a tracked saver before its video info is inserted. The constructor also allocates three
 * fixed-size audio buffers.
 */
package com.mivarex.record.game.pubg;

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

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class PUBGRecorder extends BaseRecorder {
    public static final int SAMPLE_DURATION_MS = 500;
    /**
     * Each buffer holds 500 * 48 * 2 * 2 = 96,000 bytes; with three buffers the cache holds
     * 288,000 bytes.
     */
    private static final int AUDIO_BUFFER_CAPACITY = (SAMPLE_DURATION_MS * 48 * 2 * 2);
    private final int AUDIO_CACHE_BUFFERS_COUNT = 3;
    /**
     * Keys are saver identity hashes; the map is locked on itself in the trigger, done and destroy
     * paths.
     */
    private HashMap<Integer, BaseSaver> mSaverHashMap = new HashMap<>();

    private ByteBuffer[] mAudioCache;

    public PUBGRecorder(DisplayManager displayManager,
                        Context context,
                        RecorderConfig configs,
                        String gamingPkg) {
        super(displayManager, context, configs, gamingPkg);
        // All three buffers are allocated up front, once per recorder.
        mAudioCache=new ByteBuffer[AUDIO_CACHE_BUFFERS_COUNT];
        for (int i=0;i<AUDIO_CACHE_BUFFERS_COUNT;i++){
           mAudioCache[i]=ByteBuffer.allocate(AUDIO_BUFFER_CAPACITY);
        }
    }


    @Override
    protected EglBase createEglContext(Context context, RecorderConfig config, Surface surface, int width, int height, int frameRate) {
        // Returns null for every config, whatever its EGL flag says.
        return null;
    }

    @Override
    protected BaseSaver createSaver(RecorderConfig config) {
        return new PUBGSaver();
    }

    @Override
    protected byte[] processInputAudioData(byte[] data, int length) {
        return super.processInputAudioData(data, length);
    }


    @Override
    protected RecorderConfig ensureConfig(RecorderConfig config) {
        // The config is returned with no checks, unlike KPLRecorder's version.
        return config;
    }

    @Override
    public void onTriggerRecord(TriggerParamsBean triggerParamsBean, SnapshotBoardBean snapshotBoardBean) {
        if (triggerParamsBean.type == TriggerParamsBean.TriggerType.CUSTOMER_TRIGGER) {
            // A new saver is made for each custom trigger and put in the map under the lock before
            // triggerRecord, so dataSavedDone can find it.
            BaseSaver saver = new PipelineSaver(0, 0);
            synchronized (mSaverHashMap) {
                mSaverHashMap.put(saver.hashCode(), saver);
            }
            // Every current media format is copied to the saver before it is triggered.
            Iterator<String> iterator = getMediaFmtHashMap().keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                saver.addMediaFormat(key, getMediaFmtHashMap().get(key));
            }
            saver.triggerRecord(triggerParamsBean, snapshotBoardBean, this);
        } else {
            if (mSharkTimeSaver != null) {
                // End triggers use saveEndRecordCallback, so their done report skips the map
                // lookup in dataSavedDone and goes straight to the insert.
                if (triggerParamsBean.type == TriggerParamsBean.TriggerType.END_TRIGGER) {
                    mSharkTimeSaver.triggerRecord(triggerParamsBean, snapshotBoardBean, saveEndRecordCallback);
                } else {
                    mSharkTimeSaver.triggerRecord(triggerParamsBean, snapshotBoardBean, this);
                }
            }
        }
    }

    /**
     * Callback for end-trigger clips: it inserts the video info but neither stops the saver nor
     * touches mSaverHashMap.
     */
    private BaseSaver.SaveDoneCallback saveEndRecordCallback = new BaseSaver.SaveDoneCallback() {
        @Override
        public void dataSavedDone(BaseSaver saver, VideoInfoEntity videoInfoEntity) {
            DiscoveryHelper.insertVideoInfo(mContext, videoInfoEntity);
        }
    };


    @Override
    public void dataSavedDone(BaseSaver saver, VideoInfoEntity videoInfoEntity) {
        // Only per-trigger savers are in the map, so only they are stopped and removed here; the
        // shared saver reporting through this callback keeps running.
        synchronized (mSaverHashMap) {
            if (mSaverHashMap.containsKey(saver.hashCode())) {
                saver.stop();
                mSaverHashMap.remove(saver.hashCode());
            }
        }
        DiscoveryHelper.insertVideoInfo(mContext, videoInfoEntity);

    }


    @Override
    public void onRecordDestroy() {
        synchronized (mSaverHashMap) {
            // Each tracked saver is stopped while the lock is held; the entries stay in the map.
            Set<Integer> keys = mSaverHashMap.keySet();
            for (Integer id : keys) {
                BaseSaver baseSaver = mSaverHashMap.get(id);
                baseSaver.stop();
            }
        }
        // The shared saver is stopped after the tracked ones and before the base teardown.
        if (mSharkTimeSaver != null) {
            mSharkTimeSaver.stop();
        }
        super.onRecordDestroy();
    }

    /**
     * Stops only the shared saver; per-trigger savers go on until they report done or the recorder
     * is destroyed.
     */
    @Override
    public void onTriggerStopRecord() {
        if (mSharkTimeSaver != null) {
            mSharkTimeSaver.stop();
        }
    }


}
