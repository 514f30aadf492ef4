package com.pritelor.discovery.videoeditor

import android.content.Context
import android.media.MediaMetadataRetriever
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoJoiner
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * Test stand-in for the native part of the LiteAV joiner (its libraries don't load under
 * Robolectric): "joins" by writing the clips one after the other into the output file, which the
 * platform's media reader then gives the clips' summed duration.
 */
@Implements(TXVideoJoiner::class)
class ShadowTXVideoJoiner {
    private var paths: List<String> = emptyList()
    private var listener: TXVideoJoiner.TXVideoJoinerListener? = null

    @Implementation
    fun __constructor__(context: Context) {
    }

    @Implementation
    fun setVideoPathList(list: List<String>): Int {
        if (list.any { !File(it).exists() }) return TXVideoEditConstants.ERR_SOURCE_NO_FOUND
        paths = list
        return 0
    }

    @Implementation
    fun setVideoJoinerListener(listener: TXVideoJoiner.TXVideoJoinerListener?) {
        this.listener = listener
    }

    @Implementation
    fun joinVideo(quality: Int, outPath: String) {
        val out = File(outPath).apply { parentFile?.mkdirs() }
        out.writeBytes(paths.map { File(it).readBytes() }.reduce { a, b -> a + b })
        val duration = paths.sumOf {
            MediaMetadataRetriever().run { setDataSource(it); extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong() }
        }
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(outPath), MediaMetadataRetriever.METADATA_KEY_DURATION, duration.toString()
        )
        listener?.onJoinComplete(TXVideoEditConstants.TXJoinerResult().apply { retCode = TXVideoEditConstants.JOIN_RESULT_OK })
    }

    @Implementation
    fun cancel() {
    }
}
