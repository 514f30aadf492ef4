/*
 * Drives the recorder part of the floating ball through IDLE, RECORDING, COOLDOWN, SAVEDONE and
 * DISMISS, and swaps the icon, countdown and check views on each move the transition matrix
 * allows. Entering RECORDING starts a CountDownTimer that runs the rest of the cycle. Its first
 * ticks keep RECORDING, later ticks move to COOLDOWN and fill the progress ring, and its finish
 * moves to SAVEDONE. The check animation for SAVEDONE then returns the state to IDLE after a
 * delay. Each accepted move stores the new state and notifies the listener if one is set.
 */
package com.mivarex.discovery.record.sharkball.state;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.discoverer.GameSwitchCRHelper;
import com.mivarex.discovery.record.R;
import com.mivarex.discovery.record.sharkball.widget.TaskCompletedView;
import com.blankj.utilcode.util.Utils;

public class RecorderStateTransfer extends StateTransfer {

    /**
     * Extra time added after the recording duration; onTick subtracts it back out when it derives
     * realTime.
     */
    private static final long RECORDER_COOL_DOWN_DURATION = 2000;

    private final String TAG = RecorderStateTransfer.class.getSimpleName();
    private final String TAG_STATE = TAG + "_State";

    private TaskCompletedView mCountDownView;
    private LottieAnimationView mCheckView;
    private ImageView mIconRecordView;
    private ImageView mIconPressedView;

    private Handler mHandler;
    private StateChangeListener mListener;
    /**
     * The row is the current state and the column the next state, both by enum ordinal; true means
     * the move is allowed.
     */
    private boolean[][] mRecordStateMatrix;

    private State mState;
    private CountDownTimer mCountDownTimer;

    public RecorderStateTransfer(Context context, View container) {
        super(context, container);

        // Handler() binds to the looper of the constructing thread, so the constructor must run on
        // a thread that has one, normally the UI thread.
        mHandler = new Handler();
        mState = State.IDLE;
        initRecordTransferMatrix();
        mCountDownView = container.findViewById(R.id.cv_countdown);
        mCheckView = container.findViewById(R.id.check_view);
        mIconPressedView = container.findViewById(R.id.iv_ic_pressed);
        mIconRecordView = container.findViewById(R.id.iv_ic_record);
        mIconRecordView.setVisibility(View.INVISIBLE);
        mIconPressedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStateChangeLister(StateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Drives the record state switches: RECORDING at the start, then COOLDOWN,
     * and SAVEDONE when the timer finishes.
     */
    public void initCountDownTimer(long duration) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // With a GIF recording duration of 7000 the timer runs 9000 ms; otherwise it runs only the
        // 2000 ms cooldown. Ticks arrive every 20 ms.
        final long totalTime = duration + RECORDER_COOL_DOWN_DURATION;
        mCountDownTimer = new CountDownTimer(totalTime, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                float realTime = (float) (millisUntilFinished - RECORDER_COOL_DOWN_DURATION);

                // contentAlpha anim
                if (millisUntilFinished > totalTime - 200) {
                    // The first 200 ms set content alpha from realTime's place in a 1000 ms cycle.
                    // Repeated RECORDING requests here are rejected once the state is RECORDING,
                    // because no state may move to itself.
                    int contentAlpha = (int) (255 * mInterpolator
                            .getInterpolation(((realTime + 8 * 100) % 1000) / 1000 / 0.5f));
                    mCountDownView.setContentAlpha(contentAlpha);
                    mCountDownView.setProgress(0);
                    transferState(State.RECORDING.ordinal());
                } else {
                    // After the first 200 ms, a state that is neither COOLDOWN nor RECORDING, such
                    // as IDLE, is first moved to RECORDING, which rebuilds and restarts this
                    // timer.
                    if (mState != State.COOLDOWN && mState != State.RECORDING) {
                        transferState(State.RECORDING.ordinal());
                    }
                    mCountDownView.setContentAlpha(255);
                    long curDuration = totalTime - millisUntilFinished;
                    // Progress runs over the whole timer: with totalTime 9000 and 4500 ms left,
                    // curDuration is 4500 and progress is 50. Only the first COOLDOWN request
                    // after that is accepted.
                    mCountDownView.setProgress(curDuration * 100f / totalTime);
                    transferState(State.COOLDOWN.ordinal());
                }
            }

            @Override
            public void onFinish() {
                mCountDownView.setProgress(100f);
                transferState(State.SAVEDONE.ordinal());
            }
        };

        mCountDownTimer.start();
    }

    private void initRecordTransferMatrix() {
        int stateRange = State.values().length;
        mRecordStateMatrix = new boolean[stateRange][stateRange];

        // Every forward move by ordinal is allowed at first. The diagonal stays false, so a
        // request for the current state is ignored, and DISMISS, the last value, can be reached
        // from any other state but leads to none.
        for (int i = 0; i < stateRange; i++) {
            for (int j = i + 1; j < stateRange; j++) {
                mRecordStateMatrix[i][j] = true;
            }
        }

        // state that can't transfer
        mRecordStateMatrix[State.IDLE.ordinal()][State.COOLDOWN.ordinal()] = false;
        mRecordStateMatrix[State.IDLE.ordinal()][State.SAVEDONE.ordinal()] = false;

        // state that can transfer backwards
        mRecordStateMatrix[State.SAVEDONE.ordinal()][State.IDLE.ordinal()] = true;
    }

    private boolean validRecordTransfer(State nextState) {
        boolean result = mRecordStateMatrix[mState.ordinal()][nextState.ordinal()];

        if (mState.ordinal() != nextState.ordinal()) {
            Log.i(TAG_STATE, "validRecordTransfer : " + (result ? "Success " : "Fail ") +
                    "from [ " + mState + " ] to [ " + nextState + " ]");
        }
        return result;
    }

    private void checkViewAnim() {
        alphaShowAnim(mCheckView);
        mCheckView.playAnimation();

        // After the check animation's duration plus 520 ms, the animation is stopped if still
        // running and the state goes back to IDLE, unless DISMISS was entered in the meantime.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCheckView.isAnimating()) {
                    mCheckView.cancelAnimation();
                }

                if (mState == State.DISMISS){
                    Log.i(TAG, "skip checkViewAnim end because of DISMISS state");
                    return;
                }

                transferState(State.IDLE.ordinal());
            }
        }, mCheckView.getDuration() + 520);
    }

    @Override
    public void transferState(int state) {
        State nextState = State.values()[state];
        // A rejected move changes nothing and notifies no one; an index outside the ordinals makes
        // values() throw before the check.
        if (!validRecordTransfer(nextState)) return;

        long duration = 0;
        switch (nextState) {
            case RECORDING:
                duration = isRecordGif() ? 7000 : 0;
                // The timer starts before mState becomes RECORDING, but its first tick is
                // delivered later through the looper, so that tick already sees RECORDING.
                initCountDownTimer(duration);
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
            case IDLE:
                alphaShowAnim(mIconPressedView);
                alphaHideAnim(mIconRecordView, true);
                alphaHideAnim(mCheckView, true);
                alphaHideAnim(mCountDownView, true);
                break;
            case DISMISS:
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                break;
            default:
                break;
        }

        mState = nextState;
        if (mListener != null) {
            mListener.stateChange(this);
        }
    }

    @Override
    public int getState() {
        return mState.ordinal();
    }

    public enum State {
        IDLE,
        RECORDING,
        COOLDOWN,
        SAVEDONE,
        DISMISS
    }

    public boolean isRecordGif() {
        // GIF mode is chosen only when the helper returns 0.
        int duration = GameSwitchCRHelper.getCurrentManualDuration(Utils.getApp(), 15);
        return (duration == 0);
    }
}
