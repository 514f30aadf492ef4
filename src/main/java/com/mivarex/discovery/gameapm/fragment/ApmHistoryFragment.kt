/*
 * Shows a list of recorded APM sessions, with summary figures for highest APM, total touches and
 * ranking shown above it. An observer on ApmLiveDataVM refills one shared list in place,
 * recomputes the summaries and tells the MultiTypeAdapter to refresh. An empty result is replaced
 * by a single String item, which is routed to the empty-state binder instead of the record rows.
 * Tapping a record opens ApmHistoryDetailsActivity with that record's dbId and the current
 * mSharkId. onLoginStateChange reloads from the server only when the id actually changes.
 */
package com.mivarex.discovery.gameapm.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.ConfirmDialogView
import com.mivarex.discovery.common.widget.flow.DividerItemDecoration
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.gameapm.ApmHistoryDetailsActivity
import com.mivarex.discovery.gameapm.BR
import com.mivarex.discovery.gameapm.R
import com.mivarex.discovery.gameapm.databinding.FrgApmHistoryBinding
import com.mivarex.discovery.gameapm.databinding.ItemApmHistoryBinding
import com.mivarex.discovery.gameapm.databinding.LayoutApmItemEmptyBinding
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import com.mivarex.discovery.gameapm.viewmodel.ApmLiveDataVM
import com.blankj.utilcode.util.BarUtils
import com.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.bottomPadding

class ApmHistoryFragment : CommonDbFragment<FrgApmHistoryBinding>() {
    /**
     * Starts empty. onLoginStateChange compares against it, and visibleToUser reports 1 when it is
     * non-empty and 0 otherwise.
     */
    var mSharkId = ""
    override fun layoutResId(): Int {
        return R.layout.frg_apm_history
    }

    private val mApmLiveDataVM by viewModels<ApmLiveDataVM>()

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initOnce() {
        super.initOnce()
        mBinding.recyclerApm.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // The adapter keeps this same list instance, so the observer must mutate apmList in
            // place rather than reassign it. Items are dispatched by class: String goes to the
            // empty-state binder, ApmRecordVo to the record binder.
            adapter = MultiTypeAdapter(apmList).apply {
                register(String::class.java, mDataEmptyBinder)
                register(ApmRecordVo::class.java, apmHistoryBinder)
            }

            // The guard keeps at most one divider on the RecyclerView if this setup runs again.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        resources.getDimensionPixelOffset(R.dimen.gxd_dimen_55)
                    )
                )
            }
        }

        mApmLiveDataVM.bindLifecycle(this, Observer {
            apmList.clear()
            apmList.addAll(it)
            // Visibility is decided before the placeholder is added, because afterwards the list
            // is never empty.
            mBinding.groupInfo.isVisible = apmList.isNotEmpty()
            // Placeholder item so the empty-state binder is shown
            if (apmList.size == 0) {
                apmList.add("")
            }

            // Reads from it rather than apmList, so the placeholder never enters the figures. An
            // empty result gives 0; records with maxApm 120 and 95 give 120.
            val maxValue =
                it.map { apm -> apm.maxApm }.maxOrNull() ?: 0
            mBinding.tvApmMax.text = maxValue.toString()
            // Adds every touch count of every record. For example, records with apmTouchCount [3,
            // 4] and [5] give 12.
            mBinding.tvApmTotal.text = it.sumOf { v -> v.apmTouchCount.sum() }.toString()
            mBinding.tvApmRanking.text = "${ApmRecordVo.caleRanking(maxValue)}%"
            (mBinding.recyclerApm.adapter as? MultiTypeAdapter)?.run {
                notifyData(apmList)
            }
        })

        mBinding.ivTip.clickThrottleFirst {
            BaseAlertDialog.Builder()
                .setTitle(R.string.apm_tip_title)
                .setCustomView(
                    ConfirmDialogView.Builder()
                        .setMsg(R.string.apm_tip_content)
                        .create(requireActivity())
                )
                .setNegativeBtn(R.string.apm_tip_btn)
                .setCancelable(false)
                .create(requireActivity()).show()
        }
    }

    private val apmList by lazy {
        arrayListOf<Any>()
    }

    private val apmHistoryBinder = object :
        MultiDataBindBinder<ApmRecordVo, ItemApmHistoryBinding>(
            R.layout.item_apm_history,
            BR.apmVo
        ) {
        override fun onBindViewHolder(holder: VH, item: ApmRecordVo) {
            super.onBindViewHolder(holder, item)
            // The listener is set again on every bind, so a recycled row always opens the item it
            // currently shows.
            holder.itemView.clickThrottleFirst {
                startActivity(
                    Intent(
                        requireContext(),
                        ApmHistoryDetailsActivity::class.java
                    ).apply {
                        putExtra("trans_flag_1", item.dbId)
                        // mSharkId is read when the row is tapped, not when it is bound, so a
                        // later login change is picked up.
                        putExtra("trans_flag_2", mSharkId)
                    })
            }
        }
    }

    private val mDataEmptyBinder =
        object :
            MultiDataBindBinder<String, LayoutApmItemEmptyBinding>(
                R.layout.layout_apm_item_empty
            ) {
            override fun onBindViewHolder(holder: VH, item: String) {
                super.onBindViewHolder(holder, item)
                holder.viewData.dvMoment.apply {
                    // The default of true means an unset preference shows the switch-open message,
                    // which has no button.
                    if (mSp.getBoolean("dock_apm_state", true)) {
                        show(
                            false,
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.pic_placeholder_none_default,
                                null
                            ), getString(R.string.apm_no_data_title_switch_open)
                        )
                    } else {
                        show(
                            false,
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_placeholder_none_data_apm,
                                null
                            ),
                            getString(R.string.apm_no_data_title_switch_off),
                            getString(R.string.apm_no_data_summary),
                            getString(R.string.apm_no_data_button),
                            View.OnClickListener {
                                // Storing true and then rebinding makes the placeholder take the
                                // first branch on its next bind.
                                mSp.put("dock_apm_state", true)
                                mBinding.recyclerApm.adapter?.notifyDataSetChanged()
                            },
                            false
                        )
                    }

                    // Reassigning layoutParams is what makes the view apply the new MATCH_PARENT
                    // height.
                    layoutParams = layoutParams.apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    bottomPadding = BarUtils.getStatusBarHeight() * 2
                }
            }
        }

    fun onLoginStateChange(sharkId: String) {
        // A repeated id skips the reload. A first call with an empty id also does nothing, because
        // mSharkId starts empty.
        if (this.mSharkId != sharkId) {
            this.mSharkId = sharkId

            //刷新数据
            mApmLiveDataVM.getApmListFromServer(sharkId)
        }
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        // Logs a page-browse event each time the fragment becomes visible. The last argument
        // records whether a sharkId is present.
        if (isVisibleToUser) {
            AppNormalDot.dotCorePageBrowsing(
                "",
                "/my/control_record",
                if (mSharkId.isNotEmpty()) 1 else 0
            )
        }
    }
}
