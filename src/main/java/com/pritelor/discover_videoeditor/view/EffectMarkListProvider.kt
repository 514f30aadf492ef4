/*
 * Supplies a new, empty list of ColorfulOverlapBar.MarkInfo on each invoke call.
 */
package com.pritelor.discover_videoeditor.view

private object EffectMarkListProvider : Function0<ArrayList<ColorfulOverlapBar.MarkInfo>> {
    override fun invoke() = ArrayList<ColorfulOverlapBar.MarkInfo>()
}
