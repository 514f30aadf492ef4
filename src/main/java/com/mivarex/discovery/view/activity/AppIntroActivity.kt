/*
 * Shows a three-page onboarding flow built on the AppIntro library, with the skip and progress
 * buttons hidden, so the third page's action is the exit this class defines. That action records
 * in the "discovery" preferences that this intro version was seen, opens the main home screen and
 * closes the intro. Other screens start it through the companion starter.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import com.mivarex.discovery.R
import com.mivarex.discovery.view.fragment.AppGuideFragment
import com.blankj.utilcode.util.SPUtils
import com.github.paolorotolo.appintro.AppIntro
import org.jetbrains.anko.startActivity

/**
 * Discovery, com.mivarex.discovery.view.activity.
 *
 * APP启动引导
 *
 *
 */
class AppIntroActivity : AppIntro() {
    /**
     * The preferences file named discovery is opened on first use, which happens only when the
     * last slide's action runs.
     */
    private val mSp : SPUtils by lazy { SPUtils.getInstance("discovery") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showSkipButton(false)
        showStatusBar(false)
        setProgressButtonEnabled(false)
        setSeparatorColor(Color.TRANSPARENT)
        setIndicatorColor(getColor(R.color.app_common_base_green_color), getColor(R.color.app_common_unfocus_color))
        setFadeAnimation()

        addSlide(
            AppGuideFragment.newInstance(
                    R.string.app_intro_title_1,
                    R.string.app_intro_summary_1,
                    R.drawable.ic_app_intro_1
            ))

        addSlide(
            AppGuideFragment.newInstance(
                R.string.app_intro_title_2,
                R.string.app_intro_summary_2,
                R.drawable.ic_app_intro_2
            ))

        addSlide(
            AppGuideFragment.newInstance(
                R.string.app_intro_title_3,
                R.string.app_intro_summary_3,
                R.drawable.ic_app_intro_3,
                true
        ).setGotoAction {
            // The key embeds INTRO_VERSION, so with 3 it is intro_page_showed_3; raising the
            // constant makes later runs write a different key.
            mSp.put("intro_page_showed_$INTRO_VERSION", true)
            MainHomeActivity.start2Index(this)
            finish()
        })
    }

    companion object {
        const val INTRO_VERSION = 3
        fun starter(act : Activity) {
            act.startActivity<AppIntroActivity>()
        }
    }
}
