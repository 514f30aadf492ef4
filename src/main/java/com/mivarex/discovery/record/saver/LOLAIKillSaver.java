/*
 * Uses the same 7 s former, 3 s next and 10 s interval timings as the other kill savers, then
 * calls reset().
 */
package com.mivarex.discovery.record.saver;

/**
 * 英雄联盟AI集锦录制
 *
 */
public class LOLAIKillSaver extends BaseSaver {
    public LOLAIKillSaver() {
        mRecordFormerMs = 7 * 1000;
        mRecordNextMs = 3 * 1000;
        // lol判重间隔10秒
        mRecordIntervalMs = 10 * 1000;
        reset();
    }
}
