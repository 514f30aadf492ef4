/*
 * Saver with fixed clip timings: 7000 ms kept before a trigger, 3000 ms after it and a 3000 ms
 * interval, while FlexibleSaver gets a max interval of 0 and a max former of 7000 ms.
 */
package com.mivarex.record.game.frxy;

import com.mivarex.record.core.base.FlexibleSaver;

public class FrxySaver extends FlexibleSaver {
    private static final long KPL_MAX_INTERVAL = 0L;
    private static final long KPL_MAX_FORMER = 7L * 1000;
    private static final long KPL_DEFAULT_RECORD_FORMER = 7L * 1000;
    private static final long KPL_DEFAULT_RECORD_NEXT = 3L * 1000;
    private static final long KPL_DEFAULT_RECORD_INTERVAL = 3L * 1000;

    public FrxySaver() {
        super(KPL_MAX_INTERVAL, KPL_MAX_FORMER);

        mRecordFormerMs = KPL_DEFAULT_RECORD_FORMER;
        mRecordNextMs = KPL_DEFAULT_RECORD_NEXT;
        mRecordIntervalMs = KPL_DEFAULT_RECORD_INTERVAL;
        // reset() is called last, after the three timing fields hold their final values.
        reset();
    }

    @Override
    public String toString() {
        // The hex identity hash lets log lines from separate saver instances be told apart.
        return "KPLSaver : 0x" + Integer.toHexString(hashCode()) +
                ", mRecordBarrierTime = " + mRecordBarrierTime +
                ", mRecordEndTime = " + mRecordEndTime +
                ", mEntity : " + mEntity;
    }
}
