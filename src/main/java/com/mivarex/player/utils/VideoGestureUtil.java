package com.mivarex.player.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Reads a scroll on the player: sideways it seeks (progress 0..100 over the view's width), up and
 * down it sets the brightness (left half) or the volume (right half), 0..1 from the middle, a
 * move of the view's width covering all of it.
 * The kind is chosen by the first move past the touch slop and kept until the next reset.
 */
public class VideoGestureUtil {
  public static final int SCROLL_FORWARD = 1;
  public static final int SCROLL_BACKWARD = -1;
  private static final int NONE = 0;
  private static final int PROGRESS = 1;
  private static final int BRIGHTNESS = 2;
  private static final int VOLUME = 3;

  public interface VideoGestureListener {
    void onSeekGesture(int currentProgress, int scrollStatus);

    void onBrightnessGesture(float brightness);

    void onVolumeGesture(float volume);
  }

  private final int mTouchSlop;
  private VideoGestureListener mListener;
  private int mMode = NONE;
  private int mWidth;
  private int mStartProgress;
  private int mVideoProgress;

  public VideoGestureUtil(Context context) {
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setVideoGestureListener(VideoGestureListener listener) {
    mListener = listener;
  }

  /** Starts a new gesture on a view of this width, from this progress. */
  public void reset(int width, int progress) {
    mMode = NONE;
    mWidth = width;
    mStartProgress = progress;
    mVideoProgress = progress;
  }

  public void check(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
    float dx = move.getX() - down.getX();
    float dy = move.getY() - down.getY();
    if (mMode == NONE) {
      if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) return;
      if (Math.abs(dx) >= Math.abs(dy)) mMode = PROGRESS;
      else mMode = down.getX() < mWidth / 2f ? BRIGHTNESS : VOLUME;
    }
    if (mListener == null) return;
    if (mMode == PROGRESS) {
      if (mWidth <= 0) return;
      mVideoProgress = mStartProgress + (int) (dx / mWidth * 100);
      mListener.onSeekGesture(mVideoProgress, distanceX <= 0 ? SCROLL_FORWARD : SCROLL_BACKWARD);
    } else {
      float value = Math.max(0f, Math.min(1f, 0.5f - dy / Math.max(1, mWidth)));
      if (mMode == BRIGHTNESS) mListener.onBrightnessGesture(value);
      else mListener.onVolumeGesture(value);
    }
  }

  public boolean isVideoProgressModel() {
    return mMode == PROGRESS;
  }

  public int getVideoProgress() {
    return mVideoProgress;
  }
}
