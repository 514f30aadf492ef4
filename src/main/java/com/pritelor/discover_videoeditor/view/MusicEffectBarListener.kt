package com.pritelor.discover_videoeditor.view

/**
 * Only label clicks do anything here; the seek callbacks just fall through to the interface
 * defaults.
 */
private class MusicEffectBarListener(private val musicNameClick: (() -> Unit)?) : RangeView.OnChangeListener {
    override fun onSeekEnd(rangeView: RangeView, touchType: Int) {
        super.onSeekEnd(rangeView, touchType)
    }

    override fun onSeekStart(rangeView: RangeView, touchType: Int) {
        super.onSeekStart(rangeView,touchType)
    }

    override fun seekBarValueChanged(
        rangeView: RangeView,
        touchType: Int,
        leftValue: Float,
        rightValue: Float,
        fromUser: Boolean
    ) {
        super.seekBarValueChanged(rangeView, touchType, leftValue, rightValue, fromUser)
    }

    override fun onLabelClick(rangeView: RangeView) {
        // A null callback makes the label click a no-op.
        musicNameClick?.invoke()
    }

}
