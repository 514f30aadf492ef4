/*
 * Handles a tap on the collect action in a more-board for one list item. It does nothing when the
 * network is off and asks signed-out users to log in. Otherwise it reports the item's collect
 * state through the adapter's view model.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.view.widget.dialog.ExtraMoreBoard

internal class MoreContentItemData(
    val adapter: DiscoveryAdapter,
    val holder: MultiDataBindBinder.VH,
    val favVo: ActionVo
) : Function1<ExtraMoreBoard, Unit> {
    override fun invoke(board: ExtraMoreBoard) {
        if (!GlobalHelper.isNetWorkEnable()) return
        if (!adapter.mGlobalVM.hasSignIn()) {
            // The login dialog appears after a 2000 ms delay, and no collect report is sent on
            // this path.
            adapter.mGlobalVM.showToLoginDialog(delay = 2000L, showCallBack = MoreContentLoginCallback)
            return
        }
        adapter.mHpVm.reportCollectState(
            actionVo = favVo,
            callBack = MoreContentCollectCallback(this@MoreContentItemData)
        )
    }
}
