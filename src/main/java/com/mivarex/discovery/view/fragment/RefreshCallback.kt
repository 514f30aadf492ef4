/*
 * Turns the outcome of a pull-to-refresh request, given as the count of loaded items and an
 * optional error, into feedback on the fragment's list and the refresh layout's header. It follows
 * LoadMoreCallback without the no-more-data toast. On success only, it also marks the fragment as
 * having completed its first refresh.
 */
package com.mivarex.discovery.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.blankj.utilcode.util.TimeUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RefreshCallback(
    private val fragment: UserItemSharedFragment,
    private val refreshLayout: RefreshLayout
) : (Int, RespThrowable?) -> Unit {
    override fun invoke(size: Int, throwable: RespThrowable?) {
        // An empty result triggers vibrateNotify(false) on the list even when the refresh failed.
        if (size == 0) fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.vibrateNotify(false)

        when (throwable) {
            null -> {
                refreshLayout.finishRefresh(true)
                fragment.mLastTimeStamp = TimeUtils.getNowMills()

                // show the empty state if the list is still empty after a short delay
                fragment.mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    // Both conditions must hold: the adapter is still empty after the one-second
                    // delay, and this response itself returned zero items.
                    if (fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.adapter?.itemCount == 0 &&
                        size == 0
                    ) fragment.onChanged(null)
                }

                fragment.hasInitRefresh = true
            }
            else -> {
                fragment.showNetworkWeak(true, throwable.message)
                refreshLayout.finishRefresh(false)
            }
        }
    }

}
