/*
 * Adapter that passes each volume reading, unchanged, to the wrapped volumeBlock callback.
 */
package com.pritelor.discovery.videoeditor.utils

private class RecordDubbingVolumeListener(private val volumeBlock: (Double) -> Unit) : (Double) -> Unit {

    override fun invoke(volume: Double) {
        volumeBlock.invoke(volume)
    }
}
