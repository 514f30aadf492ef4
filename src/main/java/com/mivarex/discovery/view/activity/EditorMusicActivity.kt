/*
 * Hosts the music editing pages in one fragment container and switches between them based on
 * intent extras and on events from a shared selection view model. The companion launchers set
 * boolean extras that choose the starting page, plus a long id for dubbing. initOnce reads those
 * extras and subscribes to selection events. showFragment is the single switch point: it records
 * the current tag, hides each tracked fragment, drops the list fragment when leaving the list, and
 * shows the chosen page. The back key, taps on the empty area and selection events all lead either
 * to showFragment or to finish, which plays the exit animation.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.pojo.EditorMusicTagVo
import com.mivarex.discovery.view.fragment.editor.EditorDubbingVolumeFragment
import com.mivarex.discovery.view.fragment.editor.EditorMusicHomeFragment
import com.mivarex.discovery.view.fragment.editor.EditorMusicListFragment
import com.mivarex.discovery.view.fragment.editor.EditorSingleMusicSettingFragment
import com.mivarex.discovery.view.fragment.editor.EditorVolumeManagerFragment
import com.mivarex.discovery.viewmodel.EditorSelectMusicVM
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager

class EditorMusicActivity : BaseActivity() {

    companion object {
        const val MUSIC_HOME = "music_home"
        const val MUSIC_LIST = "music_list"
        const val MUSIC_SINGLE_EDIT = "music_single_edit"
        const val VOLUME_MANAGER = "volume_manager"
        const val DUBBING_VOLUME = "dubbing_volume"

        /**
         * Opens directly on the single music setting page for the given dubbing id. Because the
         * setting flag is set, selection events -1 and 2 finish the activity instead of returning
         * to the home page.
         */
        fun showSingleSettingUI(
                dubbingBeanId: Long,
            context: Context
            ) {
            val intent = Intent(context, EditorMusicActivity::class.java)
            intent.putExtra("trans_flag_1", true)
            intent.putExtra("trans_flag_4", dubbingBeanId)
            // Only an Activity can receive the result for REQUEST_AUDIO_EDIT. Any other context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context is Activity) {
                context.startActivityForResult(intent, EditorVideoActivity.REQUEST_AUDIO_EDIT)
            } else {
                intent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        /**
         * Only the volume manager flag is set, so initOnce opens that page and dubbingBeanId stays
         * -1.
         */
        fun showVolumeManagerUI(
            context: Context
        ) {
            val intent = Intent(context, EditorMusicActivity::class.java)
            intent.putExtra("trans_flag_2", true)
            context.startActivity(intent)
        }

        /**
         * The dubbing volume flag outranks every other flag in initOnce. The id goes in the same
         * extra that showSingleSettingUI uses.
         */
        fun showDubbingVolumeManagerUI(
            context: Context, dubbingBeanId: Long
        ) {
            val intent = Intent(context, EditorMusicActivity::class.java)
            intent.putExtra("trans_flag_3", true)
            intent.putExtra("trans_flag_4", dubbingBeanId)
            context.startActivity(intent)
        }

    }

    /**
     * Holds every page shown so far except the list page. showFragment hides all of them before
     * showing the next one, so only one tracked page is visible, and a contains check keeps
     * entries unique.
     */
    private val fragments by lazy { arrayListOf<BaseFragment>() }
    private val mEditorSelectMusicVM by lazy { EditorSelectMusicVM.getInstance() }
    private val onlyShowSetting by lazy { intent.getBooleanExtra("trans_flag_1", false) }
    private val onlyShowVolumeManager by lazy { intent.getBooleanExtra("trans_flag_2", false) }
    private val onlyShowDubbingVolumeManager by lazy { intent.getBooleanExtra("trans_flag_3", false) }
    private val mAudioPlay by lazy { AudioPlayManager.getInstance().getMusicPreAudioPlay() }
    private lateinit var mEditorMusicHomeFragment: EditorMusicHomeFragment
    private lateinit var mEditorMusicListFragment: EditorMusicListFragment
    /**
     * Defaults to -1 when the extra is missing. showFragment treats only values above 0 as a
     * dubbing to reload.
     */
    private val dubbingBeanId by lazy { intent.getLongExtra("trans_flag_4", -1) }
    private lateinit var mEditorSingleMusicSettingFragment: EditorSingleMusicSettingFragment
    private lateinit var mVolumeManagerFragment: EditorVolumeManagerFragment
    /**
     * onBackPressed reads this tag to step back from the list page to the home page.
     */
    private var currentFragmentTag = MUSIC_HOME

    private var isCheckMusic: Boolean = false
    /**
     * True exactly while the single music setting page is current. showFragment sets it, and
     * onBackPressed checks it.
     */
    private var isShowSetting: Boolean = false

    override fun layoutResId(): Int  = R.layout.act_editor_choice_music
    override fun setAppTheme() {
        if (darkMode) {
            setTheme(R.style.AppThemeMain_Dark_Translucent)
        } else {
            setTheme(R.style.AppThemeMain_Translucent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation here is paired with the exit animation in finish.
        overridePendingTransition(
            R.anim.anim_apm_right_in,
            R.anim.anim_act_left_out
        )
    }


    /**
     * Back from the list page returns to the home page, back on the setting page is ignored, and
     * back on any other page finishes the activity.
     */
    override fun onBackPressed() {
        if(currentFragmentTag == MUSIC_LIST){
            showFragment(MUSIC_HOME)
            return
        }

        if (isShowSetting){ //下方有收起时，不允许时间直接退出
            return
        }

        finish()
    }
    override fun initOnce() {
        super.initOnce()
        hideStatusBarAndNavigationBar()

        // A tap on the area around the container acts like back and is throttled through mDis.
        findViewById<View>(R.id.empty_view).clickThrottleFirst(mDis) { onBackPressed() }
        // The first value of the pair is the selection event code
        mEditorSelectMusicVM.bindSelectMusicLd(this){
            when(it.first) {
                -1 -> {
                    if(onlyShowSetting) finish() else showFragment(
                        MUSIC_HOME
                    )
                }
                0 -> showFragment(MUSIC_HOME)
                1 -> finish()
                2 -> {
                    if(onlyShowSetting) finish() else showFragment(
                        MUSIC_HOME
                    )
                }
                3 -> {
                    // This is set before showFragment, so a reused setting fragment with no
                    // dubbing id skips editMusic. The flag stays true for the rest of the
                    // activity.
                    isCheckMusic = true
                    showFragment(MUSIC_SINGLE_EDIT)
                }
            }
        }

        // The dubbing volume flag comes first, then the volume manager flag, then the setting
        // flag; with no flag set, the home page opens.
        if(onlyShowDubbingVolumeManager) showDubbingVolumeFragment(dubbingBeanId) else if(onlyShowVolumeManager) showFragment(VOLUME_MANAGER) else if(onlyShowSetting) showFragment(
            MUSIC_SINGLE_EDIT
        ) else showFragment(MUSIC_HOME)
    }

    fun showMusicListFragment(tab: EditorMusicTagVo) {
        showFragment(MUSIC_LIST, tab, true)
    }

    /**
     * This fragment is added outside showFragment, so it is not tracked in fragments and
     * currentFragmentTag keeps its home default. Back therefore finishes the activity.
     */
    private fun showDubbingVolumeFragment(dubbingBeanId: Long){
        val ft = supportFragmentManager.beginTransaction()
        val mEditorDubbingVolumeFragment = EditorDubbingVolumeFragment.newInstance(dubbingBeanId)
        ft.add(R.id.fragment_container, mEditorDubbingVolumeFragment)
        ft.show(mEditorDubbingVolumeFragment).commitAllowingStateLoss()
    }

    private fun showFragment(
        fragmentTag: String,
        tab: EditorMusicTagVo? = null,
        needAddToTrack: Boolean = false
    ) {
        // Both fields change before the early returns below, so they are updated even when no page
        // is shown.
        currentFragmentTag = fragmentTag
        isShowSetting = fragmentTag == MUSIC_SINGLE_EDIT
        val ft = supportFragmentManager.beginTransaction()
        val shownFragment: BaseFragment = when (fragmentTag) {
            MUSIC_HOME -> {
                if (!::mEditorMusicHomeFragment.isInitialized) {
                    mEditorMusicHomeFragment = EditorMusicHomeFragment()
                }
                mEditorMusicHomeFragment
            }
            MUSIC_LIST -> {
                // A new list fragment is built on each call for the given tab. A null tab returns
                // before any commit.
                mEditorMusicListFragment = EditorMusicListFragment.getInstance(true, tab ?: return)
                mEditorMusicListFragment
            }
            VOLUME_MANAGER -> {
                if(!::mVolumeManagerFragment.isInitialized){
                    mVolumeManagerFragment = EditorVolumeManagerFragment()
                }
                mVolumeManagerFragment
            }
            MUSIC_SINGLE_EDIT -> {
                if (!::mEditorSingleMusicSettingFragment.isInitialized) {
                    // The first visit builds the fragment with dubbingBeanId. Later visits reuse
                    // it: an id above 0 reloads that dubbing, otherwise editMusic runs unless a
                    // music was just checked. For example, with an id of -1 and event 3, the
                    // reused fragment is shown unchanged.
                    mEditorSingleMusicSettingFragment = EditorSingleMusicSettingFragment.getInstance(
                        dubbingBeanId
                    )
                } else if (dubbingBeanId > 0) {
                    mEditorSingleMusicSettingFragment.editDubbing(dubbingBeanId)
                } else if (!isCheckMusic) {
                    mEditorSingleMusicSettingFragment.editMusic()
                }
                mEditorSingleMusicSettingFragment
            }

            else -> {
                return
            }
        }

        for (item in fragments) {
            ft.hide(item)
        }
        // The list fragment is never stored in fragments, so leaving the list removes it, and the
        // next visit builds a fresh one.
        if (fragmentTag != MUSIC_LIST && ::mEditorMusicListFragment.isInitialized)
            ft.remove(mEditorMusicListFragment)
        if (fragmentTag != MUSIC_LIST && !fragments.contains(shownFragment))
            fragments.add(shownFragment)
        // The isAdded check keeps a reused fragment from being added to the container a second
        // time.
        if (!shownFragment.isAdded)
            ft.add(R.id.fragment_container, shownFragment)
        // Only showMusicListFragment passes true, which puts the list page on the back stack under
        // its tag.
        if (needAddToTrack)
            ft.addToBackStack(fragmentTag)
        ft.show(shownFragment)
        ft.commit()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Both the view model and the player are reached through getInstance singletons, so they
        // are cleared and released when the activity goes away.
        mEditorSelectMusicVM.clear()
        AudioPlayManager.getInstance().releaseMusicPreAudioPlay()
    }

    override fun onPause() {
        super.onPause()
        // Preview playback stops whenever the activity leaves the foreground.
        mAudioPlay.pause()
    }

    /**
     * Every close path in this class goes through finish, so each one plays this exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.anim_act_left_in,
            R.anim.anim_apm_right_out
        )
    }

}
