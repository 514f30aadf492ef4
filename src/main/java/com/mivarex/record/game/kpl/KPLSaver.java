/*
 * Saver with fixed clip timings: 7000 ms before a trigger, 3000 ms after it and a 3000 ms
 * interval, with FlexibleSaver limited to a max interval of 0 and a max former of 7000 ms.
 */
package com.mivarex.record.game.kpl;

import com.mivarex.record.core.base.FlexibleSaver;

/**
 * KPL 专属，继承FlexibleSaver
 */
public class KPLSaver extends FlexibleSaver {
    private static final long KPL_MAX_INTERVAL = 0L;
    private static final long KPL_MAX_FORMER = 7L * 1000;
    private static final long KPL_DEFAULT_RECORD_FORMER = 7L * 1000;
    private static final long KPL_DEFAULT_RECORD_NEXT = 3L * 1000;
    private static final long KPL_DEFAULT_RECORD_INTERVAL = 3L * 1000;

    public KPLSaver() {
        super(KPL_MAX_INTERVAL, KPL_MAX_FORMER);

        mRecordFormerMs = KPL_DEFAULT_RECORD_FORMER;
        mRecordNextMs = KPL_DEFAULT_RECORD_NEXT;
        mRecordIntervalMs = KPL_DEFAULT_RECORD_INTERVAL;
        // reset() runs only after all three default timings are assigned.
        reset();
    }

    @Override
    public String toString() {
        // The hex identity hash separates instances in log output.
        return "KPLSaver : 0x" + Integer.toHexString(hashCode()) +
                ", mRecordBarrierTime = " + mRecordBarrierTime +
                ", mRecordEndTime = " + mRecordEndTime +
                ", mEntity : " + mEntity;
    }
}
