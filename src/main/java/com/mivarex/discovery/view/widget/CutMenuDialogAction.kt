/*
 * When invoked, asks the outer menu view's edit manager to record speed.
 */
package com.mivarex.discovery.view.widget

class CutMenuDialogAction(private val outer: EditorMenuView) : () -> Unit {
    override fun invoke() {
        outer.mVideoEditManager.recordSpeed()
    }
}
