package com.pritelor.discovery.videoeditor.view

/**
 * Invokes the music name click callback when the label is clicked.
 */
class MusicEffectChangeListener(private val musicNameClick : (()->Unit)?) : RangeView.OnChangeListener {

    /**
     * A null callback makes the click a no-op.
     */
    override fun onLabelClick(view: RangeView) {
        musicNameClick?.invoke()
    }
}
