// Stand-in for GSYVideoPlayer (not served on this machine): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The player with its controls, built in code: a start/pause button in the middle, a full window
 * button at the bottom right and a back button at the top left (shown in full window).
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        initControls(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControls(context);
    }

    private void initControls(Context context) {
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        mStartButton = new ImageView(context);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> {
            if (getFullWindowPlayer() != null) onBackFullscreen();
            else startWindowFullscreen(getContext(), true, true);
        });
        mBackButton.setOnClickListener(v -> onBackFullscreen());
        setStateAndUi(mCurrentState);
    }

    /** Starts, pauses or resumes, as the state asks, and tells the callback. */
    protected void clickStartIcon() {
        boolean full = isIfCurrentIsFullscreen();
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    if (full) mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                    else mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                if (mVideoAllCallBack != null) {
                    if (full) mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    else mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                startPlayLogic();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mStartButton == null) return;
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mStartButton.setVisibility(state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
        mBackButton.setVisibility(isIfCurrentIsFullscreen() ? VISIBLE : GONE);
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }
}
