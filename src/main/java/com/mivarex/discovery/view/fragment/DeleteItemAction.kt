/*
 * Handles the delete option of an ExtraMoreBoard by asking the VideoBinder to show a delete dialog
 * for the captured item's id.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.view.widget.dialog.ExtraMoreBoard
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class DeleteItemAction(
    private val binder: VideoBinder,
    private val itemVo: SelfVideoVo
) : Lambda<Unit>(1), Function1<ExtraMoreBoard, Unit> {
    override fun invoke(p1: ExtraMoreBoard) {
        // When the fragment has no activity, the click does nothing.
        binder.fragment.activity?.apply {
            binder.showDeleteDialog(this, itemVo.id)
        }
    }

}
