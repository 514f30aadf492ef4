/*
 * Concatenates several MP4 files into one output, and separately copies only the video track of a
 * file into a new MP4. appendMp4List runs in two passes: it opens an extractor per input,
 * registers output tracks from the first audio and video formats found, and sums each file's
 * longer track duration. It then writes every file's samples shifted by the running sum of the
 * earlier durations, calling writeSampleData once per track. The static last-timestamp fields are
 * reset per append and shared by all of its writeSampleData calls, so timestamps written to the
 * muxer never decrease. The listener is polled before each sample and decides the final result.
 */
package com.mivarex.discovery.common.util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析合成mp4
 */
public class Mp4ParseUtil {
    /**
     * Callback supplied by the caller: isRun is checked before every sample and on return, so
     * answering false stops copying and makes appendMp4List return false; totalTime is called once
     * with the summed duration in microseconds, before any sample is written.
     */
    public interface OnRunListener {
        /**
         * 正在执行
         */
        boolean isRun();

        /**
         * 预估总时长
         *
         * @param duration
         */
        void totalTime(Long duration);
    }

    /**
     * Last presentation time written per stream, in microseconds, used to keep each output track
     * monotonic across file boundaries.
     */
    static long videoPrevOutputPTS = 0;
    static long audioPrevOutputPTS = 0;

    /**
     * Convenience overload whose listener never cancels and ignores the estimated total.
     */
    public static boolean appendMp4List(List<String> inputMedias, String output) {
        return appendMp4List(inputMedias, output, new OnRunListener() {
            @Override
            public boolean isRun() {
                return true;
            }

            @Override
            public void totalTime(Long duration) {

            }
        });
    }

    /**
     * Returns true only when every file was copied without an exception and the listener still
     * reports running at the end.
     */
    public static boolean appendMp4List(List<String> inputMedias, String output, OnRunListener onRunListener) {
        LogUtils.i("========================= begin =========================");
        // Single 1 MiB direct buffer reused for every sample of every file and track.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(1048576);
        List<Long> maxOriginMediaDuration = new ArrayList<>();
        MediaMuxer mediaMuxer = null;
        boolean isSuccess = false;
        Map<String, Integer> audioTracks = new HashMap<>();
        Map<String, Integer> videoTracks = new HashMap<>();
        List<MediaExtractor> mediaExtractors = new ArrayList<>();
        // Reset here because the fields outlive a previous call.
        videoPrevOutputPTS = 0;
        audioPrevOutputPTS = 0;
        try {
            mediaMuxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackVideoId = -1;
            int trackAudioId = -1;
            LogUtils.i("appendMp4List size = " + inputMedias.size());
            long totalTime = 0;
            for (int inputMediaIndex = 0; inputMediaIndex < inputMedias.size(); inputMediaIndex++) {
                //确定视轨音轨，默认拼接相同属性的文件
                String inputMedia = inputMedias.get(inputMediaIndex);
                LogUtils.i("**********************************************");
                MediaExtractor extractor = new MediaExtractor();
                mediaExtractors.add(extractor);
                extractor.setDataSource(inputMedia);
                int trackCount = extractor.getTrackCount();
                // 设置音轨和视轨
                long beforeTrackAudioDuration = -1;
                long beforeTrackVideoDuration = -1;
                // When a file has several tracks of one kind, the last one wins in the path map,
                // while the output track format comes from the first file that has that kind.
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("video/")) {
                        videoTracks.put(inputMedias.get(inputMediaIndex), i);
                        beforeTrackVideoDuration = format.getLong(MediaFormat.KEY_DURATION);
                        if (trackVideoId == -1) {
                            trackVideoId = mediaMuxer.addTrack(format);
                        }
                    }
                    if (mime.startsWith("audio/")) {
                        audioTracks.put(inputMedias.get(inputMediaIndex), i);
                        beforeTrackAudioDuration = format.getLong(MediaFormat.KEY_DURATION);
                        if (trackAudioId == -1) {
                            trackAudioId = mediaMuxer.addTrack(format);
                        }
                    }
                }
                // The longer of the two tracks sets the file's slot length, e.g. audio 10,020,000
                // and video 10,000,000 gives 10,020,000, so the next file starts there; a file
                // with neither track contributes -1.
                long maxDuration = Math.max(beforeTrackAudioDuration, beforeTrackVideoDuration);
                maxOriginMediaDuration.add(maxDuration);
                LogUtils.iTag("maxOriginMediaDuration " + maxDuration);
                totalTime += maxDuration;
            }

            // The estimate is reported before muxing begins, so a caller can size progress from
            // it.
            onRunListener.totalTime(totalTime);
            // 复用/混合轨道
            long startPresentationTimeUs = 0;
            boolean started = false;
            for (int i = 0; i < inputMedias.size(); i++) {
                // The muxer is started only after all tracks are added, because tracks cannot be
                // added once it is started; with an empty list it never starts, and the stop in
                // finally fails and is only logged.
                if (!started) {
                    mediaMuxer.start();
                    started = true;
                }
                MediaExtractor mediaExtractor = mediaExtractors.get(i);
                String path = inputMedias.get(i);
                // Audio of a file is written fully before its video, both from the same offset.
                if (audioTracks.containsKey(path)) {
                    int audioTrack = audioTracks.get(path);
                    writeSampleData("audio", onRunListener, startPresentationTimeUs, trackAudioId
                            , mediaMuxer
                            , byteBuffer, mediaExtractor, audioTrack);
                }
                if (videoTracks.containsKey(path)) {
                    int videoTrack = videoTracks.get(path);
                    writeSampleData("video", onRunListener, startPresentationTimeUs, trackVideoId
                            , mediaMuxer
                            , byteBuffer, mediaExtractor, videoTrack);
                }
                // Accumulated offset, e.g. files of 5,000,000 and 3,000,000 give offsets 0 and
                // 5,000,000.
                startPresentationTimeUs += maxOriginMediaDuration.get(i);
                mediaExtractor.release();
                LogUtils.i("startPresentationTimeUs = " + startPresentationTimeUs);
            }
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("合成异常 " + e.toString());
            // On failure every extractor opened so far is released here, since the loop above
            // releases each one only after it was written.
            for (MediaExtractor me : mediaExtractors) {
                me.release();
            }
        } finally {
            // Stop and release are attempted separately so a failing stop still lets release run.
            if (mediaMuxer != null) {
                try {
                    mediaMuxer.stop();
                } catch (Exception e) {
                    LogUtils.i("mediaMuxer stop error " + e.toString());
                }
                try {
                    mediaMuxer.release();
                } catch (Exception e) {
                    LogUtils.i("mediaMuxer release error " + e.toString());
                }
            }
        }
        LogUtils.i("=========================  end  =========================");
        return onRunListener.isRun() && isSuccess;
    }

    /**
     * Copies one source track into the given muxer track, starting from the extractor's current
     * position, until the source runs out or the listener stops. Each sample's time becomes its
     * source time plus startPresentationTimeUs.
     */
    private static void writeSampleData(String mediaType, OnRunListener onRunListener, long startPresentationTimeUs
            , int trackVideoId, MediaMuxer mediaMuxer, ByteBuffer byteBuffer, MediaExtractor extractor, Integer trackIndex) {
        if (trackIndex == null) {
            // 源文件没有这个轨道，忽略
            return;
        }
        // Selects the track so readSampleData returns its samples.
        extractor.selectTrack(trackIndex);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        while (onRunListener.isRun()) {
            ((Buffer) byteBuffer).clear();
            // 从一个轨道读取数据
            LogUtils.dTag("byteBuffer", "" + byteBuffer.array().length);
            // A negative count marks the end of the selected track.
            int readSampleCount = extractor.readSampleData(byteBuffer, 0);
            if (readSampleCount < 0) {
                LogUtils.i("video readSampleCount < 0 :" + readSampleCount);
                return;
            }
            // 配置MediaCodec.bufferInfo
            bufferInfo.size = readSampleCount;
            bufferInfo.presentationTimeUs = startPresentationTimeUs + extractor.getSampleTime()
            ;
            bufferInfo.offset = 0;
            bufferInfo.flags = extractor.getSampleFlags();
            // 写入混合轨道
            if (mediaType.equals("audio") && bufferInfo.presentationTimeUs < audioPrevOutputPTS) {
                startPresentationTimeUs += 200;
                LogUtils.i("current presentationTimeUs " + bufferInfo.presentationTimeUs + " < audioPrevOutputPTS " + audioPrevOutputPTS + " continue");
                continue;
            }
            if (mediaType.equals("video") && bufferInfo.presentationTimeUs < videoPrevOutputPTS) {
                startPresentationTimeUs += 200;
                LogUtils.i("current presentationTimeUs " + bufferInfo.presentationTimeUs + " < videoPrevOutputPTS " + videoPrevOutputPTS + " continue");
                continue;
            }
            // Only samples actually written update the last timestamp.
            if (mediaType.equals("audio")) {
                audioPrevOutputPTS = bufferInfo.presentationTimeUs;
            }
            if (mediaType.equals("video")) {
                videoPrevOutputPTS = bufferInfo.presentationTimeUs;
            }
            mediaMuxer.writeSampleData(trackVideoId, byteBuffer, bufferInfo);
            // 读取下一帧数据
            extractor.advance();
        }
    }

    /**
     * 创建一个合成器
     */
    private static MediaMuxer createMediaMuxer(String destPath) {
        // Returns null when the output cannot be created, so callers must check for it.
        MediaMuxer mediaMuxer = null;
        try {
            mediaMuxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaMuxer;
    }

    /**
     * 将视频文件静音
     * 思路，取出视频轨，重新合成为一个视频, 只包含视轨，不包含音轨
     */
    public static void videoMute(String srcMp4, String destMp4) {
        // 1. 创建MediaExtractor 读取资源文件
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            // setDataSource and muxer creation are the IOException sources caught at the end.
            mediaExtractor.setDataSource(srcMp4);
            // 2. 创建MediaMuxer 指定混合后的资源文件
            MediaMuxer mediaMuxer = createMediaMuxer(destMp4);
            if (mediaMuxer == null) {
                mediaExtractor.release();
                return;
            }
            // 3. 查找视轨位置，指定轨道
            MediaFormat mediaFormat = null;
            // Only the first track whose MIME starts with "video" is selected; audio tracks are
            // left unselected and therefore skipped.
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).startsWith("video")) {
                    mediaExtractor.selectTrack(i);
                    mediaFormat = format;
                    break;
                }
            }
            // A source without video produces nothing; both objects are released and the method
            // returns.
            if (mediaFormat == null) {
                mediaExtractor.release();
                mediaMuxer.release();
                return;
            }
            // 4. 配置MediaMuxer addTrack
            int trackIndex = mediaMuxer.addTrack(mediaFormat);

            // 5. 配置MediaMuxer start
            mediaMuxer.start();

            // 6. 从MediaExtractor读取数据，写入MediaMuxer
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(1048576);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Set when the extractor reports end of data; the continue then ends the loop.
            boolean mExtractorSecond = false;
            while (!mExtractorSecond) {
                ((Buffer) byteBuffer).clear();
                // 从一个轨道读取数据
                int readSampleCount = mediaExtractor.readSampleData(byteBuffer, 0);
                if (readSampleCount < 0) {
                    // 跳出循环
                    mExtractorSecond = true;
                    continue;
                }
                // 配置MediaCodec.bufferInfo
                bufferInfo.presentationTimeUs = mediaExtractor.getSampleTime();
                bufferInfo.flags = mediaExtractor.getSampleFlags();
                bufferInfo.size = readSampleCount;
                mediaMuxer.writeSampleData(trackIndex, byteBuffer, bufferInfo);
                // 读取下一帧数据
                mediaExtractor.advance();
            }
            // The muxer must be stopped before release to finish the output file.
            mediaExtractor.release();
            mediaMuxer.stop();
            mediaMuxer.release();
        } catch (IOException e) {
            // Only IOException is caught, so runtime exceptions from the muxer reach the caller.
            e.printStackTrace();
        }
    }
}
