/*
 * Launch screen that records a first-launch event after each version change, gates the app on the
 * privacy agreement, plays an intro video, then opens the main home screen on the tab named by the
 * deep link and closes itself. onStart drives the sequence: the account check, the version
 * bookkeeping, and then either the video directly or the agreement dialog, whose decline ends the
 * process. The video view comes from a ViewStub that is inflated once and reused. onStop stops
 * playback and restores the system UI, so coming back replays the video from onStart. The
 * discovery preferences store holds the version code, the intro flag and the account-check flag.
 */
package com.mivarex.discovery.view.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.VideoView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.VERSION_CODE
import com.mivarex.discovery.common.util.VERSION_NAME
import com.mivarex.discovery.common.util.weakRef
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.widget.dialog.generateAgreementPrivacyDialog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Job
import org.jetbrains.anko.Orientation
import kotlin.system.exitProcess

class SplashActivity : BaseActivity() {

    companion object {
        //when you change the composition or resources of guide video change this version(usually increase one)
        const val INTRO_VERSION = 1
    }

    override fun layoutResId() = R.layout.act_app_splash_main
    private var mJob: Job? = null
    private val mSp by lazy { SPUtils.getInstance("discovery") }
    /**
     * Read once per activity instance. It becomes true only after an earlier run watched the intro
     * to its end in the foreground, and raising INTRO_VERSION changes the key so the intro counts
     * as unseen again.
     */
    private val hasShowedIntro by lazy {
        mSp.getBoolean("intro_guide_showed_$INTRO_VERSION", false)
    }
    private val isSkipAnim by lazy {
        val skipAnimKey = getString(R.string.dl_params_skip_anim)
        intent?.data?.getQueryParameter(skipAnimKey) as? Boolean ?: false
    }
    /**
     * When the intent carries no data or no such parameter, null is passed to valueName.
     */
    private val mMainTabEnum by lazy {
        val mainTabKey = getString(R.string.dl_params_to_main_tab_index)
        MainHomeActivity.valueName(intent?.data?.getQueryParameter(mainTabKey))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies before the layout is created.
        setAppTheme()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        version2_5Check()

        //更新后的首次启动
        val readVersion = mSp.getInt("current_version_code_int", 0)

        // The stored code defaults to 0, so a fresh install also counts as a first launch of a new
        // version: the event is sent once, and the current code is then stored so later launches
        // skip it.
        if (readVersion != VERSION_CODE) {
            GlobalDotRepo.newVerFirstLaunchDot(
                VERSION_NAME,
                VERSION_CODE.toString(),
                mSp.getString("download_apk_finish_time")
            )
            mSp.put("current_version_code_int", VERSION_CODE)
        }

        if (GlobalHelper.isProtocolAgreed()) {
            playSplashMp4AndJump()
        } else {
            // Accepting plays the video; declining ends the process with status 0, so the app
            // cannot continue without agreement.
            generateAgreementPrivacyDialog(Orientation.PORTRAIT, {
                playSplashMp4AndJump()
            }, {
                exitProcess(0)
            })
        }

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        AppNormalDot.dotStartUp("desktop")
    }

    override fun setAppTheme() {
        setTheme(if (darkMode) R.style.SplashTheme_Dark else R.style.SplashTheme)
    }

    private var mVideoView: VideoView? = null
    private fun playSplashMp4AndJump() {
        hideSystemUi()
        // A ViewStub can be inflated only once because it replaces itself in the layout, so the
        // VideoView is kept and later onStart calls reuse it.
        if (mVideoView == null) mVideoView =
            findViewById<ViewStub>(R.id.vs_intro_video).inflate().apply { visibility = View.VISIBLE } as? VideoView
        mVideoView?.apply {
            playIntroVideo(this) {
                MainHomeActivity.start2Index(this@SplashActivity, mMainTabEnum)
                overridePendingTransition(0, R.anim.fade_out)
                finish()
            }
        }
    }

    private var isFirstPlayVideo = true
    private fun playIntroVideo(videoView: VideoView, block: () -> Unit) {
        isFirstPlayVideo = false
        videoView.apply {
            setZOrderOnTop(true)
            setOnCompletionListener {
                // If the video completes while the app is in the background, the intro is not
                // marked as seen and the screen does not jump to home.
                if (!AppUtils.isAppForeground()) return@setOnCompletionListener
                mSp.put("intro_guide_showed_$INTRO_VERSION", true)
                block.invoke()
            }
            setVideoURI(
                Uri.parse("android.resource://com.mivarex.discovery/${if (mSp.getBoolean("dark_mode")) R.raw.discovery_guide_night else R.raw.discovery_guide_light}")
            )
            start()
        }
    }

    override fun onStop() {
        // Playback stops whenever the screen leaves view; setting the URI again in onStart
        // restarts the video from the beginning.
        mJob?.cancel()
        mVideoView?.stopPlayback()

        setDefaultSystemUi()
        super.onStop()
    }

    // v2.5 account check: on the first v2.5 launch a signed-in user is logged out;
    // on later launches the account is re-authorized from the system account, or removed
    private fun version2_5Check() {
        LogUtils.i("v2.5 splash")
        // Runs only when AppUtil reports that the system account binding is supported and the
        // intro has already been seen.
        if (AppUtil.isSystemBsAccountAppSupportBindXiaomi() && hasShowedIntro) {
            // The callback first unregisters this activity from the account LiveData, then acts
            // once on the login state it sees.
            mGlobalVM.bindLoginState(this) {
                LogUtils.i("is login before ${mGlobalVM.getAcctVo()?.sharkToken}")
                weakRef()?.let { mGlobalVM.removeAcctLiveDataOb(it) }
                // The first-open flag defaults to true. If it is true and a user is signed in, the
                // user is logged out; if it is true with no user, nothing happens. If it is false,
                // the account is re-authorized when the system account reports logged in and
                // removed otherwise.
                if (mGlobalVM.hasSignIn() &&
                    mSp.getBoolean("first_open_app_v2_5", true)
                ) {
                    mGlobalVM.loginOut()
                } else if (!mSp.getBoolean("first_open_app_v2_5", true)) {
                    if (AppUtil.getSystemBsAccLoginState(Utils.getApp()) == true) {
                        mGlobalVM.requestBsAuthorize(Utils.getApp(), true)
                    } else {
                        mGlobalVM.removeAcct()
                    }
                }
            }
        }
    }

    /**
     * It is lazy, so it resolves on first access inside version2_5Check even though it is declared
     * below it.
     */
    private val mGlobalVM by lazy { GlobalVM.getInstance() }
}
