/*
 * Keeps one process-wide, time-ordered cache of compressed media frames that readers can scan by
 * position. Writers call put, which first trims the oldest entries once the pool is full and then
 * stores the frame under a unique string key. Readers call startRead, use findKeyPos to turn a
 * time stamp into a list index and get to fetch frames by index, and then call endRead. While any
 * read is open, trimming is skipped so that indexes already handed out keep pointing at the same
 * frames.
 */
package com.mivarex.discovery.record.core.data;

import com.mivarex.discovery.common.util.AppUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 缓存循环中压缩数据（音视频）
 */
public final class CycleRingBuffer {
    /**
     * With these values the pool trims at 10240 entries and aims to keep about 10240 - 1024 =
     * 9216.
     */
    private static final int POOL_SIZE = 10 * 1024;
    private static final int REAL_POOL_SIZE = POOL_SIZE - POOL_SIZE / 10;
    private static final int RANDOM_LENGTH  = 4;

    /**
     * Insertion order matches keys, so the list index and the map lookup stay in step.
     */
    private Map<String, MediaData> mCacheMediaData;

    private List<String> keys;
    /**
     * Counts open reads, not threads: each startRead must be matched by one endRead, or trimming
     * stops for good.
     */
    private AtomicInteger mReadCounts;
    /**
     * Set on every put to the stored frame's time stamp and never reset by clear.
     */
    public  long          mCurrentTime; //记录上次更新缓存池中数据时的时间戳

    private static class SingletonHolder {
        private static final CycleRingBuffer instance = new CycleRingBuffer();

    }

    public static CycleRingBuffer getInstance() {
        return SingletonHolder.instance;
    }

    private CycleRingBuffer() {
        keys = new ArrayList<>(POOL_SIZE);
        mReadCounts = new AtomicInteger(0);
        mCacheMediaData = new LinkedHashMap<>(POOL_SIZE);
    }


    /**
     * Drops all frames and keys but leaves mCurrentTime and the read count unchanged.
     */
    public synchronized void clear(){
        mCacheMediaData.clear();
        keys.clear();
    }

    /**
     * Trimming runs before the insert, so the pool can briefly hold one frame more than the trim
     * threshold.
     */
    public synchronized void put(MediaData mediaData) {
        deleteKeys();
        mCurrentTime = mediaData.getTimeStamp();
        // The random part keeps two frames with the same time stamp and type from sharing a key
        // and overwriting each other in the map.
        String key = mCurrentTime + AppUtil.INSTANCE.getRandom(RANDOM_LENGTH, 2) + mediaData.getMediaType();
        mCacheMediaData.put(key, mediaData);
        keys.add(key);
    }


    /**
     * Returns the first index whose time stamp is at or after time, or less than 888 before it.
     * With stamps 1000 and 2000 and time 2500, 1000 fails (1500 back) and 2000 matches (500 back),
     * giving 1. When nothing matches, or the buffer is empty, the result is 0, the same as a match
     * at the first key.
     */
    public synchronized int findKeyPos(long time) {
        // key 由时间戳、随机数和一位媒体类型组成，截掉后缀得到时间戳
        int keyPos = 0;
        for (int i = 0; i < keys.size(); i++) {
            String key = findKey(i);
            String subStr = key.substring(0, key.length() - 1 - RANDOM_LENGTH);

            long keyPtsTime = Long.parseLong(subStr);

            if (keyPtsTime >= time || time - keyPtsTime < 888) {

                keyPos = i;
                break;
            }
        }

        return keyPos;
    }

    private String findKey(int keyPos) {
        return keys.get(keyPos);
    }

    /**
     * Returns null for an empty buffer or an index past the last key.
     */
    public synchronized MediaData get(int keyPos) {
        MediaData mediaData = null;
        if (keys.size() > 0 && (keys.size() - 1) >= keyPos) {
            mediaData = mCacheMediaData.get(findKey(keyPos));
        }

        return mediaData;
    }


    /**
     * Only an atomic increment, so it works without taking the buffer's lock.
     */
    public void startRead() {
        mReadCounts.incrementAndGet();
    }

    public synchronized void endRead() {
        mReadCounts.decrementAndGet();

    }

    /**
     * 音视频数据池满时，删除最早的数据
     * 需要注意，如果在开始取数据之后就一直进行删除的话，则keys汇总记录的pos是错误的，所以读取期间不删除
     */
    private void deleteKeys() {
        if (mReadCounts.get() > 0) {
            return;
        }
        // At 10240 keys, deleteStartPos is 10240 - 9216 = 1024 and the sublist spans indexes 0 to
        // 1022, so 1023 entries are removed and 9217 remain.
        if (keys.size() >= POOL_SIZE) {
            final int deleteStartPos = keys.size() - REAL_POOL_SIZE;

            //TODO 数据池满时，直接强制删除可能与多帧表示同一时间节点，后续需要按需改进
            List<String> tempKeys = keys.subList(0, deleteStartPos - 1);
            Iterator<String> iterator = tempKeys.iterator();
            // Removing through the sublist iterator also removes from keys, since the sublist is a
            // view; each key is removed from the map as well.
            while (iterator.hasNext()) {
                String next = iterator.next();
                iterator.remove();
                mCacheMediaData.remove(next);
            }
        }
    }

}
