// Stand-in for GSYVideoPlayer (not served on this machine): only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/** Knows the one player that plays now, with the tag and list position it was started with. */
public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private GSYVideoView mListener;
    private String mPlayTag = "";
    private int mPlayPosition = -1;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    public GSYVideoView listener() {
        return mListener;
    }

    public void setListener(GSYVideoView listener) {
        mListener = listener;
    }

    /** Forgets the playing player, its tag and position. */
    public void clear() {
        mListener = null;
        mPlayTag = "";
        mPlayPosition = -1;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public static void releaseAllVideos() {
        GSYVideoView player = instance().mListener;
        if (player != null) player.release();
        instance().clear();
    }

    public static void onPause() {
        GSYVideoView player = instance().mListener;
        if (player != null) player.onVideoPause();
    }

    public static void onResume() {
        GSYVideoView player = instance().mListener;
        if (player != null) player.onVideoResume();
    }

    /** Brings a player in full window in this activity back inline; false if there is none. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup layer = fullLayer(CommonUtil.scanForActivity(context));
        if (layer == null || layer.getChildCount() == 0) return false;
        View player = layer.getChildAt(0);
        if (player instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) player).onBackFullscreen();
        } else {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullLayer(activity) != null;
    }

    private static ViewGroup fullLayer(Activity activity) {
        if (activity == null) return null;
        View content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
    }
}
