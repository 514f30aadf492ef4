/*
 * Shows a landscape results screen that previews up to two recorded clips, named by two md5
 * strings and an APM-data flag passed in the launch intent. initOnce reads those extras and closes
 * the screen when there is nothing to show. Otherwise it opens the first available clip and builds
 * tabs only for the clips that exist. Switching clips hides both lazily created
 * RecordPreviewFragment instances, then adds or shows one. onNewIntent and onStop pair up the
 * privacy dialog, the system UI state and the start and end dwell dots, while onResume closes the
 * screen whenever it is in portrait.
 */
package com.mivarex.discovery.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.fragment.RecordPreviewFragment
import com.mivarex.discovery.view.widget.dialog.generateAgreementPrivacyDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils

import gxd.widget.HorizontalTabLayout

import kotlinx.android.synthetic.main.act_app_sharktime_main.*

import org.jetbrains.anko.Orientation
import org.jetbrains.anko.clearTask
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask

class SharkTimeActivity : BaseActivity() {

    /**
     * The extra keys must match those written in show(); a missing extra becomes "", so the
     * StringUtils.isEmpty checks treat absent and empty the same way.
     */
    private val mAiMd5: String by lazy { intent.getStringExtra("trans_flag_1") ?: "" }
    private val mFloatMd5: String by lazy { intent.getStringExtra("trans_flag_2") ?: "" }
    private val mHaveApmData: Boolean by lazy { intent.getBooleanExtra("trans_flag_3", false) }
    private val mChoiceColor: Int by lazy { resources.getColor(R.color.app_common_base_green_color, null) }
    private val mUnChoiceColor: Int by lazy { resources.getColor(R.color.app_color_white, null) }

    private var mAiFragment: RecordPreviewFragment? = null
    private var mFloatFragment: RecordPreviewFragment? = null
    private val titles by lazy { resources.getStringArray(R.array.sharktimeTab) }

    private var mDialog: Dialog? = null

    companion object Static {
        /**
         * clearTask together with newTask starts the screen in a fresh task that clears any
         * existing one, which also lets a non-Activity context launch it.
         */
        @Synchronized
        fun show(context: Context, aiMd5: String, floatMd5: String, haveApmData: Boolean = false) {
            LogUtils.i("starting shark time")

            context.startActivity(
                    context.intentFor<SharkTimeActivity>(
                            "trans_flag_1" to aiMd5,
                            "trans_flag_2" to floatMd5,
                            "trans_flag_3" to haveApmData
                    ).clearTask()
                            .newTask()
                            .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            )
        }
    }

    override fun layoutResId(): Int = R.layout.act_app_sharktime_main

    override fun initOnce() {
        super.initOnce()
        AppNormalDot.dotCorePageBrowsing("", "game_over", GlobalVM.getInstance().getLoginStateInt())
        hideStatusBarAndNavigationBar()
        val emptyAi = StringUtils.isEmpty(mAiMd5)
        val emptyFloat = StringUtils.isEmpty(mFloatMd5)
        // With no md5 and no APM data there is nothing to preview, so the task is removed before
        // any listener or fragment is created.
        if (emptyAi && emptyFloat && !mHaveApmData) {
            finishAndRemoveTask()
            return
        }
        initClick()
        // APM data alone is enough to open the AI clip even when mAiMd5 is empty, because that
        // fragment is created with mHaveApmData.
        if (!emptyAi || mHaveApmData) {
            clickAi()
        } else {
            clickFloat()
        }
        // Called directly so that the first launch also gets the agreement check, the hidden
        // system UI and the dwell dot, as a redelivered intent does.
        onNewIntent(intent)
        // This covers the case of APM data only, where a single AI view needs no tab bar.
        if (emptyAi && emptyFloat) {
            horizontal_tab.visibility = View.GONE
        } else {
            val tabs = ArrayList<String>()

            if (!emptyAi) {
                tabs.add(titles[0])
            }

            if (!emptyFloat) {
                tabs.add(titles[1])
            }

            horizontal_tab.setTabTitles(tabs.toList(), null, 0)
            // Tab indices shift with the clips present: with emptyAi true and emptyFloat false,
            // tabs is [titles[1]], so tapping index 0 fails the !emptyAi test and calls
            // clickFloat.
            horizontal_tab.setOnTabSelectedListener {
                if (it == 0 && !emptyAi) {
                    clickAi()
                } else {
                    clickFloat()
                }
            }

        }
    }

    override fun onRestart() {
        super.onRestart()
        hideStatusBarAndNavigationBar()
    }

    private fun initClick() {
        ib_close.setOnClickListener {
            finishAndRemoveTask()
        }
        btn_preview_cut_video.clickThrottleFirst(mDis) {
            EditorVideoActivity.start(context, "gameover", "game_over")
            AppNormalDot.dotCorePageBrowsing("game_over", "detail_page", GlobalVM.getInstance().getLoginStateInt())
            // Both navigation buttons only finish this screen, while ib_close also removes the
            // task.
            finish()
        }
        tv_preview_app.clickThrottleFirst(mDis) {
            MainHomeActivity.start2Index(context, MainHomeActivity.MainTab.SHARK_CREATE, "game_over")
            finish()
        }
    }

    private fun clickAi() {
        hideAllFragment()
        if (mAiFragment == null) {
            // Each fragment is created once and then reused, so later switches only show it again.
            mAiFragment = RecordPreviewFragment.newInstance(mHaveApmData, mAiMd5, RecordEnum.VideoType.KILL_MOMENT)
        }
        addFragment(mAiFragment!!)
    }

    private fun clickFloat() {
        hideAllFragment()
        if (mFloatFragment == null) {
            mFloatFragment = RecordPreviewFragment.newInstance(false, mFloatMd5, RecordEnum.VideoType.MANUAL_MOMENT)
        }
        addFragment(mFloatFragment!!)
    }

    private fun addFragment(fragment: RecordPreviewFragment) {
        hideAllFragment()
        // The isAdded check stops the same fragment from being added to the container twice, which
        // would throw.
        if (!fragment.isAdded) {
            supportFragmentManager.inTransaction { add(R.id.rl_record_preview_container, fragment) }
        }
        // userVisibleHint is kept in step with show and hide so each fragment can tell whether it
        // is the visible clip.
        fragment.userVisibleHint = true
        supportFragmentManager.inTransaction { show(fragment) }
    }

    private fun hideAllFragment() {
        mAiFragment?.let {
            it.userVisibleHint = false
            supportFragmentManager.inTransaction { hide(it) }
        }
        mFloatFragment?.let {
            it.userVisibleHint = false
            supportFragmentManager.inTransaction { hide(it) }
        }
    }

    private inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        // Each call commits its own transaction, so hide, add and show land as separate commits.
        beginTransaction().func().commit()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        hideSystemUi()

        if (!GlobalHelper.isProtocolAgreed()) {
            if (!GlobalHelper.isProtocolAgreed()) {
                // The dialog is kept in mDialog so onStop can dismiss it, and cancelling it closes
                // the screen and its task.
                mDialog = generateAgreementPrivacyDialog(Orientation.LANDSCAPE, cancelAction = {
                    finishAndRemoveTask()
                })
            }
        }
        // This is the start of a dwell pair whose end is sent from onStop with isVisibleToUser
        // false.
        GlobalDotRepo.listDwellDot("game_over", "gameover", isVisibleToUser = true)

    }


    override fun onStop() {
        mDialog?.dismiss()
        setDefaultSystemUi()
        GlobalDotRepo.listDwellDot("game_over", "gameover", isVisibleToUser = false)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        if (ScreenUtils.isPortrait()) {
            LogUtils.i("current screen is Portrait ,sharktime not show")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the float fragment receives forwarded results, and only if it has been created.
        mFloatFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
