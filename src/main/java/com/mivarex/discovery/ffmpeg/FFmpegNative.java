/*
 * Loads a native library at class init and passes command arguments to it.
 */
package com.mivarex.discovery.ffmpeg;

public class FFmpegNative {
    static {
        System.loadLibrary("bsffmpeg-lib");
    }

    public native int ffmpegCmd(String[] args);
}
