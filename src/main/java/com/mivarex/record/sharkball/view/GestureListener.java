/*
 * Turns touch gestures into window moves and taps for a floating window. mTouchStart holds the
 * offset from the window origin to the finger. onScroll and onSingleTapUp subtract this offset
 * from the raw screen point and ask the callback to place the window there. setLayoutParams must
 * be called before touches for an offset to be taken, and resetMoveState must follow any move made
 * outside this listener.
 */
package com.mivarex.record.sharkball.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private final String TAG = GestureListener.class.getSimpleName();

    /**
     * Offset in pixels between the finger's raw point and the window's x and y. The compound
     * additions of float deltas in onDown truncate to int.
     */
    private int mTouchStartX;
    private int mTouchStartY;
    /**
     * Raw point of the last scroll or tap, which the next onDown measures against.
     */
    private float mPositionX;
    private float mPositionY;
    private WindowManager.LayoutParams mLayoutParams;
    private GestureCallback mGestureCallback;
    private boolean initViewPlace;

    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    public GestureListener() {
        initViewPlace = false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // 开始按下，根据不同位置进行载入
        if (mLayoutParams != null) {
            // The first down after a reset takes the offset from the params. Example: a finger at
            // raw (300, 500) with the window at (250, 400) gives an offset of (50, 100).
            if (!initViewPlace) {
                initViewPlace = true;
                mTouchStartX += e.getRawX() - mLayoutParams.x;
                mTouchStartY += e.getRawY() - mLayoutParams.y;
            } else {
                // Later downs shift the offset by the finger's distance from the last point
                // instead of reading the params. Continuing the example: a scroll to (320, 520)
                // asked for the window at (270, 420). A down at (330, 525) then adds (10, 5),
                // giving (60, 105), which equals 330 - 270 and 525 - 420 if the callback placed
                // the window as asked.
                mTouchStartX += (e.getRawX() - mPositionX);
                mTouchStartY += e.getRawY() - mPositionY;
            }
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d(TAG, "onSingleTapUp = " + e);
        mPositionX = e.getRawX();
        mPositionY = e.getRawY();
        // A tap re-places the window at the finger minus the offset, then reports the tap in
        // window-relative coordinates computed from the params.
        int x = (int) (mPositionX - mTouchStartX);
        int y = (int) (mPositionY - mTouchStartY);
        if (mGestureCallback != null) {
            mGestureCallback.onRequestRelayout(x, y);
            mGestureCallback.onClick((int) (mPositionX - mLayoutParams.x), (int) (mPositionY - mLayoutParams.y));
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
        // Moves the window only for scrolls whose starting event is a down. x and y are where the
        // window origin must go to keep the grab point under the finger.
        if (mGestureCallback != null && down.getAction() == MotionEvent.ACTION_DOWN) {
            mPositionX = e.getRawX();
            mPositionY = e.getRawY();
            int x = (int) (mPositionX - mTouchStartX);
            int y = (int) (mPositionY - mTouchStartY);
            mGestureCallback.onRequestRelayout(x, y);
        }
        return false;
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        mGestureCallback = gestureCallback;
    }

    /**
     * Makes the next onDown compute the offset from the params again.
     */
    public void resetMoveState() {
        initViewPlace = false;
        mTouchStartX = 0;
        mTouchStartY = 0;
    }


    public interface GestureCallback {

        void onRequestRelayout(int x, int y);

        void onClick(int x, int y);
    }
}
