/*
 * Process-wide singleton that caches recent encoded media samples in arrival order. Each sample is
 * keyed by its timestamp, a random suffix and its media type. Readers find a start index by
 * timestamp and then fetch samples by index. While a read is open, trimming is suspended.
 */
package com.mivarex.record.core.data;

import com.mivarex.discovery.common.util.AppUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class CycleRingBuffer {
    /**
     * 10240 entries trigger a trim; REAL_POOL_SIZE (9216) is the approximate size kept afterwards.
     */
    private final static int POOL_SIZE = 2 * 5 * 1024;
    private final static int REAL_POOL_SIZE = POOL_SIZE - 1024;
    private final static int RANDOM_LENGTH = 4;

    /** 当前的时间戳，在队尾，即最新的时间戳 */
    public long mCurrentTime;

    /** 添加在这个环形队列里的的缓存媒体数据的key */
    private List<String> keys = new ArrayList<>(POOL_SIZE);
    private AtomicInteger mReadCounts = new AtomicInteger(0);
    private Map<String, MediaData> mCacheMediaData = new LinkedHashMap<>(POOL_SIZE);

    private CycleRingBuffer() {

    }

    public static CycleRingBuffer getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final CycleRingBuffer instance = new CycleRingBuffer();
    }

    public synchronized void clear() {
        mCacheMediaData.clear();
        keys.clear();
    }

    public synchronized void put(MediaData cxt) {
        deleteKeys();
        mCurrentTime = cxt.getTimeStamp();
        // Key is timestamp digits, then the random part, then the type digit; findKeyPos parses it
        // assuming the random part is RANDOM_LENGTH characters and the type is a single digit.
        String key = mCurrentTime + AppUtil.INSTANCE.getRandom(RANDOM_LENGTH, 2) + cxt.getMediaType();
        mCacheMediaData.put(key, cxt);
        keys.add(key);
    }

    public synchronized int findKeyPos(long timeStamp) {
        int pos = 0;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            long curKeyTime = Long.parseLong(key.substring(0, key.length() - RANDOM_LENGTH - 1));
            // Picks the first key at or after timeStamp, or less than 888 ms before it; e.g. keys
            // 1000, 2000, 3000 with timeStamp 2500 give position 1, since 2500−2000=500. No match,
            // or an empty list, returns 0.
            if (curKeyTime >= timeStamp || (timeStamp - curKeyTime) < 888) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private String findKey(int pos) {
        return keys.get(pos);
    }

    public synchronized MediaData get(int pos) {
        // An index past the end returns null instead of throwing.
        if (keys.size() <= 0 || keys.size() - 1 < pos) {
            return null;
        }
        return mCacheMediaData.get(findKey(pos));
    }

    /**
     * While the count is above zero, put does not trim, so indexes held by a reader keep pointing
     * at the same samples.
     */
    public void startRead() {
        mReadCounts.incrementAndGet();
    }

    public synchronized void endRead() {
        mReadCounts.decrementAndGet();
    }

    private void deleteKeys() {
        int curReadCount = mReadCounts.get();
        // Example: at 10240 keys, len is 1024 and subList(0, 1023) removes the 1023 oldest,
        // leaving 9217 before the new key is added.
        if (curReadCount <= 0 && keys.size() >= POOL_SIZE) {
            int len = keys.size() - REAL_POOL_SIZE;
            List<String> subKeys = keys.subList(0, len - 1);
            Iterator<String> it = subKeys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                // Removing through the subList iterator also removes from keys, and the matching
                // map entry is dropped with it.
                it.remove();
                mCacheMediaData.remove(key);
            }
        }
    }
}
