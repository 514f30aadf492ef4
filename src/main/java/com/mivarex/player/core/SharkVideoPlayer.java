package com.mivarex.player.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.mivarex.player.R;
import com.mivarex.player.SharkPlayCallBack;
import com.mivarex.player.utils.SharkPlayerHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's list and detail player: a cover that waits for a tap (the url may be resolved only
 * then, see {@link StartPlayListener}), a loading wheel, the end / error / no-network panel, the
 * resume position per url and the watch figures reported to {@link SharkPlayCallBack#releasePlay}.
 */
public class SharkVideoPlayer extends StandardGSYVideoPlayer implements VideoStatusListener {

  /** Called instead of playing when the cover is tapped, e.g. to fetch the real url first. */
  public interface StartPlayListener {
    void clickPagePlay();
  }

  /** Gives access to the media player of this view. */
  public interface PlayerManager {
    void releaseMediaPlayer();
  }

  private ImageView mCover;
  private ProgressBar mLoading;
  private SharkVideoStatusView mStatusView;
  private SharkPlayCallBack mPlayCallBack;
  private StartPlayListener mStartPlayListener;
  private boolean mIsCanShare = true;
  private boolean mAutoScreen;
  private int mBottomVisibility = -1;
  /** Time of the tap that started the play, 0 when no play is counted. */
  private long mClickPlayTime;
  private long mFirstBufferTime;
  private long mPlayMaxTime;

  public SharkVideoPlayer(Context context) {
    super(context);
    initShark(context);
  }

  public SharkVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    initShark(context);
  }

  private void initShark(Context context) {
    mCover = new ImageView(context);
    mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
    mCover.setOnClickListener(v -> performClickIvLayout());
    addView(mCover, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    mLoading = new ProgressBar(context);
    mLoading.setVisibility(GONE);
    addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    mStatusView = new SharkVideoStatusView(context);
    mStatusView.setiPlayListener(this);
    addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    setStateAndUi(mCurrentState);
  }

  public void setPlayCallBack(SharkPlayCallBack callBack) {
    mPlayCallBack = callBack;
    setVideoAllCallBack(callBack);
  }

  public SharkPlayCallBack getPlayCallBack() {
    return mPlayCallBack;
  }

  public void setStartPlayListener(StartPlayListener listener) {
    mStartPlayListener = listener;
  }

  public StartPlayListener getStartPlayListener() {
    return mStartPlayListener;
  }

  /** Sets the url to play on a tap and shows the cover. */
  public void setLazyUrl(String url, String cover) {
    if (mMediaPlayer != null && !TextUtils.equals(url, mUrl)) release();
    mUrl = url;
    loadCoverImage(cover);
    setStateAndUi(mMediaPlayer == null ? CURRENT_STATE_NORMAL : mCurrentState);
  }

  /** A file on this device: played like an url. */
  public void setLocalUrl(String path, String cover) {
    setLazyUrl(path, cover);
  }

  /** Changes the url without touching the state, e.g. once the real url is known. */
  public void resetUrl(String url) {
    mUrl = url;
  }

  public void loadCoverImage(String cover) {
    if (TextUtils.isEmpty(cover)) return;
    Glide.with(this).load(cover).error(R.drawable.player_video_place_holder).into(mCover);
  }

  /** The tap on the cover: asks the start listener if there is one, else plays. */
  public void performClickIvLayout() {
    if (mStartPlayListener != null) mStartPlayListener.clickPagePlay();
    else clickPlay();
  }

  /** Plays the url from its saved position. */
  public void clickPlay() {
    mLoading.setVisibility(GONE);
    mStatusView.init();
    mClickPlayTime = System.currentTimeMillis();
    mFirstBufferTime = 0;
    mPlayMaxTime = 0;
    long history = SharkPlayerHelper.getHistoryPlayPos(mUrl);
    if (history > 0) mSeekOnStart = history;
    startPlayLogic();
  }

  /** Shows the loading wheel while the url is being fetched. */
  public void prePrepare() {
    mLoading.setVisibility(VISIBLE);
    mStartButton.setVisibility(INVISIBLE);
    mStatusView.init();
  }

  /** The url could not be fetched: back to the cover. */
  public void disPrePrepare() {
    mLoading.setVisibility(GONE);
    setStateAndUi(mCurrentState);
  }

  public void notNetHint() {
    mStatusView.playNoNet();
  }

  public void showPlayEnd(boolean share) {
    mStatusView.playEnd(share && mIsCanShare);
  }

  public void setmIsCanShare(boolean canShare) {
    mIsCanShare = canShare;
  }

  public boolean isAutoScreen() {
    return mAutoScreen;
  }

  /** Full window follows the video: landscape only for a video wider than tall. */
  public void setAutoScreen(boolean autoScreen) {
    mAutoScreen = autoScreen;
    setAutoFullWithSize(autoScreen);
  }

  public void startWinFullscreen(Context context, boolean actionBar, boolean statusBar) {
    startWindowFullscreen(context, actionBar, statusBar);
  }

  /** What the back button does in full window (by default it leaves full window). */
  public void setBackFromFullScreenListener(View.OnClickListener listener) {
    mBackButton.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
      else onBackFullscreen();
    });
  }

  @Override
  public SharkVideoPlayer getCurrentPlayer() {
    return this;
  }

  public PlayerManager getCurrentPlayerManager() {
    return this::releaseMediaPlayer;
  }

  @Override
  protected void clickStartIcon() {
    if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE
        || mCurrentState == CURRENT_STATE_ERROR) {
      performClickIvLayout();
    } else {
      super.clickStartIcon();
    }
  }

  @Override
  protected void setStateAndUi(int state) {
    int old = mCurrentState;
    if (mStatusView != null && state != old) {
      if (state == CURRENT_STATE_PLAYING && old == CURRENT_STATE_PREPAREING) {
        mFirstBufferTime = System.currentTimeMillis() - mClickPlayTime;
      } else if (state == CURRENT_STATE_PAUSE || state == CURRENT_STATE_NORMAL) {
        keepPlayMax(getCurrentPositionWhenPlaying());
      } else if (state == CURRENT_STATE_AUTO_COMPLETE) {
        keepPlayMax(getDuration());
        SharkPlayerHelper.putHistory(mUrl, 0L);
        reportPlay(getDuration());
      }
    }
    super.setStateAndUi(state);
    if (mStatusView == null) return;
    boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START
        || state == CURRENT_STATE_PAUSE;
    mCover.setVisibility(playing ? GONE : VISIBLE);
    if (state != CURRENT_STATE_PREPAREING) mLoading.setVisibility(GONE);
    else mLoading.setVisibility(VISIBLE);
    if (state == CURRENT_STATE_ERROR) mStatusView.playError();
    else if (state == CURRENT_STATE_AUTO_COMPLETE) showPlayEnd(true);
    else mStatusView.init();
    if (mPlayCallBack != null) {
      if (state != old) {
        mPlayCallBack.playingStatus(state);
        mPlayCallBack.coverStatusView(!playing);
      }
      int bottom = mStartButton.getVisibility();
      if (bottom != mBottomVisibility) mPlayCallBack.backPlayerBottomStatus(bottom);
    }
    mBottomVisibility = mStartButton.getVisibility();
  }

  /** Keeps the position for the next play and reports the figures of this play. */
  @Override
  public void release() {
    long duration = getDuration();
    if (mMediaPlayer != null && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
      int position = getCurrentPositionWhenPlaying();
      keepPlayMax(position);
      SharkPlayerHelper.putHistory(mUrl, position);
    }
    super.release();
    reportPlay(duration);
  }

  private void keepPlayMax(long position) {
    if (position > mPlayMaxTime) mPlayMaxTime = position;
  }

  private void reportPlay(long duration) {
    if (mClickPlayTime == 0) return;
    long clickPlayTime = mClickPlayTime;
    mClickPlayTime = 0;
    if (mPlayCallBack != null) {
      mPlayCallBack.releasePlay(clickPlayTime, mFirstBufferTime, duration, mPlayMaxTime);
    }
  }

  @Override
  public void clickReplay() {
    SharkPlayerHelper.putHistory(mUrl, 0L);
    performClickIvLayout();
  }

  @Override
  public void clickShare() {
    if (mPlayCallBack != null) mPlayCallBack.clickShare();
  }

  @Override
  public void clickRetry() {
    performClickIvLayout();
  }

  @Override
  public void clickFlowPlay() {
    performClickIvLayout();
  }
}
