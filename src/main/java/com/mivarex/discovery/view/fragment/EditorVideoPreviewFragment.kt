/*
 * Plays one video with a Tencent TXVodPlayer and, in cut mode, shows a range seek bar over a strip
 * of ten thumbnails so the range can be trimmed and saved as a new file. It is built either from a
 * VideoVo item, which can be edited and carries the cover path, cut times and output path, or from
 * a plain URL, which is only played. Becoming visible chooses the play URL, copies the item's cut
 * times into VideoEditRecode and starts the player; becoming hidden recycles the thumbnail and
 * cover bitmaps. Seek bar callbacks move sliceStartTime and sliceEndTime, which the progress
 * listener uses to loop playback inside the range, and cutVideo writes them to VideoEditRecode and
 * the item before the manager cuts and saves. The host EditorVideoPreviewActivity is told of
 * progress, play and pause state, and the resulting file path.
 */
package com.mivarex.discovery.view.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.pojo.EditorVideoItemVo
import com.mivarex.discovery.view.activity.EditorVideoPreviewActivity
import com.mivarex.discovery.viewmodel.EditorChoiceVideoVM
import com.mivarex.player.utils.SharkPlayerConstants
import com.pritelor.discover_videoeditor.bean.BSVideoThumbnail
import com.pritelor.discover_videoeditor.util.VideoEditRecode
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.pritelor.discover_videoeditor.view.VideoEditorLoadingDialog
import com.pritelor.discover_videoeditor.view.VideoSliceSeekBar
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer

import java.io.File

import kotlin.math.min

import kotlinx.android.synthetic.main.fragment_editor_video_preview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

class EditorVideoPreviewFragment : BaseFragment(), VideoSliceSeekBar.SeekBarChangeListener {
    private var mVodPlayer: TXVodPlayer? = null
    private var playUrl: String? = null

    private val mVideoEditorVM: EditorChoiceVideoVM by lazy {
        EditorChoiceVideoVM.getInstance()
    }

    /**
     * If getCurrentCheckItemNum returns a non-null object, that object is used instead of the
     * parcelled copy, so later writes to cutStartTime and cutEndTime go to it.
     */
    val item: EditorVideoItemVo.VideoVo? by lazy {
        val videoItem: EditorVideoItemVo.VideoVo? =
            arguments?.getParcelable("trans_flag_1")
        videoItem?.run {
            mVideoEditorVM.getCurrentCheckItemNum(this) ?: this
        }
    }

    /**
     * Only the String overload of newInstance sets this; in that case item stays null and the cut
     * UI returns early.
     */
    private val videoUrl: String? by lazy {
        arguments?.getString("trans_flag_2")
    }

    companion object {
        fun newInstance(item: EditorVideoItemVo.VideoVo): EditorVideoPreviewFragment {
            val fragment = EditorVideoPreviewFragment()
            val bundle = Bundle()
            bundle.putParcelable("trans_flag_1", item)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(videoUrl: String): EditorVideoPreviewFragment {
            val fragment = EditorVideoPreviewFragment()
            val bundle = Bundle()
            bundle.putString("trans_flag_2", videoUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mVideoEditManager: VideoEditorManager by lazy {
        VideoEditorManager.getInstance()
    }

    internal val mVideoEditRecode: VideoEditRecode by lazy {
        VideoEditRecode.getInstance()
    }

    private var coverBitmap: Bitmap? = null
    /**
     * Both slice times are in milliseconds; when both are 0, the progress listener treats the
     * video as having no range and does not loop.
     */
    internal var sliceStartTime = 0L
    private var sliceEndTime = 0L
    private var isPlayEnd = false

    private val thumbnailCount = 10

    /**
     * Pixel width of each thumbnail cell, 30dp converted for the current density; onBindViewHolder
     * applies it to every cell.
     */
    private val singleThumbWidth by lazy {
        requireActivity().dip(30)
    }

    internal val mActivity: EditorVideoPreviewActivity? by lazy {
        activity as? EditorVideoPreviewActivity
    }

    /**
     * initFromEditorPreview fills this with placeholders, and each decoded frame later replaces
     * the entry at its own index.
     */
    internal val thumbnailList = ArrayList<BSVideoThumbnail>()

    /**
     * Set only from PLAY_PROGRESS events, so it stays 0 until playback has reported at least once.
     */
    internal var totalDuration = 0L
    internal var sliceStartProgress = 0f
    internal var sliceEndProgress = 0f

    /**
     * Stops initFromEditorPreview from adding a second set of placeholders and loading the file
     * again; onAttach and onDetach reset it.
     */
    private var isInitEditor = false

    /**
     * Stays null if the fragment has no context the first time this is read.
     */
    internal val mVideoEditorDialog by lazy {
        context?.let { VideoEditorLoadingDialog(it) }
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_editor_video_preview
    }

    /**
     * Both thumbs are percentages from 0 to 100. For example, with totalDuration 20000, left 25
     * and right 75 give a start of 5000 and an end of 15000, and the label shows a length of 10000
     * ms.
     */
    override fun seekBarValueChanged(leftThumb: Float, rightThumb: Float, whitchSide: Int) {
        sliceStartTime = (totalDuration * leftThumb / 100).toLong()
        sliceEndTime = (totalDuration * rightThumb / 100).toLong()

        tv_cut_duration.text = DateUtil.strFromTime(sliceEndTime.minus(sliceStartTime).toInt())
    }

    /**
     * Playback pauses while a thumb is dragged, so the loop check does not seek against a range
     * that is still moving.
     */
    override fun onSeekStart() {
        pauseVideo()
    }

    /**
     * Releases the shared editor manager so that initFromEditorPreview can load the file again
     * with quickInputFile.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        isInitEditor = false

        mVideoEditManager.release()
    }

    /**
     * After a drag, playback restarts at the new left edge.
     */
    override fun onSeekEnd() {
        seekTo(sliceStartTime)
        resumeVideo()
    }

    override fun onForeground(isForeground: Boolean) {
        if (!isForeground) {
            pauseVideo()
        }
    }


    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)

        if (isVisibleToUser) {
            playUrl = if (videoUrl.isNullOrEmpty()) {
                // The cover loads on a background coroutine, so it may still be null when
                // initFromEditorPreview builds the placeholder thumbnails.
                GlobalScope.launch {
                    coverBitmap = ImageUtils.getBitmap(item?.coverPath)
                }
                // Without an item, both cut times are set to 0, which means no range.
                mVideoEditRecode.setCutStartTime(item?.cutStartTime ?: 0L)
                mVideoEditRecode.setCutEndTime(item?.cutEndTime ?: 0L)
                sliceStartTime = mVideoEditRecode.getCutStartTime()
                sliceEndTime = mVideoEditRecode.getCutEndTime()
                item?.videoPath
            } else {
                videoUrl
            }
            // The player is still created when the URL is empty; only a toast is shown.
            if (playUrl.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.app_editor_preview_error)
            }
            initVodPlayer()

            mActivity?.setCurrentFragment(this)
        } else {
            // Hiding recycles every bitmap and clears the references, then refreshes the adapter
            // so no ImageView keeps drawing a recycled bitmap.
            thumbnailList.forEach {
                if (it.bitmap != null && it.bitmap?.isRecycled == false) {
                    it.bitmap?.recycle()
                }
                it.bitmap = null
            }
            coverBitmap?.recycle()
            coverBitmap = null
            recycler_preview_thumbnail?.adapter?.notifyDataSetChanged()
        }
        LogUtils.d("visible $isVisibleToUser preview ${playUrl} coverBitmap ${coverBitmap}")
    }

    private fun initVodPlayer() {
        // One player per fragment; releaseVideo sets the field to null so a new player can be
        // created here.
        if (mVodPlayer != null) return
        mVodPlayer = TXVodPlayer(context)
        mVodPlayer?.setAutoPlay(true)
        mVodPlayer?.setLoop(false)

        if ((mVodPlayer?.currentPlaybackTime ?: 0f) > 0) {
            mVodPlayer?.setRenderMode(SharkPlayerConstants.RENDER_MODE_FULL_FILL_SCREEN)
        }
        mVodPlayer?.setPlayerView(video_view)
        mVodPlayer?.setVodListener(object : ITXVodPlayListener {
            override fun onNetStatus(p0: TXVodPlayer?, p1: Bundle?) {
            }

            override fun onPlayEvent(p0: TXVodPlayer?, event: Int, bundle: Bundle?) {
                when (event) {

                    TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                        // After PLAY_END, progress events are ignored until startPlay, seekTo or
                        // resumeVideo clears isPlayEnd.
                        if (bundle == null || isPlayEnd) return

                        isPlayEnd = false

                        val progress = bundle.getInt("EVT_PLAY_PROGRESS_MS")

                        // 剪切区间内循环播放
                        if (sliceStartTime != 0L || sliceEndTime != 0L) {
                            // For example, with a range of 5000 to 15000, a progress of 15020
                            // seeks back to 5000.
                            if (progress >= sliceEndTime) {
                                seekTo(sliceStartTime)
                            }
                        }
                        totalDuration = bundle.getInt("EVT_PLAY_DURATION_MS").toLong()

                        // The activity receives the raw progress even when it falls outside the
                        // slice.
                        mActivity?.updateProgress(progress.toLong(), totalDuration)
                    }

                    TXLiveConstants.PLAY_EVT_PLAY_END -> {
                        // The bar is pinned to its full length and the activity switches to its
                        // paused state.
                        isPlayEnd = true

                        mActivity?.updateProgress(totalDuration, totalDuration)
                        mActivity?.pauseVideo()
                    }
                }

            }

        })

        startPlay()
    }

    override fun onDetach() {
        super.onDetach()

        isInitEditor = false
        releaseVideo()
        // Unlike the hidden branch of visibleToUser, only bitmaps that are not yet recycled are
        // set to null here.
        thumbnailList.forEach {
            if (it.bitmap != null && it.bitmap?.isRecycled == false) {
                it.bitmap?.recycle()
                it.bitmap = null
            }
        }
    }

    /**
     * Relies on totalDuration already being known from playback. For example, 20000 ms gives a
     * frameDuration of 2000, so the placeholders mark 0, 2000 and so on up to 18000, each showing
     * coverBitmap.
     */
    private fun initFromEditorPreview() {

        if (item == null) {
            LogUtils.d("preview item is $item")
            return
        }
        if (isInitEditor) return

        isInitEditor = true
        video_seekbar.setSliceBlocked(true)
        video_seekbar.setSeekBarChangeListener(this)
        recycler_preview_thumbnail?.layoutManager =
            context?.let { WrapLinearLayoutManager(it, RecyclerView.HORIZONTAL) }

        val frameDuration = totalDuration / thumbnailCount

        for (i in 0 until thumbnailCount) {
            thumbnailList.add(
                BSVideoThumbnail(i, i * frameDuration, coverBitmap, singleThumbWidth)
            )
        }
        recycler_preview_thumbnail?.adapter = ThumbnailItemAdapter(thumbnailList)

        // 开始剪切UI，初始化VideoEditManager
        val vm = mVideoEditManager.quickInputFile(playUrl)

        // The file counts as loaded only when there is no error and the value is not explicitly
        // false; otherwise the toast appears and the activity closes.
        if (vm.error == null && vm.value != false) {
            mVideoEditRecode.setCutStartTime(item?.cutStartTime ?: 0L) // ms
            mVideoEditRecode.setCutEndTime(item?.cutEndTime ?: 0L) // ms
            sliceStartTime = mVideoEditRecode.getCutStartTime()
            sliceEndTime = mVideoEditRecode.getCutEndTime()
            mVideoEditRecode.setVideoOutPutFileName(item?.previewOutPutPath ?: "")

            // Frames come back through a callback and are switched to the main thread before the
            // list and adapter are changed; thumb.index must be within 0 until thumbnailCount.
            mVideoEditManager.getThumbnailAtCount(thumbnailCount) { thumb ->
                GlobalScope.launch(Dispatchers.Main) {
                    // 用取到的帧替换对应位置的缩略图
                    thumbnailList.removeAt(thumb.index)
                    thumbnailList.add(thumb.index, thumb)

                    recycler_preview_thumbnail?.adapter?.notifyItemChanged(thumb.index)
                }
            }
        } else {
            ToastUtils.showShort(R.string.app_editor_preview_error)
            activity?.finish()
        }
    }

    /**
     * 保存剪切UI
     */
    fun cutVideo() {
        LogUtils.d("cutVideo -----start---------")
        // If the range matches the one already recorded, nothing is cut.
        if (sliceStartTime == mVideoEditRecode.getCutStartTime()
            && sliceEndTime == mVideoEditRecode.getCutEndTime()
        ) {
            LogUtils.d("cutVideo -----can't start---------")
            return
        }

        // A range as long as the recorded total duration counts as the whole video: all cut times
        // return to 0, the activity gets an empty path, and playback restarts from 0.
        if (sliceEndTime.minus(sliceStartTime) == mVideoEditRecode.getTotalDuration()) {
            LogUtils.d("cutVideo -----cut all video---------")

            // 选中整段视频，不做剪切
            mActivity?.checkVideo("")

            mVideoEditRecode.setCutStartTime(0L)
            mVideoEditRecode.setCutEndTime(0L)

            sliceStartTime = 0L
            sliceEndTime = 0L
            item?.cutEndTime = 0L
            item?.cutStartTime = 0L

            seekTo(0L)

            startPlay()

            return
        }

        // The range is written to VideoEditRecode and the item before cutting, so the manager's
        // cut reads the same values.
        mVideoEditRecode.setCutStartTime(sliceStartTime) // ms
        mVideoEditRecode.setCutEndTime(sliceEndTime) // ms

        item?.cutEndTime = sliceEndTime
        item?.cutStartTime = sliceStartTime

        pauseVideo()

        mVideoEditManager.cutVideo(
            mVideoEditRecode.getCutStartTime(),
            mVideoEditRecode.getCutEndTime()
        )

        // 保存剪切后的视频文件
        val outputPath = if (item?.previewOutPutPath.isNullOrEmpty()) {
            File(
                Constants.EDITOR_TEMP_VIDEO_CACHE_DIR,
                "${System.currentTimeMillis()}.mp4"
            ).absolutePath
        } else {
            item?.previewOutPutPath!!
        }

        mVideoEditorDialog?.show()
        mVideoEditorDialog?.setLoadingSubTitle(getString(R.string.app_editor_dialog_preview_video_cut))
        mVideoEditorDialog?.setProgress(0)
        // A progress of 100 counts as success only if the output path is non-empty and the file
        // has a length above 0; -1 means failure; any other value only moves the dialog's
        // progress.
        mVideoEditManager.saveVideo(outputPath) { progress, outPutVideoPath ->
            GlobalScope.launch(Dispatchers.Main) {
                mVideoEditorDialog?.setProgress(progress)

                if (progress == 100 && outPutVideoPath.isNotEmpty() && FileUtils.getLength(
                        outPutVideoPath
                    ) > 0
                ) {
                    LogUtils.d("cutVideo -----finish complete---------")
                    mVideoEditorDialog?.dismiss()
                    mActivity?.checkVideo(outPutVideoPath)

                    // 视频剪切完成，播放已经剪切后的
                    seekTo(sliceStartTime)
                    startPlay()
                } else if (progress == -1) {
                    LogUtils.d("cutVideo -----finish error---------")
                    ToastUtils.showShort(R.string.app_editor_preview_cut_video_error)
                    mVideoEditorDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Clearing isPlayEnd lets the listener process progress events again.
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

    fun isPlay() = mVodPlayer?.isPlaying

    /**
     * The argument is in milliseconds and the player takes seconds, so 5000 becomes 5.0.
     */
    fun seekTo(duration: Long) {
        mVodPlayer?.seek(duration.div(1000f))
        isPlayEnd = false
    }

    fun resumeVideo() {
        mVodPlayer?.resume()
        mActivity?.startPlay()
        isPlayEnd = false
    }

    /**
     * isPlayEnd is set first so that progress events arriving late are dropped; the listener is
     * removed before the player reference is cleared.
     */
    fun releaseVideo() {
        isPlayEnd = true
        mVodPlayer?.stopPlay(false)
        mVodPlayer?.setVodListener(null)
        mVodPlayer = null
    }

    /**
     * Reloads the slice from VideoEditRecode, which drops any thumb moves that were not saved with
     * cutVideo.
     */
    fun toggleCutUI(isInCut: Boolean) {
        sliceStartTime = mVideoEditRecode.getCutStartTime()
        sliceEndTime = mVideoEditRecode.getCutEndTime()

        // The editor is set up only on entering cut mode, and isInitEditor makes that happen once.
        if (isInCut) initFromEditorPreview()

        showEditorUI(isInCut)
    }

    /**
     * The thumbnail strip and both duration labels take the seek bar's visibility; INVISIBLE keeps
     * the layout space.
     */
    private fun showEditorUI(inCut: Boolean) {
        video_seekbar?.let {
            if (inCut) {
                video_seekbar.setSliceBlocked(false)
                it.visibility = View.VISIBLE
            } else {
                video_seekbar.setSliceBlocked(true)
                it.visibility = View.INVISIBLE
            }

            recycler_preview_thumbnail.visibility = it.visibility
            tv_total_duration.visibility = it.visibility
            tv_cut_duration.visibility = it.visibility
            tv_cut_duration.text = DateUtil.strFromTime(
                (mVideoEditRecode.getCutEndTime().minus(mVideoEditRecode.getCutStartTime())).toInt()
            )
            tv_total_duration.text = String.format(" / %s", DateUtil.strFromTime(totalDuration.toInt()))
            it.setNeedDrawBothSide(false)
            // Runs after layout, presumably so the seek bar is measured before init sets its
            // positions.
            it.post {
                it.init()
                it.showFrameProgress(false)
                // Keeps the thumbs at least two seconds apart, expressed as a percentage. For
                // example, 20000 ms is 20 s, so the minimum is 100 / 20 × 2 = 10%. With a duration
                // of 0 the division gives infinity, and min caps it at 100.
                it.setProgressMinDiff(min(100f, (100f / totalDuration.div(1000f) * 2)))

                // Cut times become percentages of the total; for example, 5000 of 20000 gives 25.
                // A total of 0 gives 0, which avoids dividing by zero.
                sliceStartProgress = if (totalDuration > 0) mVideoEditRecode.getCutStartTime().toFloat() / totalDuration * 100 else 0f
                sliceEndProgress = if (totalDuration > 0) mVideoEditRecode.getCutEndTime().toFloat() / totalDuration * 100 else 0f

                it.setProgress(sliceStartProgress, sliceEndProgress)

                it.setSliceBlocked(false)
            }
        }
    }

    /**
     * Shows each entry's bitmap in order; entries that have been recycled to null show an empty
     * image.
     */
    inner class ThumbnailItemAdapter(thumbnailList: List<BSVideoThumbnail>) :
        RecyclerView.Adapter<ThumbnailItemAdapter.ThumbnailItemViewHolder>() {

        private val mThumbnailList: List<BSVideoThumbnail> = thumbnailList

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ThumbnailItemAdapter.ThumbnailItemViewHolder {
            val viewHolder: ThumbnailItemViewHolder?
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_preview_video_thumbnail, parent, false)
            viewHolder = ThumbnailItemViewHolder(view)
            return viewHolder
        }

        override fun getItemCount(): Int {
            return mThumbnailList.size
        }


        override fun onBindViewHolder(holder: ThumbnailItemViewHolder, position: Int) {
            // The fixed width makes ten cells span 300dp, whatever size the layout gives them.
            holder.ivThumb.layoutParams.width = singleThumbWidth
            holder.ivThumb.setImageBitmap(mThumbnailList[position].bitmap)
        }

        inner class ThumbnailItemViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val ivThumb: ImageView = itemView.findViewById(R.id.iv_thumb)
        }
    }
}
