/*
 * Recorder built on KPLRecorder whose default saver is a PipelineSaver using the max interval and
 * max former given to the constructor, and whose stop request ends every per-trigger saver rather
 * than the shared one.
 */
package com.mivarex.record.game.pipeline;

import android.content.Context;
import android.hardware.display.DisplayManager;

import com.mivarex.record.core.base.BaseSaver;
import com.mivarex.record.game.kpl.KPLRecorder;
import com.mivarex.record.util.RecorderConfig;

import java.util.Set;

public class PipelineRecorder extends KPLRecorder {
    /**
     * Both limits are stored only so createSaver can pass them to each PipelineSaver it builds.
     */
    private long mConfigRecordMaxInterval;
    private long mConfigRecordMaxFormer;

    public PipelineRecorder(DisplayManager displayManager,
                            Context context,
                            RecorderConfig config,
                            String gamingPkg,
                            long recordMaxInterval,
                            long recordMaxFormer) {
        super(displayManager, context, config, gamingPkg);
        mConfigRecordMaxInterval = recordMaxInterval;
        mConfigRecordMaxFormer = recordMaxFormer;
    }

    @Override
    protected BaseSaver createSaver(RecorderConfig config) {
        return new PipelineSaver(mConfigRecordMaxInterval, mConfigRecordMaxFormer);
    }

    @Override
    public void onTriggerStopRecord() {
        // Each tracked saver is stopped and the map is emptied, so a later dataSavedDone for one
        // of them finds no entry and only inserts the video info.
        Set<Integer> keys = mSaverHashMap.keySet();
        for (Integer id : keys) {
            BaseSaver baseSaver = mSaverHashMap.get(id);
            baseSaver.stop();
        }
        mSaverHashMap.clear();
    }

    @Override
    public String getCurrentRecorderPkg(){
        // Returns the gaming package given at construction.
        return mGamingPkg;
    }


}
