/*
 * Applies a speed picked in the dialog while playback is paused, then refreshes the view's menu
 * and calls cutBlock with 1.
 */
package com.mivarex.discovery.view.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CutMenuSpeedSelected(
    val action: CutMenuAction
) : (Pair<String, Int>?) -> Unit {
    override fun invoke(speed: Pair<String, Int>?) {
        action.view.mVideoEditManager.pausePlay()
        // A null choice or a value of 2 clears the speed instead of adding one.
        if (speed != null && speed.second != 2) {
            action.view.mVideoEditManager.addSpeed(speed.second)
        } else {
            action.view.mVideoEditManager.removeSpeed()
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Playback resumes on the main thread 100 ms later, after the lines below have already
            // run.
            delay(100)
            action.view.mVideoEditManager.resumePlay()
        }
        action.view.checkedReverseAndSpeed()
        action.cutBlock?.invoke(1)
    }
}
