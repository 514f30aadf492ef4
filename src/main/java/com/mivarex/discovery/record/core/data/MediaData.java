/*
 * Holds one encoded media frame as a private copy of its bytes together with its codec buffer
 * info, so the frame outlives the codec buffer it came from. The time stamp given here is the one
 * CycleRingBuffer puts into the frame's key and compares in findKeyPos.
 */
package com.mivarex.discovery.record.core.data;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class MediaData {
    public static final int MEDIA_VIDEO = 0;
    public static final int MEDIA_AUDIO = 1;

    private ByteBuffer          mByteBuffer;
    private int                 mMediaType;
    private MediaCodec.BufferInfo           mBufferInfo;
    private long                mTimeStamp;
    private int   mDebugIndex;

    /**
     * Both BufferInfo and the bytes are copied, so the caller may reuse its buffer and info object
     * after construction.
     */
    public MediaData(ByteBuffer byteBuffer, int mediaType, MediaCodec.BufferInfo bufferInfo, long currentTime, int index) {
        mMediaType = mediaType;

        mBufferInfo = new MediaCodec.BufferInfo();

        // The copy made by deepCopyByteBuffer starts at index 0, so the offset is 0.
        mBufferInfo.set(0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);

        // Consumes the source: its position ends at its limit, and only the bytes between position
        // and limit are kept.
        mByteBuffer = deepCopyByteBuffer(byteBuffer);


        mTimeStamp = currentTime;
        mDebugIndex = index;
    }

    /**
     * The copy has position 0 and limit equal to the number of bytes copied, which matches the
     * zero offset and the size set above.
     */
    public ByteBuffer deepCopyByteBuffer(ByteBuffer origin) {
        byte[] copyArray = new byte[origin.remaining()];
        origin.get(copyArray, 0, copyArray.length);

        return ByteBuffer.wrap(copyArray);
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

    /**
     * The buffer reference is dropped, so getByteBuffer returns null afterwards; calling this
     * twice does nothing more.
     */
    public void clear(){
        if(null != mByteBuffer){
            mByteBuffer.clear();
            mByteBuffer = null;
        }
    }

    @Override
    public String toString() {
        return "MediaData { mTimeStamp =" + mTimeStamp + ", mDebugIndex =" + mDebugIndex + ", mMediaType =" + mMediaType + " }";
    }
}
