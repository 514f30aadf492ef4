/*
 * Toggles a shared video's like on click: the item's flag and count flip, the binding refreshes
 * with its like animation toggled, and the new state is reported through the fragment's
 * user-center view model. Offline clicks or clicks on an item with no bound video do nothing, and
 * signed-out users get a login dialog instead.
 */
package com.mivarex.discovery.view.fragment

import android.widget.LinearLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.databinding.SharedItemVideo
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.SelfVideoVo
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Handles a click on the like entry of a shared-video item.
 */
internal class LikeClickHandler(
    private val fragment: UserItemSharedFragment,
    private val holder: MultiDataBindBinder<*, *>.VH,
    private val item: SelfVideoVo
) : Function1<LinearLayout, Unit> {
    override fun invoke(it: LinearLayout) {
        // The bound video supplies only the id sent in the report.
        val video = (holder.viewData as SharedItemVideo).videoVo ?: return
        if (!GlobalHelper.isNetWorkEnable()) {
            return
        }
        // A signed-out click changes nothing locally, and the dialog is kept in the fragment's
        // mDialog field.
        if (!fragment.mGlobalVM.hasSignIn()) {
            // After a successful login, refresh the list so the like state is reloaded
            fragment.mDialog = fragment.mGlobalVM.showToLoginDialog(
                fragment.activity,
                2000L
            ) { throwable: RespThrowable? ->
                if (throwable == null) {
                    // Nothing is refreshed if the fragment's view is gone when login completes.
                    fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_container)?.autoRefresh()
                }
            }
            return
        }
        item.isLike = !item.isLike
        // The count follows the new flag: liking at 10 gives 11, and unliking at 11 gives 10.
        item.likeNum += if (!item.isLike) -1 else 1
        (holder.viewData as SharedItemVideo).videoVo = item
        // The pending bindings run right away, so the new state shows before the report is sent.
        JunkUtil.toggleState((holder.viewData as SharedItemVideo).lavActionbarLikeAnim)
        (holder.viewData as SharedItemVideo).executePendingBindings()
        val isSelf: Boolean =  fragment.mUserCenterVM.isSelf()
        // Errors go to ReportLikeErrorToast.
        fragment.mUserCenterVM.reportLikeState(
            video.id,
            item.isLike,
            isSelf,
            ReportLikeErrorToast
        )
    }
}
