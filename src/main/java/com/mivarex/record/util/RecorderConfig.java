/*
 * Builds encoder settings for recording one game. Resolution and video bitrate come from the
 * per-package record effect, namely its DPI height and audio source, together with the current
 * screen size. Frame rate, key-frame interval, audio format and timeout start at fixed defaults
 * that setters may override. HD keeps a fixed width and scales height to the screen's aspect,
 * while other levels keep the height and scale width, with bitrate proportional to a 720-line
 * baseline. Both dimensions are forced even.
 */
package com.mivarex.record.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaFormat;

import com.mivarex.game_helper.effect.EnumRecordDpi;
import com.mivarex.game_helper.effect.EnumRecordSource;
import com.mivarex.game_helper.effect.RecordEffectBean;
import com.mivarex.game_helper.effect.RecordEffectHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RecorderConfig {

    /**
     * Reference height for scaling bitrate: at 720 lines the bitrate equals basicVideoBitRate.
     */
    private static final double basicVideoHeight = 720d;
    private static final int basicVideoBitRate = 6600000;
    private int videoWidth;
    private int videoHeight;
    private int videoBitRate;

    private int timeoutUS = 10000;
    private int videoFrameRate = 30;
    private int videoIFrameInterval = 1;
    private int videoDPI = 1;
    private String videoMimeType = MediaFormat.MIMETYPE_VIDEO_AVC;

    /**
     * The default is replaced by the effect's audio source at the end of the constructor.
     */
    private EnumRecordSource soundType = EnumRecordSource.NO_SOUND;
    private String audioMimeType = MediaFormat.MIMETYPE_AUDIO_AAC;
    private int audioSampleRate = 48000;
    private int audioChannelCount = 2;
    private int audioChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
    private int audioBitRate = 128000;
    private long audioMinInterval = 30;

    private boolean fixEgl = false;

    private RecorderConfig(Context context, String packageName) {
        RecordEffectBean effectBean =
            RecordEffectHelper.getRecordEffect(context, packageName);
        int dpiHeight = effectBean.getRecordVideoDpi().getHeight();

        int sWidth = ScreenUtils.getScreenWidth();
        int sHeight = ScreenUtils.getScreenHeight();

        // When the screen is narrower than the requested height, it is replaced by the largest
        // listed EnumRecordDpi height not above it.
        if (sWidth < dpiHeight) {
            dpiHeight = perfectDpi(dpiHeight);
        }
        LogUtils.i("video dpi:" + dpiHeight);

        if (dpiHeight == EnumRecordDpi.HD.getHeight()) {
            // videoWidth is still 0 here, so for any non-negative screen width the HD width is
            // taken.
            if (videoWidth <= sWidth) {
                videoWidth = EnumRecordDpi.HD.getWidth();
            }
            // Multiplies before dividing to keep integer precision; on a 1080×2400 screen the
            // height is about 2.22 times the HD width.
            videoHeight = (sHeight * videoWidth) / sWidth;
            videoBitRate = basicVideoBitRate;
        } else {
            videoHeight = dpiHeight;
            // Example: height 1080 on a 1080×2400 screen gives width 1080 × 1080 / 2400 = 486 and
            // bitrate 1080 / 720 × 6600000 = 9900000.
            videoWidth = (sWidth * videoHeight) / sHeight;
            videoBitRate = (int) (((double) dpiHeight / basicVideoHeight) * basicVideoBitRate);
        }
        // 4:2:0 video halves chroma in each direction, so odd sizes are rounded down by one: 487
        // becomes 486.
        if ((videoWidth % 2) != 0) {
            videoWidth -= 1;
        }
        if ((videoHeight % 2) != 0) {
            videoHeight -= 1;
        }

        LogUtils.i("video size:" + videoWidth + "---" + videoHeight);
        LogUtils.i("video bitRate:" + videoBitRate);

        setSoundType(effectBean.getRecordAudioSource());
    }

    /**
     * Gathers every EnumRecordDpi height as candidates; MaxFn throws if none is at or below
     * dpiHeight.
     */
    private int perfectDpi(int dpiHeight) {
        List<Integer> checkList = new ArrayList<>();
        EnumRecordDpi[] enumRecordDpis = EnumRecordDpi.values();
        for (EnumRecordDpi recordDpi : enumRecordDpis) {
            checkList.add(recordDpi.getHeight());
        }
        return RecordUtils.MaxFn(dpiHeight, checkList);
    }

    /**
     * 创建默认录制参数
     *
     * @param context     上下文
     * @param packageName 游戏包名
     */
    public static RecorderConfig makeDefault(Context context, String packageName) {
        // Reads the effect settings and screen size at the moment of each call.
        return new RecorderConfig(context, packageName);
    }

    public EnumRecordSource getSoundType() {
        return soundType;
    }

    public void setSoundType(EnumRecordSource soundType) {
        this.soundType = soundType;
    }

    public int getTimeoutUS() {
        return timeoutUS;
    }

    public void setTimeoutUS(int timeoutUS) {
        this.timeoutUS = timeoutUS;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Setting a size does not recompute videoBitRate; the two are independent after construction.
     */
    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoIFrameInterval() {
        return videoIFrameInterval;
    }

    public void setVideoIFrameInterval(int videoIFrameInterval) {
        this.videoIFrameInterval = videoIFrameInterval;
    }

    public int getVideoDPI() {
        return videoDPI;
    }

    public void setVideoDPI(int videoDPI) {
        this.videoDPI = videoDPI;
    }

    public String getVideoMimeType() {
        return videoMimeType;
    }

    public void setVideoMimeType(String videoMimeType) {
        this.videoMimeType = videoMimeType;
    }

    public String getAudioMimeType() {
        return audioMimeType;
    }

    public void setAudioMimeType(String audioMimeType) {
        this.audioMimeType = audioMimeType;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public long getAudioMinInterval() {
        return audioMinInterval;
    }

    public void setAudioMinInterval(long audioMinInterval) {
        this.audioMinInterval = audioMinInterval;
    }

    public int getAudioChannelCount() {
        return audioChannelCount;
    }

    public void setAudioChannelCount(int audioChannelCount) {
        this.audioChannelCount = audioChannelCount;
    }

    public int getAudioChannelConfig() {
        return audioChannelConfig;
    }

    public void setAudioChannelConfig(int audioChannelConfig) {
        this.audioChannelConfig = audioChannelConfig;
    }

    /**
     * Nothing in the class assigns fixEgl after its initializer, so this returns false for every
     * instance.
     */
    public boolean isFixEgl() {
        return fixEgl;
    }

}
