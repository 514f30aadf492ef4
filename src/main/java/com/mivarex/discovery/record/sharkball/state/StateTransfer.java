/*
 * Base class for switching between view states with alpha animations. Subclasses implement
 * transferState and getState, and may replace the constructor and setStateChangeLister, which do
 * nothing here. The protected helpers fade a view toward 0.3 or 1 using the shared interpolator.
 * Each helper hands an AnimatorFinishListener the visibility the view should end with.
 */
package com.mivarex.discovery.record.sharkball.state;

import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.mivarex.discovery.record.sharkball.widget.AnimatorFinishListener;

public abstract class StateTransfer {
  /**
   * Shared by all four fade helpers. The control points (0.25, 0.1) and (0.25, 1) form the common
   * "ease" curve: it speeds up early and settles slowly.
   */
  protected PathInterpolator mInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1);

  public StateTransfer(Context context, View startView) {
  }

  /**
   * 状态转换
   */
  public abstract void transferState(int stateType);

  /**
   * 获取当前状态
   */
  public abstract int getState();

  public void setStateChangeLister(StateChangeListener stateChangeLister){
  }

  /**
   * Fades to 0.3, not to 0. down picks INVISIBLE, otherwise VISIBLE, as the target handed to the
   * finish listener.
   */
  protected void alphaHideAnim(View view,boolean down,long duration) {
    int visibility = down ? View.INVISIBLE : View.VISIBLE;
    // Skips the animation only when the view already has the target visibility and its alpha is
    // below 1. Example: down=true on an INVISIBLE view at alpha 0.3 does nothing, while a VISIBLE
    // view at alpha 1 animates.
    if (visibility != view.getVisibility() || view.getAlpha() >= 1) {
      AnimatorFinishListener finishListener =
          new AnimatorFinishListener(view, visibility);
      view.animate()
          .alpha(0.3f)
          .setDuration(duration)
          .setListener(finishListener)
          .setInterpolator(mInterpolator)
          .start();
    }
  }

  protected void alphaShowAnim(View view,long duration) {
    AnimatorFinishListener finishListener =
        new AnimatorFinishListener(view, View.VISIBLE);
    view.animate()
        .alpha(1)
        .setDuration(duration)
        .setInterpolator(mInterpolator)
        .setListener(finishListener)
        .start();

  }

  /**
   * Same as the two-argument overload, with the duration fixed at 240 ms.
   */
  protected void alphaShowAnim(View startView) {
    AnimatorFinishListener finishListener =
        new AnimatorFinishListener(startView, View.VISIBLE);
    startView.animate()
        .alpha(1)
        .setDuration(240)
        .setInterpolator(mInterpolator)
        .setListener(finishListener)
        .start();

  }

  /**
   * Same as the three-argument overload, with the duration fixed at 240 ms.
   */
  protected void alphaHideAnim(View view,boolean down) {
    int visibility = down ? View.INVISIBLE : View.VISIBLE;
    if (visibility != view.getVisibility() || view.getAlpha() >= 1) {
      AnimatorFinishListener finishListener =
          new AnimatorFinishListener(view, visibility);
      view.animate()
          .alpha(0.3f)
          .setDuration(240)
          .setListener(finishListener)
          .setInterpolator(mInterpolator)
          .start();
    }
  }

  public interface StateChangeListener{
    void stateChange(StateTransfer parent);
  }
}
