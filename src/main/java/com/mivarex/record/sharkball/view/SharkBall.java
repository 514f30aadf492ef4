/*
 * Hosts the floating recording ball as an overlay window and turns its touches into recording
 * events for a listener. Two state transfers drive it: one tracks the ball's look (states such as
 * FULL, SIMPLE, INIT), the other the recorder (such as IDLE, RECORDING, COOLDOWN, SAVEDONE), and
 * both report back through stateChange. A weak-referenced handler runs the idle timeline: FULL
 * collapses to SIMPLE after three seconds, and SIMPLE fades out three seconds later, while
 * touches, the duration dialog and activate restart it. show adds the window and enters FULL,
 * dismiss removes it, and delayed messages are dropped once the view state is DISMISS.
 */
package com.mivarex.record.sharkball.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;

import com.mivarex.record.R;
import com.mivarex.record.service.RecordDotUtils;
import com.mivarex.record.sharkball.state.RecorderStateTransfer;
import com.mivarex.record.sharkball.state.SharkBallStateTransfer;
import com.mivarex.record.sharkball.state.StateTransfer;
import com.mivarex.record.sharkball.widget.AnimatorFinishListener;
import com.mivarex.record.util.AnimUtils;
import com.blankj.utilcode.util.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 时光盒小球在此
 */
public class SharkBall extends FloatLayout implements StateTransfer.StateChangeListener {

    /**
     * START_RECORD and STOP_RECORD come from recorder clicks, FILE_SAVING from a click during
     * cooldown, EXIT_WHILE_SAVING from a dismiss during recording or cooldown, and FILE_SAVE_DONE
     * from SAVEDONE.
     */
    public enum Event {
        START_RECORD, STOP_RECORD, FILE_SAVING, EXIT_WHILE_SAVING, FILE_SAVE_DONE;
    }

    private final String TAG = SharkBall.class.getSimpleName();
    /**
     * Handler message codes: MESSAGE_TO_SIMPLE and MESSAGE_TO_FULL switch the ball's state, and
     * MESSAGE_TO_FADE hides the whole container.
     */
    public static final int MESSAGE_TO_SIMPLE = 0;
    public static final int MESSAGE_TO_FULL = 1;
    public static final int MESSAGE_TO_FADE = 2;
    /**
     * Both delays are in milliseconds: 3000 ms in FULL before collapsing, then 3000 ms in SIMPLE
     * before fading.
     */
    private static final long WAIT_TO_SIMPLE_DURATION = 3000l;
    private static final long WAIT_TO_FADE_DURATION = 3000l;


    private PathInterpolator mInterpolator;                     //公共差值器
    private GestureDetector mGestureDetector;                   //手势识别器
    private DisplayMetrics mMetrics;
    private EventListener mListener;
    private Context mContext;
    private GestureListener mGestureListener;
    private MyHandler mHandler;
    /**
     * Starts at DISMISS; only show sets SHOW, and dismiss returns early while DISMISS, so a
     * repeated dismiss does nothing.
     */
    private FloatState mViewState = FloatState.DISMISS;
    private RecordDurationDialog mDialog;
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;

    private ViewGroup mWholeContainer;
    private ViewGroup mRecorderContainer;

    public StateTransfer mSharkBallStateTransfer;
    private StateTransfer mRecorderStateTransfer;
    /**
     * True while the ball follows its idle timer; handleSharkBallStateChange and the SAVEDONE
     * branch schedule nothing while it is false.
     */
    private boolean bActivate;
    private String mGamePkg;
    /**
     * Wall-clock time of show, used by dismiss to report how long the ball stayed on screen.
     */
    private long mDwellTime;
    /**
     * Set by a non-gesture move and consumed on the following up or cancel, so only a drag
     * reschedules the state timer.
     */
    private boolean mMoved = false;

    /**
     * The init steps run in order: layout, then window manager and gesture helpers, then the two
     * state transfers wired back to this listener.
     */
    public SharkBall(Context context) {
        super(context, null, 0);
        mContext = context;
        initViews();
        initWidgets(context);
        initTransferState(context);
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(R.layout.lib_app_sharktime_floatview, this);
        mWholeContainer = rootView.findViewById(R.id.whole_container);
        mRecorderContainer = rootView.findViewById(R.id.recorder_container);
    }

    private void initWidgets(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mHandler = new MyHandler(this);
        mGestureListener = new GestureListener();
        mGestureDetector = new GestureDetector(context, mGestureListener);
        mGestureDetector.setIsLongpressEnabled(false);
        mInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.00f);
        mMetrics = new DisplayMetrics();
        if (mWindowManager != null) {
            // Real metrics include the system bar areas; they are read once here and later bound
            // the position in onRequestRelayout.
            mWindowManager.getDefaultDisplay().getRealMetrics(mMetrics);
        }

    }

    private void initTransferState(Context context) {
        mSharkBallStateTransfer = new SharkBallStateTransfer(context, this);
        mRecorderStateTransfer = new RecorderStateTransfer(context, this);
        mSharkBallStateTransfer.setStateChangeLister(this);
        mRecorderStateTransfer.setStateChangeLister(this);
    }

    @Override
    public void show(WindowManager.LayoutParams layoutParams) {
        mDwellTime = System.currentTimeMillis();
        // Marking the ball active before entering FULL lets handleSharkBallStateChange start the
        // collapse timer.
        bActivate = true;
        // The caller's params object is kept and mutated; activate, deActivate and
        // onRequestRelayout later update this same instance.
        mLayoutParams = layoutParams;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        mLayoutParams.packageName = getContext().getPackageName();
        mLayoutParams.windowAnimations = R.style.SharkTimeFloatWindowAnim;
        mLayoutParams.format = PixelFormat.TRANSPARENT;
        // Not focusable leaves input focus with the app underneath, and not touch modal passes
        // touches outside the ball to the windows behind it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_DITHER
                | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        mGestureListener.setLayoutParams(mLayoutParams);
        mGestureListener.setGestureCallback(layoutCallback);

        // The manager may have been cleared on detach, so it is fetched again from the stored
        // context.
        if (mWindowManager == null && mContext != null) {
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }
        if (mWindowManager != null) {
            mWindowManager.addView(this, mLayoutParams);
        }
        mSharkBallStateTransfer.transferState(SharkBallStateTransfer.State.FULL.ordinal());
        mViewState = FloatState.SHOW;
        RecordDotUtils.sharkBallImpression(mGamePkg);
    }

    @Override
    public void addEventListener(EventListener listener) {
        mListener = listener;
    }

    @Override
    public void dismiss() {
        if (mViewState == FloatState.DISMISS) return;
        // Dismissing during RECORDING or COOLDOWN tells the listener first, before it is cleared
        // below.
        if (mRecorderStateTransfer.getState() == RecorderStateTransfer.State.RECORDING.ordinal()
                || mRecorderStateTransfer.getState() == RecorderStateTransfer.State.COOLDOWN.ordinal()) {
            if (mListener != null) {
                mListener.notifyEvent(Event.EXIT_WHILE_SAVING);
            }
        }

        // The state switches to DISMISS before the window is removed, so pending handler messages
        // and later relayout requests are dropped.
        mViewState = FloatState.DISMISS;
        if (mDialog != null && mDialog.isShowing()) {
            // An open duration dialog closes along with the ball; deActivate first cancels the
            // timers and makes the window untouchable.
            deActivate();
            mDialog.dismiss();
            mDialog = null;
        }
        if (mWindowManager != null) {
            mWindowManager.removeViewImmediate(this);
        }
        // The listener is cleared, so addEventListener must be called again after a later show.
        if (mListener != null) {
            mListener = null;
        }
        // Dwell time is now minus the show timestamp, e.g. shown at 10,000 ms and dismissed at
        // 25,000 ms reports 15,000 ms.
        RecordDotUtils.sharkBallDwellTime(mGamePkg, System.currentTimeMillis() - mDwellTime);
        mDwellTime = 0l;
    }


    @Override
    public FloatState getState() {
        return mViewState;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the manager makes later relayouts and updateWindowLayoutParam do nothing until
        // show fetches it again.
        mWindowManager = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch cancels a pending fade; a down event also cancels the collapse and fades the
        // container back in.
        mHandler.removeMessages(MESSAGE_TO_FADE);
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mHandler.removeMessages(MESSAGE_TO_SIMPLE);
            alphaShowAnim(mWholeContainer);
        }
        if (!handled) {   //如果非手势事件
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mHandler.removeMessages(MESSAGE_TO_SIMPLE);
                mMoved = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // When a drag ends, FULL waits the usual 3000 ms before collapsing, while any
                // other state is brought back to FULL after 100 ms.
                if (mMoved) {
                    if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal()) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE, WAIT_TO_SIMPLE_DURATION);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_FULL, 100l);
                    }
                    mMoved = false;
                }
            }
        } else {
            // A gesture the detector handled cancels the collapse timer.
            mHandler.removeMessages(MESSAGE_TO_SIMPLE);
        }
        return handled;

    }

    /**
     * Opens the recording-duration dialog over other apps; either button dismisses it and restarts
     * the 3000 ms collapse timer, and nothing is shown or activated when the dialog has no window.
     */
    public void showDialog() {

        mDialog = new RecordDurationDialog(getContext(), R.style.SharkTimePicker);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            mDialog.setPackageName(mGamePkg);
            mDialog.setIDialogClick(new RecordDurationDialog.IDialogClick() {
                @Override
                public void clickCancel() {
                    if (mDialog == null) {
                        return;
                    }
                    mDialog.dismiss();
                    mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE, WAIT_TO_SIMPLE_DURATION);
                }

                @Override
                public void clickSure() {
                    if (mDialog == null) {
                        return;
                    }
                    mDialog.dismiss();
                    mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE, WAIT_TO_SIMPLE_DURATION);
                }
            });
            mDialog.show();
            activate();
        }
    }

    /**
     * Cancels all pending timers, fades the ball in, starts a fresh collapse timer and restores
     * the touchable, non-focusable window flags that deActivate replaced.
     */
    public void activate() {
        mHandler.removeAllMessage();
        bActivate = true;
        if (mWholeContainer != null) {
            alphaShowAnim(mWholeContainer);
            mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE, WAIT_TO_SIMPLE_DURATION);
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_DITHER
                    | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;

            if (mWindowManager != null) {
                mWindowManager.updateViewLayout(this, mLayoutParams);
            }
        }
    }

    /**
     * Cancels the timers, fades the ball out and swaps in FLAG_NOT_TOUCHABLE, so touches fall
     * through to the app below until activate runs.
     */
    public void deActivate() {
        mHandler.removeAllMessage();
        bActivate = false;
        if (mWholeContainer != null && mLayoutParams != null) {
            mHandler.removeMessages(MESSAGE_TO_SIMPLE);
            AnimUtils.alphaHideAnim(mWholeContainer, false);
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_DITHER
                    | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
            if (mWindowManager != null) {
                mWindowManager.updateViewLayout(this, mLayoutParams);
            }
        }

    }

    @Override
    public void setAttachedPackage(String gamePackageName) {
        mGamePkg = gamePackageName;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    /**
     * 控件点击回调
     */
    private GestureListener.GestureCallback layoutCallback = new GestureListener.GestureCallback() {
        @Override
        public void onClick(int x, int y) {
            Rect rect = new Rect(mRecorderContainer.getLeft(), mRecorderContainer.getTop(), mRecorderContainer.getRight(), mRecorderContainer.getBottom());
            //触点位于小鲨鱼盒区域
            if (rect.contains(x, y)) {
                // Each click advances the recorder one step: IDLE goes to RECORDING and RECORDING
                // to COOLDOWN; during COOLDOWN the state stays and the listener only hears
                // FILE_SAVING.
                if (mRecorderStateTransfer.getState() == RecorderStateTransfer.State.IDLE.ordinal()) {
                    mRecorderStateTransfer.transferState(RecorderStateTransfer.State.RECORDING.ordinal());
                    Log.i(TAG, "notify event : Event.START_RECORD");
                    if (mListener != null) {
                        mListener.notifyEvent(Event.START_RECORD);
                    }
                    RecordDotUtils.sharkBallClick(mGamePkg, "action");
                } else if (mRecorderStateTransfer.getState() == RecorderStateTransfer.State.RECORDING.ordinal()) {
                    Log.i(TAG, "notify event : Event.STOP_RECORD");
                    mRecorderStateTransfer.transferState(RecorderStateTransfer.State.COOLDOWN.ordinal());
                    if (mListener != null) {
                        mListener.notifyEvent(Event.STOP_RECORD);
                    }
                } else if (mRecorderStateTransfer.getState() == RecorderStateTransfer.State.COOLDOWN.ordinal()) {
                    if (mListener != null) {
                        mListener.notifyEvent(Event.FILE_SAVING);
                    }
                    Log.d(TAG, "notify event : Event.FILE_SAVING");
                    RecordDotUtils.sharkBallClick(mGamePkg, "freezing");
                }
            } else {
                // Clicks outside the recorder area open the duration dialog, but only while the
                // ball is in FULL.
                Log.d(TAG, "notify event : Event.DIALOG");
                if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal()) {
                    RecordDotUtils.sharkBallClick(mGamePkg, "time_setting");
                    showDialog();
                }
            }

        }

        @Override
        public void onRequestRelayout(int x, int y) {
            // Requests are ignored while DISMISS, that is before show or after dismiss, so a
            // removed window is not updated.
            if (mViewState == FloatState.DISMISS) {
                Log.i(TAG, "skip onRequestRelayout because of DISMISS state");
                return;
            }
            if (mLayoutParams == null || mWindowManager == null) return;
            // Coordinates are clamped to the real screen size, e.g. on a 1080-pixel-wide display x
            // = 1200 becomes 1080 and x = -30 becomes 0; y is clamped the same way against the
            // height.
            if (x > mMetrics.widthPixels) {
                x = mMetrics.widthPixels;
            } else if (x < 0) {
                x = 0;
            }

            if (y > mMetrics.heightPixels) {
                y = mMetrics.heightPixels;
            } else if (y < 0) {
                y = 0;
            }
            mLayoutParams.x = x;
            mLayoutParams.y = y;
            mWindowManager.updateViewLayout(SharkBall.this, mLayoutParams);
        }

    };

    /**
     * Fades the view to full opacity over 240 ms with the shared interpolator, and the finish
     * listener is given View.VISIBLE.
     */
    private void alphaShowAnim(View view) {
        AnimatorFinishListener animatorFinishListener = new AnimatorFinishListener(view, View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(240).setInterpolator(mInterpolator).setListener(animatorFinishListener).start();
    }


    /**
     * Holds the ball weakly so delayed messages do not keep it alive, and drops each message once
     * the ball is collected or dismissed.
     */
    private static class MyHandler extends Handler {

        private WeakReference<SharkBall> mRef;

        private MyHandler(SharkBall container) {
            mRef = new WeakReference<>(container);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SharkBall sharkBallContainer = mRef.get();
            if (sharkBallContainer == null) {
                LogUtils.i("sharkBall is recycled, drop the message");
                return;
            }
            if (sharkBallContainer.mViewState == FloatState.DISMISS) {
                Log.i(sharkBallContainer.TAG, "drop all message cause of DISMISS state");
                return;
            }
            switch (msg.what) {
                case MESSAGE_TO_SIMPLE://转至Simple
                    sharkBallContainer.mSharkBallStateTransfer.transferState(SharkBallStateTransfer.State.SIMPLE.ordinal());
                    break;
                case MESSAGE_TO_FULL://转至FULL
                    sharkBallContainer.mSharkBallStateTransfer.transferState(SharkBallStateTransfer.State.FULL.ordinal());
                    break;
                case MESSAGE_TO_FADE:
                    // Removing any further fade messages keeps a queued duplicate from running the
                    // hide animation again.
                    removeMessages(MESSAGE_TO_FADE);
                    AnimUtils.alphaHideAnim(sharkBallContainer.mWholeContainer, false);
                    break;
            }
        }

        /**
         * Cancels the three message codes this view posts.
         */
        private void removeAllMessage() {
            removeMessages(MESSAGE_TO_SIMPLE);
            removeMessages(MESSAGE_TO_FULL);
            removeMessages(MESSAGE_TO_FADE);
        }
    }

    @Override
    public void updateWindowLayoutParam(WindowManager.LayoutParams layoutParams) {
        if (mWindowManager == null) {
            return;
        }
        // Updates apply only while SHOW, so params passed before show or after dismiss are
        // ignored, and the passed object is not stored in mLayoutParams.
        if (mViewState == FloatState.SHOW) {
            mWindowManager.updateViewLayout(this, layoutParams);
        }

    }

    @Override
    public WindowManager.LayoutParams getWindowLayoutParam() {
        return mLayoutParams;
    }

    @Override
    public void resetMoveState() {
        if (mGestureListener != null) {
            mGestureListener.resetMoveState();
        }
    }


    @Override
    public void stateChange(StateTransfer stateTransfer) {
        // Each transfer's ordinal is mapped back to its enum through values(), so getState must
        // return a valid ordinal of that enum.
        if (stateTransfer == mRecorderStateTransfer) {
            handleRecordStateChange(RecorderStateTransfer.State.values()[mRecorderStateTransfer.getState()]);
        } else if (stateTransfer == mSharkBallStateTransfer) {
            handleSharkBallStateChange(SharkBallStateTransfer.State.values()[mSharkBallStateTransfer.getState()]);
        }
    }

    private void handleSharkBallStateChange(SharkBallStateTransfer.State state) {
        // While inactive no timer is scheduled, so the ball keeps its current look; SIMPLE
        // schedules the fade, and FULL and INIT schedule the collapse.
        if (!bActivate) return;
        switch (state) {
            case SIMPLE:
                mHandler.sendEmptyMessageDelayed(MESSAGE_TO_FADE, WAIT_TO_FADE_DURATION);
                break;
            case FULL:
                mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE, WAIT_TO_SIMPLE_DURATION);
                break;
            case INIT:
                mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE, WAIT_TO_SIMPLE_DURATION);
                break;
            default:
                break;
        }

    }

    private void handleRecordStateChange(RecorderStateTransfer.State state) {
        switch (state) {
            // Starting or stopping a recording collapses a FULL ball at once instead of after 3000
            // ms.
            case RECORDING:
                if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal()) {
                    mHandler.sendEmptyMessage(MESSAGE_TO_SIMPLE);
                }
                break;
            case COOLDOWN:
                if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal()) {
                    mHandler.sendEmptyMessage(MESSAGE_TO_SIMPLE);
                }
                break;
            case SAVEDONE:
                if (bActivate) {  //只在气泡激活期间响应保存完成事件
                    // SIMPLE goes on to fade and FULL goes on to collapse, each after 3000 ms.
                    if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.SIMPLE.ordinal()) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_FADE, WAIT_TO_FADE_DURATION);
                    } else if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal()) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE, WAIT_TO_SIMPLE_DURATION);
                    }
                }

                // The listener hears FILE_SAVE_DONE even while inactive.
                if (mListener != null) {
                    mListener.notifyEvent(Event.FILE_SAVE_DONE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Receives the Event values; dismiss drops the registered listener.
     */
    public interface EventListener {

        void notifyEvent(Event event);

    }

}
