/*
 * Holds one video thumbnail's index, frame time in milliseconds, bitmap and width.
 */
package com.pritelor.discovery.videoeditor.bean

import android.graphics.Bitmap

data class BSVideoThumbnail(
    val index: Int,
    var timeMs: Long = 0L,
    var bitmap: Bitmap? = null,
    var width: Int
)
