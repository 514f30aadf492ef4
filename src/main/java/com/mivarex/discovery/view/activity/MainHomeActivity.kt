/*
 * Hosts the app's bottom-tab home screen: a CommonTabLayout swaps the fragments held by
 * MainHomeVM, and each fragment is told when its tab is selected or double-tapped. The launch
 * intent and every later one go through onNewIntent, which picks the starting tab. onResume checks
 * the sign-in state and runs a once-per-day upgrade check. A first-run guide walks the highlighted
 * tabs; the number of pages depends on APM support. Back handling needs a second press within two
 * seconds before it exits.
 */
package com.mivarex.discovery.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.listener.MultiClickListener
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.thirdappshare.ThirdAppShareUtils
import com.mivarex.discovery.databinding.ActAppMainHomeBinding
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.gameapm.ApmUtils
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.view.fragment.UpgradeDialogFragment
import com.mivarex.discovery.viewmodel.ApkUpgradeVM
import com.mivarex.discovery.viewmodel.MainHomeVM
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.shuyu.gsyvideoplayer.GSYVideoManager

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.intentFor

class MainHomeActivity : CommonDbActivity<ActAppMainHomeBinding>() {

    companion object {

        private const val NEWBIE_GUIDE_VERSION = 2
        /**
         * Written as true by the guide's onRemoved when APM is unsupported, and read in initOnce
         * through the same literal string, so both places must change together.
         */
        const val NEWBIE_GUIDE_LABEL = "newbie_guide_home__${NEWBIE_GUIDE_VERSION}"

        /**
         * Puts the tab's index under "trans_flag_1" and the optional page name under
         * "trans_flag_2"; onNewIntent reads both keys.
         */
        fun start2Index(
            act: Context,
            tabEnum: MainTab = MainTab.SHARK_CREATE,
            pageName: String? = null
        ) {
            act.startActivity(
                act.intentFor<MainHomeActivity>(
                    "trans_flag_1" to tabEnum.getIndex(),
                    "trans_flag_2" to pageName
                )
            )
        }

        /**
         * Maps a name to a tab without regard to case, e.g. "square" gives SQUARE. A null or
         * unknown name such as "foo" makes valueOf throw, the throw is caught, and the result
         * falls back to SHARK_CREATE.
         */
        fun valueName(name: String?) = try {
            name?.let { MainTab.valueOf(it.uppercase(Locale.ROOT)) }
        } catch (e: Throwable) {
            null
        } ?: MainTab.SHARK_CREATE
    }

    /**
     * The index is the tab position in ctlNavMain and the value sent as "trans_flag_1".
     */
    enum class MainTab(private val index: Int) {
        SHARK_CREATE(0),
        SQUARE(1),
        MINE(2);

        fun getIndex(): Int {
            return index
        }
    }

    /**
     * Set by the first back press and cleared 2000 ms later by mHandler; only a press while it is
     * set leaves the screen.
     */
    private var isBackPressed = false

    private var mHandler: Handler? = null

    /**
     * Lazy, so it is read once and then fixed for the activity; the guide's page count and its tv2
     * text both depend on it.
     */
    private val isSupportApm by lazy {
        ApmUtils.getInstance().isSupportApm()
    }

    private val mUpgradeVM by viewModels<ApkUpgradeVM>()

    private val mGlobalVM by lazy { GlobalVM.getInstance() }

    private val mMainHomeVm by viewModels<MainHomeVM>()

    /**
     * The tab requested by the latest intent, or -1 when none was given.
     */
    private var mIndex = -1

    override fun layoutResId(): Int = R.layout.act_app_main_home

    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用 super，不保存实例状态
    }

    override fun initOnce() {
        super.initOnce()
        // Created on the calling thread's looper, so the delayed reset of isBackPressed runs on
        // the same thread that handles back presses.
        mHandler = Handler(Looper.myLooper()!!)
        ThirdAppShareUtils.getInstance().registerWx()
        mBinding.ctlNavMain.run {
            setTabData(
                mMainHomeVm.mainTabVoList,
                this@MainHomeActivity,
                R.id.frg_container,
                ArrayList<Fragment>(mMainHomeVm.mainTabFrgList)
            )
            // Every fragment gets onSelected, true only for the tapped position, so the previously
            // shown one learns it was left.
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    mMainHomeVm.mainTabFrgList.forEachIndexed { index, item ->
                        val frg = item
                        frg.onSelected(index == position)
                    }
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
        // Double taps on a tab's item view are passed to the fragment at the same index; this
        // assumes the fragment list and the tab views line up one to one.
        mMainHomeVm.mainTabFrgList.forEachIndexed { index, item ->
            val frg = item
            mBinding.ctlNavMain.getItemView(index).setOnTouchListener(object : MultiClickListener() {
                override fun onDoubleClick(v: View) {
                    frg.onDoubleClick()
                }
            })
        }
        // Applies the launch intent's tab choice the same way as later intents.
        onNewIntent(intent)
        // Shows the guide until its completion flag is stored.
        if (!mSp.getBoolean("newbie_guide_home__2", false)) {
            guideFirst().show()
        }
    }


    private fun initUpgrade() {
        mGlobalVM.checkUpgrade(false) { isNext, isForce, _ ->
            if (!isForce) {
                // Reads the timestamp that an earlier unforced check saved.
                val lastTimeOfUpgrade = mSp.getLong("check_upgrade")
                if (lastTimeOfUpgrade != -1L) {
                    // Automatic checks are throttled to one per calendar day. Forced upgrades skip
                    // this and never update the timestamp.
                    if (DateUtil.getFirstTimeOfDay(lastTimeOfUpgrade) == DateUtil.getFirstTimeOfDay()) {
                        LogUtils.i(
                            "last check time : ${DateUtil.getFirstTimeOfDay(lastTimeOfUpgrade)}" +
                                    " , this check time:${DateUtil.getFirstTimeOfDay()}"
                        )
                        return@checkUpgrade
                    }
                }
                // Reached only when no check has been recorded yet or the last one was on an
                // earlier day, so the next unforced check today returns early.
                mSp.put("check_upgrade", System.currentTimeMillis())
            }
            // Skipped when the throttle returned above, so an unforced update found again the same
            // day shows no dialog.
            if (isNext) {
                UpgradeDialogFragment().show(supportFragmentManager, "upgrade")
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A page name, when given, is reported for start-up tracking before the tab is changed.
        intent?.getStringExtra("trans_flag_2")?.apply {
            AppNormalDot.dotStartUp(this)
        }
        // Example: start2Index(ctx, MainTab.MINE) gives 2; an intent without the key gives -1 and
        // no tab change.
        mIndex = intent?.getIntExtra("trans_flag_1", -1) ?: -1
        // Tabs other than the first are switched to only when "newbie_guide_home__1" is stored as
        // true; otherwise the method returns and the current tab stays.
        if (mIndex > 0) {
            if (!mSp.getBoolean("newbie_guide_home__1")) return
        }
        val size = mMainHomeVm.mainTabVoList.size
        // Ignores indexes outside the tab list, e.g. 3 when there are three tabs.
        if (mIndex >= 0 && size > mIndex)
            mBinding.ctlNavMain?.run { currentTab = mIndex }
    }


    override fun onBackPressed() {
        // Leaving full-window video takes priority and uses up the press.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }

        // While a LandscapeActivity is in the stack, back brings it forward instead of leaving
        // this screen.
        if (ActivityUtils.isActivityExistsInStack(LandscapeActivity::class.java)) {
            LandscapeActivity.startLandscape(this)
            return
        }
        if (!isBackPressed) {
            ToastUtils.showShort(R.string.app_double_click_exit_text)
            isBackPressed = true
            mHandler?.postDelayed({ isBackPressed = false }, 2000)
            return
        } else {
            // Global state is cleared only on the confirming second press, right before the
            // activity finishes.
            mGlobalVM.clear()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        VideoEditorManager.getInstance().release()
        ThirdAppShareUtils.getInstance().unRegisterWx()
        // If a LandscapeActivity exists, the newest activity is kept and the rest of the stack is
        // finished; otherwise every activity is finished.
        if (ActivityUtils.isActivityExistsInStack(LandscapeActivity::class.java)) {
            ActivityUtils.finishAllActivitiesExceptNewest()
        } else {
            ActivityUtils.finishAllActivities()
        }
        super.onDestroy()
        GlobalScope.launch(Dispatchers.IO) {
            delay(200)
        }
    }

    override fun onResume() {
        super.onResume()
        //判断用户是否通过系统进行了解绑
        if (mGlobalVM.hasSignIn()) {
            // Only a result of exactly false signs the user out; any other result keeps the
            // session.
            if (AppUtil.getSystemBsAccLoginState(Utils.getApp()) == false) {
                mGlobalVM.loginOut()
            }
        }
        // Runs on every resume; the per-day timestamp in initUpgrade keeps unforced checks to one
        // per day.
        initUpgrade()
    }


    private fun guideFirst(): Controller {
        val guidePageFirst = object : RelativeGuide(
            R.layout.layout_guide_main_1,
            Gravity.TOP
        ) {

            // The tv2 suffix changes with isSupportApm because the third page is only added when
            // APM is unsupported.
            override fun onLayoutInflated(view: View?, controller: Controller?) {
                super.onLayoutInflated(view, controller)
                view?.run {
                    findViewById<TextView?>(R.id.tv2)?.apply {
                        text = if (isSupportApm) "/4" else "/3"
                    }
                }
            }
        }
        // Highlights the tap area of tab 0 with rounded corners; a tap anywhere closes the page.
        val newbieGuideFirst = GuidePage.newInstance()
            .addHighLight(
                mBinding.ctlNavMain.getItemView(0)
                    .findViewById<View?>(R.id.ll_tap),
                HighLight.Shape.ROUND_RECTANGLE,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_22), 0, guidePageFirst
            )
            .setEverywhereCancelable(true)


        val guidePageSecond = object : RelativeGuide(
            R.layout.layout_guide_main_2,
            Gravity.TOP
        ) {

            override fun onLayoutInflated(view: View?, controller: Controller?) {
                super.onLayoutInflated(view, controller)
                view?.run {
                    findViewById<TextView?>(R.id.tv2)?.apply {
                        text = if (isSupportApm) "/4" else "/3"
                    }
                }
            }
        }
        val newbieGuideSecond = GuidePage.newInstance()
            .addHighLight(
                mBinding.ctlNavMain.getItemView(1)
                    .findViewById<View?>(R.id.ll_tap),
                HighLight.Shape.ROUND_RECTANGLE,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_22), 0, guidePageSecond
            )
            .setEverywhereCancelable(true)


        val guidePageThird = RelativeGuide(
            R.layout.layout_guide_main_5,
            Gravity.TOP
        )
        val newbieGuideThird = GuidePage.newInstance()
            .addHighLight(
                mBinding.ctlNavMain.getItemView(2)
                    .findViewById<View?>(R.id.ll_tap),
                HighLight.Shape.ROUND_RECTANGLE,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_22), 0, guidePageThird
            )
            .setEverywhereCancelable(true)


        // The pages follow the tabs in order: tab 0, then tab 1, then tab 2, which is added only
        // without APM.
        return NewbieGuide.with(this)
            .setLabel("shark_editor_guide")
            .addGuidePage(newbieGuideFirst)
            .addGuidePage(newbieGuideSecond)
            .apply {
                if (!isSupportApm)
                    addGuidePage(newbieGuideThird)
            }
            .alwaysShow(true)
            .setOnPageChangedListener { position ->
                if (position == 1) {
                    // Clicks tab 1 so that its content sits behind the page that highlights it.
                    mBinding.ctlNavMain.getItemView(1).callOnClick()
                }
                if (!isSupportApm) {
                    if (position == 2) {
                        mBinding.ctlNavMain.getItemView(2).callOnClick()
                    }
                }
            }
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                // With APM the guide ends by opening tab 2 and stores no flag; without APM it
                // stores NEWBIE_GUIDE_LABEL so that initOnce skips the guide next time.
                override fun onRemoved(controller: Controller?) {
                    if (isSupportApm) {
                        mBinding.ctlNavMain.getItemView(2).callOnClick()
                    } else {
                        mSp.put(NEWBIE_GUIDE_LABEL, true)
                    }
                }

                override fun onShowed(controller: Controller?) {
                }
            })
            .build()

    }

    /**
     * A preferences store named "discovery" that holds the guide flags and the upgrade-check
     * timestamp.
     */
    protected val mSp by lazy {
        SPUtils.getInstance("discovery")
    }


}

/** The view of tab [index]: the served CommonTabLayout keeps its tab views in its first child. */
private fun CommonTabLayout.getItemView(index: Int): View = (getChildAt(0) as ViewGroup).getChildAt(index)
