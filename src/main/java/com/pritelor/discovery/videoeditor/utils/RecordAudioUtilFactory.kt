/*
 * Zero-argument function object that constructs a new RecordAudioUtil on every call.
 */
package com.pritelor.discovery.videoeditor.utils

import com.mivarex.discovery.common.util.recordaudio.RecordAudioUtil

private object RecordAudioUtilFactory : () -> RecordAudioUtil {
    override fun invoke() = RecordAudioUtil()
}
