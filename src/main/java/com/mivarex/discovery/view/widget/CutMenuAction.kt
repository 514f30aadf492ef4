/*
 * Reacts to a tap on a cut-menu entry by index: 0 flips reverse playback, 1 opens a speed dialog
 * whose callbacks get this action, and 2 toggles cut mode. All state lives on the view's edit
 * record and manager. Reverse and speed taps are ignored while cut mode is on, and each accepted
 * change ends by calling cutBlock with the index.
 */
package com.mivarex.discovery.view.widget

import com.mivarex.discovery.R
import com.blankj.utilcode.util.ToastUtils

internal class CutMenuAction(
    val view: EditorMenuView,
    val cutBlock: ((Int) -> Unit)?
) : (Int) -> Unit {
    override fun invoke(v: Int) {
        when (v) {
            0 -> {
                if (view.mVideoEditRecode.isInCut)
                    return
                // A disabled entry only shows a toast and leaves the record unchanged.
                if (!view.cutMenuData[0].enable) {
                    ToastUtils.showShort(
                        view.context.getString(R.string.editor_speed_not_support_tip)
                    )
                } else {
                    view.mVideoEditRecode.isReserve = !view.mVideoEditRecode.isReserve
                    view.mVideoEditManager.onReserve(view.mVideoEditRecode.isReserve, true)
                    // Runs after the record and manager are updated, so it sees the new reverse
                    // state.
                    view.checkedReverseAndSpeed()
                    cutBlock?.invoke(0)
                }
            }

            1 -> {
                if (view.mVideoEditRecode.isInCut)
                    return
                if (!view.cutMenuData[1].enable) {
                    ToastUtils.showShort(
                        view.context.getString(R.string.editor_speed_not_support_tip)
                    )
                } else {
                    EditorChoiceSpeedDialog(view.context)
                        .setConfrimBlock(CutMenuConfirm(this))
                        .setSpeedBlock(CutMenuSpeedSelected(this)).apply {
                            setData(view.speedArray)
                            showDialog(view.currentSpeed)
                        }
                }
            }

            2 -> {
                // Clips of 2000 or less, 2000 itself included, cannot enter cut mode.
                if (view.mVideoEditManager.getTotalDuration() <= 2000) {
                    ToastUtils.showShort(view.resources.getString(R.string.app_editor_two_second_can_be_cut))
                } else {
                    // The current menu is recorded only when entering cut mode, before the flag
                    // flips.
                    if (!view.mVideoEditRecode.isInCut)
                        view.recordCurrentCutMenu()
                    view.mVideoEditRecode.isInCut = !view.mVideoEditRecode.isInCut
                    cutBlock?.invoke(2)
                }
            }
        }
    }
}
