/*
 * Declares lifecycle callbacks for showing, hiding, pausing, resuming and destroying a view.
 */
package com.mivarex.discovery.gamespaceview.impl

interface GameSpaceViewLifeImpl {
    fun show(direction: Int, isOpenGame: Boolean)
    fun hide(direction: Int)
    fun onPause()
    fun onResume()
    fun onDestroy()

}
