// Stand-in for GSYVideoPlayer (not served on this machine): only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Adds full window play: the player moves itself into a black layer over the activity's content and
 * back into its own place.
 */
public class GSYBaseVideoPlayer extends GSYVideoView {
    /** Id of the layer that holds a player in full window. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected boolean mLockLand;
    protected boolean mRotateViewAuto = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mIsTouchWiget = true;
    private ViewGroup mSmallParent;
    private int mSmallIndex;
    private ViewGroup.LayoutParams mSmallParams;
    private boolean mActionBar;
    private boolean mStatusBar;
    private int mSmallOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Moves this player over the whole activity content and returns it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null || getFullWindowPlayer() != null) return this;
        ViewGroup content = activity.findViewById(android.R.id.content);
        mActionBar = actionBar;
        mStatusBar = statusBar;
        CommonUtil.hideSupportActionBar(activity, actionBar, statusBar);
        mSmallParent = (ViewGroup) getParent();
        if (mSmallParent != null) {
            mSmallIndex = mSmallParent.indexOfChild(this);
            mSmallParams = getLayoutParams();
            mSmallParent.removeView(this);
        }
        FrameLayout layer = new FrameLayout(activity);
        layer.setId(FULLSCREEN_ID);
        layer.setBackgroundColor(Color.BLACK);
        layer.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        content.addView(layer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // A locked player plays full window in landscape, unless it follows the size of a tall video.
        mSmallOrientation = activity.getRequestedOrientation();
        if (mLockLand && !(mAutoFullWithSize && getCurrentVideoHeight() > getCurrentVideoWidth())) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setIfCurrentIsFullscreen(true);
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        return this;
    }

    /** Puts the player back where it was before full window. */
    public void onBackFullscreen() {
        View layer = (View) getParent();
        if (layer == null || layer.getId() != FULLSCREEN_ID) return;
        ((ViewGroup) layer).removeView(this);
        ViewGroup content = (ViewGroup) layer.getParent();
        if (content != null) content.removeView(layer);
        CommonUtil.showSupportActionBar(getContext(), mActionBar, mStatusBar);
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null && activity.getRequestedOrientation() != mSmallOrientation) {
            activity.setRequestedOrientation(mSmallOrientation);
        }
        if (mSmallParent != null) {
            int index = Math.min(mSmallIndex, mSmallParent.getChildCount());
            if (mSmallParams != null) mSmallParent.addView(this, index, mSmallParams);
            else mSmallParent.addView(this, index);
            mSmallParent = null;
        }
        setIfCurrentIsFullscreen(false);
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /** This player while it is in full window, otherwise null. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        View parent = (View) getParent();
        return parent != null && parent.getId() == FULLSCREEN_ID ? this : null;
    }

    /** The player that shows the video now: this one, inline or in full window. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Landscape moves the player to full window, portrait brings it back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig == null) return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getFullWindowPlayer() == null && activity != null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (getFullWindowPlayer() != null) {
            onBackFullscreen();
            if (orientationUtils != null) orientationUtils.setEnable(true);
        }
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }
}
