/*
 * Shows one tab of moment videos as a five-column grid of mixed rows (year, month and day headers,
 * match titles, video cells, empty and footer rows) through a MultiTypeAdapter. The fragment
 * passes itself as the Observer to the activity-scoped MomentVM through bindMomentLd, which it
 * calls when it becomes visible, on resume and when the calendar day changes. Each onChanged
 * rebuilds mShowData and videosMap from either the delivered list or the current filter, then
 * pushes the rows to the adapter. The filter dialog stores mCurrentFilter and asks the view model
 * to filter and notify again. Clicks, long presses and attach events on video cells lead to the
 * detail screen, the parent's edit mode and tracking dots.
 */
package com.mivarex.discovery.view.fragment.moment

import android.app.Dialog
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.databinding.FooterTip
import com.mivarex.discovery.databinding.FrgAppMomentAiItemBinding
import com.mivarex.discovery.databinding.GameAlbumDay
import com.mivarex.discovery.databinding.GameAlbumMonth
import com.mivarex.discovery.databinding.GameAlbumYear
import com.mivarex.discovery.databinding.LayoutAppAlbumEmptyBinding
import com.mivarex.discovery.databinding.LayoutAppAlbumEmptyVideoBinding
import com.mivarex.discovery.databinding.MomentItemAtomic
import com.mivarex.discovery.databinding.MomentSubtitleItem
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.MomentVideoDetailActivity
import com.mivarex.discovery.view.fragment.MineFragment
import com.mivarex.discovery.view.widget.dialog.generateAlbumFilterDialog
import com.mivarex.discovery.viewmodel.MomentVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import java.util.Calendar
import org.jetbrains.anko.Orientation
import org.jetbrains.anko.textSizeDimen

/**
 * Open so the subclasses built by the companion factories can override showHint and other members;
 * the fragment is itself the LiveData observer for the video list.
 */
open class MomentItemFragment : CommonDbFragment<FrgAppMomentAiItemBinding>(), Observer<List<MomentItemVo.VideoVo>> {


    /**
     * Updated only in visibleToUser; it gates impression dots and the dwell dot sent from
     * onForeground.
     */
    var isVisibleToUser = false

    val mGlobalVM: GlobalVM by lazy {
        GlobalVM.getInstance()
    }

    /**
     * Read from the arguments set by the companion factories; an empty string if the key is
     * missing.
     */
    val mTabName by lazy { arguments?.getString("trans_flag_1") ?: "" }

    val mChannel by lazy { arguments?.getString("trans_flag_2") ?: "" }

    /**
     * Scoped to the activity, so every tab fragment in the same activity shares one MomentVM and
     * its filter items.
     */
    val mMomentVM by lazy {
        ViewModelProvider(requireActivity()).get(MomentVM::class.java)
    }

    /**
     * Null means no filter is chosen, and onChanged then uses the list it is given; otherwise it
     * holds an entry of mMomentVM.filterItems whose first value is the label and whose second is
     * the dot value.
     */
    var mCurrentFilter: Pair<String, String>? = null

    private var mDialog: Dialog? = null

    private val mSpanCount = 2

    /**
     * Replaced in initOnce; the span lookup reads items from whichever adapter this field holds.
     */
    private var mAdapter = MultiTypeAdapter()

    /**
     * The flat row list shown by the adapter; it is cleared and refilled on every onChanged.
     */
    var mShowData: ArrayList<MomentItemVo> = arrayListOf()

    /**
     * Filled by assembleUiData and looked up by a video's itemKey in clickToVideoDetail to find
     * the videos grouped with it.
     */
    private val videosMap: MutableMap<String, MomentItemVo.VideoItemVo> = mutableMapOf()

    private val mFooterTipBinder: FooterTipBinder =
        FooterTipBinder(R.layout.layout_app_game_album_footer_tip, 12)
    private val mEmptyVideoBinder: EmptyVideoBinder = EmptyVideoBinder(R.layout.layout_app_album_empty_video)
    private val mEmptyBinder: EmptyBinder = EmptyBinder(R.layout.layout_app_album_empty)
    private val mMatchTitle: MatchTitleBinder = MatchTitleBinder(R.layout.layout_app_moment_ai_item_vertical)
    private val mYearBinder: YearBinder = YearBinder(R.layout.layout_app_album_year)
    /**
     * Anonymous so it can call the fragment's getString to format the month label.
     */
    private val mMonthBinder =
        object : MultiDataBindBinder<MomentItemVo.TimeLineMonth, GameAlbumMonth>(
            R.layout.layout_app_album_month
        ) {
            override fun onBindViewHolder(holder: VH, item: MomentItemVo.TimeLineMonth) {
                super.onBindViewHolder(holder, item)
                holder.viewData.tvDateLineMonth.text =
                    getString(R.string.game_album_date_line_mouth, item.monthStr)
            }
        }
    private val mDayBinder: DayBinder = DayBinder(R.layout.layout_app_album_day)
    private val mAtomicBinder: AtomicBinder = AtomicBinder(R.layout.layout_app_moment_ai_item_atomic)

    /**
     * Binds the single String placeholder row and keeps that row's DefaultView while it is
     * attached, so onOffsetChanged can move it.
     */
    private val mDataEmptyBinder =
        object : MultiCommonBinder<String>(R.layout.layout_app_moment_item_empty) {
            override fun onBindViewHolder(holder: VH, item: String) {
                super.onBindViewHolder(holder, item)
                showHint(holder.itemView.findViewById(R.id.dv_moment))
            }

            // Non-null only between attach and detach of the placeholder row.
            private var dvMoment: DefaultView? = null

            override fun onViewAttachedToWindow(holder: VH) {
                super.onViewAttachedToWindow(holder)
                dvMoment = holder.itemView.findViewById(R.id.dv_moment)
            }

            override fun onViewDetachedFromWindow(holder: VH) {
                super.onViewDetachedFromWindow(holder)
                dvMoment = null
            }

            fun getDefaultView() = dvMoment
        }

    /**
     * With a filter set, the delivered dataList is ignored and mMomentVM.filterData supplies the
     * list instead. When grouping gives no rows, the adapter gets one empty String, which maps to
     * mDataEmptyBinder and takes the full row width.
     */
    override fun onChanged(dataList: List<MomentItemVo.VideoVo>?) {
        LogUtils.d("$mChannel moment list size:${dataList?.size}")
        mBinding.rvContainer.adapter.takeIf {
            it is MultiTypeAdapter
        }?.let { adapter ->
            if (adapter is MultiTypeAdapter) {
                mCurrentFilter?.run {
                    setBasicData(mMomentVM.filterData(this))
                } ?: setBasicData(dataList)

                if (mShowData.isNullOrEmpty()) {
                    adapter.notifyData(arrayListOf(""))
                } else {
                    notifyDataAdapter(adapter, 0)
                }
            }
        }
    }


    /**
     * Clears mShowData first so the view model appends into an empty list; a null list is treated
     * as empty.
     */
    private fun setBasicData(list: List<MomentItemVo.VideoVo>?) {
        mShowData.clear()
        mMomentVM.groupMomentByGameMatch(list ?: listOf()).run {
            mMomentVM.assembleUiData(this, mShowData, videosMap)
        }
    }

    private fun notifyDataAdapter(adapter: MultiTypeAdapter, startIndex: Int) {
        adapter.notifyData(mShowData, startIndex)
    }

    open fun showHint(view: DefaultView?) {
        view?.show(
            false,
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.pic_placeholder_none_default,
                null
            ),
            title = getString(R.string.app_game_album_no_data_title)
        )
    }

    /**
     * Only acts while the placeholder is attached and visible; its top margin follows two thirds
     * of the offset, so an offset of 90 gives a margin of 60.
     */
    fun onOffsetChanged(absOffset: Int) {
        mDataEmptyBinder.getDefaultView()?.takeIf {
            it.visibility == View.VISIBLE
        }?.run {
            (layoutParams as RecyclerView.LayoutParams).let {
                it.topMargin = absOffset * 2 / 3
                layoutParams = it
            }
        }
    }

    /**
     * Requires the parent fragment to be a MineFragment; the cast throws otherwise.
     */
    fun startEdit() {
        (parentFragment as MineFragment).startMomentEdit(mTabName, mCurrentFilter)
    }

    /**
     * Does nothing while the data move job runs (a toast is shown) or when no group is stored
     * under the item key; only videos with dbId of 0 or more are passed to the detail screen.
     */
    fun clickToVideoDetail(item: MomentItemVo.VideoVo) {
        if (mGlobalVM.isMoveDataJobAlive()) {
            ToastUtils.showShort(R.string.app_moment_data_moving_msg)
            return
        }
        videosMap[item.itemKey]?.run {
            val videoList = this.gameList.filter { video ->
                video.dbId >= 0
            }
            MomentVideoDetailActivity.start(
                activity, Orientation.PORTRAIT,
                item, videoList, mChannel
            )
        }
    }

    override fun layoutResId(): Int = R.layout.frg_app_moment_ai_item

    /**
     * Dismisses the filter dialog so it does not outlive the fragment's host.
     */
    override fun onDetach() {
        mDialog?.dismiss()
        super.onDetach()
    }

    override fun initOnce() {
        mAdapter = MultiTypeAdapter().apply {
            register(MomentItemVo.VideoVo::class.java, mAtomicBinder)
            register(String::class.java, mDataEmptyBinder)
            register(MomentItemVo.VideoEmptyVo::class.java, mEmptyVideoBinder)
            register(MomentItemVo.EmptyVo::class.java, mEmptyBinder)
            register(MomentItemVo.VideoItemVo::class.java, mMatchTitle)
            register(MomentItemVo.TimeLineMonth::class.java, mMonthBinder)
            register(MomentItemVo.TimeLineYear::class.java, mYearBinder)
            register(MomentItemVo.TimeLineDay::class.java, mDayBinder)
            register(MomentItemVo.GameAlbumFooterBean::class.java, mFooterTipBinder)
        }
        // Turning off change animations stops rows from crossfading when notifyData rebinds them.
        mBinding.rvContainer.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // In a 5-span grid, year, footer and placeholder rows take the full width, empty-video
            // cells and videos whose dbId is not -1 take 2, match titles take 4, and everything
            // else takes 1; for example a day cell (1) plus two videos (2+2) fills one row of 5.
            layoutManager = WrapGridLayoutManager(context, 5) { p ->
                val item = mAdapter.items[p]
                when {
                    item is MomentItemVo.TimeLineYear || item is MomentItemVo.GameAlbumFooterBean || item is String -> {
                        5
                    }
                    item is MomentItemVo.VideoEmptyVo || (item is MomentItemVo.VideoVo && item.dbId != -1L) -> {
                        2
                    }
                    item is MomentItemVo.VideoItemVo -> {
                        4
                    }
                    else -> {
                        1
                    }
                }
            }
            adapter = mAdapter
        }

        // Only a change of day of month rebinds the moment LiveData.
        mGlobalVM.bindSystemClockChangeLd(this) { type ->
            // The day has changed
            if (type == Calendar.DAY_OF_MONTH) {
                LogUtils.d("date change ${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}")
                mMomentVM.bindMomentLd(this)
            }
        }

        // The label's screen position anchors the dialog, and the index of the label text marks
        // the current choice; picking the filter already set returns early without a dot or
        // reload.
        mBinding.layoutFilter.clickThrottleFirst {
            val location = IntArray(2)
            mBinding.tvFilterItem.getLocationOnScreen(location)
            val itemsArray = mMomentVM.filterItems.map { it.first } as ArrayList<String>
            mDialog = requireActivity().generateAlbumFilterDialog(
                itemsArray.indexOf(mBinding.tvFilterItem.text.toString()),
                itemsArray,
                location
            ) { desc, index ->
                if (mCurrentFilter == mMomentVM.filterItems[index]) {
                    LogUtils.i("same filter")
                    return@generateAlbumFilterDialog
                }
                mBinding.tvFilterItem.text = desc
                mCurrentFilter = mMomentVM.filterItems[index]
                AppNormalDot.dotKeyIconClick(
                    "/my/game_album",
                    mCurrentFilter?.second ?: "",
                    "button"
                )
                mCurrentFilter?.let {
                    mMomentVM.filterDataAndNotify(it)
                }
            }
        }

        // Sends the "all" filter dot once, when the fragment is first set up.
        AppNormalDot.dotKeyIconClick(
            "/my/game_album",
            "all",
            "button"
        )
    }

    /**
     * Scrolls back to the top only when the list has at least one item.
     */
    override fun onDoubleClick() {
        mBinding.rvContainer.takeIf {
            it.adapter != null && it.adapter!!.itemCount > 0
        }?.run {
            mBinding.rvContainer.smoothScrollToPosition(0)
        }
    }

    /**
     * The dwell dot counts as active only when the fragment is both in the foreground and visible
     * to the user.
     */
    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        GlobalDotRepo.listDwellDot(
            mChannel,
            "newsfeed",
            isForeground && isVisibleToUser
        )
    }


    /**
     * Stores the flag before rebinding, so impression dots sent for cells attached by the new data
     * already see it.
     */
    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            mMomentVM.bindMomentLd(this)
        }
        GlobalDotRepo.listDwellDot(
            mChannel,
            "newsfeed",
            isVisibleToUser
        )
    }

    /**
     * Rebinds on each resume as well, so the list is delivered again after returning to the
     * screen.
     */
    override fun onResume() {
        super.onResume()
        mMomentVM.bindMomentLd(this)
    }

    companion object {
        // The tab fragments with their tab key as both tab name and channel.
        fun forAi(): MomentItemFragment = MomentAiFragment().apply {
            arguments = bundleOf("trans_flag_1" to "moment_ai", "trans_flag_2" to "moment_ai")
        }

        fun forManual(): MomentItemFragment = MomentFloatFragment().apply {
            arguments = bundleOf("trans_flag_1" to "moment_manual", "trans_flag_2" to "moment_manual")
        }

        fun forLocal(): MomentItemFragment = MomentLocalFragment().apply {
            arguments = bundleOf("trans_flag_1" to "moment_local", "trans_flag_2" to "moment_local")
        }
    }

    class FooterTipBinder(layoutResId: Int, postId: Int?) :
        MultiDataBindBinder<MomentItemVo.GameAlbumFooterBean, FooterTip>(layoutResId, postId)

    class EmptyVideoBinder(layoutResId: Int) :
        MultiDataBindBinder<MomentItemVo.VideoEmptyVo, LayoutAppAlbumEmptyVideoBinding>(layoutResId)

    class EmptyBinder(layoutResId: Int) :
        MultiDataBindBinder<MomentItemVo.EmptyVo, LayoutAppAlbumEmptyBinding>(layoutResId)

    class MatchTitleBinder(
        layoutResId: Int,
    ) :
        MultiDataBindBinder<MomentItemVo.VideoItemVo, MomentSubtitleItem>(layoutResId) {
        override fun onBindViewHolder(holder: VH, item: MomentItemVo.VideoItemVo) {
            super.onBindViewHolder(holder, item)
            holder.viewData.tvGameName.text = item.gameName
        }
    }

    class YearBinder(layoutResId: Int) :
        MultiDataBindBinder<MomentItemVo.TimeLineYear, GameAlbumYear>(layoutResId) {
        override fun onBindViewHolder(holder: VH, item: MomentItemVo.TimeLineYear) {
            super.onBindViewHolder(holder, item)
            holder.viewData.tvDateLineYear.text = item.yearStr
        }
    }

    /**
     * A numeric day string such as "12" uses the larger gxd_dimen_88 size; any other text uses
     * gxd_dimen_56.
     */
    class DayBinder(layoutResId: Int) :
        MultiDataBindBinder<MomentItemVo.TimeLineDay, GameAlbumDay>(layoutResId) {
        override fun onBindViewHolder(holder: VH, item: MomentItemVo.TimeLineDay) {
            super.onBindViewHolder(holder, item)
            holder.viewData.tvDateLineDay.text = item.dayStr
            val isNumber = item.dayStr.toIntOrNull()

            holder.viewData.tvDateLineDay.textSizeDimen =
                if (isNumber != null) R.dimen.gxd_dimen_88 else R.dimen.gxd_dimen_56
        }
    }

    /**
     * Inner so the click handlers and attach events can reach the fragment's channel, visibility
     * flag and navigation methods.
     */
    inner class AtomicBinder(layoutResId: Int) : MultiDataBindBinder<MomentItemVo.VideoVo, MomentItemAtomic>(layoutResId) {
        override fun onBindViewHolder(
            holder: VH,
            item: MomentItemVo.VideoVo
        ) {
            super.onBindViewHolder(holder, item)
            holder.viewData.videoVo = item
            holder.itemView.setOnClickListener {
                clickToVideoDetail(item)
                GlobalDotRepo.momentClickDot(mChannel, item)
            }

            holder.itemView.setOnLongClickListener {
                startEdit()
                true
            }
            // Applies the new videoVo at once rather than on the next frame, so a recycled cell
            // does not briefly show the previous video.
            holder.viewData.executePendingBindings()
        }

        /**
         * A holder that has not been bound yet has a null videoVo and sends no dot; impressions
         * are sent only while the tab is visible.
         */
        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            holder.viewData.videoVo?.let {
                if (isVisibleToUser) {
                    GlobalDotRepo.momentImpressionDot(mChannel, it)
                }
            }
        }
    }
}
