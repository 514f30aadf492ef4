/*
 * Runs the floating ball's state machine over INIT, FULL, SIMPLE and DISMISS, and animates the
 * floating window between a narrow and a wide width. transferState looks up the requested move in
 * a boolean matrix, starts the fade and width animation for FULL or SIMPLE, stores the new state
 * and notifies the listener. Each width animation that reaches its end notifies the listener
 * again. The animators share the window's LayoutParams instance and mState with this object; every
 * frame and end callback checks mState and leaves the window untouched once it is DISMISS.
 */
package com.mivarex.record.sharkball.state;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mivarex.record.R;
import com.mivarex.record.sharkball.view.FloatLayout;

public class SharkBallStateTransfer extends StateTransfer {
    private final String TAG = SharkBallStateTransfer.class.getSimpleName();
    /**
     * Separate log tag used only for the transition results written by validTransfer.
     */
    private final String TAG_STATE = TAG + "_State";

    /**
     * Length in milliseconds of both width animations and of the settings fade that runs alongside
     * them.
     */
    private final static int ANIM_DURATION_SIMPLE_FULL = 180;
    private State mState;
    private StateChangeListener mListener;

    private FloatLayout mFloatView;
    //用来控制各个状态的转换
    private boolean mStateMatrix[][];

    private ViewGroup mSettingContainer;
    private ViewGroup mRecorderContainer;
    private ViewGroup mWholeContainer;

    /**
     * Window widths in pixels, from 40 dp and 90 dp. For example, at density 2.0 they are 80 and
     * 180, and both animations slide the window by the 100 px difference.
     */
    private int mSimpleWidth;
    private int mNormalWidth;
    /**
     * Also scales the 2 dp right margin that the recorder container gets in FULL.
     */
    private float mDensity;

    public SharkBallStateTransfer(Context context, FloatLayout view) {
        super(context, view);

        mFloatView = view;
        mDensity = context.getResources().getDisplayMetrics().density;
        mSimpleWidth = (int) (40f * mDensity);
        mNormalWidth = (int) (90f * mDensity);


        // The state starts at INIT, from which the matrix allows FULL or DISMISS but not SIMPLE,
        // so the first visible layout has to be FULL.
        mState = State.INIT;
        initTransferMatrix();

        //settings
        mSettingContainer = view.findViewById(R.id.setting_container);

        //recorder
        mRecorderContainer = view.findViewById(R.id.recorder_container);
        mWholeContainer = view.findViewById(R.id.whole_container);

    }


    /**
     * Fills mStateMatrix[from][to] by enum ordinal. The default allows every move to a later
     * constant: INIT to FULL, SIMPLE or DISMISS; FULL to SIMPLE or DISMISS; SIMPLE to DISMISS.
     * Then INIT to SIMPLE is removed and SIMPLE to FULL is added. The diagonal stays false, so a
     * move to the current state is rejected, and DISMISS has no way out. Reordering the enum
     * changes these rules.
     */
    private void initTransferMatrix() {
        int size = State.values().length;
        mStateMatrix = new boolean[size][size];
        //默认只能从前到后转换
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                mStateMatrix[i][j] = true;
            }
        }
        //特殊处理
        //初始状态不能直接到简化
        mStateMatrix[State.INIT.ordinal()][State.SIMPLE.ordinal()] = false;
        //简化可以直接到完整
        mStateMatrix[State.SIMPLE.ordinal()][State.FULL.ordinal()] = true;
    }

    /**
     * Reads the matrix entry for the current and target state. The result is logged only when the
     * two differ, so a repeated request for the current state fails without a log line.
     */
    private boolean validTransfer(State targetState) {
        int curIndex = mState.ordinal();
        int targetIndex = targetState.ordinal();
        boolean valid = mStateMatrix[curIndex][targetIndex];
        if (mState.ordinal() != targetState.ordinal()) {
            String msg = "transferState : " + (valid ? "Success " : "Fail ") + "from [ " + mState + " ] to [ " + targetState + " ]";
            Log.i(TAG_STATE, msg);
        }
        return valid;
    }


    @Override
    public void transferState(int targetIndex) {
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException here, before any check.
        // Valid indexes are the ordinals that getState returns.
        State targetState = State.values()[targetIndex];
        //判断转换是否合法
        if (!validTransfer(targetState)) return;
        // INIT and DISMISS start no animation; they only change mState below, and setting DISMISS
        // is what makes running animation callbacks stop touching the window.
        switch (targetState) {
            case SIMPLE:
                animateToSimple();
                alphaShowAnim(mWholeContainer);
                break;
            case FULL:
                alphaShowAnim(mWholeContainer);
                animateToFull();
                break;
            default:
                break;
        }
        // Set synchronously right after the animators are started, so their first frame callbacks
        // already see the new state.
        mState = targetState;

        // Fires at once, even while an animation is still running; the animation's end callback
        // notifies a second time.
        if (mListener != null) {
            mListener.stateChange(this);
        }
    }

    /**
     * Expands the window: it sets the window to mNormalWidth at once, then slides x left by the
     * width difference while the whole container grows. When the params are missing or the width
     * is already mNormalWidth, nothing happens, not even the settings fade.
     */
    private void animateToFull() {

        final WindowManager.LayoutParams wmlayoutParams = mFloatView.getWindowLayoutParam();
        if (wmlayoutParams == null || wmlayoutParams.width == mNormalWidth) {
            return;
        }


        alphaShowAnim(mSettingContainer, ANIM_DURATION_SIMPLE_FULL);

        // The window takes its final width before the slide, so the growing container fits inside
        // it on every frame.
        wmlayoutParams.width = mNormalWidth;
        mFloatView.updateWindowLayoutParam(wmlayoutParams);

        final int startPos = wmlayoutParams.x;
        // Worked example with 80 and 180 px: a start x of 500 animates to 400.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startPos, startPos - (mNormalWidth - mSimpleWidth));

        valueAnimator.setDuration(ANIM_DURATION_SIMPLE_FULL);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mState == State.DISMISS) {
                    Log.i(TAG, "skip animateToFull onAnimationUpdate because of DISMISS state");
                    return;
                }
                Integer value = (Integer) animation.getAnimatedValue();
                wmlayoutParams.x = value;
                ViewGroup.LayoutParams layoutParams = mWholeContainer.getLayoutParams();
                // The container grows as x falls. At x 450 it is 80 - (450 - 500) = 130 px, and at
                // x 400 it reaches 180, so x plus container width stays at 580 throughout.
                layoutParams.width = mSimpleWidth - (value - startPos);
                mWholeContainer.setLayoutParams(layoutParams);
                mFloatView.updateWindowLayoutParam(wmlayoutParams);

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mState == State.DISMISS) {
                    //消失状态时，不需要进行此动画处理
                    Log.i(TAG, "skip animateToFull onAnimationEnd because of DISMISS state");
                    return;
                }
                // Writes the exact end position again, then gives the recorder container the 2 dp
                // right margin used by the wide layout.
                wmlayoutParams.x = startPos - (mNormalWidth - mSimpleWidth);
                mFloatView.updateWindowLayoutParam(wmlayoutParams);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRecorderContainer.getLayoutParams();
                lp.setMargins(0, 0, (int) (2 * mDensity), 0);
                mRecorderContainer.setLayoutParams(lp);
                // The window's x has changed under the float view, so its drag tracking is reset
                // before the next touch.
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
        valueAnimator.start();
    }

    /**
     * Collapses the window: it keeps its wide width while x slides right by the width difference
     * and the whole container shrinks. Only at the end is the window narrowed to mSimpleWidth.
     * When the params are missing or the width already equals mSimpleWidth, nothing happens.
     */
    private void animateToSimple() {
        final WindowManager.LayoutParams wmlayoutParams = mFloatView.getWindowLayoutParam();
        if (wmlayoutParams == null || wmlayoutParams.width == mSimpleWidth) {
            return;
        }

        // Fades the settings to 0.3 alpha with INVISIBLE as the target visibility, in step with
        // the slide.
        alphaHideAnim(mSettingContainer, true, ANIM_DURATION_SIMPLE_FULL);
        final int startPos = wmlayoutParams.x;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startPos, startPos + mNormalWidth - mSimpleWidth)
                .setDuration(ANIM_DURATION_SIMPLE_FULL);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mState == State.DISMISS) {
                    Log.i(TAG, "skip animateToSimple onAnimationUpdate because of DISMISS state");
                    return;
                }
                Integer value = (Integer) animation.getAnimatedValue();
                wmlayoutParams.x = value;
                ViewGroup.LayoutParams layoutParams = mWholeContainer.getLayoutParams();
                // Example with 80 and 180 px starting at x 400: at x 450 the container is 180 - 50
                // = 130 px, and at x 500 it is 80, so x plus container width stays at 580.
                layoutParams.width = mNormalWidth - (value - startPos);
                mWholeContainer.setLayoutParams(layoutParams);
                mFloatView.updateWindowLayoutParam(wmlayoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mState == State.DISMISS) {
                    //消失状态时，不需要进行此动画处理
                    Log.i(TAG, "skip animateToSimple onAnimationEnd because of DISMISS state");
                    return;
                }
                // Narrowing waits for the end of the slide. With x at 500 and width 80, x plus
                // width is again 580, as it was before the collapse.
                wmlayoutParams.width = mSimpleWidth;
                mFloatView.updateWindowLayoutParam(wmlayoutParams);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRecorderContainer.getLayoutParams();
                // The narrow layout has no right margin, which undoes the 2 dp set by
                // animateToFull.
                lp.setMargins(0, 0, 0, 0);
                mRecorderContainer.setLayoutParams(lp);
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
        valueAnimator.start();
    }

    @Override
    public void setStateChangeLister(StateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public int getState() {
        // Returns the ordinal, the same index space that transferState accepts.
        return mState.ordinal();
    }

    /**
     * The order of these constants fixes both the ordinals passed through StateTransfer and the
     * default forward-only transition rule.
     */
    public enum State {
        INIT,
        FULL,
        SIMPLE,
        DISMISS,
    }
}
