// Stand-in for PLDroidPlayer (not served on this machine): only the members this app calls.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

import java.util.HashMap;

/** Plays a video path through {@link MediaPlayer} on a TextureView and reports to its listeners. */
public class PLVideoTextureView extends FrameLayout
        implements IMediaController.MediaPlayerControl, TextureView.SurfaceTextureListener {
    private final TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mPlayer;
    private PlayerState mState = PlayerState.IDLE;
    private AVOptions mOptions = new AVOptions();
    private boolean mStartWanted;
    private int mBufferPercentage;
    private View mBufferingIndicator;
    private View mCoverView;
    private IMediaController mMediaController;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnErrorListener mOnErrorListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options == null ? new AVOptions() : options;
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setCoverView(View view) {
        mCoverView = view;
    }

    public void setMediaController(IMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    /** What is known of the open video. */
    public HashMap<String, String> getMetadata() {
        HashMap<String, String> metadata = new HashMap<>();
        if (mPlayer != null && mState != PlayerState.PREPARING && mState != PlayerState.ERROR) {
            metadata.put("width", String.valueOf(mPlayer.getVideoWidth()));
            metadata.put("height", String.valueOf(mPlayer.getVideoHeight()));
            metadata.put("duration", String.valueOf(mPlayer.getDuration()));
        }
        return metadata;
    }

    /** Opens the path; playback starts once it is prepared and {@link #start()} was called. */
    public void setVideoPath(String path) {
        release();
        MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        mState = PlayerState.PREPARING;
        showBuffering(true);
        player.setOnPreparedListener(mp -> {
            mState = PlayerState.PREPARED;
            int startPosition = mOptions.getInteger("start-position", 0);
            if (startPosition > 0) mp.seekTo(startPosition);
            if (mStartWanted) start();
            showBuffering(false);
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mState = PlayerState.BUFFERING;
                showBuffering(true);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mState = mp.isPlaying() ? PlayerState.PLAYING : PlayerState.PAUSED;
                showBuffering(false);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mCoverView != null) {
                mCoverView.setVisibility(GONE);
            }
            if (mOnInfoListener != null) mOnInfoListener.onInfo(what, extra);
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> mBufferPercentage = percent);
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mOnVideoSizeChangedListener != null) mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
        });
        player.setOnCompletionListener(mp -> {
            mState = PlayerState.COMPLETED;
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            boolean network = extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT;
            onError(network ? -3 : -2);
            return true;
        });
        try {
            player.setDataSource(getContext(), android.net.Uri.parse(path));
            if (mSurface != null) player.setSurface(mSurface);
            player.prepareAsync();
        } catch (Exception e) {
            onError(-2);
        }
    }

    private void onError(int code) {
        mState = PlayerState.ERROR;
        showBuffering(false);
        if (mOnErrorListener != null) mOnErrorListener.onError(code);
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) mBufferingIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void start() {
        mStartWanted = true;
        if (mPlayer == null) return;
        if (mState == PlayerState.PREPARED || mState == PlayerState.PAUSED || mState == PlayerState.COMPLETED) {
            mPlayer.start();
            mState = PlayerState.PLAYING;
        }
    }

    @Override
    public void pause() {
        mStartWanted = false;
        if (mPlayer != null && (mState == PlayerState.PLAYING || mState == PlayerState.BUFFERING)) {
            mPlayer.pause();
            mState = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        release();
    }

    private void release() {
        mStartWanted = false;
        mBufferPercentage = 0;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mState = PlayerState.IDLE;
    }

    private boolean isOpen() {
        return mPlayer != null && mState != PlayerState.IDLE && mState != PlayerState.PREPARING
                && mState != PlayerState.ERROR;
    }

    @Override
    public long getDuration() {
        return isOpen() ? mPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isOpen() ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long position) {
        if (isOpen()) mPlayer.seekTo((int) position);
    }

    @Override
    public boolean isPlaying() {
        return mState == PlayerState.PLAYING || mState == PlayerState.BUFFERING;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    /** A tap shows or hides the controller. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mMediaController != null) {
            if (mMediaController.isShowing()) mMediaController.hide();
            else mMediaController.show();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) mPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayer != null) mPlayer.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
