/*
 * Base class for floating-view state machines addressed by integer state index, with shared fade
 * helpers. Subclasses implement transferState and getState; registering a listener does nothing
 * unless a subclass overrides it. Every fade uses the same ease curve through mInterpolator and
 * hands an AnimatorFinishListener the visibility the view should end with.
 */
package com.mivarex.record.sharkball.state;

import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.mivarex.record.sharkball.widget.AnimatorFinishListener;

public abstract class StateTransfer {

    protected PathInterpolator mInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);

    /**
     * Both arguments are ignored here; subclasses keep their own references.
     */
    public StateTransfer(Context context, View view) {

    }

    /**
     * 切换状态
     *
     * @param targetState
     */
    public abstract void transferState(int targetState);

    public abstract int getState();

    public void setStateChangeLister(StateChangeListener listener) {
    }

    /**
     * Fades to 0.3 alpha, not to zero, over duration ms. The fade is skipped only when the view
     * already has the target visibility and its alpha is below 1, for example a view that is
     * already INVISIBLE at 0.3.
     */
    protected void alphaHideAnim(View view, boolean hide, long duration) {
        int visibility = hide ? View.INVISIBLE : View.VISIBLE;
        if ((visibility != view.getVisibility()) || view.getAlpha() >= 1.0f) {
            AnimatorFinishListener listener = new AnimatorFinishListener(view, visibility);
            view.animate()
                    .alpha(0.3f)
                    .setDuration(duration)
                    .setListener(listener)
                    .setInterpolator(mInterpolator)
                    .start();
        }
    }

    protected void alphaShowAnim(View view, long duration) {
        AnimatorFinishListener listener = new AnimatorFinishListener(view, View.VISIBLE);
        view.animate()
                .alpha(1.0f)
                .setDuration(duration)
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }

    /**
     * Same as the two-argument version, but with a fixed 240 ms duration.
     */
    protected void alphaShowAnim(View view) {
        AnimatorFinishListener listener = new AnimatorFinishListener(view, View.VISIBLE);
        view.animate()
                .alpha(1.0f)
                .setDuration(240)
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }

    /**
     * Same skip rule and 0.3 target as the three-argument alphaHideAnim, with a fixed 240 ms
     * duration.
     */
    protected void alphaHideAnim(View view, boolean hide) {
        int visibility = hide ? View.INVISIBLE : View.VISIBLE;
        if ((visibility != view.getVisibility()) || view.getAlpha() >= 1.0f) {
            AnimatorFinishListener listener = new AnimatorFinishListener(view, visibility);
            view.animate()
                    .alpha(0.3f)
                    .setDuration(240)
                    .setListener(listener)
                    .setInterpolator(mInterpolator)
                    .start();
        }
    }


    //状态改变回调
    public interface StateChangeListener {
        /**
         * Receives the transfer object, so the listener can read the new index through getState.
         */
        void stateChange(StateTransfer stateTransfer);
    }


}
