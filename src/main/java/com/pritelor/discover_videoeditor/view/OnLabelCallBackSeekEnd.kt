/*
 * Runnable that later invokes back.mSliceBlock with the touch type and range view captured at
 * construction.
 */
package com.pritelor.discover_videoeditor.view

private class OnLabelCallBackSeekEnd(
    private val back: VideoProgressControlBar.OnLabelCallBack,
    private val touchType: Int,
    private val rangeView: RangeView
) : Runnable {
    override fun run() {
        back.mSliceBlock.invoke(touchType, rangeView)
    }
}
