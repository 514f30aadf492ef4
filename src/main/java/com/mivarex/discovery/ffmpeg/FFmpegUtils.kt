/*
 * Runs media jobs. Each public method asks mFFmpegCmd for an argument array and hands it to
 * mFFmpegNative.ffmpegCmd. Both helpers are created lazily on first use and shared by all calls.
 * generateCustomAudioToVideo chains several such runs through temporary files in the junk cache
 * folder, checking file lengths between steps to decide whether to continue. concatVideos also
 * writes a list file before its run.
 */
package com.mivarex.discovery.ffmpeg

import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.Locale

object FFmpegUtils {
    /**
     * Built on first access and then reused by every method. loadLib forces this construction
     * early.
     */
    private val mFFmpegNative by lazy { FFmpegNative() }
    private val mFFmpegCmd by lazy { FFmpegCmd() }
    const val TAG = "FFmpgeUtils"

    fun loadLib() {
        // Reading the lazy property is enough to construct FFmpegNative; the value itself is not
        // used.
        mFFmpegNative
        LogUtils.i("init FFmpeg")
    }

    fun getVideoSound(originalMp4Path: String, outAACAudioPath: String) {
        val array: Array<String?> = mFFmpegCmd.getAACFromVideoCmd(originalMp4Path, outAACAudioPath)
        mFFmpegNative.ffmpegCmd(array)
    }

    /**
     * Replaces a video's soundtrack with its own audio mixed with each listed file. In each pair,
     * first is the offset handed to insertAudioCmd and second is the audio path. Returns false
     * only when no audio track can be produced or the silent video comes out empty. The final mux
     * is not checked, so true does not prove outPutVideoPath was written.
     */
    fun generateCustomAudioToVideo(mp3File: List<Pair<Long, String>>, mp4Path: String, outPutVideoPath: String): Boolean {
        val startTime = System.currentTimeMillis()
        var mp3Clip = ""
        val videoMills = AppUtil.getVideoDurationLong(mp4Path)
        if (mp3File.size == 1) {
            mp3Clip = judgmentMp3AndMp4Duration(videoMills, mp3File[0].second)
        }
        val getVideoAACStartTime = System.currentTimeMillis()
        var orignAACPath: String = JunkUtil.getCacheFolder(Utils.getApp()).absolutePath + "/bsAudio" + System.currentTimeMillis() + ".aac"
        var array: Array<String?> = mFFmpegCmd.getAACFromVideoCmd(mp4Path, orignAACPath)
        // The length checks that follow read the output file once this call has returned.
        mFFmpegNative.ffmpegCmd(array)
        // No audio track extracted: fall back to a silent track slightly longer than the video
        if(FileUtils.getLength(File(orignAACPath))==0L){
            // Example: a 5000 ms video gives (5000+2000)/1000 = 7.0, formatted as "7.00".
            // Locale.US keeps the decimal separator a dot.
            val duration = String.format(Locale.US, "%.2f", (videoMills+2000) / 1000.00f)
            array = arrayOf<String?>(*mFFmpegCmd.getNoSoundAudio(duration, orignAACPath))
            mFFmpegNative.ffmpegCmd(array)
        }

        // Both extraction and the silent fallback left an empty file, so there is nothing to mix
        // into.
        if(FileUtils.getLength(File(orignAACPath))==0L){
            return false
        }
        val getVideoAACEndTime = System.currentTimeMillis()
        LogUtils.dTag(TAG, "generate video getVideoAAC ${getVideoAACEndTime - getVideoAACStartTime} ms")

        var mixtureMuisc = ""
        // Each existing file is mixed into the result of the previous step, so inserts accumulate.
        // Missing files are skipped, and the chain keeps the last good track.
        for (i in 0 until mp3File.size) {
            if (FileUtils.isFileExists(mp3File[i].second)) {
                mixtureMuisc = JunkUtil.getCacheFolder(Utils.getApp()).absolutePath + "/bsAudio" + System.currentTimeMillis()+".aac"
                val insertAudioStartTime = System.currentTimeMillis()
                // Offsets below 50 are raised to 50; for example, 0 becomes 50.
                array = mFFmpegCmd.insertAudioCmd(orignAACPath, mp3File[i].second, mixtureMuisc, maxOf(mp3File[i].first, 50L))
                mFFmpegNative.ffmpegCmd(array)
                val insertAudioEndTime = System.currentTimeMillis()
                LogUtils.dTag(TAG, "generate video insertAudio ${insertAudioEndTime - insertAudioStartTime} ms")
                // The previous intermediate is deleted only after the new mix was run from it. The
                // new path then becomes the input for the next file.
                FileUtils.delete(orignAACPath)
                orignAACPath = mixtureMuisc
            }
        }
        val removeAudioStartTime = System.currentTimeMillis()
        val noSoundVideoPath = JunkUtil.getCacheFolder(Utils.getApp()).absolutePath + "/bsVideo" + System.currentTimeMillis() + ".mp4"

        array = mFFmpegCmd.removeAudio(mp4Path, noSoundVideoPath)
        mFFmpegNative.ffmpegCmd(array)
        // An empty silent video leaves nothing to combine with the audio, so the method stops
        // here.
        if (FileUtils.getLength(File(noSoundVideoPath)) == 0L) {
            return false
        }
        val removeAudioEndTIme = System.currentTimeMillis()
        LogUtils.dTag(TAG, "generate video removeAudio ${removeAudioEndTIme - removeAudioStartTime} ms")
        val generateVideoStartTime=System.currentTimeMillis()
        array = mFFmpegCmd.generateVideoAndAudio(noSoundVideoPath, orignAACPath, outPutVideoPath)
        mFFmpegNative.ffmpegCmd(array)
        val generateVideoEndTime=System.currentTimeMillis()
        LogUtils.dTag(TAG, "generate video generateVideo ${generateVideoEndTime-generateVideoStartTime} ms")

        if (FileUtils.isFile(mp3Clip)) {
            FileUtils.delete(mp3Clip)
        }
        // After any mix, orignAACPath and mixtureMuisc name the same file, so the isFile check
        // stops the second delete from acting on it again.
        if (FileUtils.isFile(orignAACPath)) {
            FileUtils.delete(orignAACPath)
        }
        if (FileUtils.isFile(mixtureMuisc)) {
            FileUtils.delete(mixtureMuisc)
        }
        if (FileUtils.isFile(noSoundVideoPath)) {
            FileUtils.delete(noSoundVideoPath)
        }
        return true
    }


    /**
     * Like the other single-step wrappers below, this returns nothing, so callers must check the
     * output file themselves.
     */
    fun changeAudioVolume(transferWavFile: String, changeVolumeWavFile: String, volume: Float) {
        val changeVolume = mFFmpegCmd.changeAudioVolume(transferWavFile, changeVolumeWavFile, volume)
        mFFmpegNative.ffmpegCmd(changeVolume)
    }


    /**
     * Writes clip.mp3 beside the source audio. The audio is trimmed when it is longer than the
     * video and copied otherwise. Returns an empty string when either duration is 0 or the output
     * file is empty.
     */
    private fun judgmentMp3AndMp4Duration(mp4Duration: Long, mp3FilePath: String): String {
        var outputPath = ""
        val mp3Duration = AppUtil.getAudioDurationLong(mp3FilePath)
        if (mp4Duration != 0L && mp3Duration != 0L) {
            val startTime = System.currentTimeMillis()
            outputPath = FileUtils.getDirName(mp3FilePath) + "/clip.mp3"
            if (mp3Duration > mp4Duration) {
                // The last argument is in whole seconds by integer division; for example, 5999 ms
                // becomes 5.
                val array = mFFmpegCmd.clipAudioCmd(mp3FilePath, outputPath, 0L, mp4Duration/1000)
                mFFmpegNative.ffmpegCmd(array)

                val endTime = System.currentTimeMillis()
                LogUtils.dTag(TAG, "generate video clipAudio ${endTime - startTime} ms")
            } else {
                FileUtils.copy(mp3FilePath, outputPath)
            }
            if (FileUtils.getLength(File(outputPath)) <= 0L) {
                outputPath = ""
            }
        }
        return outputPath
    }

    fun changeMp4ToGif(inputMp4Path: String, outPutGifPath: String) {
        val mp4ToGifCmd = mFFmpegCmd.changeMp4ToGif(inputMp4Path, outPutGifPath)
        mFFmpegNative.ffmpegCmd(mp4ToGifCmd)
    }


    fun getThumbnail(inputFilePath: String, outPutThumbnailPath: String) {
        val thumbnailCmd = mFFmpegCmd.getThumbnail(inputFilePath, outPutThumbnailPath)
        mFFmpegNative.ffmpegCmd(thumbnailCmd)
    }

    /**
     * Writes one file '<path>' line per input to a fixed file.txt in the tail-video cache
     * directory, then passes that list's path to the command. Concurrent calls would share this
     * file.
     */
    fun concatVideos(files: List<String>, outPath: String) {
        val strBuilder = StringBuffer()
        files.forEach {
            strBuilder.append("file \'").append(it).append("\'")
                .append("\n")
        }
        strBuilder.removeSuffix("\n")
        val inputFile = File(Constants.VIDEO_TAIL_VIDEO_CACHE_DIR, "file.txt")
        // Deleting first ensures a list left by an earlier call is replaced rather than reused.
        FileUtils.delete(inputFile)
        FileIOUtils.writeFileFromString(inputFile, strBuilder.toString())
        val mergeVideos = mFFmpegCmd.concatVideos(inputFile.absolutePath, outPath)
        mFFmpegNative.ffmpegCmd(mergeVideos)
    }

    fun changeVideoSize(input: String, videoWidth: Int, videoHeight: Int, outputPath: String) {
        val changeSizeCmd = mFFmpegCmd.changeVideoInfo(input, videoWidth, videoHeight, outputPath)
        mFFmpegNative.ffmpegCmd(changeSizeCmd)
    }

    fun removeVideoAudio(mp4Path: String, noSoundVideoPath: String) {
        val array = mFFmpegCmd.removeAudio(mp4Path, noSoundVideoPath)
        mFFmpegNative.ffmpegCmd(array)
    }

    fun getNoSoundAudio(duration: String, aacPath: String) {
        val array = mFFmpegCmd.getNoSoundAudio(duration, aacPath)
        mFFmpegNative.ffmpegCmd(array)
    }

    fun addVideoTail(input: String, tailVideo: String, output: String) {
        val mergeVideos = mFFmpegCmd.addVideoTail(input, tailVideo, output)
        mFFmpegNative.ffmpegCmd(mergeVideos)
    }

    fun encodeVideo(input: String, output: String) {
        val encodeCmd = mFFmpegCmd.encodeVideo(input, output)
        mFFmpegNative.ffmpegCmd(encodeCmd)
    }


    fun cropAudio(inputPath: String, outputPath: String, startTime: String, cropDuration: Int) {
        val cropCmd = mFFmpegCmd.cropAudio(inputPath, outputPath, startTime, cropDuration)
        mFFmpegNative.ffmpegCmd(cropCmd)
    }
}
