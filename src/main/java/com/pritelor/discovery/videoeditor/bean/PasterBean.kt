/*
 * Models overlay items as a sealed hierarchy, with shared timing, position, width and type in the
 * base and a content source in each subclass.
 */
package com.pritelor.discovery.videoeditor.bean

import android.graphics.Bitmap

sealed class PasterBean {

    var startTime: Long = 0
    var endTime: Long = 0
    var x: Float = 0.0f
    var y: Float = 0.0f
    var width: Float = 0.0f
    var type: Int = 0

    /**
     * Data class equality and copy cover only the constructor property, not the inherited base
     * fields.
     */
    data class StaticPasterBean(var bitmap: Bitmap? = null) : PasterBean()
    data class SubtitlePasterBean(var titleImage: Bitmap? = null) : PasterBean()
    data class AnimatedPasterBean(var animatedPasterPathFolder: String? = null) : PasterBean()

}
