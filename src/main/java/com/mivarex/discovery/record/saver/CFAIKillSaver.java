/*
 * Sets timings of 7 s former, 3 s next and 10 s interval, then calls reset().
 */
package com.mivarex.discovery.record.saver;

public class CFAIKillSaver extends BaseSaver {
    public CFAIKillSaver(){
        mRecordFormerMs = 7 * 1000;
        mRecordNextMs = 3 * 1000;
        mRecordIntervalMs = 10 * 1000;
        reset();
    }
}
