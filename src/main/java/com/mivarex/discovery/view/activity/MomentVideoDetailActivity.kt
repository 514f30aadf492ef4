/*
 * Shows a list of moment items as a paged player strip and a linked card strip, and lets the user
 * cut, publish, share, save or delete the item at the current position. The companion start fills
 * MomentVM.toDetailsVideos and launches with the orientation, the selected item and the tab name
 * as extras. initOnce wires the buttons and both RecyclerViews, then initData finds the selected
 * item's index by MD5 and fills both adapters. mIndex is the shared cursor: a page selection moves
 * it, and updateRvScroll realigns both lists, pauses playback and refreshes the counter and save
 * button. currentVideoPlayer is paused, resumed and released with the activity lifecycle.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.drawableTop
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.AdhesionLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.VideoDo
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.EDITOR_CUT
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.MANUAL_GIF
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.MANUAL_MOMENT
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.MANUAL_SCREEN_SHOT
import com.mivarex.discovery.repo.convert
import com.mivarex.discovery.view.widget.dialog.generateVideoDeleteDialog
import com.mivarex.discovery.view.widget.dialog.TransferShareBoard
import com.mivarex.discovery.viewmodel.MomentVM
import com.mivarex.player.core.BsLocalPlayer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.act_app_moment_detail.*
import org.jetbrains.anko.Orientation
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals

open class MomentVideoDetailActivity : BaseActivity() {

    private val mGlobalVM: GlobalVM by lazy { createGlobalVM() }

    internal val mMomentVM: MomentVM by viewModels()

    /**
     * Tab name from the extras, or an empty string when absent; it is passed on to
     * MomentVM.onSaveBtnClick.
     */
    private val mFromTabName by lazy { intent.getStringExtra("trans_flag_4") ?: "" }

    internal val mMomentVideos by lazy { createMomentVideos() }

    /**
     * Selected item from the extras; a default VideoVo stands in when it is missing, and a null
     * MD5 then makes mCurrentVideoMd5 empty at initOnce.
     */
    private val mVideoVo by lazy { intent.getParcelableExtra<MomentItemVo.VideoVo>("trans_flag_3") ?: MomentItemVo.VideoVo() }

    private var mCurrentVideoMd5 = ""

    /**
     * True only when the orientation extra equals LANDSCAPE's ordinal, and a missing extra counts
     * as portrait; landscape makes both lists vertical, portrait makes them horizontal.
     */
    internal val mLandScape by lazy { intent.getIntExtra("trans_flag_1", Orientation.PORTRAIT.ordinal) == Orientation.LANDSCAPE.ordinal }

    internal var lastClickIndex = -1

    private lateinit var rvLayoutManager: AdhesionLinearLayoutManager

    internal var readyPlay = true

    override fun initOnce() {
        super.initOnce()

        // This check must run before any click handler or setMomentIndex indexes
        // mMomentVideos[mIndex].
        if (mMomentVideos.isEmpty()) {
            LogUtils.e("no video need to show")
            ToastUtils.showLong("no video need to show")
            finish()
            return
        }

        if (mLandScape) hideStatusBarAndNavigationBar()

        mCurrentVideoMd5 = mVideoVo.videoMd5 ?: ""

        tb_container.setNavigationOnClickListener { onBackPressed() }

        // Each handler reads mIndex when clicked, not when registered, so the buttons follow
        // paging.
        moment_cut.clickThrottleFirst(mDis) { videoCut(mMomentVideos[mIndex]) }
        moment_upload.clickThrottleFirst(mDis) { uploadSquare(mMomentVideos[mIndex]) }
        moment_share.clickThrottleFirst(mDis) { videoShare(mMomentVideos[mIndex]) }
        moment_save.clickThrottleFirst(mDis) { saveLocal(mMomentVideos[mIndex]) }
        moment_delete.clickThrottleFirst(mDis) { deleteCurrentVideo() }

        rvLayoutManager = AdhesionLinearLayoutManager(this@MomentVideoDetailActivity, if (mLandScape) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL)
        rv_player_moment?.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = rvLayoutManager
            // Rows of type VideoVo are bound by mVideoBinder, and String rows (picture paths built
            // in notifyDataAdapter) by mPictureBinder.
            adapter = MultiTypeAdapter().apply {
                register(MomentItemVo.VideoVo::class, mVideoBinder)
                register(String::class, mPictureBinder)
            }
        }

        // Page selections reported by this layout manager are what move mIndex during swipes.
        rvLayoutManager.setOnViewPagerListener(mPageListener)

        with(rv_moment_detail_container) {
            layoutManager = WrapLinearLayoutManager(context, if (mLandScape) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
            adapter = MultiTypeAdapter().apply { register(MomentItemVo.VideoVo::class.java, mCardBinder) }
            addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(8f), if (mLandScape) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL))
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(mIndex, rv_moment_detail_container.context.dip(96))
        }

        initData()
    }

    override fun layoutResId(): Int = R.layout.act_app_moment_detail

    /**
     * Lazy fields that have already read the extras keep the values from the first intent, because
     * a Kotlin lazy value is computed only once.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    private fun initData() {
        if (mMomentVideos.isEmpty()) {
            onBackPressed()
            return
        }

        // A linear scan in which the last matching MD5 wins; with no match, mIndex keeps its prior
        // value, which is 0 on the first run.
        mMomentVideos.forEachIndexed { index, videoVo ->
            if (videoVo.videoMd5 == mCurrentVideoMd5) {
                mIndex = index
            }
        }

        notifyDataAdapter()

        updateActionBar()
    }

    internal fun notifyDataAdapter() {
        with(rv_moment_detail_container.adapter as MultiTypeAdapter) {
            items = mMomentVideos
            notifyDataSetChanged()
        }

        with(rv_player_moment.adapter as MultiTypeAdapter) {
            // Screenshots and GIFs are shown as pictures from their file path
            val items = mMomentVideos.map {
                // For example, a screenshot row becomes its coverPath string, a GIF row its
                // resourcePath string, and any other row stays a VideoVo, so positions line up
                // one-to-one with the card list.
                when (it.videoType) {
                    MANUAL_SCREEN_SHOT -> it.coverPath
                    MANUAL_GIF -> it.resourcePath 
                    else -> it
                } as Any
            }
            this.items = items
            notifyDataSetChanged()
        }

        // The counter group is hidden only in portrait with at most one item; in landscape it
        // always shows.
        if(!mLandScape && mMomentVideos.size <= 1) {
            group_moment_hide.visibility = View.GONE
        } else {
            group_moment_hide.visibility = View.VISIBLE
            setMomentIndex()
        }

    }

    /**
     * Builds the delete dialog for the current orientation; what confirming does comes from
     * deleteConfirmAction().
     */
    private fun deleteCurrentVideo(): BaseAlertDialog? =
        generateVideoDeleteDialog(mLandScape, deleteConfirmAction())


    /**
     * The checks run in order: the file still exists, then the size is valid, and only then is the
     * editor intent data built.
     */
    internal fun videoCut(video: MomentItemVo.VideoVo) {

        if (!checkRemoveState(video)) {
            return
        }

        if (!mGlobalVM.verifyVideoSize(video)) {
            ToastUtils.showShort(R.string.app_video_tip_invalid_video)
            return
        }

        val data = EditorVideoActivity.EditorVideoIntentData().apply {
            // EDITOR_CUT maps to "edit_export" and MANUAL_MOMENT to "manual"; every other type,
            // screenshots and GIFs included, maps to "ai".
            createType = when (video.videoType) {
                EDITOR_CUT -> "edit_export"
                MANUAL_MOMENT -> "manual"
                else -> "ai"
            }
            isVictory = video.isVictory
            killNumber = video.killNumber
            // A null resourcePath returns from videoCut itself, so the editor is not started.
            video.resourcePath?.let {
                path = arrayOf(it)
                pkgName = video.pkgName ?: ""
            } ?: return
        }
        EditorVideoActivity.start(this, data, "", "sharktime_detail")
    }


    internal fun uploadSquare(video: MomentItemVo.VideoVo) {

        if (!checkRemoveState(video)) {
            return
        }

        if (!mGlobalVM.verifyVideoSize(video)) {
            ToastUtils.showShort(R.string.app_video_tip_invalid_video)
            return
        }

        val gameName = GlobalHelper.getGameName(video.pkgName)

        // The item is converted into a fresh VideoDo and packaged with the game name resolved from
        // its package and the current account.
        val vo = ShareEditVo(
            gameName = gameName, videoDo = video.convert(VideoDo()), acctVo = mGlobalVM.acctVo
        )

        MomentPublishActivity.start(this, vo)
    }

    internal fun videoShare(video: MomentItemVo.VideoVo) {

        if (!checkRemoveState(video)) {
            return
        }

        if (!mGlobalVM.verifyVideoSize(video)) {
            ToastUtils.showShort(R.string.app_video_tip_invalid_video)
            return
        }

        TransferShareBoard(this, mLandScape).setShareVo(video).show()
    }

    internal fun saveLocal(video: MomentItemVo.VideoVo) {

        if (!checkRemoveState(video)) {
            return
        }

        // An already saved item returns silently, before the size check, so no toast appears.
        if (video.isSaved) {
            return
        }

        if (!mGlobalVM.verifyVideoSize(video)) {
            ToastUtils.showShort(R.string.app_video_tip_invalid_video)
            return
        }

        // The callback reruns setMomentIndex so the save label and icon pick up the item's new
        // isSaved state.
        mMomentVM.onSaveBtnClick(video, mFromTabName) {
            setMomentIndex()
        }
    }

    /**
     * A screenshot needs both coverPath and resourcePath on disk, while any other type needs only
     * resourcePath; a failure shows the deleted-file toast and returns false.
     */
    private fun checkRemoveState(video: MomentItemVo.VideoVo): Boolean {
        if (video.videoType == MANUAL_SCREEN_SHOT && !FileUtils.isFileExists(video.coverPath)) {
            ToastUtils.showShort(getString(R.string.app_moment_file_deleted))
            return false
        }
        if (!FileUtils.isFileExists(video.resourcePath)) {
            ToastUtils.showShort(getString(R.string.app_moment_file_deleted))
            return false
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        currentVideoPlayer?.resumeVideo()

    }

    private fun setMomentIndex() {
        // Pads to two digits: mIndex 4 gives "05" and mIndex 11 gives "12"; likewise a size of 7
        // gives "07", while 123 stays "123".
        val index = if (mIndex < 9) "0" + (mIndex + 1) else "${mIndex + 1}"
        val sum = mMomentVideos.size.let { if (it < 10) "0$it" else "$it" }
        val spanStr = SpannableString("$index / $sum")
        // In "05 / 12" the first two characters, the current number, take the highlight color and
        // the rest from index 2 on takes the summary color.
        spanStr.setSpan(
            ForegroundColorSpan(getColor(R.color.app_common_show_text_color)),
            0,
            2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanStr.setSpan(
            ForegroundColorSpan(getColor(R.color.app_common_summary_color)),
            2,
            spanStr.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv_moment_detail_index_sum.text = spanStr

        val currentVideo = mMomentVideos[mIndex]

        moment_save.setText(if (currentVideo.isSaved) R.string.moment_save_local_ready else R.string.moment_save_local)

        moment_save.drawableTop(if (currentVideo.isSaved) R.drawable.ic_moment_saved else R.drawable.ic_moment_save)

        // Cut and upload are disabled for items whose isVideo is false, while share, save and
        // delete stay enabled.
        moment_cut.isEnabled = currentVideo.isVideo

        moment_upload.isEnabled = currentVideo.isVideo

    }

    override fun onBackPressed() {
        // Back first leaves the player's full screen mode and only then closes the activity.
        if (currentVideoPlayer?.currentIsFullScreen() == true) {
            currentVideoPlayer?.closeFullScreen()
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // A failure while pausing is swallowed so that super.onPause still runs.
        try {
            currentVideoPlayer?.pauseVideo()
        } catch (e: Exception) {
        }
        super.onPause()
    }

    override fun onDestroy() {
        currentVideoPlayer?.releaseVideo()
        super.onDestroy()
    }


    /**
     * Reloads the current item by dbId and isLocal, stores the result back at mIndex (keeping the
     * old item when the lookup returns null), and hands the stored item to block.
     */
    internal fun syncCurrentVideo(block: (MomentItemVo.VideoVo) -> Unit) {
        mMomentVideos.getOrNull(mIndex)?.let {

            mMomentVM.getVideoVoById(it.dbId, it.isLocal) { nVideo ->
                mMomentVideos[mIndex] = nVideo ?: it

                val currentVideo = mMomentVideos[mIndex]

                block(currentVideo)
            }

        }

    }

    private fun updateRvScroll() {
        rv_moment_detail_container?.run {
            (layoutManager as? LinearLayoutManager)?.apply {
                scrollToPositionWithOffset(mIndex, rv_moment_detail_container.context.dip(96))
            }
            // RecyclerView throws if notified while computing layout, so the refresh is posted to
            // run after the current pass.
            if (isComputingLayout) {
                post { adapter?.notifyDataSetChanged() }
            } else {
                adapter?.notifyDataSetChanged()
            }
        }

        // The player strip snaps straight to mIndex with no offset, unlike the 96dp inset of the
        // card strip.
        rvLayoutManager.scrollToPositionWithOffset(mIndex, dip(0))

        rv_player_moment?.run {
            if (isComputingLayout) {
                post { adapter?.notifyDataSetChanged() }
            } else {
                adapter?.notifyDataSetChanged()
            }
        }

        // Playback is paused on every realignment, so a newly selected page does not leave the old
        // video running.
        if (currentVideoPlayer?.isPlay() == true) {
            currentVideoPlayer?.pauseVideo()
        }

        setMomentIndex()
    }


    internal fun updateActionBar() {

        val sum = mMomentVideos.size
        // Skips the realignment when the list is empty or mIndex is out of range, e.g. size 3 with
        // mIndex 3.
        if (0 <= mIndex && sum > mIndex) {
            updateRvScroll()
        }
    }



    companion object {
        /**
         * Synchronized on the companion, so concurrent starts cannot interleave their clear and
         * addAll on the shared list. The full list travels through MomentVM.toDetailsVideos and
         * only the selected item goes in the extras; with a null context the list is still
         * replaced but nothing is launched.
         */
        @Synchronized fun start(act: Context?, orientation: Orientation, itemVo: MomentItemVo.VideoVo?, itemVos: List<MomentItemVo.VideoVo>, tabName: String) {

            MomentVM.toDetailsVideos.clear()
            MomentVM.toDetailsVideos.addAll(itemVos)

            act?.let {
                val intent = AnkoInternals.createIntent(
                    it, MomentVideoDetailActivity::class.java, arrayOf(
                        "trans_flag_1" to orientation.ordinal,
                        "trans_flag_3" to itemVo,
                        "trans_flag_4" to tabName
                    )
                )
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (it !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(intent)
            }
        }
    }

    /**
     * Every use in this class is null-safe, so the lifecycle hooks and updateRvScroll do nothing
     * while no player is set.
     */
    internal var currentVideoPlayer: BsLocalPlayer? = null

    internal var mIndex = 0

    private val mPageListener = object : AdhesionLinearLayoutManager.OnViewPagerListener {
        override fun onPageRelease(isNext: Boolean, position: Int) {

        }

        // Positions outside the list are ignored; a valid one becomes mIndex and triggers a full
        // realignment.
        override fun onPageSelected(position: Int, isBottom: Boolean, isLoadMore: Boolean, swipeItemCount: Int) {
            val lastIndex = mMomentVideos.lastIndex
            if (position in 0..lastIndex) {
                mIndex = position
                updateRvScroll()
            }
        }

        override fun onLayoutComplete() {

        }


    }

    private val mPictureBinder = MomentPictureBinder(R.layout.item_moment_details_picture, BR.picture)

    private val mVideoBinder = MomentVideoBinder(this, R.layout.item_moment_detail_player)

    private val mCardBinder = MomentCardBinder(this, R.layout.layout_app_moment_item_detail, BR.videoVo)
}
