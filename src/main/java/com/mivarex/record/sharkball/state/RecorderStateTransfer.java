/*
 * Drives the floating ball's recording animation as a five-state machine whose allowed moves sit
 * in a boolean matrix. transferState checks the matrix, runs the view changes for the new state,
 * stores that state and then notifies the listener. A CountDownTimer moves the machine through
 * RECORDING and COOLDOWN to SAVEDONE. A delayed runnable after the check animation returns it to
 * IDLE.
 */
package com.mivarex.record.sharkball.state;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.record.R;
import com.mivarex.record.sharkball.widget.TaskCompletedView;

public class RecorderStateTransfer extends StateTransfer{
    private final String TAG = RecorderStateTransfer.class.getSimpleName();
    private final String TAG_STATE = TAG + "_State";
    public enum State{
        IDLE, RECORDING, COOLDOWN, SAVEDONE, DISMISS;
    }
    private TaskCompletedView mCountDownView; //倒计时动画view
    private LottieAnimationView mCheckView; //Check图标动画view
    private Handler mHandler;
    private State mState = State.IDLE;
    private CountDownTimer mCountDownTimer;
    /**
     * The cooldown phase length in ms, appended to every countdown.
     */
    private static final long RECORDER_COOL_DOWN_DURATION = 2000;

    private StateChangeListener mListener;

    private boolean[][] mRecordStateMatrix;
    private ImageView mIconRecordView;
    private ImageView mIconPressedView;

    public RecorderStateTransfer(Context context, View parentView) {
        super(context, parentView);
        // The no-argument Handler binds to the constructing thread's looper, so the delayed return
        // to IDLE runs on that thread.
        mHandler = new Handler();
        initRecordTransferMatrix();

        mCountDownView = parentView.findViewById(R.id.cv_countdown);
        mCheckView = parentView.findViewById(R.id.check_view);
        mIconPressedView = parentView.findViewById(R.id.iv_ic_pressed);
        mIconRecordView = parentView.findViewById(R.id.iv_ic_record);
        // The initial icon visibility matches what the IDLE case shows.
        mIconRecordView.setVisibility(View.INVISIBLE);
        mIconPressedView.setVisibility(View.VISIBLE);

    }

    @Override
    public void setStateChangeLister(StateChangeListener listener) {
        mListener = listener;
    }

    public void initCountDownTimer(long duration) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The timer ticks every 20 ms over the given duration plus the 2000 ms cooldown. Its last
        // 2000 ms drive the cooldown progress ring.
        mCountDownTimer = new CountDownTimer(duration + RECORDER_COOL_DOWN_DURATION, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Blinking lasts while more than 200 ms of the recording part remain.
                if (millisUntilFinished - RECORDER_COOL_DOWN_DURATION > 200) {
                    // Example: millisUntilFinished = 3500 gives (1500 + 800) % 1000 = 300, so
                    // currentPos is 0.3 and 0.6 is passed to the interpolator.
                    float currentPos = ((millisUntilFinished - RECORDER_COOL_DOWN_DURATION + 800) % 1000) / (float) 1000;

                    float alpha = mInterpolator.getInterpolation(currentPos/0.5f);
                    int alphaInt = (int)(alpha * 255);
                    mCountDownView.setContentAlpha(alphaInt);
                    mCountDownView.setProgress(0);

                    transferState(State.RECORDING.ordinal());
                } else {
                    // IDLE cannot move straight to COOLDOWN, so the machine is first taken through
                    // RECORDING.
                    if (mState != State.COOLDOWN && mState != State.RECORDING) {
                        transferState(State.RECORDING.ordinal());
                    }
                    mCountDownView.setContentAlpha(255);
                    // Example: 500 ms left gives (2000 - 500) * 100 / 2000 = 75 percent.
                    mCountDownView.setProgress((RECORDER_COOL_DOWN_DURATION - millisUntilFinished) * 100 / (float) RECORDER_COOL_DOWN_DURATION);

                    // Repeated COOLDOWN requests on later ticks are rejected, because
                    // self-transitions are false in the matrix.
                    transferState(State.COOLDOWN.ordinal());
                }
            }
            @Override
            public void onFinish() {
                mCountDownView.setProgress(100);
                // Accepted only from RECORDING or COOLDOWN, so the check animation is not started
                // from IDLE.
                transferState(State.SAVEDONE.ordinal());
            }
        }.start();
    }

    private void initRecordTransferMatrix() {
        int stateCount = State.values().length;
        mRecordStateMatrix = new boolean[stateCount][stateCount];

        // Every forward move in declaration order is allowed, and every backward move and
        // self-transition is not, apart from the edits below. This leaves DISMISS with no way out.
        for (int i = 0; i < stateCount; ++i) {
            for (int j = i+1; j < stateCount; ++j) {
                mRecordStateMatrix[i][j] = true;
            }
        }

        //不能由 IDLE -> COOLDOWN 状态
        mRecordStateMatrix[State.IDLE.ordinal()][State.COOLDOWN.ordinal()] = false;
        //不能由 IDLE -> SAVEDONE 状态
        mRecordStateMatrix[State.IDLE.ordinal()][State.SAVEDONE.ordinal()] = false;

        // This single backward edge lets a finished save go back to IDLE for the next recording.
        mRecordStateMatrix[State.SAVEDONE.ordinal()][State.IDLE.ordinal()] = true;
    }

    private boolean validRecordTransfer(State toState) {
        boolean transfer = mRecordStateMatrix[mState.ordinal()][toState.ordinal()];
        // Only real changes are logged, so repeated same-state requests from each tick stay
        // silent.
        if (mState.ordinal() != toState.ordinal()) {
            Log.i(TAG_STATE, "validRecordTransfer : " + (transfer ? "Success " : "Fail ") + "from [ " + mState + " ] to [ " + toState + " ]");
        }
        return transfer;
    }

    private void checkViewAnim() {
        alphaShowAnim(mCheckView);
        mCheckView.playAnimation();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCheckView.isAnimating()) {
                    mCheckView.cancelAnimation();
                }
                // A dismissal during the check animation prevents the return to IDLE; the matrix
                // would also reject DISMISS to IDLE.
                if (mState == State.DISMISS) {
                    Log.i(TAG, "skip checkViewAnim end because of DISMISS state");
                    return;
                } else {
                    transferState(State.IDLE.ordinal());
                }
            }
        }, mCheckView.getDuration() + 520);
    }

    @Override
    public void transferState(int ordinal) {
        // An ordinal outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        State nextState = State.values()[ordinal];
        if (!validRecordTransfer(nextState)) { return; }
        switch (nextState) {
            case IDLE:
                alphaShowAnim(mIconPressedView);
                alphaHideAnim(mIconRecordView, true);
                alphaHideAnim(mCheckView, true);
                alphaHideAnim(mCountDownView, true);
                break;
            case RECORDING:
                // This restarts the timer with no recording part, so only the 2000 ms cooldown
                // runs.
                initCountDownTimer(0);
                break;
            case COOLDOWN:
                alphaShowAnim(mCountDownView, 0);
                alphaHideAnim(mIconRecordView, true);
                alphaHideAnim(mCheckView, true);
                alphaHideAnim(mIconPressedView, true);
                break;
            case SAVEDONE:
                checkViewAnim();
                break;
            case DISMISS:
                // Cancelling the timer stops further tick transitions, although the delayed check
                // runnable can still fire.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                break;
        }

        // The state is stored only after the switch, so the handlers above still see the previous
        // mState.
        mState = nextState;
        if (mListener != null) {
            mListener.stateChange(this);
        }
    }

    @Override
    public int getState() {
        return mState.ordinal();
    }

}
