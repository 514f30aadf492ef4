/*
 * Turns the (index, error) result of a square-item load into pull-to-refresh feedback: a null
 * error counts as success, and any non-null error counts as a failed, weak-network refresh.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.blankj.utilcode.util.TimeUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SquareItemRefreshCallback(private val fragment: SquareItemFragment, private val refreshLayout: RefreshLayout) :
    (Int, RespThrowable?) -> Unit {
    override fun invoke(index: Int, throwable: RespThrowable?) {
        if (throwable == null) {
            refreshLayout.finishRefresh(true)
            fragment.mLastTimeStamp = TimeUtils.getNowMills()
            // Runs refreshSquareItems on the main thread, and the returned Job replaces whatever
            // mUIRefreshJob held.
            fragment.mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                refreshSquareItems(fragment, index)
            }
            // Set only on success, so a failed first load leaves hasInitRefresh unchanged.
            fragment.hasInitRefresh = true
        } else {
            //弱网
            fragment.showNetworkWeak(true, throwable.message)
            refreshLayout.finishRefresh(false)
        }
    }

}
