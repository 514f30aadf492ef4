/*
 * Fixed-size circular store of MediaData in which put always succeeds, clearing and overwriting
 * the oldest entry once the store is full. The synchronized methods guard the index fields with
 * the object's monitor. findPos locates a start slot by timestamp, and get walks forward from it
 * until it reaches the tail.
 */
package com.mivarex.record.core.base;

import com.mivarex.record.core.data.MediaData;

import java.util.Arrays;

/**
 * 环形缓冲区，缓存媒体数据，满时覆盖最旧的数据
 */
public final class CycleRingBuffer {
    /**
     * 4608 slots for the shared instance.
     */
    public static final int POOL_SIZE = 48 * 96;

    private String TAG = CycleRingBuffer.class.getSimpleName();

    private MediaData[] mRingBuffer;

    private int mBufferSize = POOL_SIZE;

    private int mHead = 0;
    private int mTail = 0;

    private CycleRingBuffer() {
        mRingBuffer = new MediaData[mBufferSize];
    }

    public CycleRingBuffer(int size) {
        mBufferSize = size;
        mRingBuffer = new MediaData[mBufferSize];
        Arrays.fill(mRingBuffer,null);
    }

    private static class SingletonHolder {
        private static final CycleRingBuffer instance = new CycleRingBuffer(POOL_SIZE);
    }

    public static CycleRingBuffer getInstance() {
        return SingletonHolder.instance;
    }

    public synchronized void clear() {
        for (int i = 0; i < mBufferSize; i++) {
            int j = (mHead + i) % mBufferSize;
            if (mRingBuffer[j] != null)
                mRingBuffer[j].clear();
        }
        Arrays.fill(mRingBuffer, null);
        mHead = 0;
        mTail = 0;
    }

    /**
     * 改方法是环形缓冲区的队列，队列满时，头指针+1，尾指针放到下一个位置
     * @param data 存放的媒体数据对象
     */
    public synchronized void put(MediaData data) {
        // An occupied tail slot means the buffer is full, so the oldest entry is cleared and head
        // moves past it. With size 4, the fifth put replaces slot 0 and head becomes 1.
        if (mRingBuffer[mTail] != null) { // 这里需要提醒的是当缓冲区满时，进行数据的替换
            mRingBuffer[mTail].clear();
            mHead = (mHead + 1) % mBufferSize;  // 取余的方式调整，保证在范围内
        }
        mRingBuffer[mTail] = data;
        mTail = (mTail + 1) % mBufferSize;
    }

    /**
     * 从头指针开始查找第一个为空或时间戳大于给定值的位置，
     * 找不到时返回尾指针前一个位置
     * @param timeStamp 时间戳
     * @return 找到的位置
     */
    public synchronized int findPos(long timeStamp) {
        int pos = mTail > 0 ? mTail - 1 : 0;  // 尾指针的位置，因为是尾指针，则为最新的数据
        for (int i = 0; i < mBufferSize; i++) {
            int j = (mHead + i) % mBufferSize;
            // Example with size 4, timestamps 10, 20 and 30 in slots 0 to 2, and head 0:
            // findPos(15) returns 1, while findPos(40) stops at the empty slot 3, which is the
            // tail, so a following get returns null.
            if (mRingBuffer[j] == null || mRingBuffer[j].getTimeStamp() > timeStamp) {
                pos = j;
                break;
            }
        }
        return pos;
    }

    /**
     * 获取缓存指定位置的媒体数据
     * @param i 指定的游标
     * @return 返回缓存位置的媒体数据
     */
    public synchronized MediaData get(int i) {
        int idx = i % mBufferSize;
        if (idx == mTail) {      // 到达尾指针时返回空值
            return null;
        } else {
            return mRingBuffer[idx];
        }
    }

    public synchronized MediaData getCurrent() {
        return mRingBuffer[(mTail - 1 + mBufferSize) % mBufferSize];   // 返回最新
    }

    public boolean isEmpty() {
        // Head equals tail both when the buffer is empty and when it is full; the null check at
        // head tells the two apart.
        return mTail == mHead && mRingBuffer[mHead] == null;
    }
}
