/*
 * Encodes whatever is shown on a virtual display into video with a surface-input MediaCodec and
 * streams the encoded frames to a listener. prepareVideoEncoder configures the encoder and its
 * input surface, and when isFixEgl is set it places an EGLRender between the display and the
 * encoder. runEncode then creates the virtual display on that surface, and startRecordVideo
 * launches VideoLoopThread to drain output buffers until stopRecordVideo clears mVideoStarted and
 * joins it. stopRecordVideo then releases the renderer, the encoder and the display, in that
 * order.
 */
package com.mivarex.record.encorder;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import com.mivarex.record.base.BaseRecord;
import com.mivarex.record.core.data.MediaData;
import com.mivarex.record.glec.EGLRender;
import com.mivarex.record.util.RecorderConfig;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ReflectUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoEncoder {
    private RecorderConfig mConfig;
    private MediaCodec mVideoEncoder;
    private DisplayManager mDisplayManager;
    private Surface mSurface;
    private VirtualDisplay mVirtualDisplay;
    private BaseRecord.IRecordDataListener mIRecordListener;
    private EGLRender mEglRender;
    /**
     * Shared between the calling thread and VideoLoopThread; clearing it is what ends the loop.
     */
    private volatile AtomicBoolean mVideoStarted = new AtomicBoolean(false);
    private VideoLoopThread mVideoThread;
    private long lastFrameTime;
    /**
     * A gap longer than 1200 ms between delivered frames is only logged.
     */
    private static final long mInterval = 1200;

    public VideoEncoder(Context mContext, RecorderConfig mConfig) {
        this.mConfig = mConfig;
        mDisplayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
    }


    public void setIRecordListener(BaseRecord.IRecordDataListener mIRecordListener) {
        this.mIRecordListener = mIRecordListener;
    }


    public void prepareVideoEncoder() {
        MediaFormat format = MediaFormat.createVideoFormat(mConfig.getVideoMimeType(), mConfig.getVideoWidth(), mConfig.getVideoHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getVideoBitRate());
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mConfig.getVideoFrameRate());
        format.setFloat(MediaFormat.KEY_CAPTURE_RATE, mConfig.getVideoFrameRate());
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mConfig.getVideoIFrameInterval());
        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel52);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        // Example: an I-frame interval of 1 at 30 fps gives 1000000 * 1 / 30 = 33333 µs (integer
        // division), after which the codec repeats the last frame if the surface shows nothing
        // new.
        format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000L * mConfig.getVideoIFrameInterval() / mConfig.getVideoFrameRate());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android Q and later the same value caps the timestamp gap the encoder sees, and
            // the frame rate caps the input rate.
            format.setLong(MediaFormat.KEY_MAX_PTS_GAP_TO_ENCODER, 1000000L * mConfig.getVideoIFrameInterval() / mConfig.getVideoFrameRate());
            format.setFloat(MediaFormat.KEY_MAX_FPS_TO_ENCODER, mConfig.getVideoFrameRate());
        }
        try {
            mVideoEncoder = MediaCodec.createEncoderByType(mConfig.getVideoMimeType());
            mVideoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec requires the input surface to be created after configure and before
            // start.
            mSurface = mVideoEncoder.createInputSurface();
            if (mConfig.isFixEgl()) {
                mEglRender = new EGLRender(mSurface, mConfig.getVideoWidth(), mConfig.getVideoHeight(),
                        mConfig.getVideoFrameRate(), 500);
                mEglRender.setCallBack(new EGLRender.onFrameCallBack() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onStop() {
                        LogUtils.i("StableScreenRecorderCore", "EglRender onStop!");
                        // The renderer frees its own resources when it stops and drops this
                        // encoder's reference to it.
                        mEglRender.releaseResource();
                        mEglRender = null;
                    }
                });
                // The display now draws into the renderer's surface and the renderer draws into
                // the encoder's input surface, so runEncode hands this surface to the display.
                mSurface = mEglRender.getDecodeSurface();
            }
            mVideoEncoder.start();
        } catch (IOException e) {
            LogUtils.e("initVideoError:" + e.toString());
        }
    }


    public void runEncode(String packageName) {
        // Needs prepareVideoEncoder to have run first, because mSurface is the display's target.
        mVirtualDisplay = mDisplayManager.createVirtualDisplay(this.getClass().getSimpleName(), mConfig.getVideoWidth(), mConfig.getVideoHeight(),
                mConfig.getVideoDPI(), mSurface, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, null, null);

        try {
            LogUtils.i("capture video from layer designate by package name:" + packageName);
            // Both calls are reflective; if recordSurfaceByName fails, setLimitedFrameRate is
            // skipped and the catch logs once, and a null package name is sent as "".
            ReflectUtils.reflect(mVirtualDisplay).method("recordSurfaceByName", packageName == null ? "" : packageName);

            int videoFrameRate = mConfig.getVideoFrameRate();
            LogUtils.i("capture video by designated fps:" + videoFrameRate);
            ReflectUtils.reflect(mVirtualDisplay).method("setLimitedFrameRate", videoFrameRate);
        } catch (Exception e) {
            LogUtils.w("method:[setLimitedFrameRate]|[recordSurfaceByName] isn't found,old platform");
        }
        if (mEglRender != null && mConfig.isFixEgl()) {
            // The start time uses elapsedRealtimeNanos, the same clock MixAudioEncoder uses for
            // its timestamps when isFixEgl is set.
            mEglRender.setStartTimeNs(SystemClock.elapsedRealtimeNanos());
            mEglRender.start();
        }
    }

    public void startRecordVideo() {
        // Without an encoder, for example after a failed prepare or after a stop, no thread is
        // started.
        if (mVideoStarted.get() || mVideoEncoder == null) {
            return;
        }
        mVideoStarted.set(true);
        mVideoThread = new VideoLoopThread();
        mVideoThread.start();
    }


    public void stopRecordVideo() {
        // Returns early only when every resource has already been released.
        if (!mVideoStarted.get() && mVideoEncoder == null && mVirtualDisplay == null && mEglRender == null) {
            return;
        }
        mVideoStarted.set(false);
        if (mVideoThread != null) {
            try {
                mVideoThread.interrupt();
                // Joined before the encoder stops, so dequeueOutputBuffer never runs on a released
                // codec.
                mVideoThread.join();
            } catch (Exception e) {
                LogUtils.e("mVideoThread join get Exception:" + e);
            } finally {
                mVideoThread = null;
            }
            LogUtils.v("mVideoThread join done");
        }
        if (mEglRender != null) {
            mEglRender.stop();
            mEglRender = null;
        }
        if (mVideoEncoder != null) {
            mVideoEncoder.stop();
            mVideoEncoder.release();
            mVideoEncoder = null;
            LogUtils.v("mVideoEncoder stop done");
        }
        if (mVirtualDisplay != null) {
            // The display's surface, either the encoder input or the renderer surface, is released
            // before the display itself.
            if (mVirtualDisplay.getSurface() != null) {
                mVirtualDisplay.getSurface().release();
            }
            mVirtualDisplay.release();
            mVirtualDisplay = null;
            LogUtils.v("releaseVideoContext done");
        }
        mVideoStarted.set(false);
    }

    public boolean isRecording() {
        return mVideoStarted.get();
    }

    private class VideoLoopThread extends Thread {

        VideoLoopThread() {
            super("VideoThread");
        }

        @Override
        public void run() {
            // Unlike the audio loop, an exception here is logged and the loop goes on to the next
            // pass.
            while (mVideoEncoder != null && !isInterrupted() && mVideoStarted.get()) {
                try {
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    int outputBufferIndex = mVideoEncoder.dequeueOutputBuffer(bufferInfo, mConfig.getTimeoutUS());
                    if (outputBufferIndex >= 0) {
                        ByteBuffer encodedData = mVideoEncoder.getOutputBuffer(outputBufferIndex);
                        // Codec-config buffers are only released here; the codec-specific data
                        // reaches the listener through the "video" output format.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            bufferInfo.size = 0;
                        }
                        if (bufferInfo.size == 0) {
                            encodedData = null;
                        }
                        if (encodedData != null) {
                            long time = System.currentTimeMillis();
                            if ((time - lastFrameTime) > mInterval) {
                                LogUtils.i("distance lastFrameTime exceed mInterval " + (time - lastFrameTime));
                            }
                            lastFrameTime = time;
                            encodedData.position(bufferInfo.offset);
                            encodedData.limit(bufferInfo.offset + bufferInfo.size);
                            if (mIRecordListener != null) {
                                // The buffer goes back to the codec as soon as the callback
                                // returns.
                                mIRecordListener.backRecordMediaData(new MediaData(encodedData, MediaData.MEDIA_VIDEO, bufferInfo, System.currentTimeMillis(), 0));
                            }
                            encodedData.clear();
                        }
                        mVideoEncoder.releaseOutputBuffer(outputBufferIndex, false);
                    } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        LogUtils.v("video, the output format has changed, reset output format");
                        if (mIRecordListener != null) {
                            mIRecordListener.backRecordMediaFormat("video", mVideoEncoder.getOutputFormat());
                        }
                    } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        // When no output is ready, the loop sleeps 10 ms on top of the dequeue
                        // timeout before polling again.
                        SystemClock.sleep(10);
                    }
                } catch (Exception e) {
                    LogUtils.v("video encoder error" + e.toString());
                }
            }
        }
    }
}
