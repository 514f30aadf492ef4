package com.mivarex.discovery.view.widget

/** Confirm of the speed dialog opened from the cut menu: the chosen speed becomes an undoable action. */
internal class CutMenuConfirm(val action: CutMenuAction) : () -> Unit {
    override fun invoke() {
        action.view.mVideoEditManager.recordSpeed()
    }
}
