package com.mivarex.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mivarex.player.utils.VideoGestureUtil;

/**
 * The time shown in the middle of the player while a seek gesture goes on: "&gt;&gt; 01:05 / 03:20".
 * It hides itself a second after the last update.
 */
public class VideoProgressLayout extends TextView {
  private static final long HIDE_DELAY = 1000L;
  private final Runnable mHide = () -> setVisibility(GONE);
  private int mScrollStatus = VideoGestureUtil.SCROLL_FORWARD;

  public VideoProgressLayout(Context context) {
    this(context, null);
  }

  public VideoProgressLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    setTextColor(Color.WHITE);
    setVisibility(GONE);
  }

  public void setScrollStatus(int scrollStatus) {
    mScrollStatus = scrollStatus;
  }

  public void setTimeText(String current, String total) {
    setText((mScrollStatus == VideoGestureUtil.SCROLL_BACKWARD ? "<< " : ">> ") + current + " / " + total);
  }

  public void show() {
    setVisibility(VISIBLE);
    removeCallbacks(mHide);
    postDelayed(mHide, HIDE_DELAY);
  }
}
