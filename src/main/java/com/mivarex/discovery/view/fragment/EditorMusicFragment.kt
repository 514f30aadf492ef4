/*
 * Shows the tracks of one music tag in a two-column grid and lets the user preview, download and
 * pick a track. initOnce builds the list, subscribes to the activity-scoped EditorMusicVM for the
 * track list and the preview item, requests the tag's list or the downloaded list, and registers
 * for download callbacks. Download callbacks find the matching track in musics by url, change its
 * state, progress or local path, and rebind the whole list. The binder reads those same fields to
 * choose icons and visibility, so the callbacks and the binder share musics as their only state.
 */
package com.mivarex.discovery.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.databinding.EditorMusic
import com.mivarex.discovery.job.service.download.AudioDownLoadCallBack
import com.mivarex.discovery.job.service.download.AudioDownLoadManager
import com.mivarex.discovery.job.service.download.DownloadTaskBean
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.pojo.EditorMusicTagVo
import com.mivarex.discovery.view.activity.EditorMusicActivity
import com.mivarex.discovery.view.widget.flow.SpaceIncludeFirsttemDecoration
import com.mivarex.discovery.viewmodel.EditorMusicVM
import com.mivarex.discovery.viewmodel.EditorSelectMusicVM
import com.pritelor.discover_videoeditor.util.audio.AudioConfig
import com.pritelor.discover_videoeditor.util.audio.AudioPlayManager
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

class EditorMusicFragment : BaseFragment(),
    AudioDownLoadCallBack.AudioDownLoadListener {
    /**
     * Converted from dp to pixels lazily because requireActivity only works once the fragment is
     * attached; at density 2, 8dp gives 16px.
     */
    private val itemHorizontalSpace: Int by lazy { requireActivity().dip(8) }
    private val itemVerticalSpace: Int by lazy { requireActivity().dip(10) }
    /**
     * Backing list for the adapter: the list observer replaces its contents, and download
     * callbacks and the preview observer change its items in place before rebinding.
     */
    internal val musics = arrayListOf<EditorMusicItemVo>()
    internal val mAudioPlayManager by lazy { AudioPlayManager.getInstance() }
    internal val mAudioPlay by lazy { mAudioPlayManager.musicPreAudioPlay }
    internal val mEditorMusicVM: EditorMusicVM by lazy {
        // Scoped to the activity, so every fragment of that activity shares the same list and
        // preview LiveData; activity!! throws if this is first read while detached.
        ViewModelProvider(activity!!)[EditorMusicVM::class.java]
    }
    private val mEditorMusicTagVo: EditorMusicTagVo by lazy {
        // Set only by getInstance below; a fragment created any other way throws here on first
        // access.
        arguments?.getParcelable("trans_flag_1")!!
    }
    internal val mEditorSelectMusicVM by lazy {
        EditorSelectMusicVM.getInstance()
    }
    internal val mDownloadManager: AudioDownLoadManager by lazy {
        AudioDownLoadManager.getInstance()
    }
    private val mDownloadCallBack: AudioDownLoadCallBack by lazy {
        AudioDownLoadCallBack.getInstance()
    }

    companion object {
        /**
         * The tag travels in the arguments Bundle under "trans_flag_1", which mEditorMusicTagVo
         * reads back.
         */
        fun getInstance(tab: EditorMusicTagVo): EditorMusicFragment {
            return EditorMusicFragment().also {
                val arguments = Bundle()
                arguments.putParcelable("trans_flag_1", tab)
                it.arguments = arguments
            }
        }
    }

    private val musicItemBinder =
        object : MultiDataBindBinder<EditorMusicItemVo, EditorMusic>(
            R.layout.item_editor_choice_music,
            20
        ) {

            override fun onBindViewHolder(
                holder: VH,
                item: EditorMusicItemVo
            ) {
                super.onBindViewHolder(holder, item)

                // Shows the download progress that onProgress copies onto the item.
                holder.parent.ivMusicThumb.setProgress(item.progress)

                holder.parent.ivMusicPreview.setOnClickListener {
                    // Tapping a playing track pauses it, clears its flag locally and rebinds at
                    // once, then hands an empty item to previewMusic.
                    if (item.isPlay) {
                        mAudioPlay.pause()
                        item.isPlay = false
                        requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music).apply {
                            if (adapter is MultiTypeAdapter) {
                                (adapter as MultiTypeAdapter).notifyData(musics)
                            }
                        }
                        mEditorMusicVM.previewMusic(EditorMusicItemVo())
                    } else {
                        // A track only uses its local file when localExists is exactly true; false
                        // or null falls back to the remote url, and playback starts only in
                        // afterInit.
                        val config = AudioConfig()
                        mEditorMusicVM.previewMusic(item)
                        mAudioPlayManager.initPlay(
                            mAudioPlay,
                            config.apply {
                                audioUrl =
                                    if (item.localExists == true)
                                        item.localUrl
                                    else
                                        item.url
                            },
                            afterInit = {
                                mAudioPlay.play()
                            })
                    }
                }

                // isPlay is set by the preview observer in initOnce, so the icon follows whichever
                // url was last previewed.
                holder.parent.ivMusicPreview.setImageResource(
                    if (item.isPlay)
                        R.drawable.ic_editor_music_pause
                    else
                        R.drawable.ic_editor_music_preview
                )

                //当本地音乐存在时，下载状态无需判断
                if (item.localExists == true) {
                    holder.parent.tvWaiting.visibility = View.INVISIBLE
                    holder.parent.ivMusicState.visibility = View.GONE
                } else {
                    // Only three states are named here; "download_success", "download_fail" and
                    // null fall to else and show the download icon, so a failed track can be
                    // tapped again to retry.
                    when (item.downloadState) {
                        "download_waiting" -> {
                            holder.parent.tvWaiting.visibility = View.INVISIBLE
                            holder.parent.ivMusicState.visibility = View.GONE
                        }
                        "downloading" -> {
                            holder.parent.tvWaiting.visibility = View.VISIBLE
                            holder.parent.ivMusicState.visibility = View.VISIBLE
                            holder.parent.ivMusicState.setImageResource(R.drawable.ic_editor_music_downloading)
                        }
                        "download_no" -> {
                            holder.parent.tvWaiting.visibility = View.INVISIBLE
                            holder.parent.ivMusicState.visibility = View.VISIBLE
                            holder.parent.ivMusicState.setImageResource(R.drawable.ic_editor_music_download)
                        }
                        else -> {
                            holder.parent.tvWaiting.visibility = View.INVISIBLE
                            holder.parent.ivMusicState.setImageResource(R.drawable.ic_editor_music_download)
                            holder.parent.ivMusicState.visibility = View.VISIBLE
                        }
                    }
                }

                // Marking the item "download_waiting" before rebinding hides the state icon right
                // away, so the same row cannot be tapped again while queued; with a null url the
                // state still changes but no task is added.
                holder.parent.ivMusicState.clickThrottleFirst(mDis) {
                    item.downloadState = "download_waiting"
                    requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music).apply {
                        if (adapter is MultiTypeAdapter) {
                            (adapter as MultiTypeAdapter).notifyData(musics)
                        }
                    }
                    item.url?.apply {
                        mDownloadManager.addDownloadTask(DownloadTaskBean(this))
                        mDownloadManager.startDownload(holder.parent.ivMusicState.context)
                    }
                }

                // Picking a track first hands an empty item to previewMusic, then gives the item
                // to the shared EditorSelectMusicVM.
                holder.parent.tvUse.clickThrottleFirst(mDis) {
                    mEditorMusicVM.previewMusic(EditorMusicItemVo())
                    mEditorSelectMusicVM.editorSingleMusic(item)
                }
            }
        }

    /**
     * Runs inside mEditorMusicVM.uiCoroutine; the matched item becomes local, its new state is
     * saved through updateDownloadSuccess on ioCoroutine, and view? skips the rebind when the
     * fragment has no view.
     */
    override fun onSuccess(downloadTaskBean: DownloadTaskBean?) {
        mEditorMusicVM.uiCoroutine {
            downloadTaskBean?.url?.apply {
                val currentMusic = getCurrentMusic(this)?.apply {
                    downloadState = "download_success"
                    localExists = true
                    localUrl = downloadTaskBean.localPath
                }
                mEditorMusicVM.ioCoroutine {
                    currentMusic?.let { mEditorMusicVM.updateDownloadSuccess(it) }
                }
                view?.findViewById<RecyclerView>(R.id.recycler_editor_choice_music)?.apply {
                    if (adapter is MultiTypeAdapter) {
                        (adapter as MultiTypeAdapter).notifyData(musics)
                    }
                }
            }
        }
    }

    /**
     * The matched item gets "download_fail", which the binder renders through its else branch as a
     * retry icon; the toast is shown directly, not inside the launched block.
     */
    override fun onFail(error: String, downloadTaskBean: DownloadTaskBean?) {
        GlobalScope.launch(Dispatchers.Main) {
            downloadTaskBean?.url?.apply {
                getCurrentMusic(this)?.apply {
                    downloadState = "download_fail"
                }
                view?.findViewById<RecyclerView>(R.id.recycler_editor_choice_music)?.apply {
                    if (adapter is MultiTypeAdapter) {
                        (adapter as MultiTypeAdapter).notifyData(musics)
                    }
                }
            }
        }
        ToastUtils.showShort(error)
    }

    /**
     * Each progress update copies the value onto the matched item and rebinds the whole list.
     */
    override fun onProgress(downloadTaskBean: DownloadTaskBean?) {
        GlobalScope.launch(Dispatchers.Main) {
            downloadTaskBean?.url?.apply {
                getCurrentMusic(this)?.apply {
                    progress = downloadTaskBean.progress
                }

                view?.findViewById<RecyclerView>(R.id.recycler_editor_choice_music)?.apply {
                    if (adapter is MultiTypeAdapter) {
                        (adapter as MultiTypeAdapter).notifyData(musics)
                    }
                }
            }
        }
    }


    override fun layoutResId(): Int = R.layout.fragment_editor_choice_music

    override fun initOnce() {
        super.initOnce()
        // With change animations off, rebinding the whole list on every progress update does not
        // cross-fade each row.
        requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music).apply {

            //禁用修改动画
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(
                SpaceIncludeFirsttemDecoration(
                    itemHorizontalSpace,
                    0
                )
            )
            addItemDecoration(
                SpaceIncludeFirsttemDecoration(
                    itemVerticalSpace,
                    1
                )
            )
            // Two columns per row.
            layoutManager = WrapGridLayoutManager(context!!, 2)
            adapter = MultiTypeAdapter().apply {
                register(
                    EditorMusicItemVo::class,
                    musicItemBinder
                )
            }
        }

        // musics is usually still empty here, so this only binds the adapter to the shared list.
        requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music).apply {
            if (adapter is MultiTypeAdapter) {
                (adapter as MultiTypeAdapter).notifyData(musics)
            }
        }

        // The cast and !! throw if the host is not EditorMusicActivity; empty or null lists are
        // ignored and the current rows are kept.
        mEditorMusicVM.bindMusicListLd(
            (activity as? EditorMusicActivity)!!,
            mEditorMusicTagVo.tagName!!
        ) {
            if (it.isNullOrEmpty()) {
                return@bindMusicListLd
            }
            // The list LiveData is shared by every tab, so a list is accepted only if its first
            // item's type equals this tag's id; with id 3, a list whose first item has type 5 is
            // ignored.
            if (isCurrentTab(it[0])) {
                musics.clear()
                musics.addAll(it)
                requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music).apply {
                    if (adapter is MultiTypeAdapter) {
                        (adapter as MultiTypeAdapter).notifyData(it)
                    }
                }
            }
        }

        // An id of -1 loads downloaded tracks instead of a tag's list, and isCurrentTab then
        // accepts that list only if its first item's type is also -1.
        if (mEditorMusicTagVo.id != -1)
            mEditorMusicVM.getMusicListByTag(
                mEditorMusicTagVo.tagName!!,
                mEditorMusicTagVo.id
            )
        else
            mEditorMusicVM.getDownloadedMusicList()

        // Each track whose url equals the previewed url is marked playing and every other track is
        // cleared; duplicate urls all show as playing, and a null value marks tracks with a null
        // url.
        mEditorMusicVM.bindPreviewMusicLd(
            this@EditorMusicFragment
        ) {
            musics.forEach { item -> item.isPlay = item.url == it?.url }
            requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music).apply {
                if (adapter is MultiTypeAdapter) {
                    (adapter as MultiTypeAdapter).notifyData(musics)
                }
            }
        }
        // Registered last and removed only in onDestroy, so callbacks can arrive after the view is
        // gone, which is why they use view? instead of requireView.
        mDownloadCallBack.registerListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mDownloadCallBack.unregisterListener(this)
    }

    /**
     * When several tracks share a url, only the last one is updated; for example, with the same
     * url at positions 2 and 5, only the item at 5 changes.
     */
    fun getCurrentMusic(url: String): EditorMusicItemVo? {
        return musics.lastOrNull { it.url == url }
    }

    /**
     * A null item or a type that differs from the tag id counts as another tab's data.
     */
    private fun isCurrentTab(vo: EditorMusicItemVo?): Boolean {
        return vo != null && vo.type == mEditorMusicTagVo.id
    }

    /**
     * Foreground changes are ignored here.
     */
    override fun onForeground(isForeground: Boolean) {

    }


}
