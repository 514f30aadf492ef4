/*
 * Thumbnail slot: index, frame time, width, and an optional bitmap.
 */
package com.pritelor.discover_videoeditor.bean

import android.graphics.Bitmap

data class BSVideoThumbnail(
    val index: Int,
    var timeMs: Long = 0,
    var bitmap: Bitmap? = null,
    var width: Int
)
