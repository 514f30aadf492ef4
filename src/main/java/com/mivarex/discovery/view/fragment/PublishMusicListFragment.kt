/*
 * Shows one tab of a music picker as a paged list, fed by EditorMusicVM live data and redrawn
 * through a MultiTypeAdapter after each state change. The fragment arguments carry the tab
 * (EditorMusicTagVo) and the item already chosen. initOnce wires the load-more listener, the list
 * and three view-model observers, and visibleToUser triggers the first fetch while the list is
 * empty. Rows are drawn by musicItemBinder, which also starts previews on the shared AudioPlay and
 * queues downloads in AudioDownLoadManager. Download progress returns through the
 * AudioDownLoadListener callbacks, which match the task URL against musics and redraw; the
 * listener is registered in initOnce and removed in onDestroy.
 */
package com.mivarex.discovery.view.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.databinding.PublishMusic
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.job.service.download.AudioDownLoadCallBack
import com.mivarex.discovery.job.service.download.AudioDownLoadManager
import com.mivarex.discovery.job.service.download.DownloadTaskBean
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.pojo.EditorMusicTagVo
import com.mivarex.discovery.viewmodel.EditorMusicVM
import com.mivarex.discovery.viewmodel.EditorSelectMusicVM
import com.pritelor.discovery.videoeditor.utils.audio.AudioConfig
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlay
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

class PublishMusicListFragment : BaseFragment(), AudioDownLoadCallBack.AudioDownLoadListener  {

    /**
     * Items requested per page; the load-more check treats a list whose size is not a multiple of
     * this as already complete.
     */
    private val pageSize = 10
    /**
     * 1-based page of the next request; while it is 1, an arriving result replaces the list
     * instead of being appended.
     */
    private var page = 1

    private val itemHorizontalSpace: Int by lazy {
        requireActivity().dip(8)
    }

    /**
     * Gap between rows in pixels, converted from 10 dp; lazy because requireActivity only works
     * once the fragment is attached, and it is first read in initOnce.
     */
    private val itemVerticalSpace: Int by lazy {
        requireActivity().dip(10)
    }

    /**
     * Single backing list for the adapter: callbacks change its items in place and then pass the
     * whole list to notifyData, and getCurrentMusic searches it by URL.
     */
    internal val musics = arrayListOf<EditorMusicItemVo>()

    /**
     * 音频播放器
     */
    internal val mAudioPlayManager: AudioPlayManager by lazy {
        AudioPlayManager.getInstance()
    }

    /**
     * 音频播放器
     */
    internal val mAudioPlay: AudioPlay by lazy {
        mAudioPlayManager.getMusicPreAudioPlay()
    }

    /**
     * Scoped to the activity, so every tab shares one EditorMusicVM and receives other tabs' list
     * and detail results; isCurrentTab filters those out.
     */
    internal val mEditorMusicVM by lazy {
        ViewModelProvider(requireActivity())[EditorMusicVM::class.java]
    }

    /**
     * Tab shown here; null when the argument is missing or of another type, and initOnce then
     * returns before wiring anything.
     */
    private val mEditorMusicTagVo: EditorMusicTagVo? by lazy {
        arguments?.getParcelable<Parcelable>("trans_flag_1")?.let {
            if (it is EditorMusicTagVo) it else null
        }
    }

    /**
     * Item already chosen in the editor; a downloaded row with the same id shows the used label
     * instead of the use button.
     */
    internal val mEditorMusicItemVo: EditorMusicItemVo? by lazy {
        arguments?.getParcelable<Parcelable>("trans_flag_2")?.let {
            if (it is EditorMusicItemVo) it else null
        }
    }

    internal val mEditorSelectMusicVM: EditorSelectMusicVM by lazy {
        EditorSelectMusicVM.getInstance()
    }

    internal val mDownloadManager: AudioDownLoadManager by lazy {
        AudioDownLoadManager.getInstance()
    }

    private val mDownloadCallBack: AudioDownLoadCallBack by lazy {
        AudioDownLoadCallBack.getInstance()
    }


    /**
     * Marks the row whose URL equals the task URL as downloaded, stores its local path, persists
     * it through updateDownloadSuccess on the view model's ioCoroutine and redraws; when no row
     * matches, only the redraw happens.
     */
    override fun onSuccess(downloadTaskBean: DownloadTaskBean?) {
        mEditorMusicVM.uiCoroutine {
            downloadTaskBean?.url?.apply {
                val musicItemVo = getCurrentMusic(this)
                musicItemVo?.downloadState = "download_success"
                musicItemVo?.localExists = true
                musicItemVo?.localUrl = downloadTaskBean.localPath
                mEditorMusicVM.ioCoroutine {
                    musicItemVo?.let {
                        mEditorMusicVM.updateDownloadSuccess(it)
                    }
                }

                // view is null once the fragment's view is gone, so the redraw is then skipped.
                view?.findViewById<RecyclerView>(R.id.recycler_publish_choice_music)?.adapter?.takeIf { it is MultiTypeAdapter }?.apply {
                    (this as? MultiTypeAdapter)?.apply {
                        notifyData(musics)
                    }
                }

            }
        }
    }

    /**
     * Marks the matching row as failed, which the binder draws like an undownloaded row so its
     * download icon can be tapped again; the toast is shown whether or not a row matches.
     */
    override fun onFail(error: String, downloadTaskBean: DownloadTaskBean?) {
        GlobalScope.launch(Dispatchers.Main) {
            downloadTaskBean?.url?.apply {
                val musicItemVo = getCurrentMusic(this)
                musicItemVo?.downloadState = "download_fail"
                view?.findViewById<RecyclerView>(R.id.recycler_publish_choice_music)?.adapter?.takeIf { it is MultiTypeAdapter }?.apply {
                    (this as? MultiTypeAdapter)?.apply {
                        notifyData(musics)
                    }
                }
            }
        }
        ToastUtils.showShort(error)
    }

    /**
     * Copies the task progress into the matching row and marks it downloading, so the bind shows
     * the downloading label and the thumb progress.
     */
    override fun onProgress(downloadTaskBean: DownloadTaskBean?) {
        GlobalScope.launch(Dispatchers.Main) {
            downloadTaskBean?.url?.apply {
                val musicItemVo = getCurrentMusic(this)
                musicItemVo?.progress = downloadTaskBean.progress
                musicItemVo?.downloadState = "downloading"
                view?.findViewById<RecyclerView>(R.id.recycler_publish_choice_music)?.adapter?.takeIf { it is MultiTypeAdapter }?.apply {
                    (this as? MultiTypeAdapter)?.apply {
                        notifyData(musics)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores both items under the keys read by the lazy argument fields; selectMusicItem may
         * be null, leaving mEditorMusicItemVo null.
         */
        fun getInstance(
            tab: EditorMusicTagVo,
            selectMusicItem: EditorMusicItemVo?
        ): PublishMusicListFragment {
            val fragment = PublishMusicListFragment()
            val bundle = Bundle()
            bundle.putParcelable("trans_flag_1", tab)
            bundle.putParcelable("trans_flag_2", selectMusicItem)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun layoutResId(): Int {
        return R.layout.fragment_publish_music_list
    }

    override fun onForeground(isForeground: Boolean) {
    }

    override fun initOnce() {
        super.initOnce()
        if (null == mEditorMusicTagVo) return
        LogUtils.d("BSVideoEditor", "AiTing music info $mEditorMusicTagVo")

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container).setEnableAutoLoadMore(true)
        // Pull-to-refresh is off; new data arrives only through load-more and getData.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(layout: RefreshLayout?) {
                    if (layout == null) return
                    // Without network the loader is stopped at once, so the footer does not keep
                    // spinning.
                    if (!GlobalHelper.isNetWorkEnable()) {
                        layout.finishLoadMore()
                        return
                    }
                    // Page to fetch next is derived from the loaded count, with 10 matching
                    // pageSize: 20 items give page 3; a count that is not a multiple of pageSize
                    // means the short last page is already loaded, so nothing more is asked for.
                    if (musics.size % pageSize != 0) {
                        layout.finishLoadMore()
                        return
                    }
                    page = (musics.size / 10) + 1
                    getData()
                }
            })

        requireView().findViewById<RecyclerView>(R.id.recycler_publish_choice_music).apply {
            (itemAnimator as SimpleItemAnimator).run {
                // Change animations are off because progress callbacks call notifyData often,
                // which would otherwise animate the same rows repeatedly.
                supportsChangeAnimations = false
            }
            addItemDecoration(
                SpaceItemDecoration(
                    itemVerticalSpace,
                    1
                )
            )
            layoutManager = WrapLinearLayoutManager(requireContext())
            adapter = MultiTypeAdapter().apply {
                register(EditorMusicItemVo::class, musicItemBinder)
            }
        }.run {

            // Shows whatever musics already holds, before any fetch result arrives.
            adapter?.takeIf { it is MultiTypeAdapter }?.apply {
                (this as? MultiTypeAdapter)?.apply {
                    notifyData(musics)
                }
            }

        }


        // Observed with this fragment as owner, so it is removed when this fragment is destroyed.
        // The !! throws if the tag has no name.
        mEditorMusicVM.bindMusicListLd(this, mEditorMusicTagVo!!.tagName!!) {
                // Load-more is finished on every emission, including empty results and results
                // belonging to other tabs.
                view?.findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishLoadMore()

                if (it.isNullOrEmpty()) return@bindMusicListLd
                // Only the first item's type is checked to decide whether the whole result belongs
                // to this tab.
                if (!isCurrentTab(it[0])) return@bindMusicListLd

                // Page 1 replaces the list; later pages append, so a 10-item page 2 after 10 items
                // gives 20.
                if (page == 1) musics.clear()

                musics.addAll(it)
                view?.findViewById<RecyclerView>(R.id.recycler_publish_choice_music)?.adapter?.takeIf { item -> item is MultiTypeAdapter }
                    ?.apply {
                        (this as? MultiTypeAdapter)?.apply {
                            notifyData(musics)
                        }
                    }
            }

        // Marks as playing only rows whose non-empty URL equals the previewed item's URL;
        // previewing an item with a null or empty URL, as the stop paths do with
        // EditorMusicItemVo(), clears every row.
        mEditorMusicVM.bindPreviewMusicLd(this) {
            musics.forEach { i ->
                i.isPlay = i.url == it?.url && !i.url.isNullOrEmpty()
            }

            requireView().findViewById<RecyclerView>(R.id.recycler_publish_choice_music)?.adapter?.takeIf { it is MultiTypeAdapter }?.apply {
                (this as? MultiTypeAdapter)?.apply {
                    notifyData(musics)
                }
            }
        }

        // Registered only after the observers are bound, and unregistered in onDestroy.
        mDownloadCallBack.registerListener(this)

        mEditorMusicVM.bindMusicDetailLd(this) {

            if (!isCurrentTab(it.second)) return@bindMusicDetailLd
            // The detail's URL is copied into the item before acting, so the play or download that
            // follows uses it.
            it.second.url = it.third?.url
            // 11: play the music, 10: download it
            if (it.first == 11) {
                musicItemBinder.playMusic(it.second)
            } else if (it.first == 10) {
                context?.apply {
                    musicItemBinder.downloadMusic(this, item = it.second)
                }
            }

        }
    }

    /**
     * Fetches when the tab becomes visible and its adapter holds no items, so tabs load lazily and
     * a tab that already has data is not fetched again.
     */
    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        val listData = (view?.findViewById<RecyclerView>(R.id.recycler_publish_choice_music)?.adapter as? MultiTypeAdapter)?.items
        if (isVisibleToUser && listData.isNullOrEmpty()) {
            getData()
        }
    }

    /**
     * Results are not returned here; they arrive through the bindMusicListLd observer. An id of -1
     * selects the downloaded list, any other id fetches one page by tag.
     */
    private fun getData() {
        if (mEditorMusicTagVo!!.id != -1) {
            mEditorMusicVM.getMusicListByTag(
                mEditorMusicTagVo!!.tagName!!,
                mEditorMusicTagVo!!.id,
                page,
                pageSize)
        } else {
            // 已下载, 下载完成情况
            // 下载列表暂时不做分页
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container).setEnableAutoLoadMore(false)
            mEditorMusicVM.getDownloadedMusicList()
        }
    }

    /**
     * Row binder that also holds the play and download actions, which the detail observer calls
     * directly.
     */
    private val musicItemBinder =
        object : MultiDataBindBinder<EditorMusicItemVo, PublishMusic>(R.layout.item_publish_choice_music, 29) {


            override fun onBindViewHolder(holder: VH, item: EditorMusicItemVo) {
                super.onBindViewHolder(holder, item)
                // Progress is pushed on every bind, so each notifyData from onProgress updates the
                // thumb.
                holder.viewData.ivMusicThumb.setProgress(item.progress)

                holder.viewData.ivMusicPreview.clickThrottleFirst(mDis) {
                    playMusic(item)
                }

                holder.viewData.ivMusicPreview.setImageResource(if (item.isPlay) R.drawable.ic_editor_music_pause
                else R.drawable.ic_editor_music_preview)

                // A local file takes precedence over downloadState, so a downloaded row shows none
                // of the download indicators.
                if (item.localExists == true) {
                    // INVISIBLE rather than GONE keeps the waiting label's space in the layout.
                    holder.viewData.tvWaiting.visibility = View.INVISIBLE
                    holder.viewData.tvDownloading.visibility = View.GONE
                    holder.viewData.ivMusicState.visibility = View.GONE
                } else {
                    // downloading shows the downloading label, download_no shows the download
                    // icon, download_waiting shows the waiting label, and any other value,
                    // including null, download_fail and download_success, shows the download icon.
                    when (item.downloadState) {
                        "downloading" -> {
                            holder.viewData.tvWaiting.visibility = View.INVISIBLE
                            holder.viewData.tvDownloading.visibility = View.VISIBLE
                            holder.viewData.ivMusicState.visibility = View.GONE
                        }
                        "download_no" -> {
                            holder.viewData.tvDownloading.visibility = View.GONE
                            holder.viewData.tvWaiting.visibility = View.INVISIBLE

                            holder.viewData.ivMusicState.visibility = View.VISIBLE
                            holder.viewData.ivMusicState.setImageResource(R.drawable.ic_editor_music_download)
                        }
                        "download_waiting" -> {
                            holder.viewData.tvDownloading.visibility = View.GONE
                            holder.viewData.tvWaiting.visibility = View.VISIBLE
                            holder.viewData.ivMusicState.visibility = View.GONE
                        }
                        else -> {
                            holder.viewData.tvWaiting.visibility = View.INVISIBLE
                            holder.viewData.tvDownloading.visibility = View.GONE
                            holder.viewData.ivMusicState.setImageResource(R.drawable.ic_editor_music_download)
                            holder.viewData.ivMusicState.visibility = View.VISIBLE
                        }
                    }
                }

                // A tap on the state icon starts a download; downloadMusic itself returns early
                // for rows that already have a local file.
                holder.viewData.ivMusicState.clickThrottleFirst(mDis) {
                    downloadMusic(context, item)
                }

                // The use and used labels apply only to downloaded rows, compared by id with the
                // item chosen earlier.
                if (item.localExists == true) {
                    if (item.id == mEditorMusicItemVo?.id) {
                        holder.viewData.tvUse.visibility = View.GONE
                        holder.viewData.tvUsed.visibility = View.VISIBLE
                    } else {
                        holder.viewData.tvUsed.visibility = View.GONE
                        holder.viewData.tvUse.visibility = View.VISIBLE
                    }
                } else {
                    holder.viewData.tvUse.visibility = View.GONE
                }

                // Stops any preview by previewing an empty item, then passes this row to
                // EditorSelectMusicVM as the chosen music.
                holder.viewData.tvUse.clickThrottleFirst(mDis) {
                    mEditorMusicVM.previewMusic(EditorMusicItemVo())
                    mEditorSelectMusicVM.editorSingleMusic(item)
                }
            }

            // Needs network, skips rows with a local file or no URL, then marks the row waiting
            // and redraws before queuing the task, so it shows the waiting label until the first
            // onProgress arrives.
            fun downloadMusic(context: Context, item: EditorMusicItemVo) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.no_net)
                    return
                }
                if (item.localExists == true) return
                val url = item.url ?: return
                item.downloadState = "download_waiting"
                requireView().findViewById<RecyclerView>(R.id.recycler_publish_choice_music)?.adapter?.takeIf { it is MultiTypeAdapter }?.apply {
                    (this as? MultiTypeAdapter)?.apply {
                        notifyData(musics)
                    }
                }
                mDownloadManager.addDownloadTask(DownloadTaskBean(url))
                mDownloadManager.startDownload(context)
            }

            // Toggles preview: a playing row is paused and cleared, and any other row is
            // previewed, using its local file when one exists and its remote URL otherwise. The
            // network check runs first in both cases.
            fun playMusic(item: EditorMusicItemVo) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.no_net)
                    return
                }

                if (item.isPlay) {
                    mAudioPlay.pause()
                    item.isPlay = false
                    requireView().findViewById<RecyclerView>(R.id.recycler_publish_choice_music)?.adapter?.takeIf { it is MultiTypeAdapter }
                        ?.apply {
                            (this as? MultiTypeAdapter)?.apply {
                                notifyData(musics)
                            }
                        }
                    // Clearing goes through the view model as well, so the preview observer resets
                    // isPlay on every row.
                    mEditorMusicVM.previewMusic(EditorMusicItemVo())
                } else {
                    val audioConfig = AudioConfig()
                    mEditorMusicVM.previewMusic(item)
                    audioConfig.audioUrl = if (item.localExists == true) item.localUrl else item.url
                    // The first callback starts playback; the second gets a float where -1f clears
                    // the preview and any other value re-marks this item as previewing if its flag
                    // had been cleared.
                    mAudioPlayManager.initPlay(mAudioPlay, audioConfig, {
                        mAudioPlay.play()
                    }, {
                        if (it == -1f) {
                            mEditorMusicVM.previewMusic(EditorMusicItemVo())
                        } else if (!item.isPlay) {
                            mEditorMusicVM.previewMusic(item)

                        }

                    })
                }
            }

        }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is a shared singleton, so without this it would keep calling back into this
        // destroyed fragment.
        mDownloadCallBack.unregisterListener(this)
    }

    /**
     * Returns the first row with this exact URL; if several rows share a URL, only the first is
     * updated by the download callbacks.
     */
    internal fun getCurrentMusic(url: String): EditorMusicItemVo? {
        return musics.firstOrNull {
            it.url == url
        }
    }

    /**
     * Matches an item to this tab when its type equals the tab id; without a tab the id falls back
     * to -100, so only items of type -100 match.
     */
    private fun isCurrentTab(musicItemVo: EditorMusicItemVo?) : Boolean{
        return musicItemVo != null && (musicItemVo.type == mEditorMusicTagVo?.id ?: -100)
    }
}
