/*
 * Function object that returns a new, empty MarkInfo list on every call, for lazy initialization.
 */
package com.pritelor.discovery.videoeditor.view

object EffectMarkListInit: () -> (ArrayList<ColorfulOverlapBar.MarkInfo>) {
    override fun invoke(): ArrayList<ColorfulOverlapBar.MarkInfo> {
        return ArrayList()
    }
}
