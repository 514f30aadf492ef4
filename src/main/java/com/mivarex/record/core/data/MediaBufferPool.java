/*
 * Hands out regions of one shared 73,728,000-byte array (1280*720*80), created once on the first
 * getInstance call through the holder class. getOffset reserves bytes and returns where they start
 * in the array from getBuffer. releaseBuffer gives bytes back by count only, so callers must
 * release exactly what they reserved, and reset drops all reservations.
 */
package com.mivarex.record.core.data;

import android.util.Log;

public class MediaBufferPool {
    private static final String TAG = "MediaBufferPool";
    private byte[] mPool;
    private int mHead;
    private int mCount;
    private int maxCount;
    private static final int POOL_SIZE = (1280 * 720 * 80);

    private static class SingletonHolder {
        private static final MediaBufferPool instance = new MediaBufferPool(POOL_SIZE);
    }

    private MediaBufferPool(int size) {
        mPool = new byte[size];
        maxCount = mHead = mCount = 0;
    }

    public static MediaBufferPool getInstance() {
        return SingletonHolder.instance;
    }

    public byte[] getBuffer() {
        return mPool;
    }

    public int getOffset(int length) {
        // Capacity is judged by total outstanding bytes, not by where mHead sits.
        if (mCount + length > POOL_SIZE) {
            Log.e(TAG, "MediaBufferPool is full with alloced : " + mCount + ", new alloc :" + length);
            return -1;
        }
        int head = mHead;
        mCount = mCount + length;
        if(maxCount < mCount){
            Log.i(TAG + "_maxCount","maxCount = " + maxCount);
            maxCount = mCount;
        }
        // For example, with mHead at POOL_SIZE-100 and length 200, the region restarts at offset 0
        // and mHead becomes 200.
        if ((mHead + length) < POOL_SIZE) {
            mHead = mHead + length;
        } else {
            // Not enough room before the end of the pool: wrap around to the start
            head = 0;
            mHead = length;
        }
        return head;
    }

    public void releaseBuffer(int length) {
        if ((mCount - length) >= 0) {
            mCount = mCount - length;
        }
    }

    public int getCount() {
        return mCount;
    }

    public void reset() {
        mCount = 0;
        mHead = 0;
    }
}
