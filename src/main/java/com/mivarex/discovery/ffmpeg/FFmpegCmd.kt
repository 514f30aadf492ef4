/*
 * Builds argument arrays for ffmpeg runs but executes nothing: each method returns a new array
 * that starts with "ffmpeg", followed by options and paths in command-line order. No state is
 * kept, so calls can come in any order. Methods typed Array<String?> put nullable paths into the
 * array unchanged.
 */
package com.mivarex.discovery.ffmpeg

import kotlin.text.removeSuffix

class FFmpegCmd {

    /**
     * 把一段音频插入到另一段音频的某处
     */
    fun insertAudioCmd(
        firstMp3FilePath: String?,
        secondMp3FilePath: String?,
        outPutFilePath: String?,
        startDuration: Long
    ): Array<String?> {
        // The second input is delayed by startDuration milliseconds, written twice for two
        // channels, and then mixed with the first; 3000 gives
        // "[1]adelay=3000|3000[del1],[0][del1]amix", so the inserted audio starts three seconds
        // in.
        return arrayOf(
            "ffmpeg",
            "-i",
            firstMp3FilePath,
            "-i",
            secondMp3FilePath,
            "-b:a",
            "48k",
            "-filter_complex",
            "[1]adelay=$startDuration|$startDuration[del1],[0][del1]amix",
            outPutFilePath
        )
    }

    /**
     * 裁剪音频
     */
    fun clipAudioCmd(
        originAudioPath: String,
        outputAudioPath: String,
        startDuration: Long,
        endDuration: Long
    ): Array<String> {
        // -ss before -i seeks the input, and -t is a length, so arguments 10 and 5 cut 10 s to 15
        // s; the audio is stream-copied, not re-encoded.
        return arrayOf(
            "ffmpeg",
            "-ss",
            startDuration.toString(),
            "-i",
            originAudioPath,
            "-t",
            endDuration.toString(),
            "-acodec",
            "copy",
            outputAudioPath
        )
    }

    /**
     * 改变音量
     */
    fun changeAudioVolume(
        inputAudioPath: String,
        outPutAudioPath: String,
        volume: Float
    ): Array<String> {
        // 0.5f becomes "volume=0.5", which halves amplitude; 1.0f leaves it unchanged.
        return arrayOf(
            "ffmpeg",
            "-i",
            inputAudioPath,
            "-filter:a",
            "volume=$volume",
            outPutAudioPath
        )
    }

    /**
     * mp4转gif
     */
    fun changeMp4ToGif(
        inputMp4FilePath: String,
        outPutGifPath: String,
        width: Int = 480
    ): Array<String> {
        // -vf fps=10,scale=480:-1  帧率为10 输出为宽480 高自动
        return arrayOf(
            "ffmpeg",
            "-i",
            inputMp4FilePath,
            "-vf",
            "fps=10,scale=$width:-1",
            outPutGifPath
        )
    }

    /**
     * The trailing pipe is removed, so ["a.ts", "b.ts"] becomes concat:"a.ts|b.ts", with the
     * quotes inside the argument; an empty list gives concat:"".
     */
    fun concatVideos(files: List<String>, outPath: String): Array<String> {
        val buffer = StringBuffer()
        files.forEach {
            buffer.append(it).append("|")
        }
        return arrayOf(
            "ffmpeg",
            "-i",
            "concat:\"${buffer.removeSuffix("|")}\"",
            "-c",
            "copy",
            outPath
        )
    }

    fun changeVideoInfo(
        input: String,
        width: Int,
        height: Int, output: String
    ): Array<String> {
        // Neither side is -1, unlike the GIF method, so the output is exactly width by height and
        // a different aspect ratio is stretched.
        return arrayOf(
            "ffmpeg",
            "-i",
            input,
            "-vf",
            "scale=$width:$height",
            output
        )
    }

    fun cropAudio(
        inputPath: String,
        outputPath: String,
        startTime: String,
        cropDuration: Int
    ): Array<String> {
        // Here -ss follows -i, so input is read from the start and discarded until startTime,
        // which is passed as given; no codec is named, so the audio is re-encoded.
        return arrayOf(
            "ffmpeg",
            //截取音频
            "-i",
            inputPath,
            "-ss",
            startTime,
            //截取时长
            "-t",
            cropDuration.toString(),
            outputPath
        )
    }

    fun addVideoTail(input: String, tailVideo: String, output: String): Array<String> {
        // Concatenates the first video and audio stream of each input into one video and one audio
        // stream, labelled [v] and [a] and picked with -map.
        return arrayOf(
            "ffmpeg",
            "-i",
            input,
            "-i",
            tailVideo,
            "-filter_complex",
            "'[0:0][0:1][1:0][1:1] concat=n=2:v=1:a=1 [v] [a]'",
            "-map",
            "'[v]'",
            "-map",
            "'[a]'",
            output
        )
    }

    /**
     * mp3转wav
     */
    fun changeMp3ToWav(
        inputAudioPath: String,
        outPutAudioPath: String
    ): Array<String> {
        // -f wav fixes the container whatever the output extension.
        return arrayOf(
            "ffmpeg",
            "-i",
            inputAudioPath,
            "-f",
            "wav",
            outPutAudioPath
        )
    }

    fun concatVideos(filesFile: String, outPath: String): Array<String> {
        // filesFile is read by the concat demuxer as a file list; -safe 0 accepts any path in it,
        // and -strict -2 allows experimental codecs.
        return arrayOf(
            "ffmpeg",
            "-f",
            "concat",
            "-safe",
            "0",
            "-i",
            filesFile,
            "-c",
            "copy",
            "-strict",
            "-2",
            outPath
        )
    }

    /**
     * 编码视频
     */
    fun encodeVideo(input: String, output: String): Array<String> {
        return arrayOf(
            "ffmpeg",
            "-i",
            input,
            "-vcodec",
            "h264",
            output
        )
    }

    fun generateVideoAndAudio(
        inputMp4FilePath: String?,
        inputAudioFilePath: String?,
        outPutMp4FilePath: String?
    ): Array<String?> {
        // Copies video stream 0 of the first input and encodes audio stream 0 of the second to
        // AAC; -shortest stops at the shorter one.
        return arrayOf(
            "ffmpeg",
            "-i",
            inputMp4FilePath,
            "-i",
            inputAudioFilePath,
            "-vcodec",
            "copy",
            "-acodec",
            "aac",
            "-map",
            "0:v:0",
            "-map",
            "1:a:0",
            "-shortest",
            "-vol",
            "512",
            outPutMp4FilePath
        )
    }

    /**
     * Copies the audio stream unchanged and drops video with -vn.
     */
    fun getAACFromVideoCmd(
        inputMp4FilePath: String?,
        outAacFilePath: String?
    ): Array<String?> {
        //ffmpeg -i "input.mp4" -acodec copy -vn "out.aac"
        return arrayOf(
            "ffmpeg",
            "-i",
            inputMp4FilePath,
            "-acodec",
            "copy",
            "-vn",
            outAacFilePath
        )
    }

    /**
     * Audio is re-encoded to MP3 and resampled to 12000 Hz.
     */
    fun getMp3FromVideoCmd(
        inputMp4FilePath: String?,
        outMp3FilePath: String?
    ): Array<String?> {
        //ffmpeg -i "input.mp4" -f mp3 -ar 12000 out.mp3
        return arrayOf(
            "ffmpeg",
            "-i",
            inputMp4FilePath,
            "-f",
            "mp3",
            "-ar",
            "12000",
            outMp3FilePath
        )
    }

    /**
     * anullsrc generates silence lasting duration; -y overwrites an existing aacPath.
     */
    fun getNoSoundAudio(duration: String, aacPath: String): Array<String> {
        return arrayOf(
            "ffmpeg",
            "-f",
            "lavfi",
            "-t",
            duration,
            "-i",
            "anullsrc",
            aacPath,
            "-y"
        )
    }

    /**
     * -vframes 1 stops after the first frame.
     */
    fun getThumbnail(inputFilePath: String, outPutThumbnailPath: String): Array<String> {
        //ffmpeg -i input.mp4 -vframes 1 out.jpg
        return arrayOf(
            "ffmpeg",
            "-i",
            inputFilePath,
            "-vframes",
            "1",
            outPutThumbnailPath
        )
    }

    /**
     * -an drops audio while the video stream is copied.
     */
    fun removeAudio(inputVideoPath: String?, outVideoPath: String?): Array<String?> {
        //ffmpeg -i input.mp4 -b:v 100k -vcodec copy -an output.mp4
        return arrayOf(
            "ffmpeg",
            "-i",
            inputVideoPath,
            "-b:v",
            "100k",
            "-vcodec",
            "copy",
            "-an",
            outVideoPath
        )
    }
}
