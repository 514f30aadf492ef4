/*
 * Holds one encoded media sample, video or audio. It copies the sample's remaining bytes into its
 * own array and keeps a copy of its codec metadata with the offset reset to 0. It is tagged with a
 * wall-clock timestamp, which CycleRingBuffer uses for ordering and lookup.
 */
package com.mivarex.record.core.data;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MediaData {
    /**
     * These values become the final digit of CycleRingBuffer keys.
     */
    public final static int MEDIA_VIDEO = 0;
    public final static int MEDIA_AUDIO = 1;

    private long mTimeStamp;
    private int mDebugIndex;
    private int mMediaType;
    private ByteBuffer mByteBuffer;
    private MediaCodec.BufferInfo mBufferInfo;

    public MediaData(ByteBuffer buff, int type, MediaCodec.BufferInfo info, long currentTimeMs, int index) {
        mMediaType = type;
        mBufferInfo = new MediaCodec.BufferInfo();
        // The copy made by deepCopyByteBuffer starts at index 0, so the offset is 0.
        mBufferInfo.set(0, info.size, info.presentationTimeUs, info.flags);
        // Copying consumes the source: its position ends at its limit.
        mByteBuffer = deepCopyByteBuffer(buff);
        mTimeStamp = currentTimeMs;
        mDebugIndex = index;
    }

    public ByteBuffer deepCopyByteBuffer(ByteBuffer src) {
        // Takes only position to limit; e.g. position 0 and limit 512 copy 512 bytes.
        byte[] data = new byte[src.remaining()];
        src.get(data, 0, data.length);
        return ByteBuffer.wrap(data);
    }

    public ByteBuffer getByteBuffer() {
        return mByteBuffer;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return mBufferInfo;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public int getDebugIndex() {
        return mDebugIndex;
    }

    public void setmDebugIndex(int mDebugIndex) {
        this.mDebugIndex = mDebugIndex;
    }

    public void clear() {
        if (mByteBuffer != null) {
            ((Buffer) mByteBuffer).clear();
            // After clear, getByteBuffer returns null.
            mByteBuffer = null;
        }
    }

    @Override
    public String toString() {
        return "MediaData {" +
                " mTimeStamp =" + mTimeStamp +
                ", mDebugIndex =" + mDebugIndex +
                ", mMediaType =" + mMediaType +
                " }";
    }
}
