/*
 * Fades views with a 240 ms ViewPropertyAnimator on the same cubic-bezier curve. An
 * AnimatorFinishListener applies the visibility change: it shows the view at the start for VISIBLE
 * and hides it at the end for INVISIBLE. alphaShowAnim is private and restores full alpha.
 * alphaHideAnim dims toward 0.3 instead of zero.
 */
package com.mivarex.record.util;

import android.animation.Animator.AnimatorListener;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.mivarex.record.sharkball.widget.AnimatorFinishListener;

public class AnimUtils {

    private static void alphaShowAnim(final View view) {
        Interpolator interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
        AnimatorListener listener = new AnimatorFinishListener(view, View.VISIBLE);
        ViewPropertyAnimator animator = view.animate()
                .alpha(1f)
                .setDuration(240)
                .setInterpolator(interpolator)
                .setListener(listener);
        animator.start();
    }

    public static void alphaHideAnim(final View view, boolean hide) {
        final int visibility = hide ? View.INVISIBLE : View.VISIBLE;
        // Returns early when the view already has the target visibility and is partly transparent,
        // meaning an earlier fade has already brought it there.
        if (visibility == view.getVisibility() && view.getAlpha() < 1f) {
            return;
        }

        Interpolator interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
        AnimatorListener listener = new AnimatorFinishListener(view, visibility);
        // Both hide values animate toward 0.3 alpha. With hide false, the listener only makes the
        // view visible at the start.
        ViewPropertyAnimator animator = view.animate()
                .alpha(0.3f)
                .setDuration(240)
                .setListener(listener)
                .setInterpolator(interpolator);
        animator.start();
    }

}
