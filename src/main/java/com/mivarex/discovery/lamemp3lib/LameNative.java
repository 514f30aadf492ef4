/*
 * Declares native entry points into the "lame-lib" shared library, which the static block loads
 * when the class is first initialised, so every method here runs in native code.
 */
package com.mivarex.discovery.lamemp3lib;

public class LameNative {
    //这里加载库文件
    static {
        System.loadLibrary("lame-lib");
    }

    //编码需要的方法对应上面so库的方法，懂jni的这里都不会陌生
    //获取lame版本的方法
    public native String version();

    //根据参数初始化
    public native void init(int inChannels, int inSampleRate, int outChannels, int outSampleRate, int quality);

    public native void convert(String inName, String outName, int channels, int sampleRate, int bitRate);

    public native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    public native int flush(byte[] mp3buf);

    public native void close();
}
