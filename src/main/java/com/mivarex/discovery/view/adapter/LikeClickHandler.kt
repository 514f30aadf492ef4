/*
 * Handles a tap on a video item's like button. Without network nothing happens. A signed-out user
 * gets the login dialog, and a login that returns no error reloads the host fragment's data.
 * Otherwise the like state flips locally, the binding and animation update, and then the change
 * goes to the view model.
 */
package com.mivarex.discovery.view.adapter

import android.widget.LinearLayout
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.view.fragment.square.DiscoveryFragment
import com.blankj.utilcode.util.ToastUtils

class LikeClickHandler(
    private val binder: DiscoveryAdapter.VideoBinder,
    private val item: ForeignVo.VideoVo,
    private val holder: MultiDataBindBinder.VH
) : (LinearLayout) -> Unit {
    override fun invoke(v: LinearLayout) {
        if (!GlobalHelper.isNetWorkEnable()) {
            return
        }
        if (!binder.adapter.mGlobalVM.hasSignIn()) {
            // 弹登录页面
            binder.adapter.mGlobalVM.showToLoginDialog(delayMillis = 2000L) { throwable: RespThrowable? ->
                if (throwable == null) {
                    (binder.adapter.mHostRef.get() as DiscoveryFragment?)?.reGetData()
                }
            }
            return
        }
        // The count follows the new state, adding 1 for a like and subtracting 1 for an unlike.
        item.isLike = !item.isLike
        item.likeNum += if (item.isLike) 1 else -1
        (holder.viewData as AppHomeVideoItem).foreignVo = item
        (holder.viewData as AppHomeVideoItem).let {
            it.lavActionbarLikeAnim.run {
                // 执行响应的动画
                toggleState()
            }
        }
        (holder.viewData as AppHomeVideoItem).executePendingBindings()
        // A failed report only shows a toast. The local flip stays in place.
        binder.adapter.mHpVm.reportLikeState(item, item.isLike) { throwable ->
            if (throwable != null) {
                ToastUtils.showShort("reportLike error:${throwable.message}")
            }
        }
    }
}
