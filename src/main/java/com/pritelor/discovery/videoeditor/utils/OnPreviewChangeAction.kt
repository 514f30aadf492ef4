/*
 * Function object that plays the AudioPlay held in the triple's third slot; any other type there
 * throws ClassCastException.
 */
package com.pritelor.discovery.videoeditor.utils

import com.pritelor.discovery.videoeditor.utils.audio.AudioPlay

private class OnPreviewChangeAction(private val item: Triple<*, *, *>) : () -> Unit {
    override fun invoke() {
        (item.third as AudioPlay).play()
    }
}
