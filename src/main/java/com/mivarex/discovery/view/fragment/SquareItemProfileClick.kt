/*
 * Opens the user center for the uploader of a square item when its profile view is clicked.
 * Nothing happens if the network is off or the bound item has no uploader sharkId.
 */
package com.mivarex.discovery.view.fragment

import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SquareItemVideo
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.internal.Lambda

private class SquareItemProfileClick(
    private val binder: SquareItemVideoBinder,
    private val holder: MultiDataBindBinder.VH
) : Lambda<Unit>(1), Function1< View, Unit> {
    override fun invoke(it: View) {
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }
        val userId =
            (holder.parent as SquareItemVideo).videoVo?.uploader?.sharkId
                ?: return
        // If the fragment is not attached to an activity, activity is null and no screen opens.
        binder.fragment.activity?.let {
            UserCenterActivity.start(it, userId)
        }
    }
}
