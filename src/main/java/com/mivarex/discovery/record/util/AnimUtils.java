/*
 * Fades views with ViewPropertyAnimator, using a 240 ms cubic-bezier ease, and passes the
 * visibility change to AnimatorFinishListener.
 */
package com.mivarex.discovery.record.util;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.mivarex.discovery.record.sharkball.widget.AnimatorFinishListener;

public class AnimUtils {
    private static void alphaShowAnim(View view) {
        Interpolator easeInOutSine = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
        AnimatorFinishListener listener = new AnimatorFinishListener(view, View.VISIBLE);
        view.animate().alpha(1f).setDuration(240).setInterpolator(easeInOutSine).setListener(listener).start();
    }

    public static void alphaHideAnim(View view, boolean invisibleMode) {
        int targetVisible = invisibleMode ? View.INVISIBLE : View.VISIBLE;
        // Animates unless the view already has the target visibility and is partly faded. A fully
        // opaque view always animates, dimming to alpha 0.3. With invisibleMode the view becomes
        // INVISIBLE at the end; otherwise it is made VISIBLE at the start.
        if (targetVisible != view.getVisibility() || view.getAlpha() >= 1f) {
            Interpolator easeInOutSine = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
            AnimatorFinishListener listener = new AnimatorFinishListener(view, targetVisible);
            view.animate().alpha(0.3f).setDuration(240).setListener(listener).setInterpolator(easeInOutSine).start();
        }

    }
}
