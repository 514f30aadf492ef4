/*
 * Abstract contract for a floating LinearLayout that is shown and hidden with
 * WindowManager.LayoutParams. Callers pass params to show and updateWindowLayoutParam, read them
 * back with getWindowLayoutParam, and query SHOW or DISMISS with getState. Subclasses also accept
 * a SharkBall.EventListener and an attached package name.
 */
package com.mivarex.discovery.record.sharkball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * shark ball view
 */
public abstract class FloatLayout extends LinearLayout {

  public FloatLayout(Context context) {
    super(context);
  }

  public FloatLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FloatLayout(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public enum FloatState {
    SHOW, DISMISS
  }
  public abstract FloatState getState();

  public abstract WindowManager.LayoutParams getWindowLayoutParam();

  public abstract void dismiss();

  public abstract void show(final WindowManager.LayoutParams layoutParams);

  public abstract void updateWindowLayoutParam(WindowManager.LayoutParams p);

  public abstract void addEventListener(SharkBall.EventListener listener);

  public abstract void resetMoveState();

  public abstract void setAttachedPackage(final String pkg);
}
