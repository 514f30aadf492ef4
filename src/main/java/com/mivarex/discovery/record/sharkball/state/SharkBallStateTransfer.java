/*
 * Tracks the floating ball's layout state (INIT, FULL, SIMPLE, DISMISS) through a transition
 * matrix, and holds the animations that grow the window from a 40 dp simple width to a 90 dp
 * normal width and back. transferState() checks a move against the matrix, stores the new state
 * and notifies the listener. Each animation slides the window's x so its right edge stays put
 * while the whole container widens or narrows frame by frame. At the end it settles the window
 * params, the recorder container margin and the layout's move state, then notifies the listener
 * again. Once DISMISS is entered, a running animation stops writing to the window.
 */
package com.mivarex.discovery.record.sharkball.state;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mivarex.discovery.record.R;
import com.mivarex.discovery.record.sharkball.view.FloatLayout;

public class SharkBallStateTransfer extends StateTransfer {

    private final String TAG = SharkBallStateTransfer.class.getSimpleName();
    private final String TAG_STATE = TAG + "_State";

    private FloatLayout mFloatView;
    private ViewGroup mWholeContainer;
    private ViewGroup mRecorderContainer;
    private ViewGroup mScreenShotContainer;

    private StateChangeListener mListener;

    private State mState;
    /**
     * The row is the current state and the column the requested one, by ordinal; true allows the
     * move.
     */
    private boolean[][] mStateMatrix;

    private float mDensity;
    private int mSimpleWidth;
    private int mNormalWidth;

    /**
     * Length in milliseconds of both width animations and of the screenshot container's fade.
     */
    private final int ANIM_DURATION_SIMPLE_FULL = 180;

    public SharkBallStateTransfer(Context context, FloatLayout floatLayout) {
        super(context, floatLayout);

        mFloatView = floatLayout;
        mDensity  = context.getResources().getDisplayMetrics().density;
        // With density 2 these are 80 px and 180 px, and the 100 px difference is how far x moves
        // in either animation.
        mSimpleWidth = (int)(40 * mDensity);
        mNormalWidth = (int)(90 * mDensity);

        mState = State.INIT;
        initTransferMatrix();

        mScreenShotContainer = floatLayout.findViewById(R.id.layout_screen_shot);
        mRecorderContainer = floatLayout.findViewById(R.id.recorder_container);
        mWholeContainer = floatLayout.findViewById(R.id.whole_container);
    }

    private void initTransferMatrix() {
        int stateRange = State.values().length;
        mStateMatrix = new boolean[stateRange][stateRange];

        // Forward moves by ordinal are allowed and the diagonal stays false, so a request for the
        // current state is ignored. The final matrix allows INIT to FULL or DISMISS, FULL to
        // SIMPLE or DISMISS, and SIMPLE to FULL or DISMISS, and DISMISS leads nowhere.
        for (int i = 0; i < stateRange; i++) {
            for (int j = i + 1; j < stateRange; j++) {
                mStateMatrix[i][j] = true;
            }
        }

        // state that can't transfer
        mStateMatrix[State.INIT.ordinal()][State.SIMPLE.ordinal()] = false;
        // This is a backward move by ordinal, so it has to be set explicitly.
        mStateMatrix[State.SIMPLE.ordinal()][State.FULL.ordinal()] = true;
    }

    private boolean validTransfer(State nextState) {
        boolean result = mStateMatrix[mState.ordinal()][nextState.ordinal()];

        if (mState.ordinal() != nextState.ordinal()) {
            Log.i(TAG_STATE, "transferState : " + (result ? "Success " : "Fail ") +
                    "from [ " + mState + " ] to [ " + nextState + " ]");
        }

        return result;
    }

    @Override
    public void transferState(int state) {
        // An out-of-range index makes values() throw; a rejected move leaves both the state and
        // the listener untouched.
        State nextState = State.values()[state];
        if (!validTransfer(nextState)) return;

        switch (nextState) {
            case FULL:
                break;
            case SIMPLE:
                break;
        }

        mState = nextState;
        if (mListener != null) {
            mListener.stateChange(this);
        }
    }

    public enum State {
        INIT,
        FULL,
        SIMPLE,
        DISMISS
    }

    /**
     * Simple -> Full
     */
    private void animateToFull() {
        // Without window params there is nothing to resize, so the call returns.
        final WindowManager.LayoutParams wmlayoutParams = mFloatView.getWindowLayoutParam();
        if (wmlayoutParams == null){
            return;
        }

        // The window is widened at once, before the slide, so the container, which grows each
        // frame, always fits inside it.
        if (wmlayoutParams.width != mNormalWidth) {
            alphaShowAnim(mScreenShotContainer, ANIM_DURATION_SIMPLE_FULL);
            wmlayoutParams.width = mNormalWidth;
            mFloatView.updateWindowLayoutParam(wmlayoutParams);

            final int startPos = wmlayoutParams.x;
            // Moving x left by the width gained keeps the right edge fixed. With density 2 and x
            // 600, x slides to 500 while the container width, mSimpleWidth minus the change in x,
            // grows from 80 to 180.
            final int endPos = startPos - (mNormalWidth - mSimpleWidth);
            ValueAnimator toFullValueAnimation = ValueAnimator.ofInt(startPos, endPos);
            toFullValueAnimation.setDuration(ANIM_DURATION_SIMPLE_FULL);
            toFullValueAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // After DISMISS, frames stop writing to the window params, so the window is no
                    // longer changed once it is dismissed.
                    if (mState == State.DISMISS){
                        Log.i(TAG, "skip animateToFull onAnimationUpdate because of DISMISS state");
                        return;
                    }

                    final int currentValue = (Integer) animation.getAnimatedValue();
                    wmlayoutParams.x = currentValue;
                    ViewGroup.LayoutParams params = mWholeContainer.getLayoutParams();
                    params.width =  mSimpleWidth - (currentValue - startPos);
                    mWholeContainer.setLayoutParams(params);
                    mFloatView.updateWindowLayoutParam(wmlayoutParams);
                }
            });
            toFullValueAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mState == State.DISMISS){
                        Log.i(TAG, "skip animateToFull onAnimationEnd because of DISMISS state");
                        return;
                    }

                    // Writes the end x again so the final position does not depend on the last
                    // frame, gives the recorder container a 2 dp right margin, and calls
                    // resetMoveState() before notifying the listener.
                    wmlayoutParams.x = startPos - (mNormalWidth - mSimpleWidth);
                    mFloatView.updateWindowLayoutParam(wmlayoutParams);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mRecorderContainer.getLayoutParams();
                    layoutParams.setMargins(0, 0, (int)(2 * mDensity), 0);
                    mRecorderContainer.setLayoutParams(layoutParams);

                    mFloatView.resetMoveState();
                    if (mListener != null) {
                        mListener.stateChange(SharkBallStateTransfer.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            toFullValueAnimation.start();
        }
    }

    /**
     * Full -> Simple
     */
    private void animateToSimple() {
        final WindowManager.LayoutParams wmlayoutParams = mFloatView.getWindowLayoutParam();
        if (wmlayoutParams == null){
            return;
        }

        // The window keeps its wider width for the whole slide and is narrowed only at the end, so
        // the shrinking container still fits while it moves.
        if (wmlayoutParams.width != mSimpleWidth) {
            alphaHideAnim(mScreenShotContainer, true, ANIM_DURATION_SIMPLE_FULL);

            final int startPos = wmlayoutParams.x;
            // x moves right by the width lost: with density 2, x 500 becomes 600 while the
            // container width, mNormalWidth minus the change in x, falls from 180 to 80. When
            // saving, FloatViewManager.dismiss() shifts a window narrower than 90 dp back left by
            // that same difference.
            int endPos = startPos + mNormalWidth - mSimpleWidth;
            ValueAnimator toSimpleValueAnimation = ValueAnimator.ofInt(startPos, endPos).setDuration(ANIM_DURATION_SIMPLE_FULL);
            toSimpleValueAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mState == State.DISMISS){
                        Log.i(TAG, "skip animateToSimple onAnimationUpdate because of DISMISS state");
                        return;
                    }

                    final int currentValue = (Integer) animation.getAnimatedValue();
                    wmlayoutParams.x = currentValue;
                    ViewGroup.LayoutParams params = mWholeContainer.getLayoutParams();
                    params.width =  mNormalWidth - (currentValue - startPos);
                    mWholeContainer.setLayoutParams(params);
                    mFloatView.updateWindowLayoutParam(wmlayoutParams);
                }
            });
            toSimpleValueAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mState == State.DISMISS){
                        Log.i(TAG, "skip animateToSimple onAnimationEnd because of DISMISS state");
                        return;
                    }

                    // Unlike the expanding case, only the width is set here, and x keeps the last
                    // animated value; the recorder margin goes back to 0.
                    wmlayoutParams.width = mSimpleWidth;
                    mFloatView.updateWindowLayoutParam(wmlayoutParams);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mRecorderContainer.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    mRecorderContainer.setLayoutParams(layoutParams);

                    mFloatView.resetMoveState();
                    if (mListener != null) {
                        mListener.stateChange(SharkBallStateTransfer.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            toSimpleValueAnimation.start();
        }
    }

    @Override
    public void setStateChangeLister(StateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public int getState() {
        return mState.ordinal();
    }
}
