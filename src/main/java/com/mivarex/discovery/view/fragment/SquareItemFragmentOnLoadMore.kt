/*
 * Load-more completion callback for SquareItemFragment, taking a count and an error that is null
 * on success. On success it closes load-more as succeeded, stamps mLastTimeStamp and schedules the
 * delayed empty check. On error it shows the weak-network notice with the error's message and
 * closes load-more as failed.
 */
package com.mivarex.discovery.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SquareItemFragmentOnLoadMore(val fragment: SquareItemFragment, val refreshLayout: RefreshLayout) : (Int, RespThrowable?) -> Unit {

    override fun invoke(count: Int, throwable: RespThrowable?) {
        if (throwable == null) {
            refreshLayout.finishLoadMore(true)
            fragment.mLastTimeStamp = TimeUtils.getNowMills()
            //无更多数据时，每次下滑的时候都需要刷新UI.当前页面无数据一定要显示空面
            fragment.apply {
                (requireView().findViewById(R.id.rv_container) as RecyclerView?)?.adapter
                    ?.takeIf { it.itemCount != 0 && count == 0 }
                    ?.let { ToastUtils.showShort(com.mivarex.discovery.R.string.app_common_no_more_data) }
                // Example: 5 rows and count 0 give only the no-more-data toast, while 0 rows and
                // count 0 skip the toast and call onChanged(null) a second later. The job is kept
                // in mUIRefreshJob, replacing the earlier reference.
                mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                    checkEmptyAfterRefresh(fragment, count)
                }
            }
        } else {
            fragment.showNetworkWeak(true, throwable.message)
            refreshLayout.finishLoadMore(false)
        }
    }

}
