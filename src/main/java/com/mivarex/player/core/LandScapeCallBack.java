/*
 * Events a landscape player reports to its host: play state, progress, taps and final playback
 * statistics.
 */
package com.mivarex.player.core;

import android.os.Bundle;
import android.view.MotionEvent;

public interface LandScapeCallBack {
    void onResume();

    void onPlayEvent(int event, Bundle param);

    void onPause();

    void onPlayMode(int mode);

    void onStartPlay();

    /**
     * LandScapePlayer passes both values in whole seconds.
     */
    void onPlayProgress(int position, long duration);

    void onSingleTap();

    void onDoubleTap(MotionEvent event);

    void releasePlay(long clickPlayTime, long bufferTime, long duration, long playMaxTime);
}
