package com.pritelor.discovery.videoeditor.bean

import android.graphics.Bitmap

/**
 *片尾 时间段内容
 * @param bitmap 图像
 * @param duration 显示时长
 */
@Suppress("unused", "CanBeParameter")
class EditorVideoTailBean constructor(val bitmap: Bitmap, val width: Float, val x: Float, val y: Float, val duration: Int) {

}
