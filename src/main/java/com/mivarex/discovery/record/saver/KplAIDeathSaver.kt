/*
 * Sets a 7000 former, 3000 next, zero interval window, then resets.
 */
package com.mivarex.discovery.record.saver

class KplAIDeathSaver: BaseSaver() {

    init {
        mRecordFormerMs = 7000L
        mRecordNextMs = 3000L
        mRecordIntervalMs = 0L
        reset()
    }

}
