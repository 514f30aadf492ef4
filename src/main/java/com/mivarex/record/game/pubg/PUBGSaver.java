/*
 * Saver with fixed PUBG limits and defaults: FlexibleSaver gets a max former of 12000 ms and a max
 * interval of 0, and a clip starts out keeping 7000 ms before a trigger and 3000 ms after it, with
 * no interval.
 */
package com.mivarex.record.game.pubg;

import com.mivarex.record.core.base.FlexibleSaver;

public class PUBGSaver extends FlexibleSaver {
    private static final String TAG = PUBGSaver.class.getSimpleName();
    /**
     * 12 * 1000 is computed as an int and then widened to long; 12000 fits easily.
     */
    private static final long PUBG_MAX_FORMER = 12 * 1000;
    private static final long PUBG_MAX_INTERVAL = 0L;

    private static final long PUBG_DEFAULT_RECORD_INTERVAL = 0L;
    private static final long PUBG_DEFAULT_RECORD_FORMER = 7L * 1000;
    private static final long PUBG_DEFAULT_RECORD_NEXT = 3L * 1000;

    public PUBGSaver() {
        super(PUBG_MAX_INTERVAL, PUBG_MAX_FORMER);

        mRecordFormerMs = PUBG_DEFAULT_RECORD_FORMER;
        mRecordNextMs = PUBG_DEFAULT_RECORD_NEXT;
        mRecordIntervalMs = PUBG_DEFAULT_RECORD_INTERVAL;
        reset();
    }

    @Override
    public String toString() {
        // Unlike the other savers, no identity hash is printed, so separate instances look the
        // same in logs.
        return "PUBGSaver :" +
                ", mRecordBarrierTime = " + mRecordBarrierTime +
                ", mRecordEndTime = " + mRecordEndTime
                + " : " + mEntity;
    }
}
