/*
 * Runs a full-screen landscape screen that shows one fragment per channel in a shared container. A
 * "recommend" label shows channel 0, and a collapsible tab strip lists the other channels.
 * initOnce binds the view model, builds the tabs, sets the render button and registers click
 * handlers, then calls onNewIntent. onNewIntent either shows the agreement dialog or simulates a
 * tap on "recommend". A coroutine job in mTabJob collapses the tab strip after an idle delay.
 * Play-UI-mode values arriving through onChanged are kept in mPlayUiMode and decide which overlay
 * controls are visible. The last-chosen square channel is kept in mCurrentChannel.
 */
package com.mivarex.discovery.view.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.deeplinkJump
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.fragment.LandscapeFragment
import com.mivarex.discovery.view.widget.dialog.generateAgreementPrivacyHorizontalDialog
import com.mivarex.discovery.viewmodel.LandscapeVM
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.mivarex.player.utils.SharkPlayerConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout

import gxd.app.AlertDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.textColor

/**
 * Implements Observer<Int> so the activity itself can be handed to the view model in initOnce and
 * receive play-UI-mode values in onChanged.
 */
class LandscapeActivity : BaseActivity(), Observer<Int> {

    companion object {
        fun startLandscape(act: Activity) {
            val link =
                "${act.getString(R.string.dl_scheme)}://" + act.getString(R.string.dl_host_act) +
                        act.getString(R.string.dl_path_landscape) + "?" +
                        act.getString(R.string.dl_params_launch_mode) + "=standard"
            act.deeplinkJump(link)
        }

        /**
         * 先结束栈中横屏页面之上的Activity，然后再拉起横屏页面
         */
        fun startLandscapeClear(act: Activity) {
            ActivityUtils.finishToActivity(LandscapeActivity::class.java, false)
            val intent = Intent(act, LandscapeActivity::class.java)
            // Carries the same "standard" launch-mode query as startLandscape, so the new
            // instance's onCreate keeps the remaining stack intact.
            intent.data = Uri.parse(
                "${act.getString(R.string.dl_scheme)}://" + act.getString(R.string.dl_host_act) +
                        act.getString(R.string.dl_path_landscape) + "?" +
                        act.getString(R.string.dl_params_launch_mode) + "=standard"
            )
            act.startActivity(intent)
        }
    }

    /**
     * Supplies the channel list and one fragment per channel id. Every fragment swap in
     * addFragment goes through it.
     */
    private val mLsVM: LandscapeVM by viewModels()
    private var mProtocolOb: SimpleObserver<Boolean>? = null
    /**
     * Lazy, so getColor runs only after the activity has a context; a plain initializer would run
     * during construction.
     */
    private val mSelectTextColor by lazy {
        getColor(R.color.landscape_tab_select_color)
    }
    private val mTextColor by lazy {
        getColor(R.color.landscape_tab_text_color)
    }
    /**
     * Measured width of the floating menu, captured once after first layout in initOnce. It stays
     * 0 until that post runs and is used as the scale pivot in toggleMenuAnim.
     */
    private var layoutMenuWidth = 0
    private var mDialog: AlertDialog? = null
    /**
     * Loaded on first use by updatePlayRender; the !! throws if the resource cannot be resolved.
     */
    private val mFullDrawable: Drawable by lazy {
        ResourceUtils.getDrawable(R.drawable.ic_landscape_full)!!
    }

    private val mAdjustDrawable: Drawable by lazy {
        ResourceUtils.getDrawable(R.drawable.ic_landscape_adjust)!!
    }
    /**
     * Pending auto-collapse coroutine for the tab strip. It is replaced on each restart and
     * cancelled on manual collapse and in onDestroy.
     */
    private var mTabJob: Job? = null
    /**
     * Idle delay in milliseconds (5 * 1000 = 5000) before the tab strip collapses on its own.
     */
    private var mTabDismissControlTime: Long = 5 * 1000
    /**
     * Channel shown when the square strip is opened. It starts at 1, changes only on tab
     * selection, and is not touched by the recommend tap, which uses channel 0.
     */
    private var mCurrentChannel: Long = 1
    /**
     * Last play UI mode seen by onChanged. showAnimation reads it to decide whether the status
     * icon stays visible after rotating.
     */
    private var mPlayUiMode: Int = SharkPlayerConstants.PLAY_MODE_PURE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launchMode = intent.data?.getQueryParameter(getString(R.string.dl_params_launch_mode))
        // Both companion starters set the launch mode to "standard", so only entries without that
        // query parameter (or without data at all) clear the stack.
        if (TextUtils.isEmpty(launchMode)) {
            // 每次从外部拉起横屏页面都先结束其它所有Activity
            ActivityUtils.finishAllActivitiesExceptNewest()
        }
    }

    /**
     * Also called from initOnce for the first intent, so the agreement check and initial tab
     * selection run on both creation and reuse. The isFinishing checks keep the dialog callbacks
     * from acting on an activity that is already closing. The dwell report runs on every call,
     * whatever the agreement outcome.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later reads of intent see this one, not the launching one.
        setIntent(intent)
        if (!GlobalHelper.isProtocolAgreed()) {
            // Accepting selects "recommend" like a tap; declining finishes the activity and
            // removes its task.
            mDialog = generateAgreementPrivacyHorizontalDialog({
                if (!isFinishing) {
                    findViewById<TextView>(R.id.tv_landscape_recommend).performClick()
                }
            }, {
                if (!isFinishing) {
                    finishAndRemoveTask()
                }
            })
        } else {
            if (!isFinishing) {
                findViewById<TextView>(R.id.tv_landscape_recommend).performClick()
            }
        }
        GlobalDotRepo.listDwellDot(
            "landscape_tab_recommend",
            "newsfeed",
            true
        )
    }

    override fun initOnce() {
        super.initOnce()
        // Order matters here. The menu is measured and then hidden in the post below. variousClick
        // must register handlers before onNewIntent calls performClick on the recommend label, or
        // that click would do nothing.
        hideStatusBarAndNavigationBar()
        mLsVM.bindLd(this)
        val tabSquare = findViewById<TabLayout>(R.id.tab_landscape_square)
        initTab(tabSquare)
        updatePlayRender(SharkPlayGlobalConfig.getInstance().renderMode)
        findViewById<ImageButton>(R.id.ib_landscape_back).clickThrottleFirst(mDis) {
            back()
        }
        // Runs after layout so the width is real; the menu has to start visible in the layout for
        // it to be measured at all.
        findViewById<LinearLayout>(R.id.layout_menu).post {
            layoutMenuWidth = findViewById<LinearLayout>(R.id.layout_menu).width
            findViewById<LinearLayout>(R.id.layout_menu).visibility = View.GONE
        }
        variousClick()
        onNewIntent(intent)
    }

    private fun variousClick() {
        // Shows channel 0, tints the status icon with the unselected colour, highlights
        // "recommend" and collapses the tab strip.
        findViewById<TextView>(R.id.tv_landscape_recommend).clickThrottleFirst(mDis) {
            addFragment(this@LandscapeActivity, 0)
            this@LandscapeActivity.findViewById<ImageView>(R.id.iv_landscape_status).setColorFilter(mTextColor)
            updateClickStatus(true)
            showAnimation(true)
        }
        // The label and the arrow icon share clickSquare, so either one toggles the tab strip.
        findViewById<TextView>(R.id.tv_landscape_square).clickThrottleFirst(mDis) {
            clickSquare()
        }

        findViewById<ImageView>(R.id.iv_landscape_status).clickThrottleFirst(mDis) {
            clickSquare()
        }

        findViewById<ImageView>(R.id.iv_bg).clickThrottleFirst(mDis){
            // Opens the menu when it is GONE and closes it otherwise.
            val isShow = this@LandscapeActivity.findViewById<LinearLayout>(R.id.layout_menu).visibility == View.GONE
            toggleMenuAnim(isShow)
        }

        findViewById<TextView>(R.id.tv_landscape_parse_portrait).clickThrottleFirst(mDis){
            // Starts the home screen on the square tab only if it is not already in the stack,
            // then always finishes this screen.
            if (!ActivityUtils.isActivityExistsInStack(MainHomeActivity::class.java)) {
                MainHomeActivity.start2Index(this@LandscapeActivity, MainHomeActivity.MainTab.SQUARE)
            }
            finish()
        }

        findViewById<TextView>(R.id.tv_landscape_render).clickThrottleFirst(mDis){
            // After the mode is toggled, the button label and the toast both reflect the newly
            // active mode, and the menu is closed.
            SharkPlayGlobalConfig.getInstance().changeRenderMode()
            updatePlayRender(SharkPlayGlobalConfig.getInstance().renderMode)
            if (SharkPlayGlobalConfig.getInstance().renderMode == SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION) {
                ToastUtils.showLong(getString(R.string.app_landscape_fit_mode_play))
            } else {
                ToastUtils.showLong(getString(R.string.app_landscape_full_mode_play))
            }
            toggleMenuAnim(false)
        }

        findViewById<View>(R.id.view_float_background).clickThrottleFirst(mDis){
            // The full-screen background is shown only while the menu is open, so a tap outside
            // the menu closes it.
            findViewById<View>(R.id.view_float_background).visibility = View.GONE
            toggleMenuAnim(false)
        }


    }

    /**
     * "广场"tab点击处理
     */
    private fun clickSquare() {
        // isClose is true when the strip is already visible. Then the tap only collapses it and
        // the current fragment stays. Otherwise the fragment for mCurrentChannel is shown and the
        // strip opens. Example: the first tap with the strip GONE shows channel 1, rotates the
        // icon to -90 and slides the strip in; a second tap rotates it back and fades the strip
        // out.
        val isClose = findViewById<TabLayout>(R.id.tab_landscape_square).visibility == View.VISIBLE
        if (!isClose) {
            addFragment(this@LandscapeActivity, mCurrentChannel)
        }
        findViewById<ImageView>(R.id.iv_landscape_status).setColorFilter(mSelectTextColor)
        updateClickStatus(false)
        showAnimation(isClose)
    }

    /**
     * Hides every fragment the view model holds and clears its userVisibleHint. It then adds the
     * target fragment only if it is not yet attached, so each channel is added once, and finally
     * shows it. Each step is its own commitAllowingStateLoss transaction, which does not throw if
     * state was already saved.
     */
    private fun addFragment(activity: AppCompatActivity, channel: Long) {
        // 切换之前隐藏其他Fragment
        mLsVM.getAllLsFrg().forEach {
            it.userVisibleHint = false
            activity.supportFragmentManager.inTransaction { hide(it) }
        }
        val frg = mLsVM.getLsFrgByChannelId(channel)
        if (!frg.isAdded) {
            activity.supportFragmentManager.inTransaction {
                add(R.id.rl_landscape_container, frg)
            }
        }
        frg.userVisibleHint = true
        activity.supportFragmentManager.inTransaction { show(frg) }
    }

    /**
     * The lambda must return the transaction, which hide, add and show all do, so it can be
     * committed.
     */
    private inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commitAllowingStateLoss()
    }

    private fun initTab(tab: TabLayout) {
        // The first channel entry is skipped. Each other channel becomes a tab carrying its
        // ChannelVo.Info as tag for the selection listener.
        mLsVM.getAllChannelInfo().forEachIndexed { index, info ->
            if (index != 0) {
                tab.addTab(tab.newTab().setText(info.channelName).setTag(info))
            }
        }
        // The listener is attached after the tabs exist, so TabLayout's automatic selection of the
        // first added tab does not fire it. Reselecting the current tab does nothing, not even a
        // timer restart.
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (it.isSelected) {
                        // Tabs whose tag is not a ChannelVo.Info are ignored. Otherwise the
                        // channel is remembered, its fragment shown and the auto-collapse timer
                        // restarted.
                        val info = it.tag as? ChannelVo.Info
                        info?.let {
                            mCurrentChannel = it.channelId
                            addFragment(this@LandscapeActivity, mCurrentChannel)
                            startDismissControlViewTimer()
                        }
                    }
                }
            }
        })
    }

    private fun showAnimation(isClose: Boolean) {
        // Rotation always starts from 0 and is kept after the end by fillAfter. Opening turns the
        // icon to -90; closing animates 0 to 0, which snaps it back. In pure play mode the icon is
        // hidden once the rotation ends.
        val rotate = if (isClose) 0f else -90f
        val rotateAnim =
            RotateAnimation(0f, rotate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnim.interpolator = LinearInterpolator()
        rotateAnim.duration = 120
        rotateAnim.fillAfter = true
        rotateAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                if (mPlayUiMode == SharkPlayerConstants.PLAY_MODE_PURE) {
                    findViewById<ImageView>(R.id.iv_landscape_status).visibility = View.INVISIBLE
                }
            }

        })
        findViewById<ImageView>(R.id.iv_landscape_status).startAnimation(rotateAnim)
        val animatorSet = AnimatorSet()
        // Closing slides the strip 50px left while fading it out, cancels the idle timer and sets
        // it GONE only when the 120 ms animation ends.
        if (isClose) {
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    findViewById<TabLayout>(R.id.tab_landscape_square),
                    "translationX",
                    0f,
                    -50f
                )
            ).with(
                ObjectAnimator.ofFloat(
                    findViewById<TabLayout>(R.id.tab_landscape_square),
                    "alpha",
                    1f,
                    0f
                )
            )
            cancelDismissControlViewTimer()
        } else {
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    findViewById<TabLayout>(R.id.tab_landscape_square),
                    "translationX",
                    -50f,
                    0f
                )
            ).with(
                ObjectAnimator.ofFloat(
                    findViewById<TabLayout>(R.id.tab_landscape_square),
                    "alpha",
                    0f,
                    1f
                )
            )
            // Made visible before the animation so the fade-in is seen and
            // startDismissControlViewTimer's visibility check passes.
            findViewById<TabLayout>(R.id.tab_landscape_square).visibility = View.VISIBLE
            startDismissControlViewTimer()
        }
        animatorSet.duration = 120
        animatorSet.start()
        // Added just after start, but onAnimationEnd still arrives since the 120 ms run ends later
        // on this thread.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (isClose) {
                    findViewById<TabLayout>(R.id.tab_landscape_square).visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    /**
     * 开始计时隐藏多tab
     */
    private fun startDismissControlViewTimer() {
        // Any previous job is cancelled first, so only one countdown runs. A new one starts only
        // while the strip is visible. After 5000 ms on the main thread it calls
        // showAnimation(true), which collapses the strip and cancels this job's handle.
        // GlobalScope is not tied to the activity, which is why onDestroy cancels it.
        if (mTabJob != null) {
            cancelDismissControlViewTimer()
        }
        if (findViewById<TabLayout>(R.id.tab_landscape_square).visibility == View.VISIBLE) {
            mTabJob = GlobalScope.launch(Dispatchers.Main) {
                delay(mTabDismissControlTime)
                showAnimation(true)
            }
        }
    }

    /**
     * 取消计时隐藏多tab
     */
    private fun cancelDismissControlViewTimer() {
        mTabJob?.cancel()
    }

    private fun toggleMenuAnim(isShow: Boolean) {
        // The background catches outside taps only while the menu is open.
        findViewById<View>(R.id.view_float_background).visibility = if(isShow){
            View.VISIBLE
        }else{
            View.GONE
        }
        // Start and end are equal, so this just pins pivotX for the scale. Example: menu width 400
        // and logo width 48 give pivot 352, so the menu grows from and shrinks toward that x
        // inside the menu.
        val menuScaleAnim = ObjectAnimator.ofFloat(
            findViewById(R.id.layout_menu),
            "pivotX",
            (layoutMenuWidth - findViewById<ImageView>(R.id.iv_logo).width).toFloat(),
            (layoutMenuWidth - findViewById<ImageView>(R.id.iv_logo).width).toFloat()

        )
        val menuLogoAnim: ObjectAnimator
        val menuLogoScaleYAnim: ObjectAnimator
        val menuCloseAnim: ObjectAnimator
        val menuCloseScaleYAnim: ObjectAnimator
        val menuAlphaAnim: ObjectAnimator
        val menuScaleFanim: ObjectAnimator
        // Opening shrinks the logo to 0 while the close button grows from 0 and the menu fades and
        // stretches in. Closing runs every property the other way. All seven animators run
        // together for 250 ms.
        if (isShow) {
            menuLogoAnim = ObjectAnimator.ofFloat(
                findViewById(R.id.iv_logo),
                "scaleX",
                1f, 0f
            )
            menuLogoScaleYAnim = ObjectAnimator.ofFloat(
                findViewById(R.id.iv_logo),
                "scaleY",
                1f, 0f
            )
            menuCloseAnim = ObjectAnimator.ofFloat(
                findViewById(R.id.iv_close),
                "scaleX",
                0F, 1F
            )
            menuCloseScaleYAnim = ObjectAnimator.ofFloat(
                findViewById(R.id.iv_close),
                "scaleY",
                0F, 1F
            )
            menuAlphaAnim = ObjectAnimator.ofFloat(findViewById(R.id.layout_menu), "alpha", 0f, 1f)
            menuScaleFanim = ObjectAnimator.ofFloat(findViewById(R.id.layout_menu), "scaleX", 0f, 1f)
        } else {
            menuLogoAnim = ObjectAnimator.ofFloat(
                findViewById(R.id.iv_logo),
                "scaleX",
                0f, 1f
            )
            menuLogoScaleYAnim = ObjectAnimator.ofFloat(
                findViewById(R.id.iv_logo),
                "scaleY",
                0f, 1f
            )
            menuCloseAnim = ObjectAnimator.ofFloat(
                findViewById(R.id.iv_close),
                "scaleX",
                1f, 0F
            )
            menuCloseScaleYAnim = ObjectAnimator.ofFloat(
                findViewById(R.id.iv_close),
                "scaleY",
                1f, 0F
            )
            menuAlphaAnim = ObjectAnimator.ofFloat(findViewById(R.id.layout_menu), "alpha", 1f, 0f)
            menuScaleFanim = ObjectAnimator.ofFloat(findViewById(R.id.layout_menu), "scaleX", 1f, 0f)
        }
        val animatorSet = AnimatorSet()
        animatorSet.duration = 250
        animatorSet.playTogether(
            menuAlphaAnim, menuLogoAnim,
            menuLogoScaleYAnim, menuCloseAnim,
            menuCloseScaleYAnim,
            menuScaleFanim,
            menuScaleAnim
        )
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // After opening, the logo is removed from layout. After closing, the menu and close
            // button are set GONE only if the menu is still VISIBLE, and the logo is shown again.
            override fun onAnimationEnd(animation: Animator?) {
                if (isShow) {
                    if (findViewById<ImageView>(R.id.iv_logo).visibility == View.VISIBLE) {
                        findViewById<ImageView>(R.id.iv_logo).visibility = View.GONE
                    }

                } else {
                    if (findViewById<LinearLayout>(R.id.layout_menu).visibility == View.VISIBLE) {
                        findViewById<LinearLayout>(R.id.layout_menu).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_close).visibility = View.GONE

                    }
                    findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animatorSet.start()
        // Set right after start so the growing menu and close button are visible throughout the
        // animation. When closing, the logo must be visible while it scales back up.
        if (isShow) {
            findViewById<LinearLayout>(R.id.layout_menu).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
        }

    }

    /**
     * Exactly one of the two labels gets the selected colour, the other the plain colour.
     */
    private fun updateClickStatus(isRecommend: Boolean) {
        if (isRecommend) {
            findViewById<TextView>(R.id.tv_landscape_recommend).textColor = mSelectTextColor
            findViewById<TextView>(R.id.tv_landscape_square).textColor = mTextColor
        } else {
            findViewById<TextView>(R.id.tv_landscape_recommend).textColor = mTextColor
            findViewById<TextView>(R.id.tv_landscape_square).textColor = mSelectTextColor
        }
    }

    private fun updatePlayRender(renderMode: Int) {
        // Shows the resources named for the opposite mode: the adjust-resolution mode displays the
        // full-mode text and icon, and every other mode displays the fit-mode ones.
        if (renderMode == SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION) {
            findViewById<TextView>(R.id.tv_landscape_render).text = getString(R.string.app_landscape_full_mode)
            findViewById<TextView>(R.id.tv_landscape_render)
                .setCompoundDrawablesWithIntrinsicBounds(null, mFullDrawable, null, null)
        } else {
            findViewById<TextView>(R.id.tv_landscape_render).text = getString(R.string.app_landscape_fit_mode)
            findViewById<TextView>(R.id.tv_landscape_render)
                .setCompoundDrawablesWithIntrinsicBounds(null, mAdjustDrawable, null, null)
        }
    }

    // 播放UI模式变化回调
    override fun onChanged(t: Int?) {
        // Null values are ignored. Pure mode hides every overlay control, including the tab strip,
        // and clears the status icon's animation so the fillAfter rotation no longer applies.
        // Other modes show the controls again but leave the tab strip as it is.
        t?.let {
            mPlayUiMode = it
            if (it == SharkPlayerConstants.PLAY_MODE_PURE) { // 纯视频播放模式
                findViewById<ImageButton>(R.id.ib_landscape_back).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_landscape_recommend).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_landscape_square).visibility = View.INVISIBLE
                findViewById<TabLayout>(R.id.tab_landscape_square).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_landscape_status).animation = null
                findViewById<ImageView>(R.id.iv_landscape_status).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.cl_landscape_float).visibility = View.INVISIBLE
            } else {
                findViewById<ImageButton>(R.id.ib_landscape_back).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_landscape_recommend).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_landscape_square).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_landscape_status).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_landscape_float).visibility = View.VISIBLE
            }
        }
    }

    private fun back() {
        finish()
    }

    /**
     * Every finish, including back() and the portrait button, leaves with the down-out exit
     * animation and no enter animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_down_out)
    }

    override fun onDestroy() {
        // The dialog is dismissed, the player released and the collapse timer cancelled before
        // super.onDestroy.
        mDialog?.dismiss()
        SharkPlayGlobalConfig.INSTANCE.releaseTXPlayer()
        cancelDismissControlViewTimer()
        super.onDestroy()
    }

    override fun layoutResId(): Int {
        return R.layout.activity_landscape
    }

}
