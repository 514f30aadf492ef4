/*
 * Handles a tap on a video item's like area. It checks the network and sign-in first, then flips
 * the like state locally and refreshes the row's binding and animation at once. After that, it
 * reports the new state through the square view model. A failed report only shows a short toast.
 */
package com.mivarex.discovery.view.fragment

import android.widget.LinearLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.databinding.SquareItemVideo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LikeClickListener(private val videoBinder: VideoBinder, private val item: ShowedVideoVo,
                        private val holder: MultiDataBindBinder.VH) : (LinearLayout) -> Unit {
    override fun invoke(p1: LinearLayout) {
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }
        // Signed-out users get a login dialog stored in the fragment's mDialog. When the dialog
        // finishes with no error, the list's SmartRefreshLayout starts an automatic refresh.
        if (!videoBinder.fragment.mGlobalVM.hasSignIn()) {
            videoBinder.fragment.mDialog = videoBinder.fragment.mGlobalVM.showToLoginDialog(videoBinder.fragment.activity, 2000L) { ex ->
                if (ex == null) {
                    videoBinder.fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_container)?.autoRefresh()
                }
            }
            return
        }

        val before = item.isLike
        item.isLike = !before
        // The count follows the new state: liking at 10 gives 11, and unliking at 10 gives 9.
        item.likeNum += if (!item.isLike) - 1 else 1
        (holder.parent as SquareItemVideo).videoVo = item
        toggleState((holder.parent as SquareItemVideo).lavActionbarLikeAnim)
        (holder.parent as SquareItemVideo).executePendingBindings()
        videoBinder.fragment.mSquareVM.reportLikeState(item.id, item.isLike) {
            if (it != null) {
                ToastUtils.showShort("reportLike error:${it.message}")
            }}
        }
}
