/*
 * Shows a landscape video overlay with a cover image, a loading animation, a progress bar and a
 * play/pause icon, and turns touches into playback commands sent to a VodController. The host must
 * call setVodController before any click, tap, touch-up or status update, because those paths use
 * the controller without a null check. Touches pass through dispatchTouchEvent and onTouchEvent
 * into the GestureDetector listener. Scrolls feed VideoGestureUtil, whose seek callback shows a
 * time preview, and lifting the finger turns the gesture progress into a real seek. The host
 * drives the display through resetUi, setPlayBuffering, setPlayBufferEnd and updatePb, and
 * mLastCurrent links updatePb, resetUi and the touch-up seek.
 */
package com.mivarex.player.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.player.R;
import com.mivarex.player.utils.SharkPlayGlobalConfig;
import com.mivarex.player.utils.SharkPlayerConstants;
import com.mivarex.player.utils.Utils;
import com.mivarex.player.utils.VideoGestureUtil;
import com.mivarex.player.widget.VideoProgressLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 播放器的封面布局，包含封面照片以及播放动画.
 */
public class LandScapeView extends RelativeLayout {
  /**
   * Null until setVodController is called.
   */
  private VodController mVodController;
  /**
   * Its range is fixed at 0..100 in initView, and gesture progress values use the same units.
   */
  private ProgressBar mPb;
  private ImageView mIvCover;
  private ImageView mIvStatus;
  private SharkVideoStatusView mVideoStatusView;
  protected GestureDetector mGestureDetector;
  protected VideoGestureUtil mVideoGestureUtil;
  private LottieAnimationView mLavLoading;
  private VideoProgressLayout mGsProgress;
  /**
   * startX and startY hold the ACTION_DOWN point of the current touch, and each move is measured
   * against it.
   */
  private int startY;
  private int startX;
  /**
   * Last position accepted by updatePb, or 0 after resetUi; 0 makes a touch-up seek call resume
   * first.
   */
  private long mLastCurrent = 0;

  public LandScapeView(Context context) {
    super(context);
    initView(context);
  }

  public LandScapeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public LandScapeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public interface VodController {
    void pause();

    void resume();

    void onDoubleTap(MotionEvent event);

    boolean isPlaying();

    void singleTap();

    float getCurrentPlaybackTime();

    float getDuration();

    void seekTo(int progress);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.lib_layout_landscape, this);
    mLavLoading = findViewById(R.id.landscape_lav_loading);
    mIvCover = findViewById(R.id.landscape_player_iv_cover);
    mIvStatus = findViewById(R.id.landscape_player_iv_status);
    mVideoStatusView = findViewById(R.id.landscape_play_video_status);
    mGsProgress = findViewById(R.id.landscape_play_video_progress);
    mPb = findViewById(R.id.landscape_player_pb);
    mPb.setProgress(0);
    mPb.setMax(100);
    // With long press off, holding the finger still does not stop later movement from being
    // reported as scrolling.
    mGestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
    mGestureDetector.setIsLongpressEnabled(false);
    mVideoGestureUtil = new VideoGestureUtil(getContext());
    mVideoGestureUtil.setVideoGestureListener(videoGestureListener);
    // The icon is shown only when the global play mode is not natural; updatePlayModeUi applies
    // the same rule.
    mIvStatus.setVisibility(SharkPlayGlobalConfig.getInstance().playMode
        != SharkPlayerConstants.PLAY_MODE_NATURAL ? VISIBLE : GONE);
    mIvStatus.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mVodController.isPlaying()) {
          mVodController.pause();
        } else {
          mVodController.resume();
        }
        // Reads isPlaying after the toggle, so the icon and cover follow the controller's state at
        // that moment.
        updateIvStatus();
      }
    });
  }

  public void pauseVod() {
    mVodController.pause();
    updateIvStatus();
  }

  public void setVodController(VodController controller) {
    this.mVodController = controller;
  }

  /**
   * The adjust-resolution mode fits the whole cover inside the view; every other mode crops it to
   * fill the view.
   */
  public void setRenderMode(int mode) {
    mIvCover.setScaleType(
        mode == SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION ? ImageView.ScaleType.FIT_CENTER
            : ImageView.ScaleType.CENTER_CROP);
  }

  public void updatePlayModeUi() {
    mIvStatus.setVisibility(SharkPlayGlobalConfig.getInstance().playMode
        != SharkPlayerConstants.PLAY_MODE_NATURAL ? VISIBLE : GONE);
    updateIvStatus();
  }

  /**
   * A null or empty URL leaves the current cover unchanged. A failed load shows the placeholder
   * drawable.
   */
  public void setCover(String url) {
    if (url == null || url.isEmpty()) {
      return;
    }
    Glide.with(this).load(url)
         .error(R.drawable.player_video_place_holder)
         .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
         .into(mIvCover);
  }

  /**
   * Uses the same cache strategy as setCover without a target, so a later setCover with the same
   * URL can be served from cache.
   */
  public void setCoverPreload(String url) {
    if (url == null || url.isEmpty()) {
      return;
    }
    Glide.with(this).load(url)
         .error(R.drawable.player_video_place_holder)
         .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
         .preload();
  }

  /**
   * Always passes the event on; it only affects whether the parent may take over the gesture.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        startX = (int) event.getX();
        startY = (int) event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        int endX = (int) event.getX();
        int endY = (int) event.getY();
        int disX = endX - startX;
        int disY = endY - startY;
        // For example, a down at (100,200) and a move to (160,220) gives |60| > |20|, so the
        // parent is told not to intercept the horizontal swipe.
        if (Math.abs(disX) > Math.abs(disY)) {
          //左右滑动
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        break;
      case MotionEvent.ACTION_UP:
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Always returns true so this view keeps receiving the rest of each gesture.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (mGestureDetector != null) {
      mGestureDetector.onTouchEvent(event);
    }
    // 手势里除了singleTapUp，没有其他检测up的方法
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (mVideoGestureUtil != null) {
        // Seeks only when the gesture util is in progress mode, not for other swipes.
        if (mVideoGestureUtil.isVideoProgressModel()) {
          int getVideoProgress = mVideoGestureUtil.getVideoProgress();
          if (getVideoProgress > mPb.getMax()) {
            getVideoProgress = mPb.getMax();
          }
          if (getVideoProgress < 0) {
            getVideoProgress = 0;
          }
          mPb.setProgress(getVideoProgress);
          // For example, progress 40 of max 100 with duration 300000 gives 0.4 × 300000 = 120000,
          // in the controller's duration units.
          int seekTo = (int) ((getVideoProgress * 1.0f / mPb.getMax()) * mVodController.getDuration());
          // A zero mLastCurrent means no position has been reported since reset, so playback is
          // resumed before seeking.
          if (mLastCurrent == 0) {
            mVodController.resume();
          }
          mVodController.seekTo(seekTo);
        }
      }
    }
    return true;
  }

  /**
   * Clearing mLastCurrent keeps the next updatePb from being skipped as a duplicate of an old
   * position.
   */
  public void resetUi() {
    mLastCurrent = 0;
    mIvCover.setVisibility(VISIBLE);
    if (mLavLoading.isAnimating()) {
      mLavLoading.cancelAnimation();
    }
    mLavLoading.setVisibility(GONE);
  }

  public void showCoverIv() {
    mIvCover.setVisibility(VISIBLE);
  }

  public void setPlayingUi() {
    mVideoStatusView.init();
    mIvCover.setVisibility(GONE);
  }

  /**
   * INVISIBLE rather than GONE, so the bar keeps its layout space while the loading animation
   * plays.
   */
  public void setPlayBuffering() {
    mLavLoading.setVisibility(VISIBLE);
    if (!mLavLoading.isAnimating()) {
      mLavLoading.playAnimation();
    }
    mPb.setVisibility(INVISIBLE);
    updateIvStatus();
  }

  public void setPlayBufferEnd() {
    if (mLavLoading.isAnimating()) {
      mLavLoading.cancelAnimation();
    }
    mLavLoading.setVisibility(GONE);
    mPb.setVisibility(VISIBLE);
    mIvCover.setVisibility(GONE);
    updateIvStatus();
  }

  public void setPlayError() {
    mVideoStatusView.playError();
  }

  /**
   * Shows player_svg_play while playing and player_svg_pause otherwise. It hides the cover when
   * playing and leaves its visibility unchanged when not.
   */
  private void updateIvStatus() {
    mIvStatus.setImageResource(mVodController.isPlaying() ? R.drawable.player_svg_play
        : R.drawable.player_svg_pause);
    mIvCover.setVisibility(
        mVodController.isPlaying() ? View.GONE : mIvCover.getVisibility());
  }

  public ImageView getIvStatus() {
    return mIvStatus;
  }

  /**
   * Clamps negative inputs to 0, and the ratio stays 1 when the duration is 0. For example, 45000
   * of 180000 gives 0.25, so the bar is set to 25. A ratio above 1 changes no views, but
   * mLastCurrent is still updated.
   */
  public void updatePb(final long pProgress, final long pDuration) {
    long positionMs = pProgress;
    if (positionMs < 0) {
      positionMs = 0;
    }
    long durationMs = pDuration;
    if (durationMs < 0) {
      durationMs = 0;
    }
    float progress = 1;
    if (durationMs > 0) {
      progress = (float) positionMs / durationMs;
    }
    // A zero position or a repeat of the last raw pProgress is ignored, so mLastCurrent is not
    // overwritten with 0.
    if (positionMs == 0 || mLastCurrent == pProgress) {
      return;
    }
    mLastCurrent = pProgress;
    if (progress >= 0 && progress <= 1 && mPb != null) {
      int newSize = Math.round(progress * mPb.getMax());
      if (mPb != null) {
        mPb.setProgress(newSize);
      }
      if (mLavLoading.isAnimating()) {
        mLavLoading.cancelAnimation();
      }
      if (mPb.getVisibility() != VISIBLE) {
        mPb.setVisibility(VISIBLE);
      }
      mLavLoading.setVisibility(GONE);
    }
  }

  /**
   * A confirmed single tap fires only after the double-tap timeout, so a double tap never also
   * cycles the play mode.
   */
  GestureDetector.SimpleOnGestureListener simpleOnGestureListener =
      new GestureDetector.SimpleOnGestureListener() {
        @Override public boolean onDoubleTap(MotionEvent event) {
          mVodController.onDoubleTap(event);
          return true;
        }

        @Override public boolean onSingleTapConfirmed(MotionEvent event) {
          SharkPlayGlobalConfig.INSTANCE.changePlayMode();
          updatePlayModeUi();
          mVodController.singleTap();
          return true;
        }

        @Override public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX,
            float distanceY) {
          // GestureDetector can report a null down event; the scroll is ignored in that case.
          if (downEvent == null || moveEvent == null) {
            return false;
          }
          if (mVideoGestureUtil != null) {
            mVideoGestureUtil.check(downEvent, moveEvent, distanceX, distanceY);
          }
          return true;
        }

        @Override public boolean onDown(MotionEvent event) {
          if (mVideoGestureUtil != null) {
            // Starts the gesture from the bar's current progress, scaled against the view width.
            mVideoGestureUtil.reset(getWidth(), mPb.getProgress());
          }
          return true;
        }
      };

  /**
   * Seek gestures only show a time preview here; the actual seek happens on finger-up in
   * onTouchEvent. Brightness and volume gestures are ignored.
   */
  private VideoGestureUtil.VideoGestureListener videoGestureListener =
      new VideoGestureUtil.VideoGestureListener() {

        @Override public void onSeekGesture(int currentProgress, int scrollStatus) {
          //进度手势
          if (mGsProgress == null) {
            return;
          }
          if (currentProgress > mPb.getMax()) {
            currentProgress = mPb.getMax();
          }
          if (currentProgress < 0) {
            currentProgress = 0;
          }
          // For example, 50 of max 100 with duration 200000 previews 100000 against a total of
          // 200000.
          float percentage = currentProgress * 1.0f / mPb.getMax();
          float seekPositionMills = (percentage * mVodController.getDuration());
          String current = Utils.formattedTime((long) seekPositionMills);
          String total = Utils.formattedTime((long) mVodController.getDuration());
          mGsProgress.setTimeText(current, total);
          mGsProgress.setScrollStatus(scrollStatus);
          mGsProgress.show();
        }

        @Override public void onBrightnessGesture(float brightness) {
          //亮度,跳过
        }

        @Override public void onVolumeGesture(float volume) {
          //音量,跳过
        }
      };
}
