/*
 * Builds a creation home screen with four things: a toolbar pushed below the status bar, tiles
 * that open creation activities and log a page-browse event, a two-column grid of saved draft
 * videos, and a banner carousel. Draft lists come from EditorDraftVM through bindDraftList(this)
 * into onChanged, which rebuilds the MultiTypeAdapter items. A DraftVideoVo item is drawn by
 * mAtomicBinder in one column, and an empty list becomes a single empty-string item that
 * mDataEmptyBinder draws across the whole row. Banner data from MomentVM fills a list that is
 * shared with the page-change and click listeners.
 */
package com.mivarex.discovery.view.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.flow.GridSpaceItemDecoration
import com.mivarex.discovery.databinding.FrgFactoryBinding
import com.mivarex.discovery.databinding.LayoutAppFactoryItemEmptyBinding
import com.mivarex.discovery.databinding.MomentDraftItemAtomic
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.pojo.DraftItemVo
import com.mivarex.discovery.pojo.DraftItemVo.DraftVideoVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.AudioRecordStoreActivity
import com.mivarex.discovery.view.activity.DraftActivity
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.mivarex.discovery.view.activity.MainTutorialActivity
import com.mivarex.discovery.view.activity.SSJPreActivity
import com.mivarex.discovery.view.activity.SettingsHostActivity
import com.mivarex.discovery.view.activity.TTSAudioActivity
import com.mivarex.discovery.view.widget.banner.BsBanner
import com.mivarex.discovery.view.widget.dialog.generateDraftErrorDialog
import com.mivarex.discovery.view.widget.dialog.generateSelectMenu500Dialog
import com.mivarex.discovery.view.widget.dialog.generateVideoDeleteDialog
import com.mivarex.discovery.viewmodel.EditorDraftVM
import com.mivarex.discovery.viewmodel.MomentVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import java.io.File

/**
 * Implements Observer so the fragment itself can be handed to bindDraftList and receive each new
 * draft list in onChanged.
 */
class SharkFactoryFragment: CommonDbFragment<FrgFactoryBinding>(), Observer<List<DraftItemVo>> {

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment rather than to
     * the activity.
     */
    private val mMomentDraftVM: EditorDraftVM by viewModels()
    private val mMomentVM: MomentVM by viewModels()

    /**
     * Binds one draft video cell: the menu button, a long press, and a throttled tap that checks
     * the video file.
     */
    private val mAtomicBinder =
        object : MultiDataBindBinder<DraftVideoVo, MomentDraftItemAtomic>
            (R.layout.layout_app_draft_item_atomic) {

            override fun onBindViewHolder(
                holder: VH,
                item: DraftVideoVo
            ) {
                super.onBindViewHolder(holder, item)
                holder.viewData.videoVo = item
                holder.viewData.ivDraftMenu.clickThrottleFirst(mDis) {

                    // Gets the cover's on-screen x and y, which anchor the two-entry menu dialog
                    // next to the cell.
                    val location = IntArray(2)
                    holder.viewData.ivCover.getLocationOnScreen(location)

                    requireActivity().generateSelectMenu500Dialog(arrayListOf(
                        context.getString(R.string.app_factory_draft_menu_edit),
                        context.getString(R.string.app_factory_draft_menu_delete)
                    ), location) { menu, _ ->
                        if (menu == context.getString(R.string.app_factory_draft_menu_delete)) {
                            deleteDraftVideo(item)
                        } else {
                            mMomentDraftVM.clickVideoCut(requireContext(), item)
                        }
                    }

                }
                // Returning true consumes the long press, so the throttled click handler below
                // does not also fire for the same gesture.
                holder.itemView.setOnLongClickListener {
                    startDraftManage()
                    return@setOnLongClickListener true
                }
                holder.itemView.clickThrottleFirst(mDis) {

                    // 判断草稿视频文件是否已被清理
                    if (FileUtils.isFileExists(File(item.videoPath ?: ""))) {
                        clickVideoCut(item)
                    } else {
                        // When the file is missing, confirming the dialog deletes the database
                        // row. On true, any leftover video and cover files are removed, and the
                        // isFile checks skip paths that are absent or are not files. A false or
                        // null result shows the failure toast.
                        requireActivity().generateDraftErrorDialog {
                            mMomentDraftVM.deleteDraftById(item.dbId) { r ->
                                if (r == true) {
                                    if (FileUtils.isFile(item.videoPath)) {
                                        FileUtils.delete(item.videoPath)
                                    }
                                    if (FileUtils.isFile(item.coverPath)) {
                                        FileUtils.delete(item.coverPath)
                                    }
                                    ToastUtils.showShort(R.string.app_comment_remove_success)
                                } else {
                                    ToastUtils.showShort(R.string.app_comment_remove_fail)
                                }
                            }
                        }
                    }
                }
                // Applies the videoVo binding immediately, so the recycled cell shows this item's
                // data in the current layout pass.
                holder.viewData.executePendingBindings()
            }
        }

    /**
     * Draws the placeholder for the String item that onChanged adds for an empty list; the
     * string's content is not read.
     */
    private val mDataEmptyBinder =
        object : MultiDataBindBinder<String, LayoutAppFactoryItemEmptyBinding>
            (R.layout.layout_app_factory_item_empty) {
            override fun onBindViewHolder(holder: VH, item: String) {
                super.onBindViewHolder(holder, item)
                holder.viewData.dvMoment.show(false, ResourcesCompat.getDrawable(holder.viewData.dvMoment.resources, R.drawable.pic_placeholder_none_default, null),
                        null, getString(R.string.app_moment_draft_no_data_title), null, null, true
                )
            }
        }


    /**
     * Fetched once on first use; some click handlers call GlobalVM.getInstance() directly instead.
     */
    private val mGlobalVm: GlobalVM by lazy { GlobalVM.getInstance() }

    override fun initOnce() {
        super.initOnce()
        // 适配状态栏的高度
        mBinding.toolbar.run {
            // Sets the toolbar's top margin to the status bar height, so the toolbar starts below
            // the bar.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = BarUtils.getStatusBarHeight()
            layoutParams = params
        }


        // Must register before the drafts can appear, because onChanged is the only place that
        // fills the grid.
        mMomentDraftVM.bindDraftList(this)
        // Each tile opens its activity and then logs a browse event with the current login state.
        // This tile passes its paths in a different argument order from the three below.
        mBinding.layoutNow.clickThrottleFirst {
            EditorVideoActivity.start(requireContext(), "main", "/creation/create/detail_page")
            AppNormalDot.dotCorePageBrowsing("/creation/create", "creation", mGlobalVm.getLoginStateInt())
        }
        mBinding.layoutRecordAudio.clickThrottleFirst {
            startActivity(Intent(requireContext(), AudioRecordStoreActivity::class.java))
            AppNormalDot.dotCorePageBrowsing("", "/creation/recording_library", GlobalVM.getInstance().getLoginStateInt())
        }
        mBinding.layoutTransferTxtToVideo.clickThrottleFirst {
            startActivity(Intent(requireContext(), TTSAudioActivity::class.java))
            AppNormalDot.dotCorePageBrowsing("", "/creation/tts", GlobalVM.getInstance().getLoginStateInt())
        }
        mBinding.layoutVirtual.clickThrottleFirst {
            startActivity(Intent(requireContext(), SSJPreActivity::class.java))
            AppNormalDot.dotCorePageBrowsing("", "/creation/virtual_doll", GlobalVM.getInstance().getLoginStateInt())
        }

        mBinding.tvDraftManager.clickThrottleFirst {
            startDraftManage()
        }
        mBinding.btnTutorialEntrance.clickThrottleFirst {
            MainTutorialActivity.starter(requireContext(), "home_page")
        }
        mBinding.ibSettings.clickThrottleFirst {
            activity?.let { SettingsHostActivity.startMain(it) }
        }

        mBinding.recyclerFactoryDraft.run {
            initDraft(this)
        }

        mBinding.bannerFactory.run {
            initBanner(this)
        }
    }

    private fun initDraft(recycler: RecyclerView) {

        // Two spans per row; getSpanSize decides whether an item takes one or both.
        val manager = GridLayoutManager(requireContext(), 2)
        // 草稿项占一列，空数据项占满整行
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With items [d1, d2, d3], each DraftVideoVo takes span 1, giving rows d1 d2 / d3. The
            // lone "" item gets span 2. If the adapter is not a MultiTypeAdapter, the null result
            // is not a DraftVideoVo, so the span is also 2.
            override fun getSpanSize(position: Int): Int {
                return if ((recycler.adapter as? MultiTypeAdapter)?.run {
                    items[position]
                } is DraftVideoVo) 1 else 2
            }
        }
        recycler.layoutManager = manager
        // The decoration is told there are 2 columns, matching the layout manager, and spaces them
        // by the gxd_dimen_44 dimension.
        recycler.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                recycler.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_44)
            )
        )
        // MultiTypeAdapter chooses a binder by item class: DraftVideoVo goes to mAtomicBinder and
        // String goes to mDataEmptyBinder.
        val adapter = MultiTypeAdapter()
        adapter.register(mAtomicBinder)
        adapter.register(mDataEmptyBinder)
        recycler.adapter = adapter
    }
    /**
     * A null or empty list disables the draft-manager entry, deletes the draft video cache
     * directory and shows the empty item. Any other list is passed through unchanged.
     */
    override fun onChanged(dataList: List<DraftItemVo>?) {

        val itemList = ArrayList<Any>()

        mBinding.tvDraftManager.run {
            isEnabled = !dataList.isNullOrEmpty()
        }

        if (dataList.isNullOrEmpty()) {
            FileUtils.delete(Constants.DRAFT_VIDEO_CACHE_DIR)
            itemList.add("")
        } else {
            itemList.addAll(dataList)
        }

        (mBinding.recyclerFactoryDraft.adapter as? MultiTypeAdapter)?.run {
            notifyData(itemList)
        }
    }

    /**
     * Passing 0 for both the enter and exit animation resources opens DraftActivity without a
     * transition animation.
     */
    fun startDraftManage() {
        val options = ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0)
        startActivity(Intent(requireContext(), DraftActivity::class.java), options.toBundle())
    }

    /**
     * Returns the confirmation dialog. Confirming deletes the row and, on true, the video and
     * cover files. A null result shows no toast, unlike the missing-file path in the binder, which
     * treats null as failure.
     */
    fun deleteDraftVideo(videoItem: DraftVideoVo): BaseAlertDialog? {
        return requireActivity().generateVideoDeleteDialog {
            mMomentDraftVM.deleteDraftById(videoItem.dbId) { r ->
                r?.let {
                    if (r) {
                        if (FileUtils.isFile(videoItem.videoPath)) {
                            FileUtils.delete(videoItem.videoPath)
                        }
                        if (FileUtils.isFile(videoItem.coverPath)) {
                            FileUtils.delete(videoItem.coverPath)
                        }
                        ToastUtils.showShort(R.string.app_comment_remove_success)
                    } else {
                        ToastUtils.showShort(R.string.app_comment_remove_fail)
                    }
                }
            }
        }
    }

    /**
     * Opens the draft through the same view-model call used by the menu's edit entry.
     */
    fun clickVideoCut(videoItem: DraftVideoVo) {
        mMomentDraftVM.clickVideoCut(requireContext(), videoItem)
    }

    private fun initBanner(banner: BsBanner) {
        // Shared by the data callback and both listeners, so banner position n always refers to
        // bannerList[n].
        val bannerList = ArrayList<HeaderVo.ItemData>()
        // Each callback clears and refills the list, so a new response replaces the old banners
        // instead of appending to them.
        mMomentVM.bindSharkCreateBanner(this, { t ->

            bannerList.clear()
            t.dataList.forEach { item ->
                // 过滤掉图片为空的 banner 数据
                if (!item.img.isNullOrEmpty()) bannerList.add(item)
            }
            // 没有数据时隐藏 banner
            banner.visibility = if (bannerList.isEmpty()) View.GONE else View.VISIBLE
            banner.setDatas(bannerList)
        })
        // banner 曝光上报
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // getOrNull skips logging when the position is out of range, for example after a click
            // has removed an item.
            override fun onPageSelected(position: Int) {
                bannerList.getOrNull(position)?.run {
                    GlobalDotRepo.bannerImpressionDot("v3.0_homepage", this, position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        banner.setIndicator(CircleIndicator(banner.context))
        // Ties the banner to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this)
        banner.setOnBannerListener(object : OnBannerListener<Any> {
            // Non-ItemData data is ignored. For an invalid item the banner removes it at the
            // clicked position, re-sets the data and shows a toast; a valid item is routed through
            // PushMessageMapper and logged as a click.
            override fun OnBannerClick(data: Any, position: Int) {
                (data as? HeaderVo.ItemData)?.let { item ->
                    mMomentVM.checkValidAndRemove(5, item) {
                        if (!it) {
                            bannerList.removeAt(position)
                            banner.setDatas(bannerList)
                            ToastUtils.showShort(R.string.app_homepage_item_invalid_text)
                        } else {
                            PushMessageMapper.redirectPushAndBanner(banner.context, item)
                            // banner 点击上报
                            GlobalDotRepo.bannerClickDot("v3.0_homepage", item, position)
                        }
                    }
                }
            }
        })
        // Requested only after the callback and listeners are attached, so the response has a
        // handler and a list to fill.
        mMomentVM.requestBannerData()
    }

    override fun layoutResId()= R.layout.frg_factory

    /**
     * Logs a browse event each time the fragment becomes visible, not only on first creation.
     */
    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        if (isVisibleToUser) {
            AppNormalDot.dotCorePageBrowsing("", "creation", GlobalVM.getInstance().getLoginStateInt())
        }
    }
}
