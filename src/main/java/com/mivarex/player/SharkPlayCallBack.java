/*
 * Empty implementation of the player library's VideoAllCallBack plus five extra hooks, so that a
 * subclass overrides only the events it needs; every method here does nothing.
 */
package com.mivarex.player;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * video play call back
 */
public class SharkPlayCallBack implements VideoAllCallBack {

    /**
     * Each library callback receives the URL being played and extra library-supplied arguments;
     * this class ignores all of them.
     */
    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    /**
     * Takes a status code whose meaning is set by whoever calls it; nothing in this class reads
     * it.
     */
    public void playingStatus(int status) {

    }

    public void backPlayerBottomStatus(int status) {

    }

    /**
     * Same parameter list as LandScapeCallBack.releasePlay, where LandScapePlayer passes the
     * wall-clock time of the play click, the ms until the first frame, the player's duration and
     * the furthest progress reached in ms.
     */
    public void releasePlay(long clickPlayTime, long bufferTime, long duration, long playMaxTime) {

    }

    public void clickShare() {

    }

    /**
     * Receives whether a cover view should be visible; it is a no-op here, like the other hooks.
     */
    public  void coverStatusView(boolean isVisible) {

    }
}
