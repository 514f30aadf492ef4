/*
 * Sets timings of 7 s former, 3 s next and 10 s interval before calling reset().
 */
package com.mivarex.discovery.record.saver;

public class CodAIKillSaver extends BaseSaver {

    public CodAIKillSaver() {
        mRecordFormerMs = 7 * 1000;
        mRecordNextMs = 3 * 1000;
        mRecordIntervalMs = 10 * 1000;
        reset();
    }
}
