/*
 * Drives the panel for editing the currently selected music or dubbing track in the video editor.
 * The back button returns to the editor menu, edit opens the single-setting screen for the current
 * id, and delete asks for confirmation before removing the selection. The caller should set the id
 * and callbacks through updateAudio or updateMusic before the user acts. The delete callback runs
 * after a confirmed deletion; the update callback runs only after an OK result for request code
 * 4103.
 */
package com.mivarex.discovery.view.fragment.editor

import android.app.Activity
import android.content.Intent

import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.view.activity.EditorMusicActivity
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.mivarex.discovery.viewmodel.EditorSelectMusicVM
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.mivarex.discovery.view.widget.dialog.generateDeleteMusicDialog
import com.mivarex.discovery.R
import kotlinx.android.synthetic.main.fragment_editor_music_edit.*

class EditorMusicEditFragment : BaseFragment() {

    // Zero selects the background-music branch on delete; any other value is passed as is to the
    // settings screen.
    private var mDubbingId = 0L

    // Set only by updateAudio; null means the caller is not notified.
    private var mDeleteBlock: (() -> Unit)? = null
    private var mUpdateBlock: (() -> Unit)? = null

    private val mAudioPlayManager by lazy { AudioPlayManager.getInstance() }
    // Preview player that is stopped before the background music is removed.
    private val mAudioPlay by lazy { mAudioPlayManager.getMusicPreAudioPlay() }
    private val mVideoEditManager by lazy { VideoEditorManager.getInstance() }
    private val mEditorSelectMusicVM by lazy { EditorSelectMusicVM.getInstance() }

    override fun layoutResId(): Int {
        return R.layout.fragment_editor_music_edit
    }

    override fun initOnce() {
        super.initOnce()
        iv_back.clickThrottleFirst(mDis) {
            (activity as? EditorVideoActivity)?.showMenuFragment()
        }

        layout_edit.clickThrottleFirst(mDis) {
            activity?.let {
                EditorMusicActivity.showSingleSettingUI(mDubbingId, it)
            }
        }

        layout_delete.clickThrottleFirst(mDis) {
            activity?.generateDeleteMusicDialog() {
                // A zero id means background music rather than a dubbing track
                if (mDubbingId == 0L) {
                    mAudioPlay.stop()
                    mVideoEditManager.removeBgm()
                    mVideoEditManager.resumePlay()
                }

                // The selection is cleared for both track kinds, then the caller's delete callback
                // runs.
                mEditorSelectMusicVM.deleteSelectMusic()
                mDeleteBlock?.invoke()
            }?.show()
        }
    }


    // The null defaults also clear callbacks left from an earlier call.
    fun updateAudio(
        dubbingId: Long,
        deleteBlock: (() -> Unit)? = null,
        updateBlock: (() -> Unit)? = null,
    ) {
        mDubbingId = dubbingId
        mDeleteBlock = deleteBlock
        mUpdateBlock = updateBlock
    }

    // Switches to the background-music case but keeps the callbacks from the last updateAudio.
    fun updateMusic() {
        mDubbingId = 0L
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that are not OK return early, so the update callback fires only on success.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            4103 -> {
                mUpdateBlock?.invoke()
            }
        }
    }

    override fun onForeground(isForeground: Boolean) {
    }

}
