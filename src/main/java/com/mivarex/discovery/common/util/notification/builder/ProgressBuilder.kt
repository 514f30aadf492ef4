/*
 * Builds a progress notification: the setters store max, progress and the indeterminate flag and
 * set the content text at once, while build applies the stored values to the progress bar
 * afterwards.
 */
package com.mivarex.discovery.common.util.notification.builder

import android.content.Context

class ProgressBuilder (context: Context): BaseBuilder(context) {

    var max = 0
    var progress = 0
    var interminate = false

    /**
     * Max comes first here but progress comes first in setProgressAndFormat.
     */
    fun setProgress(max: Int, progress: Int, interminate: Boolean): ProgressBuilder {
        setProgressAndFormat(progress, max, interminate, "%")
        return this
    }

    /**
     *
     * @param max 大小
     * @param progress 进度
     * @param interminate 是否是无限度
     * @param format 显示文本，支持自定义格式，"/" 与 "%" 为特殊值；如果 format 为 null，按 %d/%d 显示
     */
    fun setProgressAndFormat(
        progress: Int,
        max: Int,
        interminate: Boolean,
        format: String?
    ): ProgressBuilder {
        this.max = max
        this.progress = progress
        this.interminate = interminate

        when (format) {
            "%" -> {//根据 max 计算百分比
                // Integer percent: progress 45 and max 200 give 4500/200 = "22%"; max 0 leaves the
                // text unset.
                if (max != 0) setContentText("${progress * 100 / max}%")
            }
            "/" -> {
                setContentText("$progress/$max")
            }
            else -> {
                // A null format gives "45/200"; a custom format receives progress, then max.
                val formats = String.format(format ?: "%d/%d", progress, max)
                setContentText( formats)
            }
        }

        return this
    }

    override fun build(channelId: String) {
        super.build(channelId)
        cBuilder.setProgress(max, progress, interminate )
        // Defaults 0 turns off the default sound, vibration and lights; priority -1 is low.
        cBuilder.setDefaults(0)
        cBuilder.setPriority(-1)
    }

}
