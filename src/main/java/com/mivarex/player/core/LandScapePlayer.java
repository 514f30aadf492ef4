/*
 * Full-screen landscape video view that combines a TXVodPlayer, a TXCloudVideoView surface and a
 * LandScapeView of controls. A URL is either set directly or fetched by GetVideoRealUrlService.
 * preloadPlay then builds the player with autoplay off so that the stream loads, and startPlay
 * attaches the listener and surface, turns autoplay on and resumes. The player listener drives the
 * control view and forwards events and statistics to a LandScapeCallBack, while the control view
 * calls back through mVodController. mIsPlay marks a play request that has not yet been carried
 * out, so a URL that arrives later still starts playback.
 */
package com.mivarex.player.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivarex.discovery.dataengine.model.mivarex.server.GetVideoRealUrlService;
import com.mivarex.player.R;
import com.mivarex.player.utils.LandscapePlayerManager;
import com.mivarex.player.utils.SharkPlayGlobalConfig;
import com.mivarex.player.utils.SharkPlayerConstants;
import com.blankj.utilcode.util.StringUtils;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LandScapePlayer extends RelativeLayout {

    private Context mContext;
    private LandScapeView mLandScapeView;
    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mVodPlayer;
    private boolean mIsFlied = false;
    /**
     * True while the real URL is being fetched; startPlay returns early while it is set.
     */
    private boolean mIsReqUrl = false;
    /**
     * Set when playback is requested but not yet carried out. preloadPlay and the URL callback
     * start playback when it is set, and startPlay clears it once the player is resumed.
     */
    private boolean mIsPlay = false;
    private String mVideoUrl;
    private String mReqId;
    private LandScapeCallBack mListener;
    private int mType;
    private String mData;

    /**
     * Cleared at the first key frame, so mBufferTime is measured only once per instance.
     */
    private boolean isFirstBuffer = true;
    /**
     * Wall-clock ms of the latest startPlay that reached the player; mBufferTime is measured from
     * this point.
     */
    private long mClickPlayTime = 0;
    /**
     * Furthest progress reported by progress events, in ms; it only ever grows.
     */
    private long mPlayMaxTime = 0;
    private long mBufferTime = 0;
    /**
     * Set by a network-disconnect event and cleared by the next progress event. While it is set,
     * resume reloads playback through preloadPlay.
     */
    private boolean isNetWorkDeConnect = false;

    public LandScapePlayer(Context context) {
        super(context);
        initView(context);
    }

    public LandScapePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LandScapePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(LandScapeCallBack listener) {
        this.mListener = listener;
    }

    /**
     * Runs from every constructor. Field initializers have already run once super() returns, so
     * mVodController is non-null when it is handed to the control view. Inside an Activity this
     * also hides the system bars and forces landscape orientation.
     */
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.lib_layout_landscape_player, this);
        mTXCloudVideoView = findViewById(R.id.cloud_video_view);
        mLandScapeView = findViewById(R.id.landscape_play);
        mLandScapeView.setVodController(mVodController);

        //全屏且隐藏 statusbar 和 naviagationbar
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Creates the player only once; later calls return at once. Autoplay is off so that
     * startPlay(url) in preloadPlay only loads the stream. Cache size and folder come from
     * SharkPlayGlobalConfig.
     */
    private void initVodPlayer() {
        if (mVodPlayer != null) return;
        mVodPlayer = new TXVodPlayer(getContext());
        mVodPlayer.setAutoPlay(false);
        TXVodPlayConfig txVodPlayConfig = new TXVodPlayConfig();
        txVodPlayConfig.setMaxCacheItems(SharkPlayGlobalConfig.maxCacheSize);
        txVodPlayConfig.setCacheFolderPath(SharkPlayGlobalConfig.getInstance().getVideoCacheFile(getContext()).getAbsolutePath());
        mVodPlayer.setConfig(txVodPlayConfig);
        // Whether this changes the player depends on its playback time; startPlay sets the
        // player's render mode in any case.
        setRenderMode(SharkPlayGlobalConfig.getInstance().renderMode);
    }

    /**
     * Only SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION maps to the adjust-resolution mode,
     * and any other value becomes full-fill. The player is changed only once its playback time is
     * past 0, while the control view is always updated.
     */
    public void setRenderMode(int renderMode) {
        if (mVodPlayer != null && mVodPlayer.getCurrentPlaybackTime() > 0) {
            mVodPlayer.setRenderMode(
                    renderMode == SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION ? TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION : TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        }
        mLandScapeView.setRenderMode(renderMode);
    }

    public void setCover(String url) {
        mLandScapeView.setCover(url);
    }

    public void preloadCover(String url) {
        mLandScapeView.setCoverPreload(url);
    }

    /**
     * An empty playUrl starts an asynchronous fetch of the real URL from reqId, data and type. A
     * non-empty one is preloaded at once, whatever needPreload is.
     */
    public void setPlayUrl(String playUrl, String reqId, String data, int type, final boolean needPreload) {
        mReqId = reqId;
        mData = data;
        mType = type;
        mVideoUrl = playUrl;
        mIsFlied = StringUtils.isEmpty(mVideoUrl);
        if (mIsFlied) {
            mIsReqUrl = true;
            GetVideoRealUrlService.INSTANCE.getRealUrl(reqId, data, type, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String realUrl) {
                    // An empty result changes nothing, so mIsReqUrl stays true and startPlay keeps
                    // returning early.
                    if (!TextUtils.isEmpty(realUrl)) {
                        mVideoUrl = realUrl;
                        mIsReqUrl = false;
                        // Without needPreload or a pending play request the URL is only stored, and
                        // the player is created on the next startPlay.
                        if (needPreload || mIsPlay) {
                            preloadPlay();
                        }
                    }
                    return null;
                }
            });
        } else {
            preloadPlay();
        }
    }

    /**
     * There is a single listener instance: startPlay and resumePlay attach it, and release and
     * onVisibilityChanged detach it.
     */
    private ITXVodPlayListener itxVodPlayListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
            switch (event) {
                case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                    if (mListener != null) {
                        mListener.onPlayEvent(event, param);
                    }
                    mLandScapeView.setPlayBufferEnd();
                    break;
                case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                    isNetWorkDeConnect = true;
                    mLandScapeView.setPlayBuffering();
                    Toast.makeText(mContext, mContext.getString(R.string.player_not_net_hint), Toast.LENGTH_SHORT).show();
                    break;
                case TXLiveConstants.PLAY_ERR_HLS_KEY:
                    mLandScapeView.setPlayError();
                    break;
                // No break: after timing the first frame, this case falls through into PLAY_BEGIN,
                // so buffering also ends. Example: a click at 10000 ms and a first frame at 10850
                // ms give mBufferTime 850.
                case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                    if (isFirstBuffer) {
                        mBufferTime = System.currentTimeMillis() - mClickPlayTime;
                        isFirstBuffer = false;
                    }
                    mLandScapeView.setPlayingUi();
                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                    mLandScapeView.setPlayBufferEnd();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                    mLandScapeView.setPlayBuffering();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                    isNetWorkDeConnect = false;
                    // Progress and duration arrive in ms and are cut to whole seconds for the UI
                    // and the listener, so 65900 ms becomes 65; mPlayMaxTime keeps the ms value.
                    int progressMs = param.getInt("EVT_PLAY_PROGRESS_MS");
                    int durationMs = param.getInt("EVT_PLAY_DURATION_MS");
                    int progress = progressMs / 1000;
                    long duration = durationMs / 1000;
                    mLandScapeView.updatePb(progress, duration);
                    if (mPlayMaxTime < progressMs) {
                        mPlayMaxTime = progressMs;
                    }
                    if (mListener != null) {
                        mListener.onPlayProgress(progress, duration);
                    }
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_END:
                    if (mListener != null) {
                        // Statistics go out before the end event, so the host receives them first.
                        mListener.releasePlay(mClickPlayTime, mBufferTime, (long) mVodPlayer.getDuration(), mPlayMaxTime);
                    }
                    if (mListener != null) {
                        mListener.onPlayEvent(event, param);
                    }
                    break;
            }
            // negative events are errors: stop the player
            if (event < 0) {
                mVodPlayer.stopPlay(true);
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

        }
    };

    private LandScapeView.VodController mVodController = new LandScapeView.VodController() {

        // With no player, startPlay builds one. After a disconnect, preloadPlay reloads the stored
        // URL. Otherwise a pending play request resumes the player, and anything else goes through
        // startPlay.
        @Override
        public void resume() {
            if (mListener != null) {
                mListener.onResume();
            }
            if (mVodPlayer != null) {
                if (isNetWorkDeConnect) {
                    preloadPlay();
                } else {
                    if (mIsPlay) {
                        mVodPlayer.resume();
                    } else {
                        startPlay();
                    }
                }
            } else {
                startPlay();
            }
        }

        @Override
        public void pause() {
            if (mListener != null) {
                mListener.onPause();
            }
            if (mVodPlayer != null) {
                mVodPlayer.pause();
            }
        }

        @Override
        public float getDuration() {
            // Returns 1 rather than 0 while no player exists; getCurrentPlaybackTime does the
            // same.
            return mVodPlayer == null ? 1 : mVodPlayer.getDuration();
        }

        @Override
        public float getCurrentPlaybackTime() {
            return mVodPlayer == null ? 1 : mVodPlayer.getCurrentPlaybackTime();
        }

        @Override
        public void seekTo(int progress) {
            if (mVodPlayer != null) {
                mVodPlayer.seek(progress);
            }
        }

        @Override
        public boolean isPlaying() {
            return mVodPlayer != null && mVodPlayer.isPlaying();
        }

        @Override
        public void singleTap() {
            if (mListener != null) {
                // The current global play mode is reported before the tap itself.
                mListener.onPlayMode(SharkPlayGlobalConfig.getInstance().playMode);
                mListener.onSingleTap();
            }
        }

        @Override
        public void onDoubleTap(MotionEvent event) {
            if (mListener != null) {
                mListener.onDoubleTap(event);
            }
        }
    };

    //使用预加载的链接
    private void preloadPlay() {
        // Reuses an existing player. The hash-code key registers this view with
        // LandscapePlayerManager, and releasePlay uses the same key to remove it. startPlay runs
        // only when a play request is pending.
        initVodPlayer();
        if (!StringUtils.isEmpty(mVideoUrl)) {
            mVodPlayer.startPlay(mVideoUrl);
        }
        LandscapePlayerManager.INSTANCE.putTxPlayer(String.valueOf(hashCode()), this);
        if (mIsPlay) {
            startPlay();
        }
    }

    public void startPlay() {
        mIsPlay = true;
        if (mListener != null) {
            mListener.onStartPlay();
        }

        // The mobile-data hint is shown once: clearing the shared static flag suppresses it on
        // later calls.
        if (NetworkUtils.is4G(mContext) && SharkPlayGlobalConfig.flowPlayNeedHint) {
            android.widget.Toast.makeText(mContext, mContext.getString(R.string.player_flow_hint), android.widget.Toast.LENGTH_SHORT).show();
            SharkPlayGlobalConfig.flowPlayNeedHint = false;
        }

        mLandScapeView.setPlayBuffering();
        // While the URL is still being fetched, mIsPlay stays true, so the fetch callback starts
        // playback later.
        if (mIsReqUrl) return;
        if (mVodPlayer == null) {
            // Cleared first so that preloadPlay builds the player without calling back into
            // startPlay; execution then carries on with the new player.
            mIsPlay = false;
            preloadPlay();
        }
        mClickPlayTime = System.currentTimeMillis();

        mLandScapeView.updatePlayModeUi();
        mVodPlayer.setRenderMode(SharkPlayGlobalConfig.INSTANCE.renderMode);

        // Listener, surface and autoplay are set only here, so a preloaded stream plays only after
        // this resume.
        mVodPlayer.setVodListener(itxVodPlayListener);
        mVodPlayer.setPlayerView(mTXCloudVideoView);
        mVodPlayer.setAutoPlay(true);
        mVodPlayer.resume();
        // The request is done, so a later preloadPlay will not start playback on its own.
        mIsPlay = false;
    }

    /**
     * Reports statistics while the player still exists, because the duration is read from it. It
     * then stops the player, detaches the listener and drops it, so the next startPlay builds a
     * new one. The LandscapePlayerManager entry stays; releasePlay removes it.
     */
    public void release() {
        mIsPlay = false;
        mIsReqUrl = false;
        mLandScapeView.resetUi();
        if (mVodPlayer != null) {
            if (mListener != null) {
                mListener.releasePlay(mClickPlayTime, mBufferTime, (long) mVodPlayer.getDuration(), mPlayMaxTime);
            }
            mVodPlayer.stopPlay(false);
            mVodPlayer.setVodListener(null);
            mVodPlayer = null;
        }
    }

    //在外部Manager的map移除改对象
    public void releasePlay() {
        release();
        LandscapePlayerManager.INSTANCE.removeTxPlayer(String.valueOf(hashCode()));
    }

    public void pausePlay() {
        if (mListener != null) {
            mListener.onPause();
        }
        // Pausing goes through the control view rather than through the player directly.
        mLandScapeView.pauseVod();
    }

    public void pausePlayAndShowCover(){
        pausePlay();
        mLandScapeView.showCoverIv();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // When the view is hidden, the listener is detached so that no events reach the UI, and
        // any pending play request is dropped; resumePlay reattaches the listener.
        if (mVodPlayer == null) return;
        if (visibility != View.VISIBLE) {
            mIsPlay = false;
            mVodPlayer.setVodListener(null);
            mVodPlayer.pause();
        }
    }

    public void resumePlay() {
        // Resumes only a player that exists and is not already playing.
        if (mVodPlayer != null && !mVodPlayer.isPlaying()) {
            mVodPlayer.setVodListener(itxVodPlayListener);
            mVodPlayer.resume();
        }
    }

    public ImageView getIvStatus() {
        return mLandScapeView.getIvStatus();
    }
}
