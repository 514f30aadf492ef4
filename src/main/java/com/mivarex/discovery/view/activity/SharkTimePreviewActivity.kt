/*
 * Shows one local media file full screen: a path with the extension mp4 plays in the player view,
 * and any other path is shown as a still cover that closes the screen when tapped. Callers start
 * it through the companion starters, which put the path, title, optional start position and cover
 * into intent extras. layoutResId reads the start position and sets the enter animation before
 * inflating, and initOnce then chooses the view. The lifecycle overrides hide the system UI while
 * resumed, pause on pause, and release the player when finishing or destroyed.
 */
package com.mivarex.discovery.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseViewBindingActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.ActAppSharktimeFullscreenPlayBinding
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.view.adapter.BindingAdapter
import com.mivarex.player.core.BsLocalPlayer
import com.blankj.utilcode.util.FileUtils
import org.jetbrains.anko.internals.AnkoInternals

class SharkTimePreviewActivity : BaseViewBindingActivity<ActAppSharktimeFullscreenPlayBinding>() {
    /**
     * Extra keys match the ones the starters write; the title extra under trans_flag_2 is not read
     * in this class.
     */
    private val mFilePath by lazy { intent.getStringExtra("trans_flag_1") }
    private val mCoverPath by lazy { intent.getStringExtra("trans_flag_4") }
    /**
     * Stays 0 when the extra is absent, which is always the case for the first starter.
     */
    private var mBeginAt: Int = 0

    override fun layoutResId(): ActAppSharktimeFullscreenPlayBinding {
        // finish() only schedules closing, so this method still goes on to return the inflated
        // binding.
        mFilePath ?: finish()
        mBeginAt = intent.getIntExtra("trans_flag_3", 0)

        overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out)

        return ActAppSharktimeFullscreenPlayBinding.inflate(layoutInflater)
    }

    override fun initOnce() {
        super.initOnce()
        // The comparison is exact and case-sensitive: clip.mp4 selects the player, while clip.MP4
        // or clip.mov falls to the cover branch.
        val ext = FileUtils.getFileExtension(mFilePath)
        if (ext == "mp4") {
            mBinding.sharkPlayer.apply {
                initVodPlayer()
                setIsLockLand(true)
                setPathAndCover(mFilePath, mCoverPath)
                setPlayListener(object : BsLocalPlayer.PlayListener {
                    // Completion and the player's back button both close the screen through the
                    // overridden finish(), so both exits use the down animation.
                    override fun playComplete() {
                        finish()
                    }

                    override fun onBackClickListener() {
                        super.onBackClickListener()
                        finish()
                    }
                })
                // Set before startPlay so this playback starts at the position from the extra.
                setStartTime(mBeginAt)
                startPlay()
                visibility = View.VISIBLE
            }

            mBinding.ivPreview.visibility = View.GONE
        } else {
            mBinding.apply {
                sharkPlayer.visibility = View.GONE
                ivPreview.visibility = View.VISIBLE
                BindingAdapter.loadVideoCover(ivPreview, mFilePath)

                ivPreview.clickThrottleFirst { finish() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish() so that the exit uses the down animation and the screen
        // underneath gets no enter animation.
        overridePendingTransition(0, R.anim.activity_down_out)
    }

    override fun onPause() {
        // Restores the system bars hidden in onResume before the player is paused.
        setDefaultSystemUi()
        mBinding.sharkPlayer.pauseVideo()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Releases as soon as the screen is finishing; onDestroy releases again in every case.
        if (isFinishing) mBinding.sharkPlayer.releaseVideo()
    }

    override fun onDestroy() {
        mBinding.sharkPlayer.releaseVideo()
        super.onDestroy()
    }

    companion object Static {
        fun starter(context: Context, videoPath: String, title: String, cover: String) {
            // This variant opens the screen only after the storage permission check passes, and it
            // passes no start position.
            GlobalHelper.checkStoragePermission(context.getString(R.string.player_error)) {
                context.startActivity(
                    AnkoInternals.createIntent(
                        context,
                        SharkTimePreviewActivity::class.java,
                        arrayOf(
                            "trans_flag_1" to videoPath,
                            "trans_flag_2" to title,
                            "trans_flag_4" to cover
                        )
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                )
            }
        }

        /**
         * Same extras plus the start position, with no permission check; FLAG_ACTIVITY_NEW_TASK
         * lets both starters work from a context that is not an Activity.
         */
        fun starter(context: Context, videoPath: String, title: String, beginAt: Int, cover: String) {
            context.startActivity(
                AnkoInternals.createIntent(
                    context,
                    SharkTimePreviewActivity::class.java,
                    arrayOf(
                        "trans_flag_1" to videoPath,
                        "trans_flag_2" to title,
                        "trans_flag_3" to beginAt,
                        "trans_flag_4" to cover
                    )
                ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }
}
