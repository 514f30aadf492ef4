/*
 * Shows one tab of pageable music choices as a two-column grid, with play-preview, download and
 * "use" actions on each card. A tab descriptor and a toolbar flag arrive through the arguments
 * Bundle, and initOnce then wires the list, the load-more paging and the view model observers.
 * Lists, preview state and detail results come back through the activity-scoped EditorMusicVM.
 * Download progress, success and failure arrive as listener callbacks and update the matching
 * entry in `musics`. Every change to an item's state is followed by re-notifying the adapter with
 * the whole `musics` list, which is the single backing list for the grid.
 */
package com.mivarex.discovery.view.fragment.editor

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.databinding.EditorMusic
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.job.service.download.AudioDownLoadCallBack
import com.mivarex.discovery.job.service.download.AudioDownLoadManager
import com.mivarex.discovery.job.service.download.DownloadTaskBean
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.pojo.EditorMusicTagVo
import com.mivarex.discovery.viewmodel.EditorMusicVM
import com.mivarex.discovery.viewmodel.EditorSelectMusicVM
import com.pritelor.discovery.videoeditor.utils.audio.AudioConfig
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

/**
 * The fragment is also a download listener; it registers in initOnce and unregisters in onDestroy.
 */
class EditorMusicListFragment : BaseFragment(), AudioDownLoadCallBack.AudioDownLoadListener {

    private val pageSize = 10
    /**
     * Only a value of 1 makes the list observer replace `musics` rather than append to it.
     */
    private var page = 1
    private var spanCount = 2

    /**
     * This is lazy because requireActivity() only works once the fragment is attached.
     */
    private val itemHorizontalSpace by lazy {
        requireActivity().dip(8)
    }
    private val itemVerticalSpace by lazy {
        requireActivity().dip(10)
    }

    /**
     * The adapter is always fed from this list, and the download callbacks look up items in it by
     * url.
     */
    private val musics = ArrayList<EditorMusicItemVo>()

    // 音频播放
    private val mAudioPlayManager by lazy {
        AudioPlayManager.getInstance()
    }
    private val mAudioPlay by lazy {
        mAudioPlayManager.getMusicPreAudioPlay()
    }
    private val mEditorMusicVM by lazy {
        // It is scoped to the activity, so every fragment in that activity shares one instance,
        // and results for other tabs can reach this fragment's observers.
        ViewModelProvider(requireActivity())[EditorMusicVM::class.java]
    }
    private val mEditorMusicTagVo: EditorMusicTagVo? by lazy {
        // It is null when the fragment was not built through getInstance, and initOnce then stops
        // after setting up the toolbar.
        arguments?.getParcelable<EditorMusicTagVo>("trans_flag_1")
    }
    private val showToolbar: Boolean? by lazy {
        arguments?.getBoolean("trans_flag_2", false)
    }

    private val mEditorSelectMusicVM by lazy {
        EditorSelectMusicVM.getInstance()
    }
    private val mDownloadManager by lazy {
        AudioDownLoadManager.getInstance()
    }
    private val mDownloadCallBack by lazy {
        AudioDownLoadCallBack.getInstance()
    }

    override fun initOnce() {
        super.initOnce()
        requireView().findViewById<Toolbar>(R.id.toolbar).visibility =
            if (showToolbar == true) View.VISIBLE else View.GONE
        // It stops the preview before leaving so playback does not outlive the screen.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            mAudioPlay.stop()
            activity?.onBackPressed()
        }
        if (mEditorMusicTagVo == null) return
        LogUtils.d("BSVideoEditor", "AiTing music info $mEditorMusicTagVo")

        when (mEditorMusicTagVo!!.id) {
            // -1: downloaded music tab
            -1 -> {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container).setEnableLoadMore(false)
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container).setEnableRefresh(false)
            }
            else -> {
                // Loading more pages is left to the listener below, and pull-to-refresh stays off
                // for every tab.
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                    .setEnableAutoLoadMore(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                    .setEnableRefresh(false)
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                    .setOnLoadMoreListener { refreshLayout ->
                        if (refreshLayout == null) return@setOnLoadMoreListener
                        // When offline, the spinner is closed at once and the page number is left
                        // unchanged.
                        if (!GlobalHelper.isNetWorkEnable()) {
                            refreshLayout.finishLoadMore()
                            return@setOnLoadMoreListener
                        }
                        // Next page is derived from how many items are already held, not from a
                        // counter. With 20 items and a page size of 10 this asks for page 3; a
                        // count that is not a multiple of pageSize means the short last page is
                        // already loaded, so nothing more is asked for.
                        if (musics.size % pageSize != 0) {
                            refreshLayout.finishLoadMore()
                            return@setOnLoadMoreListener
                        }
                        page = musics.size / pageSize + 1
                        getData()
                    }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_editor_music_tab).text = mEditorMusicTagVo?.tagName


        requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music).run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(
                SpaceItemDecoration(
                    itemHorizontalSpace,
                    0,
                    itemHorizontalSpace
                )
            )
            addItemDecoration(
                SpaceItemDecoration(
                    itemVerticalSpace,
                    1,
                    itemVerticalSpace
                )
            )
            // The grid has spanCount columns, which is 2.
            layoutManager = WrapGridLayoutManager(requireContext(), spanCount)
            adapter = MultiTypeAdapter().apply {
                register(EditorMusicItemVo::class, musicItemBinder)
            }
        }

        // The list is bound right away so the adapter starts with whatever `musics` already holds.
        requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music)
            .adapter?.let {
                if (it is MultiTypeAdapter) {
                    it.notifyData(musics)
                }
            }


        // The music list observer is tied to this fragment's lifecycle.
        mEditorMusicVM.bindMusicListLd(this, mEditorMusicTagVo!!.tagName!!) {
            LogUtils.d("finish get music list")
            // The load-more spinner is closed on every result, including empty ones, so a finished
            // page never leaves it spinning.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishLoadMore()
            if (it.isNullOrEmpty()) {
                ToastUtils.showLong(R.string.app_common_no_more_data)
                return@bindMusicListLd
            }
            it?.let {
                // Only the first item is checked, so a batch is accepted or ignored as a whole
                // depending on whether its type equals this tab's id.
                if (!isCurrentTab(it[0])) {
                    return@bindMusicListLd
                }
            }
            if (page == 1)
                musics.clear()
            musics.addAll(it)
            requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music)
                .adapter?.let {
                    (it as? MultiTypeAdapter)?.notifyData(musics)
                }
        }


        mEditorMusicVM.bindPreviewMusicLd(this) {
            // An item is marked playing only when it has a non-empty url equal to the previewed
            // one, so at most the entries sharing that url show the pause icon.
            musics.forEach { item ->
                item.isPlay = item.url == it?.url && !item.url.isNullOrEmpty()
            }
            // Hidden tabs skip the notify, and visibleToUser re-notifies when they are shown
            // again.
            if (userVisibleHint) {
                requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music)
                    .adapter?.let {
                        (it as? MultiTypeAdapter)?.notifyData(musics)
                    }
            }
        }

        mDownloadCallBack.registerListener(this)

        mEditorMusicVM.bindMusicDetailLd(this) {
            // Detail results for items of other tabs are dropped before the item's url is
            // overwritten.
            if (!isCurrentTab(it.second)) return@bindMusicDetailLd
            // The fetched url is copied onto the item first, because both playMusic and
            // downloadMusic read item.url.
            it.second.url = it.third?.url
            if (it.first == 11) {  // play music
                musicItemBinder.playMusic(it.second)
            } else if (it.first == 10) {  // download music
                context?.let { ctx ->
                    musicItemBinder.downloadMusic(ctx, it.second)
                }
            }
        }

    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        // The adapter counts as empty when it is missing, is not a MultiTypeAdapter, or holds no
        // items.
        val isDataEmpty = requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music)
            .adapter?.let {
                val multi = (it as? MultiTypeAdapter)?.items
                multi.isNullOrEmpty()
            } ?: run {
                true
            }

        // The first time the tab becomes visible with nothing loaded, it fetches page 1; on later
        // showings it only re-notifies, so preview or download changes made while hidden appear.
        if (isVisibleToUser && isDataEmpty) {
            getData()
        } else if (isVisibleToUser){
            requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music)
                .adapter?.let {
                    if (it is MultiTypeAdapter) {
                        it.notifyData(musics)
                    }
                }
        }


    }

    private fun getData() {
        // -1: downloaded music tab
        if (mEditorMusicTagVo!!.id != -1) {
            // The request asks for page `page` with pageSize items for this tag; the reply arrives
            // through the observer set in initOnce.
            mEditorMusicVM.getMusicListByTag(
                mEditorMusicTagVo!!.tagName!!, mEditorMusicTagVo!!.id, page, pageSize
            )
        } else {
            // The downloaded tab loads its list in one call, so auto load-more is turned off.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container).setEnableAutoLoadMore(false)
            mEditorMusicVM.getDownloadedMusicList()
        }
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_editor_music_list
    }

    // 音乐列表项
    private val musicItemBinder = object : MultiDataBindBinder<EditorMusicItemVo, EditorMusic>(
        R.layout.item_editor_choice_music, 29
    ) {
        override fun onBindViewHolder(
            holder: VH,
            item: EditorMusicItemVo
        ) {
            super.onBindViewHolder(holder, item)
            // The thumbnail shows the download progress that onProgress last stored on the item.
            holder.viewData.ivMusicThumb.setProgress(item.progress)
            //播放音频
            holder.viewData.ivMusicPreview.clickThrottleFirst(mDis) {
                playMusic(item)
            }

            holder.viewData.ivMusicPreview.setImageResource(
                if (item.isPlay) {
                    R.drawable.ic_editor_music_pause
                } else {
                    R.drawable.ic_editor_music_preview
                }
            )

            // A local copy hides both the waiting text and the state icon, whatever downloadState
            // says.
            if (item.localExists == true) {
                holder.viewData.tvWaiting.visibility = View.INVISIBLE
                holder.viewData.ivMusicState.visibility = View.GONE
            } else {
                when (item.downloadState) {
                    "download_waiting" -> {   // 等待被执行
                        holder.viewData.tvWaiting.visibility = View.VISIBLE
                        holder.viewData.ivMusicState.visibility = View.GONE
                    }
                    "downloading" -> {  // 下载中
                        holder.viewData.tvWaiting.visibility = View.INVISIBLE
                        holder.viewData.ivMusicState.visibility = View.VISIBLE
                        holder.viewData.ivMusicState.setImageResource(R.drawable.ic_editor_music_downloading)
                    }
                    "download_no" -> {  // 未下载
                        holder.viewData.tvWaiting.visibility = View.INVISIBLE
                        holder.viewData.ivMusicState.visibility = View.VISIBLE
                        holder.viewData.ivMusicState.setImageResource(R.drawable.ic_editor_music_download)
                    }
                    else -> {   // 初始化，未处理
                        holder.viewData.tvWaiting.visibility = View.INVISIBLE
                        holder.viewData.ivMusicState.setImageResource(R.drawable.ic_editor_music_download)
                        holder.viewData.ivMusicState.visibility = View.VISIBLE
                    }
                }
            }


            //执行下载
            holder.viewData.ivMusicState.clickThrottleFirst(mDis) {
                downloadMusic(context, item)
            }

            //列表选择音乐
            holder.viewData.tvUse.clickThrottleFirst(mDis) {
                // Sending an empty item clears the playing mark in every tab before the chosen
                // item is passed on.
                mEditorMusicVM.previewMusic(EditorMusicItemVo())
                mEditorSelectMusicVM.editorSingleMusic(item)
            }


        }

        //播放
        fun playMusic(item: EditorMusicItemVo) {
            // The network is checked before every toggle, pausing included.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.no_net)
                return
            }

            // A second tap on the playing item pauses it, clears its flag locally, and then
            // broadcasts an empty item so other observers drop the mark as well.
            if (item.isPlay) {
                mAudioPlay.pause()
                item.isPlay = false
                requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music)
                    .adapter?.let {
                        (it as? MultiTypeAdapter)?.notifyData(musics)
                    }
                mEditorMusicVM.previewMusic(EditorMusicItemVo())
            } else {
                val musicConfig = AudioConfig().apply {
                    // A downloaded copy is played from its local path, and otherwise the remote
                    // url is used.
                    audioUrl =
                        if (item.localExists == true) item.localUrl else item.url
                }
                // The item is marked as previewing before the player is ready; playback itself
                // starts in the first callback.
                mEditorMusicVM.previewMusic(item)
                mAudioPlayManager.initPlay(mAudioPlay, musicConfig, {
                    mAudioPlay.play()
                }, {
                    // -1: playback finished
                    if (it == -1f) {
                        mEditorMusicVM.previewMusic(EditorMusicItemVo())
                    } else {
                        // Any non-finish value re-sends the item when its flag has been cleared,
                        // so the pause icon is restored while audio is still playing.
                        if (!item.isPlay)
                            mEditorMusicVM.previewMusic(item)
                    }
                })
            }
        }

        //下载
        fun downloadMusic(context: Context, item: EditorMusicItemVo) {
            // The guards run in order: already downloading, offline, already stored locally, no
            // url. Any one of them ends the call without queuing anything.
            if (item.downloadState == "downloading") {
                return
            }
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.no_net)
                return
            }
            if (item.localExists == true) return
            val url = item.url ?: return
            // The card shows "waiting" until the first progress callback switches it to
            // "downloading".
            item.downloadState = "download_waiting"

            requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music)
                .adapter?.let {
                    (it as? MultiTypeAdapter)?.notifyData(musics)
                }
            // The task is keyed only by url, which is also how the callbacks find the item again.
            mDownloadManager.addDownloadTask(DownloadTaskBean(url))
            mDownloadManager.startDownload(context)
        }
    }

    override fun onForeground(isForeground: Boolean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the registerListener call in initOnce, so a destroyed fragment gets no more
        // download callbacks.
        mDownloadCallBack.unregisterListener(this)
    }

    //下载成功
    override fun onSuccess(downloadTaskBean: DownloadTaskBean?) {
        // The item and the list refresh are updated through the view model's UI coroutine, and the
        // database-side record is written from its IO coroutine.
        mEditorMusicVM.uiCoroutine {
            downloadTaskBean?.url?.let { url ->
                val currentItem = getCurrentMusic(url)
                // If the url is not in this tab's list, nothing is changed or stored, and only the
                // refresh still runs.
                currentItem?.apply {
                    downloadState = "download_success"
                    localExists = true
                    localUrl = downloadTaskBean.localPath
                }
                mEditorMusicVM.ioCoroutine {
                    currentItem?.let {
                        mEditorMusicVM.updateDownloadSuccess(it)
                    }
                }
                // The safe call on view lets a callback arriving after the view is gone skip the
                // refresh instead of throwing.
                view?.findViewById<RecyclerView>(R.id.recycler_editor_choice_music)?.let {
                    it.adapter?.let { adapter ->
                        (adapter as? MultiTypeAdapter)?.notifyData(musics)
                    }
                }
            }
        }
    }

    // 下载失败
    override fun onFail(error: String, downloadTaskBean: DownloadTaskBean?) {
        // The state change runs on the main dispatcher, and the toast below is shown for every
        // failure, even one that matches no item here.
        GlobalScope.launch(Dispatchers.Main) {
            downloadTaskBean?.url?.let {
                val currentItem = getCurrentMusic(it)
                currentItem?.downloadState =
                    "download_fail"
                view?.findViewById<RecyclerView>(R.id.recycler_editor_choice_music)?.let { rv ->
                    rv.adapter?.let { adapter ->
                        (adapter as? MultiTypeAdapter)?.notifyData(musics)
                    }
                }
            }
        }
        ToastUtils.showShort(error)
    }

    //下载进度
    override fun onProgress(downloadTaskBean: DownloadTaskBean?) {
        GlobalScope.launch(Dispatchers.Main) {
            downloadTaskBean?.url?.let {
                val currentItem = getCurrentMusic(it)
                // The stored progress is read back by onBindViewHolder when the notify redraws the
                // card.
                currentItem?.progress = downloadTaskBean.progress
                currentItem?.downloadState = ("downloading")

                view?.findViewById<RecyclerView>(R.id.recycler_editor_choice_music)?.let { rv ->
                    rv.adapter?.let { adapter ->
                        (adapter as? MultiTypeAdapter)?.notifyData(musics)
                    }
                }
            }
        }
    }

    private fun getCurrentMusic(url: String): EditorMusicItemVo? {
        // It returns the first entry with an equal url, or null when none matches.
        return musics.find { it.url == url }
    }

    private fun isCurrentTab(musicItemVo: EditorMusicItemVo?): Boolean {
        musicItemVo ?: return false
        // The elvis operator binds tighter than ==, so a missing tab compares the type against
        // -100, and any item whose type is not -100 is then rejected.
        return musicItemVo.type == mEditorMusicTagVo?.id ?: -100
    }

    companion object {
        /**
         * The keys written here are the ones the lazy fields read back, so a fragment created any
         * other way has no tab and no toolbar.
         */
        fun getInstance(
            showToolbar: Boolean,
            tab: EditorMusicTagVo
        ): EditorMusicListFragment {
            return EditorMusicListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("trans_flag_1", tab)
                    putBoolean("trans_flag_2", showToolbar)
                }
            }
        }
    }
}
