package com.mivarex.discovery.soundtouch;

/**
 * JNI wrapper of the SoundTouch library (libsoundtouch): tempo, speed and pitch changes of a WAV
 * file. One native processor per instance, freed by close().
 */
public final class SoundTouch {
    static {
        System.loadLibrary("soundtouch");
    }

    private long handle;

    public SoundTouch() {
        handle = newInstance();
    }

    public static native String getVersionString();

    private static native long newInstance();

    private native void deleteInstance(long handle);

    private native void setTempo(long handle, float tempo);

    private native void setSpeed(long handle, float speed);

    private native void setPitchSemiTones(long handle, float pitch);

    private native int processFile(long handle, String inputFile, String outputFile);

    public void setTempo(float tempo) {
        setTempo(handle, tempo);
    }

    public void setSpeed(float speed) {
        setSpeed(handle, speed);
    }

    public void setPitchSemiTones(float pitch) {
        setPitchSemiTones(handle, pitch);
    }

    /** Processes inputFile into outputFile; 0 on success. */
    public int processFile(String inputFile, String outputFile) {
        return processFile(handle, inputFile, outputFile);
    }

    public void close() {
        if (handle != 0) {
            deleteInstance(handle);
            handle = 0;
        }
    }
}
