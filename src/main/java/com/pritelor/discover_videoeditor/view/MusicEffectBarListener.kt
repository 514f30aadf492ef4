/*
 * Listens to a RangeView and reacts only to label clicks by running the optional musicNameClick
 * callback. The seek callbacks only call the interface's default implementations.
 */
package com.pritelor.discover_videoeditor.view

private class MusicEffectBarListener(private val musicNameClick: (() -> Unit)?) : RangeView.OnChangeListener {
    override fun onSeekEnd(rangeView: RangeView, touchType: Int) {
        super.onSeekEnd(rangeView, touchType)
    }

    override fun onSeekStart(rangeView: RangeView, touchType: Int) {
        super.onSeekStart(rangeView,touchType)
    }

    override fun seekBarValueChanged(
        rangeView: RangeView,
        scrollType: Int,
        leftOffset: Float,
        rightOffset: Float,
        isScroll: Boolean
    ) {
        super.seekBarValueChanged(rangeView, scrollType, leftOffset, rightOffset, isScroll)
    }

    /**
     * A null musicNameClick makes a label click do nothing.
     */
    override fun onLabelClick(rangeView: RangeView) {
        musicNameClick?.invoke()
    }

}
