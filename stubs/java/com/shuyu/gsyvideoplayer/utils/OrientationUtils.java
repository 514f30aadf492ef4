// Stand-in for GSYVideoPlayer (not served on this machine): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

/**
 * Turns the activity to landscape when the device is turned sideways (while enabled) and back.
 * mIsLand is 0 in portrait and 1 in landscape.
 */
public class OrientationUtils {
    private final WeakReference<Activity> mActivity;
    private OrientationEventListener mListener;
    private boolean mEnable = true;
    private boolean mRotateWithSystem = true;
    private int mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = new WeakReference<>(activity);
        mListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                Activity act = mActivity.get();
                if (act == null || rotation == ORIENTATION_UNKNOWN) return;
                if (mRotateWithSystem && Settings.System.getInt(act.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
                    return;
                }
                boolean portrait = rotation < 30 || rotation > 330;
                boolean landscape = (rotation > 60 && rotation < 120) || (rotation > 240 && rotation < 300);
                if (portrait && mIsLand > 0) {
                    backToProtVideo();
                } else if (landscape && mIsLand == 0) {
                    act.setRequestedOrientation(rotation < 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mIsLand = 1;
                }
            }
        };
        mListener.enable();
    }

    /** Back to portrait; returns a delay (ms) the caller may wait for the rotation, 0 if none. */
    public int backToProtVideo() {
        if (mIsLand <= 0) return 0;
        Activity act = mActivity.get();
        if (act != null) act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mIsLand = 0;
        return 500;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
        if (mListener == null) return;
        if (enable) mListener.enable();
        else mListener.disable();
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public void setIsLand(int isLand) {
        mIsLand = isLand;
    }

    public int getIsLand() {
        return mIsLand;
    }

    public void releaseListener() {
        if (mListener != null) mListener.disable();
        mListener = null;
    }
}
