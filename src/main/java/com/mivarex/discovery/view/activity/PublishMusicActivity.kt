/*
 * Lets the user pick music for a publish flow, started for a result with
 * MomentPublishActivity.REQUEST_MUSIC. Tags loaded through EditorMusicVM become one
 * PublishMusicListFragment per tag, skipping musicType 3, and are shown in a SlidingTabLayout over
 * a ViewPager. Selection events arrive through the singleton EditorSelectMusicVM. An event whose
 * first value is 3 is handed back to the caller under "trans_flag_1", and the screen closes. When
 * the activity stops while finishing, it releases the preview player and clears the shared
 * selection state.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.widget.CommonToolbar
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.view.fragment.PublishMusicListFragment
import com.mivarex.discovery.viewmodel.EditorMusicVM
import com.mivarex.discovery.viewmodel.EditorSelectMusicVM
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.blankj.utilcode.util.BarUtils
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import org.jetbrains.anko.topPadding

class PublishMusicActivity : BaseActivity() {
    private val mAudioPlayManager by lazy { AudioPlayManager.getInstance() }
    /**
     * Preview player taken from the singleton manager. It is released in onStop only when the
     * activity is finishing.
     */
    private val mAudioPlay by lazy { mAudioPlayManager.getMusicPreAudioPlay() }
    private val mMusicVm by lazy { ViewModelProvider(this).get(EditorMusicVM::class.java) }
    private var fragments: ArrayList<Fragment>? = null
    private val mEditorSelectMusicVM by lazy { EditorSelectMusicVM.getInstance() }
    /**
     * The caller's current selection, or null when the extra is absent or is not an
     * EditorMusicItemVo. Each list fragment receives it.
     */
    private val selectMusicItem by lazy {
        intent.getParcelableExtra<Parcelable>(
            "trans_flag_1"
        ) as? EditorMusicItemVo
    }

    companion object {

        fun start(
            context: Activity,
            musicItem: EditorMusicItemVo?
        ) {
            context.startActivityForResult(
                Intent(context, PublishMusicActivity::class.java)
                    .putExtra("trans_flag_1", musicItem),
                MomentPublishActivity.REQUEST_MUSIC
            )
        }
    }

    override fun initOnce() {
        super.initOnce()
        findViewById<CommonToolbar>(R.id.toolbar).topPadding = BarUtils.getStatusBarHeight()
        findViewById<CommonToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<CommonToolbar>(R.id.toolbar).setCenterTitle(getString(R.string.app_publish_music))
        mMusicVm.run {
            bindMusicTagLd(this@PublishMusicActivity) {
                // The list is rebuilt each time tags arrive. The fragments and the tab titles use
                // the same musicType filter, so their counts and order match. For example, tags of
                // types 1, 3 and 2 give two fragments titled in the order 1, 2.
                fragments = arrayListOf()
                it?.filter { it.musicType != 3 }?.forEach {
                    fragments?.add(PublishMusicListFragment.getInstance(it,selectMusicItem))
                }
                val stl = findViewById<SlidingTabLayout>(R.id.stl_editor_music_nav)
                stl.setViewPager(
                    findViewById(R.id.editor_music_viewpager),
                    it?.filter { it.musicType != 3 }?.map { it.tagName }?.toTypedArray(),
                    this@PublishMusicActivity,
                    fragments
                )
                stl.setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {

                    }

                    override fun onTabReselect(position: Int) {

                    }
                })
            }
            // Loads the tags only after the observer above is bound, so the result reaches it.
            getMusicTags()
        }
        mEditorSelectMusicVM.bindSelectMusicLd(this) {
            // Only events whose first value is 3 end the screen with a result. Any other value is
            // ignored here.
            if (it.first == 3) {
                setResult(Activity.RESULT_OK, Intent().putExtra("trans_flag_1", it.second))
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Checking isFinishing means a plain stop, such as going to the background, keeps the
        // player and the selection.
        if (isFinishing) {
            mAudioPlay.release()
            mEditorSelectMusicVM.clear()
        }
    }

    override fun layoutResId(): Int {
        return R.layout.act_publish_music
    }
}
