/*
 * Animator listener that sets one target visibility on a view at a fixed moment. VISIBLE is
 * applied when the animation starts, so the view is shown before it fades in. INVISIBLE is applied
 * when it ends, so the view keeps its layout space but is hidden after fading out. Any other
 * target, such as GONE, or a null view leaves visibility unchanged.
 */
package com.mivarex.discovery.record.sharkball.widget;

import android.animation.Animator;
import android.view.View;

public class AnimatorFinishListener implements Animator.AnimatorListener {
    private View mView;
    private int mVisible;

    public AnimatorFinishListener(View view, int visible) {
        this.mView = view;
        this.mVisible = visible;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (mView != null && mVisible == View.VISIBLE) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mView != null && mVisible == View.INVISIBLE) {
            mView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * These isReverse overloads repeat the same checks, so the result is the same whichever start
     * or end callback the animator calls.
     */
    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
        if (mView != null && mVisible == View.VISIBLE) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (mView != null && mVisible == View.INVISIBLE) {
            mView.setVisibility(View.INVISIBLE);
        }
    }
}
