/*
 * Turns the outcome of a load-more request, given as the count of newly loaded items and an
 * optional error, into feedback on the fragment's list and the refresh layout's footer. Success
 * and failure close the footer differently. Success also schedules a delayed empty-state check,
 * which the fragment keeps as its refresh job.
 */
package com.mivarex.discovery.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadMoreCallback(
    private val fragment: UserItemSharedFragment,
    private val refreshLayout: RefreshLayout
) : (Int, RespThrowable?) -> Unit {
    override fun invoke(size: Int, throwable: RespThrowable?) {
        // An empty page triggers vibrateNotify(false) on the list whether or not the request
        // failed.
        if (size == 0) fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.vibrateNotify(false)
        when (throwable) {
            null -> {
                refreshLayout.finishLoadMore(true)
                fragment.mLastTimeStamp = TimeUtils.getNowMills()
                // The no-more-data toast appears only when the list already holds items and this
                // page added none; an empty list is left to the delayed check below.
                fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.adapter
                    ?.takeIf { it.itemCount != 0 && size == 0 }
                    ?.let { ToastUtils.showShort(R.string.app_common_no_more_data) }

                // show the empty state if the list is still empty after a short delay
                fragment.mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    // The empty state needs both an empty adapter one second later and a zero-size
                    // response, so items arriving within that second keep it hidden.
                    if (
                        fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.adapter?.itemCount == 0 && size == 0
                    ) fragment.onChanged(null)
                }
            }
            else -> {
                fragment.showNetworkWeak(true, throwable.message)
                refreshLayout.finishLoadMore(false)
            }

        }
    }

}
