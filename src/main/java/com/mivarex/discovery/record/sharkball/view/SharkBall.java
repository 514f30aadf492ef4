/*
 * Runs a draggable floating ball as an overlay window over a game, offering screen recording, a
 * screenshot and a manual-type choice dialog. Two state transfers drive it: one switches the ball
 * between FULL and SIMPLE views, and one tracks recording through IDLE, RECORDING, COOLDOWN and
 * SAVEDONE. Each reports back through stateChange, which queues delayed MyHandler messages: a ball
 * left alone collapses to SIMPLE, then fades. Touches cancel these timers, and drags move the
 * window. show must run before activate or deActivate, because it stores the layout params they
 * edit.
 */
package com.mivarex.discovery.record.sharkball.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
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
import android.widget.TextView;

import com.mivarex.discovery.common.widget.CommonChoiceItemDialog;
import com.mivarex.discovery.discoverer.GameSwitchCRHelper;
import com.mivarex.discovery.record.R;
import com.mivarex.discovery.record.helper.FloatBallHelper;
import com.mivarex.discovery.record.protocol.RecordConfigDo;
import com.mivarex.discovery.record.service.RecordDotUtils;
import com.mivarex.discovery.record.sharkball.control.RecordToastUtil;
import com.mivarex.discovery.record.sharkball.state.RecorderStateTransfer;
import com.mivarex.discovery.record.sharkball.state.SharkBallStateTransfer;
import com.mivarex.discovery.record.sharkball.state.StateTransfer;
import com.mivarex.discovery.record.sharkball.widget.AnimatorFinishListener;
import com.mivarex.discovery.record.util.AnimUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;

import org.jetbrains.anko.Orientation;

public class SharkBall extends FloatLayout implements StateTransfer.StateChangeListener {

    /**
     * Delay before MESSAGE_TO_SIMPLE collapses a FULL ball, counted from reaching FULL, from the
     * end of a drag or from activate.
     */
    private static final long WAIT_TO_SIMPLE_DURATION = 3000L;
    /**
     * Delay from SIMPLE until MESSAGE_TO_FADE hides the container, so an untouched ball collapses
     * after 3000 ms and fades 3000 ms later, 6000 ms after reaching FULL.
     */
    private static final long WAIT_TO_FADE_DURATION = 3000L;
    /**
     * True from show or activate until deActivate. While false, view state changes and SAVEDONE
     * queue no timers, so a deactivated ball stays hidden.
     */
    private boolean bActivate;

    /**
     * Message codes for MyHandler, kept distinct so removeMessages can cancel one kind of pending
     * timer without touching the others.
     */
    public static final int MESSAGE_TO_SIMPLE = 0;
    public static final int MESSAGE_TO_FULL = 1;
    public static final int MESSAGE_TO_FADE = 2;

    /**
     * Events passed to the single EventListener. FILE_SAVING is sent when a click stops a
     * recording, and EXIT_WHILE_SAVING is sent when the ball is dismissed during RECORDING or
     * COOLDOWN.
     */
    public enum Event{
        SCREEN_SHOT,    //截屏
        START_RECORD,   //开始录制
        STOP_RECORD,    //停止录制
        FILE_SAVING,    //文件保存中
        EXIT_WHILE_SAVING, //文件保存中，悬浮球退出
        FILE_SAVE_DONE, //文件保存结束：正常的保存完毕等场景
    }

    public interface EventListener{
        void notifyEvent(Event event);
    }

    private final String TAG = SharkBall.class.getSimpleName();
    private WindowManager.LayoutParams mLayoutParams;
    private Context mContext;
    private ViewGroup mWholeContainer; //点击移动事件监听布局
    private ViewGroup mRecorderContainer;     //录屏相关布局
    private ViewGroup mScreenShotContainer;   //截屏布局
    private ViewGroup mManualTypeContainer;     // 录屏类型布局
    private WindowManager mWindowManager;     //窗口
    private GestureDetector mGestureDetector; //手势处理
    private MyHandler mHandler;
    private GestureListener mGestureListener;
    /**
     * DISMISS until show, SHOW after it, and DISMISS again after dismiss. The handler and the drag
     * callback drop their work while it is DISMISS.
     */
    private FloatState mViewState = FloatState.DISMISS;
    /**
     * Display size in pixels, swapped to landscape order in initWidgets and used to clamp drag
     * positions.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private PathInterpolator mInterpolator;
    /**
     * Set by an ACTION_MOVE the gesture detector did not consume; read and cleared on up or
     * cancel.
     */
    private boolean mMoved = false;
    private EventListener mListener;
    private CommonChoiceItemDialog mDialog;
    private String mGamePkg;
    private TextView mTvManualType;
    /**
     * Time of show in milliseconds. dismiss reports the elapsed time, then resets it to 0.
     */
    private long mDwellTime;

    // 状态管理
    public StateTransfer mSharkBallStateTransfer;    // 用于控制悬浮球简洁和完整视图的状态转换
    private StateTransfer mRecorderStateTransfer;      // 用于截屏和录屏的状态转换


    /**
     * Handed to GestureListener in show. onClick gets coordinates inside this view, and
     * onRequestRelayout gets raw positions for the window while dragging.
     */
    private GestureListener.GestureCallback layoutCallback = new GestureListener.GestureCallback() {

        @Override
        public void onClick(int x, int y) {
            // Each rect comes from a child's layout bounds in its parent, so a click hits a zone
            // only when x and y use that same coordinate space.
            Rect manualTypeSetting = new Rect(mManualTypeContainer.getLeft(), mManualTypeContainer.getTop(),
                    mManualTypeContainer.getRight(), mManualTypeContainer.getBottom());
            Rect screenShot = new Rect(mScreenShotContainer.getLeft(), mScreenShotContainer.getTop(),
                    mScreenShotContainer.getRight(), mScreenShotContainer.getBottom());
            Rect recordingContainer = new Rect(mRecorderContainer.getLeft(), mRecorderContainer.getTop(),
                    mRecorderContainer.getRight(), mRecorderContainer.getBottom());


            // The record zone is tested first. A click in IDLE moves to RECORDING and sends
            // START_RECORD. In RECORDING or COOLDOWN it only sends FILE_SAVING without changing
            // the recorder state here, and in SAVEDONE it does nothing.
            if (recordingContainer.contains(x, y)) {
                if (mRecorderStateTransfer.getState() == RecorderStateTransfer.State.IDLE.ordinal()) {
                    // 开始录屏
                    mRecorderStateTransfer.transferState(RecorderStateTransfer.State.RECORDING.ordinal());
                    Log.i(TAG, "notify event : Event.START_RECORD");
                    if (mListener != null) mListener.notifyEvent(Event.START_RECORD);
                    RecordDotUtils.sharkBallClick(mGamePkg, "action");
                } else if (mRecorderStateTransfer.getState() == RecorderStateTransfer.State.RECORDING.ordinal()
                        || mRecorderStateTransfer.getState() == RecorderStateTransfer.State.COOLDOWN.ordinal()) {
                    if (mListener != null) mListener.notifyEvent(Event.FILE_SAVING);
                    Log.d(TAG, "notify event : Event.FILE_SAVING");
                    RecordDotUtils.sharkBallClick(mGamePkg, "freezing");
                }

            } else if (manualTypeSetting.contains(x, y)) {      // 录屏类型
                Log.d(TAG, "notify event : Event.DIALOG");
                // The dialog opens only in FULL or SIMPLE, so a click in INIT is ignored. Adding
                // the window origin gives a screen position: a click at (20, 30) with the window
                // at (500, 100) anchors the dialog at (520, 130).
                if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal() || mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.SIMPLE.ordinal()){
                    RecordDotUtils.sharkBallClick(mGamePkg, "time_setting");
                    showDialog(x + mLayoutParams.x,y + mLayoutParams.y);
                }

            } else if (screenShot.contains(x, y)) {
                // The toast is shown before the listener hears SCREEN_SHOT; with no listener, only
                // the toast appears.
                RecordToastUtil.showShort(R.string.sharkball_save_to_sharktime_app);
                if (mListener != null) mListener.notifyEvent(Event.SCREEN_SHOT);
            }
        }

        @Override
        public void onRequestRelayout(int rawX, int rawY) {
            //特殊处理，DISMISS状态下不再处理Event
            if (mViewState == FloatState.DISMISS) {
                Log.i(TAG, "skip onRequestRelayout because of DISMISS state");
                return;
            }
            if (mLayoutParams != null && mWindowManager != null) {
                // Clamps the position to [0, screenWidth] by [0, screenHeight]: rawX -12 becomes
                // 0, and rawX 2500 on a 2400-wide screen becomes 2400.
                if (rawX > screenWidth) {
                    rawX = screenWidth;
                } else if(rawX < 0){
                    rawX = 0;
                }
                if (rawY > screenHeight) {
                    rawY = screenHeight;
                }else if (rawY < 0){
                    rawY = 0;
                }
                // mLayoutParams is the same object given to GestureListener in show, so both see
                // the new position.
                mLayoutParams.x = rawX;
                mLayoutParams.y = rawY;
                mWindowManager.updateViewLayout(SharkBall.this, mLayoutParams);
            }
        }
    };


    public SharkBall(Context context) {
        // initViews must come before the rest so the containers exist. initTransferState runs last
        // because the transfers report through stateChange, which needs mHandler.
        super(context, null, 0);
        this.mContext = context;
        initViews();
        initWidgets(context);
        initTransferState(context);
    }

    /********************
     * SharkBall 初始化 *
     *******************/
    private void initViews() {
        // Inflates straight into this FloatLayout, so the containers are its descendants.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lib_app_sharktime_floatview,this);
        mWholeContainer = view.findViewById(R.id.whole_container);
        mRecorderContainer = view.findViewById(R.id.recorder_container);
        mScreenShotContainer = view.findViewById(R.id.layout_screen_shot);
        mManualTypeContainer = view.findViewById(R.id.layout_manual_type);
        mTvManualType = view.findViewById(R.id.tv_manual_type);
        // The label starts from the stored manual duration setting, with 15 passed as the fallback
        // argument.
        setManualTypeValue(GameSwitchCRHelper.getCurrentManualDuration(getContext(),15));
    }

    private void initWidgets(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mHandler = new MyHandler(this);
        mGestureListener = new GestureListener();
        mGestureDetector = new GestureDetector(context, mGestureListener);
        mGestureDetector.setIsLongpressEnabled(false);
        mInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);

        // Real metrics include system bar areas. If no WindowManager was found, both sizes stay 0
        // and every drag clamps to (0, 0).
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (mWindowManager != null){
            mWindowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // When the config says landscape but the display reports portrait sizes, they are swapped:
        // 1080 by 2400 becomes width 2400, height 1080.
        if (RecordConfigDo.Companion.getMOrientation() == Configuration.ORIENTATION_LANDSCAPE
                    && screenWidth < screenHeight) {
                LogUtils.i("display width["
                        + screenWidth
                        + "] < height["
                        + screenHeight
                        + "] ,change it ");
                screenWidth = displayMetrics.heightPixels;
                screenHeight = displayMetrics.widthPixels;
        }

    }

    private void initTransferState(Context context) {
        // Both transfers get this as listener, and stateChange tells them apart by identity.
        mSharkBallStateTransfer = new SharkBallStateTransfer(context, this);
        mRecorderStateTransfer = new RecorderStateTransfer(context, this);
        mSharkBallStateTransfer.setStateChangeLister(this);
        mRecorderStateTransfer.setStateChangeLister(this);
    }


    /********************
     * Sharkball 展示与退出*
     *******************/
    @Override
    public void show(WindowManager.LayoutParams layoutParams) {
        // bActivate is set before the FULL transfer so handleSharkBallStateChange queues the first
        // collapse timer.
        mDwellTime = System.currentTimeMillis();
        bActivate = true;
        // The caller's params object is kept and edited in place, so it becomes the window's live
        // params.
        this.mLayoutParams = layoutParams;
        // An application overlay window needs the system overlay permission.
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        mLayoutParams.packageName = getContext().getPackageName();
        mLayoutParams.windowAnimations = R.style.LeftFloatAnim;
        mLayoutParams.format = PixelFormat.TRANSPARENT;
        // The display cutout mode only exists from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // NOT_TOUCH_MODAL lets touches outside the ball reach the game, and NOT_FOCUSABLE leaves
        // key input with the game.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_SPLIT_TOUCH |
                WindowManager.LayoutParams.FLAG_DITHER |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The params and callback are set before the window is added, so the first drag already
        // moves it.
        mGestureListener.setLayoutParams(mLayoutParams);
        mGestureListener.setGestureCallback(layoutCallback);
        if (mWindowManager == null && mContext != null){
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }
        if (mWindowManager != null){
            mWindowManager.addView(this, mLayoutParams);
        }

        // FULL triggers stateChange, which queues the collapse. mViewState becomes SHOW before
        // that message is handled, so it is not dropped.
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
        // A repeated dismiss returns here, so the save event and the dwell report happen once per
        // show.
        if (mViewState == FloatState.DISMISS) return;

        // The listener hears EXIT_WHILE_SAVING before it is cleared further down.
        if (mRecorderStateTransfer.getState() == RecorderStateTransfer.State.RECORDING.ordinal()
                || mRecorderStateTransfer.getState() == RecorderStateTransfer.State.COOLDOWN.ordinal()) {
            if (mListener != null) mListener.notifyEvent(Event.EXIT_WHILE_SAVING);
        }

        // Set before removal so queued handler messages and late drag callbacks are dropped from
        // here on.
        mViewState = FloatState.DISMISS;
        if (mDialog != null && mDialog.isShowing()) {
            // deActivate and closing the dialog only happen when it is open.
            deActivate();
            mDialog.dismiss();
            mDialog = null;
        }

        // removeViewImmediate detaches the view at once, which runs onDetachedFromWindow and
        // clears mWindowManager; show fetches it again.
        if (mWindowManager != null) mWindowManager.removeViewImmediate(this);
        if (mListener != null) {
            mListener = null;
        }

        // Dwell time in milliseconds since show.
        RecordDotUtils.sharkBallDwellTime(mGamePkg,System.currentTimeMillis() - mDwellTime);
        mDwellTime = 0;
    }

    @Override
    public FloatState getState() {
        return mViewState;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared on detach; show gets it again from mContext when it is null.
        mWindowManager = null;
        super.onDetachedFromWindow();
    }

    /*******
     * 事件处理 *
     ******/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch cancels a pending fade. ACTION_DOWN also cancels the collapse and fades the
        // container back to full opacity.
        mHandler.removeMessages(MESSAGE_TO_FADE);
        // True when the detector's listener consumed the event.
        boolean eventUpResult = mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            mHandler.removeMessages(MESSAGE_TO_SIMPLE);
            alphaShowAnim(mWholeContainer);
        }
        // Unconsumed moves mark a drag. On up or cancel after a drag, a FULL ball re-arms its
        // collapse for 3000 ms, and any other state expands to FULL after 100 ms.
        if (!eventUpResult){
            if (event.getAction() == MotionEvent.ACTION_MOVE){
                mHandler.removeMessages(MESSAGE_TO_SIMPLE);
                mMoved = true;
            }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                if (mMoved){
                    if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal()){
                        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE,WAIT_TO_SIMPLE_DURATION);
                    }else {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_FULL,100);
                    }
                    mMoved = false;
                }
            }
        }else {
            // A consumed event only cancels the pending collapse.
            mHandler.removeMessages(MESSAGE_TO_SIMPLE);
        }
        return eventUpResult;
    }

    /**
     * Expects screen coordinates; onClick adds the window origin to its local click position.
     */
    public void showDialog(int rawX, int rawY) {
        // An open dialog is closed before mDialog is replaced, so only one stays on screen.
        if(mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        int [] location = new int[2];
        location[0] = rawX;
        location[1] = rawY;
        // A choice updates the label text. The lambda returns null because the callback type
        // requires a return value.
        mDialog = FloatBallHelper.showManualSettingDialog(Utils.getApp(), Orientation.LANDSCAPE,location,mGamePkg,false, (commonChoiceItemDialog, choiceValue) -> {
            setManualTypeValue(choiceValue);
            return null;
        });
        // The dialog window also becomes an overlay, but without NOT_FOCUSABLE or NOT_TOUCH_MODAL,
        // so it can take input over the game.
        if (mDialog.getWindow() != null){
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            layoutParams.packageName = Utils.getApp().getPackageName();
            layoutParams.flags = WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                    | WindowManager.LayoutParams.FLAG_DITHER
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            mDialog.getWindow().setAttributes(layoutParams);
        }
        // Keeps the ball visible while the dialog is open and restarts its collapse timer.
        activate();
    }
    private void setManualTypeValue(int choiceValue) {
        // Choice 0 shows the GIF label; any other value shows the back-record label.
        if (choiceValue == 0 ){
            mTvManualType.setText(getContext().getString(R.string.app_manual_type_gif));
        }else {
            mTvManualType.setText(getContext().getString(R.string.app_manual_type_back_record));
        }
    }

    /**
     * Cancels every timer, fades the ball in, re-arms the collapse and restores touchable flags.
     * Requires show to have run first, because mLayoutParams is used without a null check.
     */
    public void activate(){
        mHandler.removeAllMessage();
        bActivate = true;
        if (mWholeContainer != null) {
            alphaShowAnim(mWholeContainer);
            mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE,WAIT_TO_SIMPLE_DURATION);
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_SPLIT_TOUCH |
                    WindowManager.LayoutParams.FLAG_DITHER |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (mWindowManager != null){
                mWindowManager.updateViewLayout(this,mLayoutParams);
            }
        }
    }

    /**
     * Hides the ball and sets NOT_TOUCHABLE so touches pass through to the game. With bActivate
     * false, later view state changes queue no timers.
     */
    public void deActivate(){
        mHandler.removeAllMessage();
        bActivate = false;
        if (mWholeContainer != null && mLayoutParams != null) {
            // Repeats removal of MESSAGE_TO_SIMPLE already done by removeAllMessage above.
            mHandler.removeMessages(MESSAGE_TO_SIMPLE);
            AnimUtils.alphaHideAnim(mWholeContainer,false);
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_SPLIT_TOUCH |
                    WindowManager.LayoutParams.FLAG_DITHER |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            if (mWindowManager != null){
                mWindowManager.updateViewLayout(this,mLayoutParams);
            }
        }
    }

    @Override
    public void setAttachedPackage(String gamePkg) {
        mGamePkg = gamePkg;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return this.mLayoutParams;
    }

    private void alphaShowAnim(View view) {
        // Fades to full opacity over 240 ms on mInterpolator, passing VISIBLE to
        // AnimatorFinishListener.
        AnimatorFinishListener listener = new AnimatorFinishListener(view, View.VISIBLE);
        view.animate().alpha(1).setDuration(240L).setInterpolator(mInterpolator).setListener(listener).start();
    }

    @Override
    public void updateWindowLayoutParam(WindowManager.LayoutParams windowParams) {
        // Ignored unless shown, so params are never applied to a view that is not in the window.
        if (mWindowManager != null && mViewState == FloatState.SHOW){
            mWindowManager.updateViewLayout(this,windowParams);
        }
    }

    @Override
    public WindowManager.LayoutParams getWindowLayoutParam() {
        return mLayoutParams;
    }

    @Override
    public void resetMoveState() {
        if (mGestureListener != null){
            mGestureListener.resetMoveState();
        }
    }

    @Override
    public void stateChange(StateTransfer stateTransfer) {
        // The states are ordinals mapped back through values(), so each transfer must report a
        // valid ordinal.
        if (stateTransfer == mRecorderStateTransfer){
            handleRecordStateChange(RecorderStateTransfer.State.values()[mRecorderStateTransfer.getState()]);
        }else if (stateTransfer == mSharkBallStateTransfer){
            handleSharkBallStateChange(SharkBallStateTransfer.State.values()[mSharkBallStateTransfer.getState()]);
        }
    }

    private void handleSharkBallStateChange(SharkBallStateTransfer.State state) {
        // INIT and FULL queue the collapse and SIMPLE queues the fade, but only while active.
        if (!bActivate) return;
        switch (state){
            case INIT:
                mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE,WAIT_TO_SIMPLE_DURATION);
                break;
            case FULL:
                mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE,WAIT_TO_SIMPLE_DURATION);
                break;
            case SIMPLE:
                mHandler.sendEmptyMessageDelayed(MESSAGE_TO_FADE,WAIT_TO_FADE_DURATION);
                break;
        }
    }

    private void handleRecordStateChange(RecorderStateTransfer.State state) {
        // Starting RECORDING or COOLDOWN collapses a FULL ball at once. SAVEDONE re-arms the
        // matching timer when active and always sends FILE_SAVE_DONE. IDLE does nothing.
        switch (state){
            case RECORDING:
                if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal()){
                    mHandler.sendEmptyMessage(MESSAGE_TO_SIMPLE);
                }
                break;
            case COOLDOWN:
                if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal()){
                    mHandler.sendEmptyMessage(MESSAGE_TO_SIMPLE);
                }
                break;
            case SAVEDONE:
                if (bActivate) {
                    if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.SIMPLE.ordinal()) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_FADE, WAIT_TO_FADE_DURATION);
                    } else if (mSharkBallStateTransfer.getState() == SharkBallStateTransfer.State.FULL.ordinal()) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_SIMPLE, WAIT_TO_SIMPLE_DURATION);
                    }
                }
                if (mListener != null){
                    mListener.notifyEvent(Event.FILE_SAVE_DONE);
                }
                break;
        }
    }

    /**
     * Holds the ball weakly, so queued delayed messages do not keep it alive. The no-argument
     * Handler binds to the constructing thread's Looper.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SharkBall> mRef;

        private MyHandler(SharkBall sharkBall){
            mRef = new WeakReference<>(sharkBall);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SharkBall sharkBall = mRef.get();
            if (sharkBall == null) {
                LogUtils.i( "sharkBall is recycled, drop the message");
                return;
            }
            //特殊处理，DISMISS状态下不再处理Event
            if (sharkBall.mViewState == FloatState.DISMISS) {
                Log.i(sharkBall.TAG, "drop all message cause of DISMISS state");
                return;
            }
            switch (msg.what){
                case MESSAGE_TO_FULL:
                    sharkBall.mSharkBallStateTransfer.transferState(SharkBallStateTransfer.State.FULL.ordinal());
                    break;
                case MESSAGE_TO_FADE:
                    // Drops any other fade still queued before hiding the container.
                    removeMessages(MESSAGE_TO_FADE);
                    AnimUtils.alphaHideAnim(sharkBall.mWholeContainer,false);
                    break;
                case MESSAGE_TO_SIMPLE:
                    sharkBall.mSharkBallStateTransfer.transferState(SharkBallStateTransfer.State.SIMPLE.ordinal());
                    break;
            }
        }

        /**
         * Cancels all three kinds of timer; used by activate and deActivate before they reset the
         * ball.
         */
        private void removeAllMessage() {
            removeMessages(MESSAGE_TO_SIMPLE);
            removeMessages(MESSAGE_TO_FULL);
            removeMessages(MESSAGE_TO_FADE);
        }
    }
}
