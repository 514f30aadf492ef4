/*
 * Knockdown saver for PubgRecorder: 8000 former, 2000 next, zero interval.
 */
package com.mivarex.discovery.record.saver

class PubgAIDeathSaver:BaseSaver() {

    init {
        mRecordFormerMs = 8000L
        mRecordNextMs = 2000L
        mRecordIntervalMs = 0L
        reset()
    }

}
