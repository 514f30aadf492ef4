/*
 * Toggles a view's visibility around an animation: a VISIBLE target makes the view visible as the
 * animation starts, and an INVISIBLE target hides it once the animation ends. Any other target,
 * such as GONE, leaves visibility untouched. Cancel and repeat do nothing.
 */
package com.mivarex.record.sharkball.widget;

import android.animation.Animator;
import android.view.View;

public class AnimatorFinishListener implements Animator.AnimatorListener {

    /**
     * May be null; every callback checks it before touching it.
     */
    private View mView; //执行该动画的view
    private int mVisible; //view动画结束后的visibility

    public AnimatorFinishListener(View view, int visibility) {
        mView = view;
        mVisible = visibility;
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

    /**
     * Overrides the reverse-aware variant as well, so the same rule holds whichever start callback
     * the framework invokes.
     */
    @Override
    public void onAnimationStart(Animator animator, boolean isReverse) {
        if (mView != null && mVisible == View.VISIBLE) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean isReverse) {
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
}
