/*
 * Shows one video in a TXVodPlayer and, once toggleCutUI(true) is called, lets the user pick a
 * time range on a slice seek bar over a thumbnail strip and export that range as a new file. The
 * source is either a parcelled video item, which carries saved cut times and a cover, or a bare
 * URL that is only played. visibleToUser picks the play URL and builds the player, and
 * initFromEditorPreview then loads the file into the shared VideoEditorManager and fills in the
 * thumbnails. Slice times are kept both here and in the shared VideoEditRecode, and cutVideo
 * compares the two to decide whether to export. Play, pause and progress state is mirrored to
 * EditorVideoPreviewActivity.
 */
package com.mivarex.discovery.view.fragment.editor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.pojo.EditorVideoItemVo
import com.mivarex.discovery.view.activity.EditorVideoPreviewActivity
import com.mivarex.discovery.viewmodel.EditorChoiceVideoVM
import com.mivarex.player.utils.SharkPlayerConstants
import com.pritelor.discovery.videoeditor.bean.BSVideoThumbnail
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.VideoEditorLoadingDialog
import com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

/**
 * Registers itself with the slice seek bar, so dragging the thumbs feeds seekBarValueChanged,
 * onSeekStart and onSeekEnd.
 */
class EditorVideoPreviewFragment : BaseFragment(), VideoSliceSeekBar.SeekBarChangeListener {

    companion object {
        /**
         * Editor-flow factory. The item is stored under "trans_flag_1", which the lazy item
         * property reads back.
         */
        fun newInstance(item: EditorVideoItemVo.VideoVo): EditorVideoPreviewFragment {
            val fragment = EditorVideoPreviewFragment()
            val bundle = Bundle()
            bundle.putParcelable("trans_flag_1", item)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Play-only factory. A non-empty URL here makes visibleToUser skip all item-based cut
         * setup.
         */
        fun newInstance(videoUrl: String): EditorVideoPreviewFragment {
            val fragment = EditorVideoPreviewFragment()
            val bundle = Bundle()
            bundle.putString("trans_flag_2", videoUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mVideoEditorVM: EditorChoiceVideoVM by lazy { EditorChoiceVideoVM.getInstance() }
    /**
     * Resolved once, on first access. If the view model returns a matching checked item, that
     * instance is used; otherwise the parcelled copy is.
     */
    internal val item: EditorVideoItemVo.VideoVo? by lazy {
        val vo = arguments?.getParcelable<EditorVideoItemVo.VideoVo>("trans_flag_1")
        val checkItem = vo?.let { mVideoEditorVM.getCurrentCheckItemNum(it) }
        if (checkItem == null) vo else checkItem
    }
    private val videoUrl: String? by lazy { arguments?.getString("trans_flag_2") }
    private val mVideoEditManager: VideoEditorManager by lazy { VideoEditorManager.getInstance() }
    private val mVideoEditRecode: VideoEditRecode by lazy { VideoEditRecode.getInstance() }
    /**
     * Pixel width of each thumbnail cell, 30dp. Reading it requires an attached activity.
     */
    private val singleThumbWidth: Int by lazy { requireActivity().dip(30) }
    private val mActivity: EditorVideoPreviewActivity? by lazy { activity as? EditorVideoPreviewActivity }
    private var mVodPlayer: TXVodPlayer? = null
    private var playUrl: String? = null
    private var isInitEditor = false
    private var isPlayEnd = false
    private var coverBitmap: Bitmap? = null

    /**
     * Slice bounds in milliseconds. When both are 0, the progress handler does not loop and the
     * whole video plays.
     */
    internal var sliceStartTime: Long = 0
    internal var sliceEndTime: Long = 0

    /**
     * Slice bounds as percentages of totalDuration in the range 0..100, set when the seek bar is
     * laid out.
     */
    internal var sliceStartProgress: Float = 0.toFloat()

    internal var sliceEndProgress: Float = 0.toFloat()

    private var progress: Int = 0

    /**
     * Refreshed from every progress event. Until the first one arrives it stays 0, and thumbnail
     * timing and seek bar scaling are computed from that 0.
     */
    internal var totalDuration: Long = 0

    private val thumbnailCount = 10

    val thumbnailList = ArrayList<BSVideoThumbnail>()

    /**
     * If the fragment is unattached on first access, this stays null for the fragment's lifetime
     * because the value is lazy.
     */
    private val mVideoEditorDialog by lazy {
        if (context != null) VideoEditorLoadingDialog(requireContext()) else null
    }

    /**
     * Thumb values are percentages of the total. For example, with totalDuration 60000, thumbs at
     * 25 and 50 give 15000 and 30000 ms, and the label shows a 15 s span.
     */
    override fun seekBarValueChanged(leftThumb: Float, rightThumb: Float, whitchSide: Int) {
        this.sliceStartTime = (this.totalDuration * leftThumb / 100L).toLong()
        this.sliceEndTime = (this.totalDuration * rightThumb / 100L).toLong()
        val tvDuration = requireView().findViewById<TextView>(R.id.tv_cut_duration)
        tvDuration.text = DateUtil.strFromTime((this.sliceEndTime - this.sliceStartTime).toInt())
    }

    /**
     * Pauses during the drag so the picture does not run on while the range is changing.
     */
    override fun onSeekStart() {
        pauseVideo()
    }

    /**
     * Resets the shared editor manager and clears isInitEditor, so initFromEditorPreview runs
     * again for this attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        isInitEditor = false
        mVideoEditManager.release(false)
    }

    /**
     * Restarts playback from the newly chosen slice start.
     */
    override fun onSeekEnd() {
        seekTo(sliceStartTime)
        resumeVideo()
    }

    /**
     * Only pauses here; resuming is left to the caller.
     */
    override fun onForeground(isForeground: Boolean) {
        if (!isForeground) {
            pauseVideo()
        }
    }

    /**
     * Runs on every visibility change. The player itself is built only when none exists.
     */
    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        if (isVisibleToUser) {
            if (videoUrl.isNullOrEmpty()) {
                // Decodes the cover off the main thread. The placeholders built in
                // initFromEditorPreview use whatever coverBitmap holds at that moment.
                GlobalScope.launch {
                    if (coverBitmap == null || coverBitmap!!.isRecycled) {
                        coverBitmap = ImageUtils.getBitmap(item?.coverPath)
                    }
                }
                // Restores the item's saved cut range into the shared record and into the local
                // slice times.
                mVideoEditRecode.cutStartTime = item?.cutStartTime ?: 0L
                mVideoEditRecode.cutEndTime = item?.cutEndTime ?: 0L
                sliceStartTime = mVideoEditRecode.cutStartTime
                sliceEndTime = mVideoEditRecode.cutEndTime
                playUrl = item?.videoPath
            } else {
                playUrl = videoUrl
            }
            // Only a toast is shown here; the player is still created.
            if (playUrl.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.app_editor_preview_error)
            }
            initVodPlayer()
            // Lets the activity route its controls to this page.
            mActivity?.currentFragment = this
        }
        LogUtils.d("visible $isVisibleToUser preview $playUrl coverBitmap $coverBitmap")
    }

    /**
     * Guarantees a single player. releaseVideo nulls it, so the next call builds a fresh one.
     */
    private fun initVodPlayer() {
        if (mVodPlayer != null) {
            return
        }
        mVodPlayer = TXVodPlayer(context)
        mVodPlayer?.setAutoPlay(true)
        mVodPlayer?.isLoop = false
        if (mVodPlayer != null && mVodPlayer!!.currentPlaybackTime > 0) {
            mVodPlayer?.setRenderMode(SharkPlayerConstants.RENDER_MODE_FULL_FILL_SCREEN)
        }
        mVodPlayer?.setPlayerView(requireView().findViewById<TXCloudVideoView>(R.id.video_view))
        mVodPlayer?.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                when (event) {
                    // play progress
                    2005 -> {
                        // Once the end event sets isPlayEnd, late progress events are ignored
                        // until a seek or start clears the flag.
                        if (param != null && !isPlayEnd) {
                            isPlayEnd = false
                            progress = param.getInt("EVT_PLAY_PROGRESS_MS")
                            // Loops inside the slice. For example, with a slice of 5000–12000 and
                            // progress at 12100, playback jumps back to 5000.
                            if (sliceStartTime != 0L || sliceEndTime != 0L) {
                                if (progress >= sliceEndTime) {
                                    seekTo(sliceStartTime)
                                }
                            }
                            totalDuration = param.getInt("EVT_PLAY_DURATION_MS").toLong()
                            mActivity?.updateProgress(progress.toLong(), totalDuration)
                        }
                    }
                    // play end
                    2006 -> {
                        // Makes the next resumeVideo restart from the slice start instead of the
                        // end.
                        isPlayEnd = true
                        mActivity?.updateProgress(totalDuration, totalDuration)
                        mActivity?.pauseVideo()
                    }
                    // vod prepared
                    2013 -> {
                        // As soon as the stream is ready, playback jumps to the saved slice start.
                        seekTo(sliceStartTime)
                    }
                    else -> {
                    }
                }
            }

            override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {

            }
        })
        // Playback begins right away because auto-play was enabled above.
        startPlay()
    }

    /**
     * Drops the player when the fragment leaves, so a later visibility change builds a new one.
     */
    override fun onDetach() {
        super.onDetach()
        isInitEditor = false
        releaseVideo()
    }

    override fun layoutResId(): Int = R.layout.fragment_editor_video_preview

    /**
     * Builds the cut UI at most once per attachment, and only for item-based previews.
     */
    private fun initFromEditorPreview() {
        if (item == null) {
            LogUtils.d("preview item is $item")
            return
        }
        if (isInitEditor) return
        isInitEditor = true
        requireView().findViewById<VideoSliceSeekBar>(R.id.video_seekbar).setSliceBlocked(true)
        requireView().findViewById<VideoSliceSeekBar>(R.id.video_seekbar).setSeekBarChangeListener(this)
        val recyclerPreViewThumbnail = requireView().findViewById<RecyclerView>(R.id.recycler_preview_thumbnail)
        recyclerPreViewThumbnail?.layoutManager = if (context != null) WrapLinearLayoutManager(context!!, RecyclerView.HORIZONTAL) else null

        // For example, totalDuration 60000 gives avgDuration 6000, so the placeholders sit at 0,
        // 6000, … 54000 ms and all show the cover.
        val avgDuration = totalDuration / thumbnailCount
        thumbnailList.clear()
        for (i in 0 until thumbnailCount) {
            thumbnailList.add(BSVideoThumbnail(i, i * avgDuration, coverBitmap, singleThumbWidth))
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_preview_thumbnail)?.adapter = ThumbnailItemAdapter(thumbnailList)
        // Loading counts as successful when there is no error and the value is not false; a null
        // value also passes.
        val inputStatus = mVideoEditManager.quickInputFile(playUrl)
        if (inputStatus.error == null && inputStatus.value != false) {
            mVideoEditRecode.cutStartTime = item?.cutStartTime ?: 0L
            mVideoEditRecode.cutEndTime = item?.cutEndTime ?: 0L
            sliceStartTime = mVideoEditRecode.cutStartTime
            sliceEndTime = mVideoEditRecode.cutEndTime
            mVideoEditRecode.videoOutPutFileName = item?.previewOutPutPath ?: ""
            // Each thumbnail arrives with its index and replaces the placeholder at that index on
            // the main thread. Removing and then re-adding keeps the list at ten entries.
            mVideoEditManager.getThumbnailAtCount(thumbnailCount) {
                GlobalScope.launch(Dispatchers.Main) {
                    thumbnailList.removeAt(it.index)
                    thumbnailList.add(it.index, it)
                    view?.findViewById<RecyclerView>(R.id.recycler_preview_thumbnail)?.adapter?.notifyItemChanged(it.index)
                }
            }
        } else {
            ToastUtils.showShort(R.string.app_editor_preview_error)
            // A file that cannot be loaded ends the whole preview screen.
            activity?.finish()
        }
    }

    /**
     * Exports the selected range, clears the cut when the full length is selected, or does nothing
     * when the range is unchanged.
     */
    fun cutVideo() {
        LogUtils.d("cutVideo -----start---------")
        // The selection matches the last committed cut, so there is nothing new to export.
        if (sliceStartTime == mVideoEditRecode.cutStartTime && sliceEndTime == mVideoEditRecode.cutEndTime) {
            LogUtils.d("cutVideo -----can't start---------")
            return
        }
        // A selection spanning the whole video clears the cut. The activity is told with an empty
        // path, every cut time is reset to 0, and playback restarts from the beginning.
        if (sliceEndTime - sliceStartTime == mVideoEditRecode.totalDuration) {
            LogUtils.d("cutVideo -----cut all video---------")
            mActivity?.checkVideo("")
            mVideoEditRecode.cutStartTime = 0
            mVideoEditRecode.cutEndTime = 0
            sliceStartTime = 0
            sliceEndTime = 0
            item?.cutEndTime = 0
            item?.cutStartTime = 0
            seekTo(0)
            startPlay()
            return
        }
        // Commits the range to the shared record and to the item, so reopening this item restores
        // it.
        mVideoEditRecode.cutStartTime = sliceStartTime
        mVideoEditRecode.cutEndTime = sliceEndTime
        item?.cutEndTime = sliceEndTime
        item?.cutStartTime = sliceStartTime
        pauseVideo()

        // Sets the range on the manager before saveVideo writes the output.
        mVideoEditManager.cutVideo(mVideoEditRecode.cutStartTime, mVideoEditRecode.cutEndTime)
        // Reuses the item's preview output path, or else creates a timestamped mp4 in the editor
        // temp cache directory.
        val outputPath = if (item?.previewOutPutPath.isNullOrEmpty()) {
            File(Constants.EDITOR_TEMP_VIDEO_CACHE_DIR, "${System.currentTimeMillis()}.mp4").absolutePath
        } else {
            item?.previewOutPutPath!!
        }
        mVideoEditorDialog?.show()
        mVideoEditorDialog?.setLoadingSubTitle(getString(R.string.app_editor_dialog_preview_video_cut))
        mVideoEditorDialog?.progress = 0
        // Progress 100 with a non-empty file counts as success, -1 as failure, and any other value
        // only moves the dialog. The work hops to the main thread because it touches the dialog
        // and the activity.
        mVideoEditManager.saveVideo(outputPath) { progress, outputPath ->
            GlobalScope.launch(Dispatchers.Main) {
                mVideoEditorDialog?.progress = progress
                when {
                    progress == 100 && outputPath.isNotEmpty() && FileUtils.getLength(outputPath) > 0L -> {
                        LogUtils.d("cutVideo -----finish complete---------")
                        mVideoEditorDialog?.dismiss()
                        mActivity?.checkVideo(outputPath)
                        resumeVideo()
                    }
                    progress == -1 -> {
                        LogUtils.d("cutVideo -----finish error---------")
                        ToastUtils.showShort(R.string.app_editor_preview_cut_video_error)
                        mVideoEditorDialog?.dismiss()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Starts from the URL again, so the position is not kept.
     */
    fun startPlay() {
        mVodPlayer?.startPlay(playUrl)
        mActivity?.startPlay()
        isPlayEnd = false
    }

    fun pauseVideo() {
        mVodPlayer?.pause()
        mActivity?.pauseVideo()
    }

    /**
     * Returns null when no player exists.
     */
    fun isPlay() = mVodPlayer?.isPlaying

    /**
     * The player seeks in seconds, so 15000 ms becomes 15.0.
     */
    fun seekTo(duration: Long) {
        LogUtils.d("seek To $duration")
        mVodPlayer?.seek(duration / 1000F)
        isPlayEnd = false
    }

    /**
     * Seeks back first when playback has ended or sits before the slice. For example, progress
     * 2000 with a slice start of 5000 seeks to 5000.
     */
    fun resumeVideo() {
        LogUtils.d("resumeVideo $progress ${sliceStartTime}")
        if (isPlayEnd || progress < sliceStartTime) {
            seekTo(sliceStartTime)
        }
        mVodPlayer?.resume()
        mActivity?.startPlay()
        isPlayEnd = false
    }

    /**
     * Setting isPlayEnd first stops the progress handler from acting, and clearing the listener
     * stops callbacks from reaching this fragment.
     */
    fun releaseVideo() {
        isPlayEnd = true
        mVodPlayer?.stopPlay(false)
        mVodPlayer?.setVodListener(null)
        mVodPlayer = null
    }

    /**
     * Discards uncommitted drags by resetting the local slice to the recorded cut before the UI is
     * shown or hidden.
     */
    fun toggleCutUI(isInCut: Boolean) {
        sliceStartTime = mVideoEditRecode.cutStartTime
        sliceEndTime = mVideoEditRecode.cutEndTime
        if (isInCut) {
            initFromEditorPreview()
        }
        showEditorUI(isInCut)

    }

    /**
     * Hidden views use INVISIBLE rather than GONE, so they still take up their space in the
     * layout.
     */
    private fun showEditorUI(isShow: Boolean) {
        val videoSliceSeekbar = requireView().findViewById<VideoSliceSeekBar>(R.id.video_seekbar) ?: return
        videoSliceSeekbar.visibility = if (isShow) {
            videoSliceSeekbar.setSliceBlocked(false)
            View.VISIBLE
        } else {
            videoSliceSeekbar.setSliceBlocked(true)
            View.INVISIBLE
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_preview_thumbnail).visibility = videoSliceSeekbar.visibility
        requireView().findViewById<TextView>(R.id.tv_total_duration).visibility = videoSliceSeekbar.visibility
        requireView().findViewById<TextView>(R.id.tv_cut_duration).visibility = videoSliceSeekbar.visibility
        requireView().findViewById<TextView>(R.id.tv_cut_duration).text = DateUtil.strFromTime((mVideoEditRecode.cutEndTime - mVideoEditRecode.cutStartTime).toInt())
        requireView().findViewById<TextView>(R.id.tv_total_duration).text = String.format(" / %s", DateUtil.strFromTime(totalDuration.toInt()))
        videoSliceSeekbar.setNeedDrawBothSide(false)
        // Posted so the seek bar has been measured before it is initialised and given its
        // positions.
        videoSliceSeekbar.post {
            videoSliceSeekbar.init()
            videoSliceSeekbar.showFrameProgress(false)
            // The minimum gap is two seconds expressed as a percentage, capped at 100. For
            // example, 60000 ms gives 100/60*2 ≈ 3.33. A zero duration yields infinity, so the cap
            // of 100 applies.
            videoSliceSeekbar.setProgressMinDiff(Math.min(100F, 100F / (totalDuration / 1000F) * 2))
            // For example, a cut start of 15000 in a 60000 ms video places the left thumb at 25.
            sliceStartProgress = if (totalDuration > 0) mVideoEditRecode.cutStartTime.toFloat() / totalDuration * 100F else 0F
            sliceEndProgress = if (totalDuration > 0) mVideoEditRecode.cutEndTime.toFloat() / totalDuration * 100F else 0F

            videoSliceSeekbar.setProgress(sliceStartProgress, sliceEndProgress)
            videoSliceSeekbar.setSliceBlocked(false)
        }

    }

    /**
     * Holds the fragment's own thumbnailList, so the in-place swaps appear after
     * notifyItemChanged.
     */
    inner class ThumbnailItemAdapter(private val mThumbnailList: List<BSVideoThumbnail>) : RecyclerView.Adapter<ThumbnailItemAdapter.ThumbnailItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailItemViewHolder = ThumbnailItemViewHolder(LayoutInflater.from(requireContext()).inflate(R.layout.item_preview_video_thumbnail, parent, false))

        override fun getItemCount(): Int = mThumbnailList.size

        override fun onBindViewHolder(holder: ThumbnailItemViewHolder, position: Int) {
            // Forces every cell to the fixed thumbnail width, whatever the item layout declares.
            holder.ivThumb.layoutParams.width = singleThumbWidth
            holder.ivThumb.setImageBitmap(mThumbnailList[position].bitmap)
        }

        inner class ThumbnailItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivThumb: ImageView = itemView.findViewById(R.id.iv_thumb)
        }
    }

}
