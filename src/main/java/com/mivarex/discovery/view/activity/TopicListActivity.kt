/*
 * Shows a list of topics loaded through MomentPublishVM and sends the topic the user taps back to
 * the activity that opened it. start opens this screen for a result. initOnce wires the toolbar's
 * back button, the list and the pull-up loader, and the first batch is requested while the list is
 * being set up. Each load-more request adds the next batch to the end of the adapter's items. A
 * tap sets result code RESP_CODE_CLICK_TOPIC, puts the topic in extra "trans_flag_1" and finishes.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.util.TypedValue
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.TopicVo
import com.mivarex.discovery.pojo.TopicVo.Companion.isCorrect
import com.mivarex.discovery.viewmodel.MomentPublishVM
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.act_topic_list_simple.*
import kotlinx.android.synthetic.main.layout_item_topic_list_simple.view.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals

class TopicListActivity : BaseActivity(), OnLoadMoreListener {

    private val mPublishVM: MomentPublishVM by viewModels()

    companion object {

        // The caller reads this result code in onActivityResult to know a topic was returned; the
        // topic itself is in the "trans_flag_1" extra.
        const val RESP_CODE_CLICK_TOPIC = 2

        @JvmStatic
        fun start(startAct: Activity) {
            // Request code 0 is always used, so the caller tells the outcome apart by the result
            // code.
            startAct.startActivityForResult(
                AnkoInternals.createIntent(startAct, TopicListActivity::class.java, arrayOf()),
                0
            )
        }
    }

    override fun initOnce() {
        super.initOnce()

        ctb_container.setNavigationOnClickListener { finish() }

        rv_topic_list.let {
            initList(it)
        }

        srl_container.let {
            initRefresh(it)
        }
    }

    private fun initList(rv: RecyclerView) {
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        rv.layoutManager = WrapLinearLayoutManager(this)
        // Adds 7dp of vertical spacing between topic rows.
        rv.addItemDecoration(SpaceItemDecoration(rv.context.dip(7), RecyclerView.VERTICAL))

        val topicItemBinder = object : MultiCommonBinder<TopicVo>(R.layout.layout_item_topic_list_simple) {
            override fun onBindViewHolder(holder: VH, item: TopicVo) {
                super.onBindViewHolder(holder, item)

                holder.itemView.tv_topic_title?.let {
                    // Formats the title through a string resource, then fixes the text size at
                    // 17sp.
                    it.text = StringUtils.getString(R.string.app_topic_title_show_topic_symbol, item.title)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                }

                // Hand the chosen topic back to the caller
                holder.itemView.clickThrottleFirst(mDis) {
                    // A topic that fails isCorrect is ignored, so nothing is returned and the
                    // screen stays open.
                    if (!item.isCorrect()) return@clickThrottleFirst

                    setResult(
                        RESP_CODE_CLICK_TOPIC,
                        Intent().apply { putExtra("trans_flag_1", item) }
                    )

                    finish()
                }
            }
        }

        val topicMta = MultiTypeAdapter().also {
            it.register(TopicVo::class, topicItemBinder)
        }
        rv.adapter = topicMta

        // Loads the first batch and replaces all of the adapter's items at once, which is why it
        // calls notifyDataSetChanged instead of a range notify.
        mPublishVM.requestTopicList(false) { resTopicList ->
            (rv.adapter as? MultiTypeAdapter)?.let {
                it.items = resTopicList
                it.notifyDataSetChanged()
            }
        }
    }

    private fun initRefresh(srl: SmartRefreshLayout) {
        srl.setEnableLoadMore(true)
        // Only loading more is enabled and pull-down refresh is off, so the list can only grow.
        srl.setEnableRefresh(false)
        srl.setOnLoadMoreListener(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // Does nothing once the activity is destroyed or when no layout is passed in.
        if (isDestroyed || refreshLayout == null) return

        // With no network, the loading indicator is stopped at once instead of waiting for a
        // request.
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishLoadMore()
            return
        }

        mPublishVM.requestTopicList(false) { retTopicList ->
            refreshLayout.finishLoadMore()

            // An empty batch means there is no more data: the layout vibrates, a toast is shown
            // and the list is left unchanged.
            if (retTopicList.isEmpty()) {
                refreshLayout.layout?.vibrateNotify(false)
                ToastUtils.showShort(R.string.app_common_no_more_data)
                return@requestTopicList
            }

            // Append the new page to the topics already shown
            rv_topic_list?.apply {
                (adapter as? MultiTypeAdapter)?.let { mta ->
                    val lastPos = mta.items.lastIndex
                    // Builds a new list from the TopicVo entries already shown, then adds the new
                    // batch. For example, 10 shown plus 5 new gives 15 items; lastPos is 9, so the
                    // inserted range starts at 10 with a count of 5.
                    val showList = arrayListOf<TopicVo>().also { newList ->
                        mta.items?.map { item ->
                            if (item is TopicVo) {
                                newList.add(item)
                            }
                        }

                        newList.addAll(retTopicList)
                    }

                    mta.items = showList
                    mta.notifyItemRangeInserted(lastPos + 1, retTopicList.size)
                }
            }
        }
    }

    override fun layoutResId(): Int = R.layout.act_topic_list_simple
}
