/*
 * Recorder that keeps all of KPLRecorder's behaviour (trigger routing, the per-trigger saver map,
 * teardown) and changes only the default saver, which becomes a FrxySaver with the same timing
 * constants as KPLSaver.
 */
package com.mivarex.record.game.frxy;

import android.content.Context;
import android.hardware.display.DisplayManager;

import com.mivarex.i19tsdk.entity.VideoInfoEntity;
import com.mivarex.record.core.base.BaseSaver;
import com.mivarex.record.game.kpl.KPLRecorder;
import com.mivarex.record.util.RecorderConfig;

public class FrxyRecorder extends KPLRecorder {

    public FrxyRecorder(DisplayManager displayManager,
                        Context context,
                        RecorderConfig config,
                        String gamingPkg) {
        super(displayManager, context, config, gamingPkg);
    }

    /**
     * The config argument is not read; each call returns a new FrxySaver.
     */
    @Override
    protected BaseSaver createSaver(RecorderConfig config) {
        return new FrxySaver();
    }

    /**
     * As KPLRecorder: a custom trigger's saver is stopped and removed from mSaverHashMap, then the
     * video info is inserted.
     */
    @Override
    public void dataSavedDone(BaseSaver saver, VideoInfoEntity videoInfoEntity) {
        super.dataSavedDone(saver, videoInfoEntity);
    }
}
