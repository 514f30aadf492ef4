package com.pritelor.discovery.videoeditor

import android.media.MediaMetadataRetriever
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoInfoReader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * Test stand-in for the native part of the LiteAV info reader (its libraries don't load under
 * Robolectric): reads duration and size through the platform's media reader instead.
 */
@Implements(TXVideoInfoReader::class)
class ShadowTXVideoInfoReader {
    @Implementation
    fun getVideoFileInfo(path: String?): TXVideoEditConstants.TXVideoInfo? {
        if (path == null || !File(path).canRead()) return null
        val retriever = MediaMetadataRetriever().apply { setDataSource(path) }
        return TXVideoEditConstants.TXVideoInfo().apply {
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
            fileSize = File(path).length()
        }
    }
}
