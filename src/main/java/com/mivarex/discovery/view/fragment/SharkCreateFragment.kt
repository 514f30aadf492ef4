/*
 * Builds the home creation screen: a tab pager whose titles and pages come from MomentVM, a
 * dismissible tip bar, a collapsing app bar that fades the top content and passes its scroll
 * offset to each tab page, and a banner carousel that also drives the status bar's light mode. On
 * first launch a two-page guide is shown, and the banner is only set up once that guide is removed
 * or is found to have been completed already. Each onResume may switch to the tab holding the
 * newest data and refreshes the tutorial flag and the draft icon. mShowHint, mCurrentShowTime and
 * firstGuide carry state between these callbacks.
 */
package com.mivarex.discovery.view.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.DraftActivity
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.mivarex.discovery.view.activity.EditorVideoChoiceActivity
import com.mivarex.discovery.view.activity.MainTutorialActivity
import com.mivarex.discovery.view.activity.SharkMomentEditActivity
import com.mivarex.discovery.view.widget.SharkCreateAppBar
import com.mivarex.discovery.view.widget.TipBarView
import com.mivarex.discovery.view.widget.banner.BsBanner
import com.mivarex.discovery.view.widget.dialog.generateDraftErrorDialog
import com.mivarex.discovery.view.widget.dialog.generateEditorDraftDialog
import com.mivarex.discovery.viewmodel.MomentVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.setViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import org.jetbrains.anko.attempt
import org.jetbrains.anko.dip
import java.io.File
import kotlin.math.abs

/**
 * 首页选项
 */
class SharkCreateFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Both guide labels embed NEWBIE_GUIDE_VERSION, so raising it produces new keys, and the
     * completion flag read in initNewbieGuide is then unset again.
     */
    companion object {

        private const val NEWBIE_GUIDE_VERSION = 1
        /**
         * Serves as the guide's label and as the mSp key that records completion; onResume also
         * checks this key before asking for tutorial data.
         */
        const val NEWBIE_GUIDE_LABEL = "newbie_guide_home__$NEWBIE_GUIDE_VERSION"

        /**
         * Used only by showNewDraftTipGuide as that guide's label.
         */
        const val NEWBIE_GUIDE_DRAFT_LABEL = "newbie_guide_draft__$NEWBIE_GUIDE_VERSION"

        @JvmStatic
        fun newInstance() =
            SharkCreateFragment()
    }

    /**
     * Read once when the fragment is constructed, defaulting to true; initTips sets it to false
     * and also persists false under the same key, and updateCloseHint consults it.
     */
    private var mShowHint = mSp.getBoolean("moment_clear_hint", true)

    /**
     * Resolved lazily and used only in the guide's onRemoved callback to request authorization.
     */
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Scoped to this fragment; it supplies the tab titles and pages, banner data, drafts and the
     * latest-data query.
     */
    private val mMomentVM:MomentVM by viewModels()

    /**
     * Timestamp from the last queryLastData result; 0 means no result has been seen yet, which
     * onResume uses to avoid animating the first tab switch.
     */
    private var mCurrentShowTime = 0L

    override fun layoutResId() = R.layout.fragment_shark_create

    /**
     * Both steps call requireView, so they depend on the view already existing when initOnce runs.
     */
    override fun initOnce() {
        super.initOnce()
        initView()
        initClick()

    }

    private fun initView() {
        // Sizes the anchor toolbar to the status bar height, keeping the content below the status
        // bar.
        var topView = requireView().findViewById<Toolbar>(R.id.toolbar_anchor)
        val topParams = topView.layoutParams
        topParams.height = BarUtils.getStatusBarHeight()
        topView.layoutParams = topParams

        //初始化新人引导
        firstGuide = initNewbieGuide()
        // initNewbieGuide returns null when the guide is already done or cannot be built, so
        // nothing is shown in those cases.
        firstGuide?.let(::showGuide)

        requireView().findViewById<SlidingTabLayout>(R.id.stl_container).apply {

            // Pages are added through childFragmentManager, so the tab fragments belong to this
            // fragment rather than the activity.
            setViewPager(
                requireView().findViewById<ViewPager>(R.id.vp_create_container),
                mMomentVM.tabTitles,
                childFragmentManager,
                mMomentVM.tabFragmentList
            )

            // Tab taps and page swipes both call updateCloseHint, so the tip bar follows the
            // current page whichever way it changes.
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    updateCloseHint(position)
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
        initTips(requireView().findViewById<TipBarView>(R.id.tbv_tips))
        requireView().findViewById<ViewPager>(R.id.vp_create_container)
            .addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    updateCloseHint(position)
                }

            })

        requireView().findViewById<ViewPager>(R.id.vp_create_container).apply {
            // Keeps every page alive off screen; with 3 tabs the limit is 2, so none of the three
            // is destroyed when swiping.
            offscreenPageLimit = mMomentVM.tabTitles.size - 1
        }

        // 默认回到首个页面
        requireView().findViewById<SlidingTabLayout>(R.id.stl_container).setCurrentTab(0, true)
        // Applied directly to page 0 so the tip bar matches the starting tab without waiting on a
        // selection callback.
        updateCloseHint(0)

        // Routes collapse offsets to onOffsetChanged below.
        requireView().findViewById<SharkCreateAppBar>(R.id.abl_shark_create)
            .addOnOffsetChangedListener(this)


        // 监听下拉刷新事件，当头部文件弹回的时候重新启动动画
        requireView().findViewById<SharkCreateAppBar>(R.id.abl_shark_create).setOnPullChangeListener(object : SharkCreateAppBar.OnPullChangeListener {

            // Banner autoplay is paused while the header is being pulled down.
            override fun pullDownStart() {
                requireView().findViewById<BsBanner>(R.id.banner_shark_create).stop()
            }

            // Autoplay resumes once the header springs back.
            override fun pullDownEnd() {
                requireView().findViewById<BsBanner>(R.id.banner_shark_create).start()
            }

        })

        // 获取最近的草稿
        mMomentVM.getLastDraft { draft ->
            if (draft != null) {
                // A draft already marked isSave gets no dialog, so the prompt appears at most once
                // per draft.
                if (draft.isSave) {
                    return@getLastDraft
                }
                // If the fragment is detached when the callback arrives, no dialog is shown and
                // the draft stays unmarked.
                activity?.let { ctx ->
                    ctx.generateEditorDraftDialog(
                        false,
                        {
                            // Either button marks and persists the draft first, so the prompt is
                            // not repeated even if the user declines.
                            draft.isSave = true
                            mMomentVM.updateDraft(draft)
                        },
                        {
                            draft.isSave = true
                            mMomentVM.updateDraft(draft)
                            // The draft is opened only after it has been marked as saved.
                            jumpEditor(draft)
                        }
                    )
                }
            }
        }
    }

    /**
     * Opens a draft in the editor, or offers to delete it when its video file is gone.
     */
    private fun jumpEditor(item: EditorDraftItemVo) {
        val ctx = activity ?: return
        // A null videoPath becomes an empty path, which has no existing file, so that draft also
        // takes the error branch.
        if (!FileUtils.isFileExists(File(item.videoPath.orEmpty()))) {
            // 草稿不存在
            ctx.generateDraftErrorDialog {
                // 删除
                mMomentVM.deleteDraftById(item.dbId) {
                    // Only an explicit true counts as success; false or null shows the failure
                    // toast.
                    if (it == true) {
                        ToastUtils.showShort(R.string.app_comment_remove_success)
                    } else {
                        ToastUtils.showShort(R.string.app_comment_remove_fail)
                    }

                }
            }
        } else {
            // 进去
            EditorVideoActivity.start(ctx, item)
        }
    }

    /**
     * bannerDataList is a single local list shared by the data callback, the page listener and the
     * click listener; it is refilled in place, so all three always see the current items.
     */
    private fun initBanner(banner: BsBanner) {
        val bannerDataList = ArrayList<HeaderVo.ItemData>()

        mMomentVM.bindSharkCreateBanner(this) { headerVo ->
            bannerDataList.clear()
            // Items without an image are dropped before display and before any index lookups.
            bannerDataList.addAll(headerVo.dataList.filter { !it.img.isNullOrEmpty() })

            // 广告条为空时隐藏广告条，并调整顶部背景高度
            if (bannerDataList.isEmpty()) {
                banner.visibility = View.GONE
                requireView().findViewById<View>(R.id.view_head_block_top_bg).apply {
                    layoutParams.let {
                        it.height = requireActivity().dip(40)
                        layoutParams = it
                    }
                }

            } else {
                banner.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.view_head_block_top_bg).apply {
                    layoutParams.let {
                        it.height = requireActivity().dip(24)
                        layoutParams = it
                    }
                }
            }

            // The first item's darkStatusBar sets the status bar mode; with no items the mode is
            // set with false.
            bannerDataList.firstOrNull()?.let {
                // 设置状态栏是否为浅色模式
                activity?.window?.let { mWindow ->
                    BarUtils.setStatusBarLightMode(mWindow, it.darkStatusBar)
                }
            } ?: activity?.window?.let { mWindow ->
                BarUtils.setStatusBarLightMode(mWindow, false)
            }

            // setDatas runs after filtering, so displayed positions match bannerDataList indices.
            banner.setDatas(bannerDataList)
        }

        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // getOrNull tolerates a position past the end, for example right after an invalid
                // item was removed.
                bannerDataList.getOrNull(position)?.let { itemData ->
                    GlobalDotRepo.bannerImpressionDot("v3.0_homepage", itemData, position)

                    // 设置状态栏是否为浅色模式
                    activity?.window?.let { mWindow ->
                        BarUtils.setStatusBarLightMode(mWindow, itemData.darkStatusBar)
                    }
                }
            }

        })

        banner.setIndicator(CircleIndicator(banner.context))


        // Ties the banner to this fragment's lifecycle before the click listener is attached.
        banner.addBannerLifecycleObserver(this)
            .setOnBannerListener (object : OnBannerListener<Any> {
                // Only HeaderVo.ItemData clicks are handled; other data types are ignored.
                override fun OnBannerClick(data: Any, position: Int) {
                    (data as? HeaderVo.ItemData)?.let { item ->
                        mMomentVM.checkValidAndRemove(5, item) { isValid: Boolean ->
                            if (isValid) {
                                // A valid item redirects and records a click; an invalid one is
                                // removed from the list and the banner is reloaded without it.
                                PushMessageMapper.redirectPushAndBanner(banner.context, item)
                                GlobalDotRepo.bannerClickDot("v3.0_homepage", item, position)

                            } else {
                                bannerDataList.removeAt(position)
                                banner.setDatas(bannerDataList)
                                ToastUtils.showShort(R.string.app_homepage_item_invalid_text)
                            }
                        }
                    }
                }
            })

        // Requested after bindSharkCreateBanner has registered the callback above, so the response
        // reaches it.
        mMomentVM.requestBannerData()
    }

    /**
     * Each resume may move to the tab that holds the newest data and refreshes the tutorial and
     * draft indicators.
     */
    override fun onResume() {
        super.onResume()

        // 检查最新信息所在的tab，并切换到该tab
        mMomentVM.queryLastData { time: Long?, tabName: String? ->
            if (time == null) return@queryLastData
            // The tab index is the tab name's position in the order of mTabTitleKeys' values.
            val tabKeys = mMomentVM.mTabTitleKeys.values
            val tabIndex = tabKeys.indexOf(tabName)

            // The tab switches only for newer data; for example, times 100 then 100 then 150
            // switch on the first (without animation, since the stored time is 0) and on the third
            // (animated).
            if (mCurrentShowTime < time) {
                requireView().findViewById<SlidingTabLayout>(R.id.stl_container)?.let { stl ->
                    stl.setCurrentTab(tabIndex, mCurrentShowTime != 0L)
                }
                updateCloseHint(tabIndex)
            }
            // Stored on every non-null result, so the next comparison is always against the most
            // recent query.
            mCurrentShowTime = time
        }

        // Tutorial data is requested only after the home guide has been completed; the result
        // decides whether the new flag is visible.
        if (mSp.getBoolean(NEWBIE_GUIDE_LABEL)) {
            mMomentVM.requestTutorialData {
                requireView().findViewById<ImageView>(R.id.iv_new_flag)?.let { iv ->
                    iv.visibility = if (it) View.VISIBLE else View.INVISIBLE
                }
            }
        }

        // Chooses between the new-draft icon and the plain draft icon.
        mMomentVM.hasNewDraft {
            if (it) {
                JunkUtil.weakRef(requireView().findViewById<ImageView>(R.id.iv_create_draft))
                    ?.setImageResource(R.drawable.ic_create_draft_new)
            } else {
                JunkUtil.weakRef(requireView().findViewById<ImageView>(R.id.iv_create_draft))
                    ?.setImageResource(R.drawable.ic_create_draft)
            }
        }
    }

    /**
     * attempt swallows any exception thrown while showing the guide.
     */
    private fun showGuide(controller: Controller) = attempt {
        controller.show()
    }

    /**
     * Called by the first guide page's next button with position 1.
     */
    fun showGuidePage(controller: Controller, position: Int) = attempt {
        controller.showPage(position)
    }

    private fun initTips(tipBar: TipBarView) {
        // Closing the tip dismisses it, persists false, and updates the in-memory flag so
        // updateCloseHint will not show it again.
        tipBar.setCloseAction {
            it.dismiss()
            mSp.put("moment_clear_hint", false)
            mShowHint = false
        }
    }

    private fun updateCloseHint(position: Int) {
        val f = mMomentVM.getTabFragment(position)
        // The tip shows only while mShowHint is true and the page's tab name is not
        // "moment_local"; otherwise it is dismissed.
        if (mShowHint && (f.mTabName != "moment_local")) {
            requireView().findViewById<TipBarView>(R.id.tbv_tips)?.show()
        } else {
            requireView().findViewById<TipBarView>(R.id.tbv_tips)?.dismiss()
        }
    }

    /**
     * Sets up three click handlers, all throttled through clickThrottleFirst with mDis.
     */
    private fun initClick() {
        JunkUtil.clickThrottleFirst(requireView().findViewById<ImageView>(R.id.rl_video_cut), mDis) {
            // 直接打开视频选择框
            it.context.let {

                startActivity(Intent(it, EditorVideoChoiceActivity::class.java))
            }

        }


        JunkUtil.clickThrottleFirst(requireView().findViewById<ImageView>(R.id.rl_video_course), mDis) {
            // After launching the tutorial, the new flag is hidden 1000ms later via delayPost.
            mSp.put("tutorial_clicked", true)
            activity?.let { ctx ->
                MainTutorialActivity.starter(ctx, "home_page")
                mMomentVM.delayPost(1000L) {
                    requireView().findViewById<ImageView>(R.id.iv_new_flag)?.let { iv ->
                        iv.visibility = View.INVISIBLE
                    }
                }
            }

        }

        JunkUtil.clickThrottleFirst(requireView().findViewById<ImageView>(R.id.iv_create_draft), mDis) {
                it.context.let { ctx ->

                    startActivity(Intent(ctx, DraftActivity::class.java))
                    // saveLastDraftId2Sp runs right after the draft list is launched.
                    mMomentVM.saveLastDraftId2Sp()
                }

        }
    }

    /**
     * Holds the home guide's controller so onDetach can remove it.
     */
    private var firstGuide: Controller? = null

    /**
     * 初始化新手指引
     */
    private fun initNewbieGuide(): Controller? {
        // do first guide
        val hasShowed = mSp.getBoolean(NEWBIE_GUIDE_LABEL)

        // When the guide was already completed, the banner is set up immediately and no controller
        // is returned.
        if (hasShowed) {
            LogUtils.i("Has showed newbie guide,label:$NEWBIE_GUIDE_LABEL")
            requireView().findViewById<BsBanner>(R.id.banner_shark_create)?.let {
                initBanner(it)
            }
            return null
        }

        // The same background color is used for both guide pages.
        val color = Utils.getApp().getColor(R.color.app_newbie_guide_bg_color)
        //第一步的高亮布局
        val component1 =
            object : RelativeGuide(
                R.layout.layout_app_newbie_guide_common_label, Gravity.BOTTOM
            ) {
                // Step one sits below the tab strip with an up arrow; its next button shows page
                // 1.
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    super.onLayoutInflated(view, controller)

                    view?.findViewById<View?>(R.id.iv_arrow_up)?.visibility = View.VISIBLE
                    view?.findViewById<View?>(R.id.iv_arrow_down)?.visibility = View.GONE
                    // 	第 1/2 步
                    view?.findViewById<TextView?>(R.id.tv_step_count)
                        ?.setText(R.string.home_guide_page_step_text_1)

                    //	第一步 tips
                    view?.findViewById<TextView?>(R.id.tv_step_label)
                        ?.setText(R.string.home_guide_page_text_2)

                    view?.findViewById<TextView?>(R.id.tv_step_next)?.apply {
                        setText(R.string.home_guide_page_next_step)
                        setOnClickListener(View.OnClickListener {
                            controller?.let { showGuidePage(it, 1) }
                        })
                    }
                }
            }

        // 第一步gudePage
        val guidePage = GuidePage.newInstance()
        guidePage.addHighLight(requireView().findViewById<SlidingTabLayout>(R.id.stl_container), component1)
        // Taps outside the highlight do not close the page, so only the step buttons advance or
        // finish the guide.
        guidePage.setEverywhereCancelable(false)
        guidePage.setBackgroundColor(color)

        // tab bar高亮设置
        val component2 =
            object : RelativeGuide(R.layout.layout_app_newbie_guide_common_label, Gravity.TOP) {
                // Step two sits above ctl_nav_main with a down arrow; its button removes the guide
                // and stores the completion flag.
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    super.onLayoutInflated(view, controller)

                    view?.findViewById<View?>(R.id.iv_arrow_up)?.visibility = View.GONE
                    view?.findViewById<View?>(R.id.iv_arrow_down)?.visibility = View.VISIBLE
                    // 	第 2/2 步
                    view?.findViewById<TextView?>(R.id.tv_step_count)
                        ?.setText(R.string.home_guide_page_step_text_2)

                    //	第二步 tips
                    view?.findViewById<TextView?>(R.id.tv_step_label)
                        ?.setText(R.string.home_guide_page_text_3)

                    view?.findViewById<TextView?>(R.id.tv_step_next)?.apply {
                        setText(R.string.home_guide_page_know)
                        setOnClickListener(View.OnClickListener {
                            controller?.remove()
                            mSp.put(NEWBIE_GUIDE_LABEL, true, true)
                        })
                    }

                }
            }

        val tabBarGuidePage = GuidePage.newInstance()
        // 高亮设置
        activity?.let { ctx ->
            ctx.findViewById<View>(R.id.ctl_nav_main)?.let { view ->

                tabBarGuidePage.addHighLight(view, component2)
                tabBarGuidePage.setEverywhereCancelable(false)
                tabBarGuidePage.setBackgroundColor(color)

                // A controller is returned only when the activity and ctl_nav_main are found;
                // otherwise execution falls through to return null and the banner is not set up
                // here.
                return NewbieGuide.with(this@SharkCreateFragment)
                    .setLabel(NEWBIE_GUIDE_LABEL) // 设置label标记
                    .addGuidePage(guidePage)
                    .addGuidePage(tabBarGuidePage)
                    .alwaysShow(true)
                    .setOnGuideChangedListener(object : OnGuideChangedListener {
                        // After the guide is removed, authorization may be requested, and then the
                        // banner is initialized; a null activity returns early and skips both.
                        override fun onRemoved(controller: Controller) {
                            LogUtils.i("---------show home guide end , request bsaccount sdk-------------")
                            if (AppUtil.isSystemBsAccountAppSupportBindXiaomi() && AppUtil.getSystemBsAccLoginState(
                                    Utils.getApp()
                                ) == true
                            ) {

                                mGlobalVM.requestBsAuthorize((activity ?: return), true)
                            }

                            requireView().findViewById<BsBanner>(R.id.banner_shark_create)?.let {
                                initBanner(it)
                            }
                        }

                        override fun onShowed(controller: Controller) {

                        }
                    })
                    .build()

            }
        }

        return null

    }

    /**
     * Builds a one-page guide next to tv_my_shark whose close button removes it and records
     * "draft_hint_showed"; the controller is returned without being shown.
     */
    private fun showNewDraftTipGuide(): Controller {
        //	草稿提示高亮设置
        val component2 =
            object : RelativeGuide(R.layout.layout_draft_list_hint, Gravity.BOTTOM) {
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    super.onLayoutInflated(view, controller)
                    JunkUtil.clickThrottleFirst(
                        view?.findViewById<TextView>(R.id.tv_draft_hint_close),
                        mDis
                    ) {
                        controller?.remove()
                        mSp.put("draft_hint_showed", true)
                    }
                }
            }

        val tabBarGuidePage = GuidePage.newInstance()
        tabBarGuidePage.addHighLight(requireView().findViewById<TextView>(R.id.tv_my_shark), component2)
        tabBarGuidePage.setEverywhereCancelable(false)
        // Uses a translucent background, unlike the home guide's color.
        tabBarGuidePage.setBackgroundColor(Utils.getApp().getColor(R.color.app_translucent_color))

        return NewbieGuide.with(this@SharkCreateFragment)
            .setLabel(NEWBIE_GUIDE_DRAFT_LABEL) // 设置label标记
            .addGuidePage(tabBarGuidePage)
            .alwaysShow(true)
            .build()

    }

    // 启动发布动态的activity  带动画
    fun startMomentEdit(tabName: String) {
        // A shared-element transition from the content layout under the name "shared_text"; the
        // tab name is passed as "trans_flag_1".
        val option = ActivityOptions.makeSceneTransitionAnimation(
            activity,
            requireView().findViewById<ConstraintLayout>(R.id.ll_shark_create_content),
            "shared_text"
        )
        val intent = Intent(activity, SharkMomentEditActivity::class.java)
        intent.putExtra("trans_flag_1", tabName)

        LogUtils.d(tabName)
        startActivity(intent, option.toBundle())
    }

    /**
     * Fades the top content as the app bar collapses and forwards the offset to every tab page.
     */
    override fun onOffsetChanged(abl: AppBarLayout?, verticalOffset: Int) {
        // 主要根据滑动距离来改变各部分的显示
        val offset = abs(verticalOffset)

        // The last handled offset is kept in the app bar's tag; with tag 100, an offset of 103 is
        // skipped and 110 is processed.
        if (abs(offset - (abl?.tag as? Int ?: 0)) < 5) {
            // 如果距离小于 5像素，则不处理
            return
        }

        // The tag is updated before the range check, so it changes even when the range is 0.
        abl?.tag = offset

        val f = offset.toFloat()
        // A zero scroll range is skipped, which avoids dividing by zero.
        abl?.totalScrollRange?.takeIf { it != 0 }?.let {
            val progress = f / it

            // shark create content 部分控制透明度
            requireView().findViewById<ConstraintLayout>(R.id.cl_create)?.let {
                // Alpha equals 1 minus progress, clamped to 0..1; with range 200 and offset 50,
                // progress is 0.25 and alpha is 0.75.
                it.alpha = (1 - progress).coerceAtMost(1f).coerceAtLeast(0f)
            }

            mMomentVM.tabFragmentList.forEach {
                // Each tab page receives the absolute offset, not the progress.
                it.onOffsetChanged(offset)
            }
        }
    }

    override fun onForeground(isForeground: Boolean) {

    }

    override fun onDetach() {
        super.onDetach()
        // Removes the home guide so its controller does not outlive the fragment.
        firstGuide?.remove()
    }
}
