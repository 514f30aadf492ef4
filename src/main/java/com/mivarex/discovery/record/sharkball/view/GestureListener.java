/*
 * Converts touch gestures on a floating window into window moves and clicks. onDown records the
 * offset between the finger and the window origin. onScroll and onSingleTapUp compute a new origin
 * as the raw finger position minus that offset and pass it to onRequestRelayout. Taps also report
 * the touch point relative to the window. setLayoutParams must be called first, otherwise onDown
 * bails out.
 */
package com.mivarex.discovery.record.sharkball.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {
  private final String TAG = GestureListener.class.getSimpleName();

  private WindowManager.LayoutParams mLayoutParams;
  private float mPositionX, mPositionY;
  /**
   * Accumulated offset from the window origin to the finger, in screen pixels. Only resetMoveState
   * zeroes it.
   */
  private int mTouchStartX, mTouchStartY;//实际坐标与屏幕坐标偏差值
  private GestureCallback mGestureCallback;

  private boolean initViewPlace=false;
  public void setLayoutParams(WindowManager.LayoutParams params) {
    mLayoutParams = params;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    if (mLayoutParams == null) {
      return false;
    }

    // First down after a reset: the offset is the finger position minus the window origin.
    // Example: raw (500,800) with x=450, y=760 gives (50,40).
    if(!initViewPlace){
      initViewPlace=true;
      mTouchStartX += e.getRawX() - mLayoutParams.x;
      mTouchStartY += e.getRawY() - mLayoutParams.y;
      return false;
    }

    // Later downs add how far the finger is from the last scroll or tap position, which
    // mPositionX/Y track. Example: last position (600,900), new down at (610,905), so the offset
    // grows by (10,5).
    mTouchStartX += e.getRawX() - mPositionX;
    mTouchStartY += e.getRawY() - mPositionY;

    return false;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent motionEvent) {
    Log.d(TAG, "onSingleTapUp = " + motionEvent);
    mPositionX = motionEvent.getRawX();
    mPositionY = motionEvent.getRawY();
    // New window origin: finger minus offset. Example: finger (620,910) with offset (50,40) gives
    // (570,870).
    int lastX = (int) (mPositionX - mTouchStartX);
    int lastY = (int) (mPositionY - mTouchStartY);

    if (mGestureCallback != null) {
      mGestureCallback.onRequestRelayout(lastX, lastY);
      mGestureCallback.onClick((int) (mPositionX - mLayoutParams.x),
          (int) (mPositionY - mLayoutParams.y));
    }
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent firstEvent, MotionEvent currentEvent, float distanceX,
      float distanceY) {
    // Only moves for scroll sequences whose first event is ACTION_DOWN. Returning false leaves the
    // event unconsumed.
    if (mGestureCallback != null && firstEvent.getAction() == MotionEvent.ACTION_DOWN) {
      mPositionX = currentEvent.getRawX();
      mPositionY = currentEvent.getRawY();
      int lastX = (int) (mPositionX - mTouchStartX);
      int lastY = (int) (mPositionY - mTouchStartY);
      mGestureCallback.onRequestRelayout(lastX, lastY);
    }
    return false;
  }

  public void setGestureCallback(GestureCallback gestureCallback) {
    mGestureCallback = gestureCallback;
  }

  /**
   * Makes the next onDown take the first-down branch again, measuring the offset from
   * mLayoutParams instead of the stale last position.
   */
  public void resetMoveState(){
    initViewPlace=false;
    mTouchStartX=0;
    mTouchStartY=0;
  }

  public interface GestureCallback {
    void onRequestRelayout(int lastX, int lastY);

    void onClick(int viewX, int viewY);
  }
}
