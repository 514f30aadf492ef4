package com.pritelor.discovery.videoeditor.utils

import android.graphics.BitmapFactory
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import com.tencent.ugc.TXVideoEditConstants

/**
 * The editor's layer beans in the LiteAV editer's form: the same time range, the position and
 * width as the frame, and the rendered picture.
 */
fun EditorPasterBean.convert(paster: TXVideoEditConstants.TXPaster): TXVideoEditConstants.TXPaster = paster.apply {
    pasterImage = titleImage?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    frame = rect(pasterX, pasterY, pasterWidth)
    startTime = this@convert.startTime
    endTime = this@convert.endTime
}

fun EditorAnimatePasterBean.convert(paster: TXVideoEditConstants.TXAnimatedPaster): TXVideoEditConstants.TXAnimatedPaster = paster.apply {
    animatedPasterPathFolder = animatePasterPath
    frame = rect(pasterX, pasterY, pasterWidth)
    rotation = imageRotate
    startTime = this@convert.startTime
    endTime = this@convert.endTime
}

fun EditorBubbleBean.convert(subtitle: TXVideoEditConstants.TXSubtitle): TXVideoEditConstants.TXSubtitle = subtitle.apply {
    titleImage = this@convert.titleImage?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    frame = rect(bubbleX, bubbleY, bubbleWidth)
    startTime = this@convert.startTime
    endTime = this@convert.endTime
}

private fun rect(x: Float, y: Float, width: Float) = TXVideoEditConstants.TXRect().apply {
    this.x = x
    this.y = y
    this.width = width
}
