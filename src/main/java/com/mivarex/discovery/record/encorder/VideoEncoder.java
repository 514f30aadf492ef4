/*
 * Screen-capture video encoder: it builds a surface-input MediaCodec from the config, mirrors a
 * virtual display onto that codec's input (or onto an EGL renderer that draws into it), and drains
 * encoded output on a background thread that hands each frame and format change to a listener.
 * Calls must run in order: prepareVideoEncoder, then runEncode, then startRecordVideo, and finally
 * stopRecordVideo to tear down. The caller's thread and the loop thread share mVideoStarted as the
 * run flag, and mVideoEncoder as the codec they both use.
 */
package com.mivarex.discovery.record.encorder;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import com.mivarex.discovery.record.base.BaseRecord;
import com.mivarex.discovery.record.core.data.MediaData;
import com.mivarex.discovery.record.encorder.glec.EGLRender;
import com.mivarex.discovery.record.protocol.RecordConfigDo;
import com.mivarex.discovery.record.util.RecorderEnv;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoEncoder {

    /**
     * Gap in milliseconds between two delivered frames beyond which the loop writes a log line; it
     * has no other effect.
     */
    private static final long mInterval = 1200;
    private Surface mSurface;
    private VirtualDisplay mVirtualDisplay;
    private MediaCodec mVideoEncoder;
    private DisplayManager mDisplayManager;
    private RecordConfigDo mConfig;
    /**
     * Read by the loop thread on each pass; stopRecordVideo clears it to end the loop.
     */
    private volatile AtomicBoolean mVideoStarted = new AtomicBoolean(false);
    private VideoLoopThread mVideoThread;
    private BaseRecord.IRecordDataListener mIRecordListener;
    /**
     * Wall-clock time in milliseconds of the last non-empty frame; it starts at 0, so the first
     * frame always logs a gap.
     */
    private long lastFrameTime;
    private boolean needImage = false;

    /**
     * Exists only when the config asks for the EGL path; it is created in prepareVideoEncoder,
     * started in runEncode and nulled on stop or by its own onStop callback.
     */
    private EGLRender mEglRender;

    public VideoEncoder(RecordConfigDo config) {
        mConfig = config;
        mDisplayManager = (DisplayManager) Utils.getApp().getSystemService(Context.DISPLAY_SERVICE);
    }

    public void setIRecordListener(BaseRecord.IRecordDataListener listener) {
        mIRecordListener = listener;
    }

    /**
     * Must run before runEncode, which hands mSurface to the virtual display. If
     * createEncoderByType throws, the IOException is logged and mVideoEncoder stays null, so
     * startRecordVideo later returns without starting.
     */
    public void prepareVideoEncoder() {
        MediaFormat format = MediaFormat.createVideoFormat(mConfig.getVideoMimeType(), mConfig.getVideoWidth(), mConfig.getVideoHeight());
        // 设置颜色格式
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // 设置比特率
        format.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getVideoBitRate());
        // 设置帧率
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mConfig.getVideoFrameRate());
        // 录屏捕获帧率参数
        format.setFloat(MediaFormat.KEY_CAPTURE_RATE, (float) mConfig.getVideoFrameRate());
        // 设置关键帧间隔
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mConfig.getVideoIFrameInterval());
        // 配置编码器profile
        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        // 配置编码器level
        format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel52);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        // The repeat delay in microseconds is interval*1e6/fps in integer math; for example, an
        // interval of 1 at 30 fps gives 33333.
        format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, mConfig.getVideoIFrameInterval() * 1000000L / mConfig.getVideoFrameRate());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Same delay in float math, set only on API 29 and up; 1 at 30 fps gives 33333.33,
            // truncated to 33333.
            format.setLong(MediaFormat.KEY_MAX_PTS_GAP_TO_ENCODER, (long) (mConfig.getVideoIFrameInterval() * 1E06F / mConfig.getVideoFrameRate()));
            format.setFloat(MediaFormat.KEY_MAX_FPS_TO_ENCODER, (float) mConfig.getVideoFrameRate());
        }
        try {
            mVideoEncoder = MediaCodec.createEncoderByType(mConfig.getVideoMimeType());
            mVideoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec requires the input surface to be created after configure and before
            // start.
            mSurface = mVideoEncoder.createInputSurface();
            if (mConfig.isFixEgl()) {
                // On the EGL path the renderer draws into the encoder surface and offers its own
                // surface, which replaces mSurface below, so the virtual display feeds the
                // renderer rather than the codec.
                mEglRender = new EGLRender(mSurface, mConfig.getVideoWidth(), mConfig.getVideoHeight(), mConfig.getVideoFrameRate(), 500);
                mEglRender.setCallBack(new EGLRender.onFrameCallBack() {
                    @Override
                    public void onStop() {
                        LogUtils.i("StableScreenRecorderCore", "EglRender onStop!");
                        // The renderer frees itself when it stops, and the field is cleared so
                        // that stopRecordVideo does not stop it again.
                        mEglRender.releaseResource();
                        mEglRender = null;
                    }

                    @Override
                    public void onError() {
                    }
                });
                mSurface = mEglRender.getDecodeSurface();
            }
            mVideoEncoder.start();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("initVideoError:" + e.toString());
        }
    }

    /**
     * Creates the display that mirrors the screen onto mSurface, then probes two platform-specific
     * methods by reflection and records in RecorderEnv whether each exists.
     */
    public void runEncode(String layer) {
        mVirtualDisplay = mDisplayManager.createVirtualDisplay(
                getClass().getSimpleName(),
                mConfig.getVideoWidth(), mConfig.getVideoHeight(),
                mConfig.getVideoDPI(),
                mSurface,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, null, null);
        // 支持按图层截屏,需系统支持
        // 支持setLimitedFrameRate功能,需系统支持
        LogUtils.i("capture video from layer designate by package name:" + layer);
        try {
            // A null layer is passed as an empty string; if the method is absent, the reflective
            // call throws and the catch marks layer capture as unsupported.
            ReflectUtils.reflect(mVirtualDisplay).method("recordSurfaceByName", layer == null ? "" : layer);
            RecorderEnv.IS_SUPPORT_LAYER_CAPTURE = true;
        } catch (Exception e) {
            LogUtils.w("method:[" + "recordSurfaceByName" + "] isn't found,old platform");
            RecorderEnv.IS_SUPPORT_LAYER_CAPTURE = false;
        }
            int frameRate = mConfig.getVideoFrameRate();
            LogUtils.i("capture video by designated fps:" + frameRate);
            try {
                // Asks the display to cap its frame rate at the configured fps when the platform
                // offers it; otherwise the flag is set false.
                ReflectUtils.reflect(mVirtualDisplay).method("setLimitedFrameRate", frameRate);
                RecorderEnv.IS_SUPPORT_FPS_LIMIT = true;
            } catch (Exception e) {
                LogUtils.w("method:[" + "setLimitedFrameRate" + "] isn't found,old platform");
                RecorderEnv.IS_SUPPORT_FPS_LIMIT = false;
            }
        if (mEglRender != null && mConfig.isFixEgl()) {
            // The start time is taken on the elapsedRealtimeNanos clock just before the renderer
            // starts.
            mEglRender.setStartTimeNs(SystemClock.elapsedRealtimeNanos());
            mEglRender.start();
        }
    }

    public void startRecordVideo() {
        LogUtils.i("startRecordVideo");
        // A second call while running, or a call without an encoder, does nothing.
        if (mVideoStarted.get() || mVideoEncoder == null) {
            return;
        }
        mVideoStarted.set(true);
        mVideoThread = new VideoLoopThread();
        mVideoThread.start();
    }

    public void stopRecordVideo() {
        LogUtils.i("stopRecordVideo");
        // Returns only when nothing at all was set up; otherwise each resource that exists is torn
        // down, so a prepared but never-started encoder is released too.
        if (!mVideoStarted.get() && mVideoEncoder == null && mVirtualDisplay == null && mEglRender == null) {
            return;
        }
        // video thread
        mVideoStarted.set(false);
        // The loop thread is ended before the codec is stopped and released, so it does not
        // dequeue from a released codec.
        if (mVideoThread != null) {
            try {
                // Interrupt ends the loop; join waits until it has left its current dequeue.
                mVideoThread.interrupt();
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
            // This is mSurface, which is either the codec input surface or the renderer surface.
            if (mVirtualDisplay.getSurface() != null) {
                mVirtualDisplay.getSurface().release();
            }
            mVirtualDisplay.release();
            mVirtualDisplay = null;
            LogUtils.v("releaseVideoContext done");
        }
        // Cleared again so the flag reads false even if the loop or a callback changed it during
        // teardown.
        mVideoStarted.set(false);
    }

    public boolean isRecording() {
        return mVideoStarted.get();
    }

    /**
     * Drains encoded output until stopped, interrupted or left without an encoder; each dequeue
     * waits up to the configured timeout.
     */
    private class VideoLoopThread extends Thread {

        VideoLoopThread() {
            super("VideoThread");
        }

        @Override
        public void run() {
            while (mVideoEncoder != null && !isInterrupted() && mVideoStarted.get()) {
                try {
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    int index = mVideoEncoder.dequeueOutputBuffer(info, mConfig.getTimeoutUS());
                    if (index >= 0) {
                        ByteBuffer buffer = mVideoEncoder.getOutputBuffer(index);
                        // Codec-config buffers carry stream headers rather than a frame; zeroing
                        // their size keeps them from being delivered, and the headers reach the
                        // listener via the output format instead.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            info.size = 0;
                        }
                        if (info.size == 0) {
                            buffer = null;
                        }
                        if (buffer != null) {
                            long now = System.currentTimeMillis();
                            if (now - lastFrameTime > mInterval) {
                                LogUtils.i("distance lastFrameTime exceed mInterval " + (now - lastFrameTime));
                            }
                            lastFrameTime = now;
                            // Bounds the buffer to the payload; the listener receives this
                            // codec-owned buffer, which goes back to the codec right after the
                            // callback returns.
                            buffer.position(info.offset);
                            buffer.limit(info.offset + info.size);
                            if (mIRecordListener != null) {
                                //构建MediaData，向Core回掉
                                mIRecordListener.backRecordMediaData(new MediaData(buffer, MediaData.MEDIA_VIDEO, info,
                                        System.currentTimeMillis(), 0));
                            }
                            buffer.clear();
                        }
                        // Every dequeued index is released, including empty and config buffers;
                        // otherwise the codec runs out of output buffers and stalls.
                        mVideoEncoder.releaseOutputBuffer(index, false);
                    } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        LogUtils.v("video" + ", the " + "output format has changed, reset output format");
                        if (mIRecordListener != null) {
                            // Sent once the codec settles its output format, before the first
                            // frame; a muxer-style listener needs it to add the track.
                            mIRecordListener.backRecordMediaFormat("video", mVideoEncoder.getOutputFormat());
                        }
                    } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        // A 1 ms pause after a timed-out dequeue keeps the loop from spinning.
                        SystemClock.sleep(1);
                    }
                } catch (Exception e) {
                    // An error is logged and the loop goes on; it ends only when one of the while
                    // conditions fails.
                    LogUtils.v("video" + " encoder error" + e.toString());
                }
            }
        }
    }

    public void getImageBuffer() {
        needImage = true;
        LogUtils.i("save screen shot getImageBuffer");
    }
}
