/*
 * A BaseSaver using 7 s before a trigger, with 3 s next and 10 s interval timings.
 */
package com.mivarex.record.saver;

import com.mivarex.record.base.BaseSaver;

public class PubgSaver extends BaseSaver {

    public PubgSaver() {
        super();
        mRecordFormerMs = 7*1000;
        mRecordNextMs = 3*1000;
        mRecordIntervalMs = 10*1000;
        reset();
    }



}
