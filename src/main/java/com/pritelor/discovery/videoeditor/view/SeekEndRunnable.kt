/*
 * Deferred call of the callback's mSliceBlock with the stored touch type and range view. It is
 * skipped when mSliceBlock is null.
 */
package com.pritelor.discovery.videoeditor.view

class SeekEndRunnable(private val callBack: VideoProgressControlBar.OnLabelCallBack,private val touchType: Int,private val rangeView: RangeView) : Runnable{
    override fun run() {
        callBack.mSliceBlock?.invoke(touchType,rangeView)
    }
}
