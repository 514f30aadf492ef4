/*
 * Handles a like tap on a home video row: without network it only toasts; signed-in users see the
 * count and animation update at once before HomePageVM reports it, others get a login prompt.
 */
package com.mivarex.discovery.view.adapter

import android.widget.LinearLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.blankj.utilcode.util.ToastUtils

/**
 * 点赞
 * */

internal class HomePageAdapterLikeClick(
    private val binder: HomePageAdapter.VideoBinder,
    private val item: ForeignVo.VideoVo,
    private val holder: MultiDataBindBinder.VH,
) : (LinearLayout) -> Unit {
    override fun invoke(v: LinearLayout) {
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }

            if (binder.adapter.mGlobalVM.hasSignIn()) {
                // Flip isLike first so the count step reads the new state: likeNum 10 with isLike
                // false becomes true and 11.
                item.isLike = !item.isLike
                with(item as ForeignVo) {
                    item.likeNum = item.likeNum + if (!this.isLike) -1 else 1
                }
                (holder.parent as AppHomeVideoItem).foreignVo = item
                // The item is rebound, the animation toggled and bindings executed at once so the
                // row shows the new state immediately.
                val lavActionbarLikeAnim =
                    (holder.parent as AppHomeVideoItem).lavActionbarLikeAnim
                lavActionbarLikeAnim.toggleState()
                (holder.parent as AppHomeVideoItem).executePendingBindings()

                binder.adapter.mHpVm.reportLikeState(
                    item.isLike, item as ForeignVo,
                    {

                    }
                )

            } else {
                // The login dialog appears after 2000 ms; if its callback gets null, the host
                // fragment, when still reachable, reloads its data.
                binder.adapter.mGlobalVM.showToLoginDialog(delay = 2 * 1000) {
                    if (null == it) {

                        binder.adapter?.mHostRef?.get()?.reGetData()
                    }
                }
            }


    }
}
