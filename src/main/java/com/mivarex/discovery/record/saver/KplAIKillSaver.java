/*
 * Configures the BaseSaver timings (7 s former, 3 s next, 10 s interval), then calls reset().
 */
package com.mivarex.discovery.record.saver;

/**
 * 王者荣耀AI集锦录制
 *
 */
public class KplAIKillSaver extends BaseSaver {

    public KplAIKillSaver() {
        mRecordFormerMs = 7 * 1000;
        mRecordNextMs = 3 * 1000;
        mRecordIntervalMs = 10 * 1000;
        reset();
    }
}
