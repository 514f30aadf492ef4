/*
 * Sets 7 s former, 3 s next and 10 s interval timings on BaseSaver, then calls reset().
 */
package com.mivarex.discovery.record.saver;

/**
 * 吃鸡AI集锦录制
 *
 */
public class PubgAIKillSaver extends BaseSaver {
    public PubgAIKillSaver() {
        mRecordFormerMs = 7 * 1000;
        mRecordNextMs = 3*1000;
        // 吃鸡触发间隔10秒
        mRecordIntervalMs = 10*1000;
        reset();
    }
}
