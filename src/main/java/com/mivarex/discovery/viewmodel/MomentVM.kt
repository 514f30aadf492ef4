/*
 * Merges two database streams (recorded moments and local videos) into one list sorted newest
 * first, and publishes it through LiveData to the bound screen. bindMomentLd starts both streams.
 * Each emission refills its own backing list and calls setAndSort, which rebuilds
 * allMomentItemVoList; filterData reads that list, so filters return nothing until the first
 * emission. groupMomentByGameMatch groups videos per match into three-slot grid rows, and
 * assembleUiData then flattens those groups into display rows with year, day and month headers. A
 * banner is also cached in preferences and pruned of expired items when loaded, when a newer
 * server version arrives, and when checkValidAndRemove finds an invalid item.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.Companion.isDeathCollection
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.Companion.isKillCollection
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.MomentVideoRepo
import com.mivarex.discovery.repo.TutorialRepo
import com.mivarex.discovery.view.fragment.moment.EditMomentItemFragment
import com.mivarex.discovery.view.fragment.moment.MomentItemFragment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.attempt
import com.mivarex.discovery.viewmodel.bindSharkCreateBanner as momentVMBindSharkCreateBanner
import com.mivarex.discovery.viewmodel.deleteDraftById as momentVMDeleteDraftById
import com.mivarex.discovery.viewmodel.getLastDraft as momentVMGetLastDraft
import com.mivarex.discovery.viewmodel.requestTutorialData as momentVMRequestTutorialData

class MomentVM(val app: Application) : BaseAbsVM(app) {

    /**
     * Preferences file holding the banner JSON under "create_banner_data" and the last seen draft
     * id under "last_draft_id".
     */
    internal val mSp by lazy { SPUtils.getInstance("local_config") }
    internal val mMomentRepo by lazy { MomentVideoRepo(app.applicationContext) }

    internal val mTutorialRepo by lazy { TutorialRepo() }
    internal var mLastRequestTutorialDataTime = 0L
    private val mGlobalTaskRepo by lazy { GlobalTaskRepo.instance }
    /**
     * Merged output of setAndSort: moments plus the local videos that match no moment; only
     * setAndSort refills it.
     */
    private val allMomentItemVoList by lazy { ArrayList<MomentItemVo.VideoVo>() }
    /**
     * Latest emission of getAllFromDb, replaced whole on each emission.
     */
    private val mMomentVideoVoList by lazy { ArrayList<MomentItemVo.VideoVo>() }
    /**
     * Latest emission of localVideoFromDb; setAndSort removes entries whose videoMd5 matches a
     * moment.
     */
    private val mLocalVideoVoList by lazy { ArrayList<MomentItemVo.VideoVo>() }
    /**
     * Created on the first bindMomentLd; before that, filterDataAndNotify and the delete lookup
     * find null and post or report nothing.
     */
    private var mMomentLds: MutableLiveData<List<MomentItemVo.VideoVo>>? = null
    /**
     * Recomputed on each read: the last instant of the current day, with mFromDate seven days
     * earlier; the shown code only logs them.
     */
    private val mToDate: Date
        get() = Date(DateUtil.getLastTimeOfDay())
    private val mFromDate: Date
        get() = DateUtil.getDateByOffset(mToDate, Calendar.DATE, -7)
    /**
     * Runs once, on first access.
     */
    internal val mBannerLd by lazy {
        // Cached banner JSON. A parse failure leaves headerVo null, and a default
        // SHARK_CREATE_BANNER HeaderVo is used.
        val bannerStr = mSp.getString("create_banner_data", null)
        var headerVo: HeaderVo? = null
        bannerStr?.let {
            try {
                headerVo = JunkUtil.getSGson().fromJson<HeaderVo>(bannerStr, object : TypeToken<HeaderVo>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Expiry rule: an item is dropped when inValidAt is not after now, and a null inValidAt
        // counts as expired too (null compare becomes 0). Example: inValidAt yesterday gives a
        // negative result and is removed; tomorrow gives a positive result and is kept.
        headerVo?.apply {
            val now = TimeUtils.getNowDate()
            var isNeedChange = false
            val iterator = dataList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val res = item.inValidAt?.compareTo(now)
                if ((res ?: 0) <= 0) {
                    iterator.remove()
                    if (!isNeedChange) {
                        isNeedChange = true
                    }
                }
            }
            if (isNeedChange) {
                // The pruned banner is written back only when something was removed, so expired
                // entries are not parsed again on the next launch.
                mSp.put("create_banner_data", attempt { JunkUtil.getSGson().toJson(this) }.value)
            }
        }
        val hvo = headerVo ?: HeaderVo(HeaderVo.SHARK_CREATE_BANNER)
        // postValue sets the value later on the main thread, so a read of mBannerLd.value right
        // after first access can still be null.
        MutableLiveData<HeaderVo>().apply { postValue(hvo) }
    }

    fun <T> bindMomentLd(lifeOwner: T)
            where T : Observer<List<MomentItemVo.VideoVo>>, T : LifecycleOwner {
        LogUtils.d("mFromDate $mFromDate  mToDate $mToDate")
        // Detaching first keeps repeated binds from the same owner from stacking duplicate
        // observers.
        mMomentLds?.removeObservers(lifeOwner)
        if (mMomentLds == null) {
            mMomentLds = MutableLiveData<List<MomentItemVo.VideoVo>>()
        }
        // The two streams update independently; whichever emits refreshes only its own list, and
        // setAndSort rebuilds the merge from the latest of both. Either order of arrival gives the
        // same result.
        mMomentRepo.getAllFromDb().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).safeSubscribe {
                    mMomentVideoVoList.clear()
                    // A null payload counts as an empty list, so the other stream's items still
                    // show.
                    mMomentVideoVoList.addAll(it.value ?: emptyList())
                    setAndSort()
                }
        mMomentRepo.localVideoFromDb().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).safeSubscribe {
                    mLocalVideoVoList.clear()
                    mLocalVideoVoList.addAll(it.value ?: emptyList())
                    setAndSort()
                }
        mMomentLds?.observe(lifeOwner, lifeOwner)
    }

    /**
     * Dedup example: moments [A, B] and locals [B2, C], where B2 shares B's videoMd5, give [A, B,
     * C] sorted by gameTimeStamp descending. A matched local entry only decides whether the
     * moment's saved flag is brought in line with whether its file exists.
     */
    private fun setAndSort() {
        allMomentItemVoList.clear()
        mMomentVideoVoList.forEach { videoVo ->
            val localVideo = mLocalVideoVoList.find { it.videoMd5 == videoVo.videoMd5 }
            localVideo?.apply {
                // The match leaves mLocalVideoVoList until localVideoFromDb emits again, so a
                // later moment-only emission no longer sees it.
                mLocalVideoVoList.remove(localVideo)
                // Treats a non-empty file at resourcePath as saved; a missing or zero-length file
                // counts as not saved.
                val oldLocalState = FileUtils.getFileLength(localVideo.resourcePath) > 0
                if (videoVo.isSaved != oldLocalState) {
                    // The saved-state write runs off the main thread, and the shown list is not
                    // changed here.
                    ioCoroutine { momentVMSetAndSortSaved(videoVo, oldLocalState) }
                }
            }
        }
        allMomentItemVoList.addAll(mMomentVideoVoList)
        allMomentItemVoList.addAll(mLocalVideoVoList)
        if (allMomentItemVoList.size > 1) {
            allMomentItemVoList.sortByDescending { it.gameTimeStamp }
        }
        // Posts a copy, so the next call can clear and refill the list without touching it.
        mMomentLds?.postValue(ArrayList(allMomentItemVoList))
    }

    fun bindSharkCreateBanner(owner: LifecycleOwner, observer: (HeaderVo) -> Unit) {
        uiCoroutine {
            momentVMBindSharkCreateBanner(owner, observer)
        }
    }

    /**
     * Null when the banner has not been posted yet or the position is out of range; runCatching
     * turns the index error into null.
     */
    fun getBannerVo(position: Int): HeaderVo.ItemData? {
        return kotlin.runCatching {
            mBannerLd.value?.dataList?.let {
                it[position]
            }
        }.getOrNull()
    }

    /**
     * Fetches the server banner only to replace the cache when it is newer. Example: with local
     * version 3, a server version of 3 is ignored, while 4 is pruned, saved and posted. With no
     * cached banner yet, version 1 is sent.
     */
    fun requestBannerData() {
        val localVersion = mBannerLd.value?.version ?: 1
        LogUtils.i("local version:$localVersion")
        mGlobalTaskRepo.getHeaderData(localVersion, HeaderVo.SHARK_CREATE_BANNER)
            .observeOn(AndroidSchedulers.mainThread()).safeSubscribe(true) {
                if (it.value != null) {
                    val serverVer = it.value.version
                    if (serverVer <= localVersion) {
                        LogUtils.i("banners version isn't changed!")
                    } else {
                        val now = TimeUtils.getNowDate()
                        var isNeedChange = false
                        // Same expiry rule as the cached load: a null or past inValidAt is removed
                        // before saving.
                        val iterator = it.value.dataList.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            val res = item.inValidAt?.compareTo(now)
                            if ((res ?: 0) <= 0) {
                                iterator.remove()
                                if (!isNeedChange) {
                                    isNeedChange = true
                                }
                            }
                        }
                        // Unlike the cached load, the server banner is saved even if nothing
                        // expired, because its version changed.
                        mSp.put(
                            "create_banner_data",
                            attempt { JunkUtil.getSGson().toJson(it.value) }.value
                        )
                        mBannerLd.postValue(it.value)
                    }
                }
            }
    }

    /**
     * An item counts as valid only when inValidAt is strictly after now; a null inValidAt is
     * invalid. The callback receives this result for every type, whether or not anything was
     * removed.
     */
    fun checkValidAndRemove(
        type: Int,
        item: HeaderVo.ItemData,
        needCheckRemove: ((Boolean) -> Unit)? = null
    ) {
        val now = TimeUtils.getNowDate()
        val res = item.inValidAt?.compareTo(now)
        var isValid = false
        if ((res ?: 0) > 0) {
            isValid = true
        }
        // Only a SHARK_CREATE_BANNER item is removed when invalid. Every entry with the same id_2 is
        // dropped, then the banner is saved and re-posted.
        if (!isValid && type == HeaderVo.SHARK_CREATE_BANNER) {
            mBannerLd.value?.apply {
                dataList?.let {
                    // Removes every entry whose id equals the checked item's, so duplicates of it
                    // go too.
                    val ite = it.iterator()
                    var needReMap = false
                    while (ite.hasNext()) {
                        val ne = ite.next()
                        if (ne.id == item.id) {
                            ite.remove()
                            if (!needReMap) {
                                needReMap = true
                            }
                        }
                    }
                }
            }
            // Saving and re-posting happen on every invalid banner check, even when no matching
            // entry was found.
            mBannerLd.value?.apply {
                mSp.put("create_banner_data", attempt { JunkUtil.getSGson().toJson(this) }.value)
                mBannerLd.postValue(this)
            }
        }
        needCheckRemove?.invoke(isValid)
    }

    /**
     * Walks the output of groupMomentByGameMatch in order, appending display rows to mShowData. A
     * TimeLineItemVo becomes the pending header source, and adds a year row only for a year other
     * than the current one and not "0". For each VideoItemVo, the pending timeline adds a day row
     * unless dayStr is "0". The first -1 slot then takes the month row and clears the pending
     * timeline, so later -1 slots become EmptyVo until the next TimeLineItemVo.
     */
    fun assembleUiData(
        data: List<MomentItemVo>, mShowData: ArrayList<MomentItemVo>,
        videoItemVoMap: MutableMap<String, MomentItemVo.VideoItemVo>?
    ) {
        var timeLineVo: MomentItemVo.TimeLineItemVo? = null
        data.forEach {
            when (it) {
                is MomentItemVo.TimeLineItemVo -> {
                    timeLineVo = it
                    it.yearStr?.apply {
                        if (this == "0") {
                            return@apply
                        }
                        if (this != DateUtil.getCurrentYear()) {
                            mShowData.add(MomentItemVo.TimeLineYear(this))
                        }
                    }
                }
                is MomentItemVo.VideoItemVo -> {
                    timeLineVo?.apply {
                        this.dayStr?.let {
                            if (it == "0") {
                                return@apply
                            }
                            mShowData.add(MomentItemVo.TimeLineDay(it))
                        }
                    }
                    // Keeps alignment: without a day header just before, a spacer row takes that
                    // position ahead of the match item.
                    if (mShowData.lastOrNull() !is MomentItemVo.TimeLineDay) {
                        mShowData.add(MomentItemVo.EmptyVo())
                    }
                    mShowData.add(it)
                    val vits = it.gameList
                    vits.forEach { vit ->
                        when (vit.dbId) {
                            -1L -> {
                                timeLineVo?.monthStr?.let { m ->
                                    if (m == "0") {
                                        mShowData.add(MomentItemVo.EmptyVo())
                                    } else {
                                        mShowData.add(MomentItemVo.TimeLineMonth(m))
                                    }
                                    // Clears the pending timeline even for a "0" month, so later
                                    // groups on the same day get neither a day row nor a month
                                    // row.
                                    timeLineVo = null
                                } ?: run {
                                    mShowData.add(MomentItemVo.EmptyVo())
                                }
                            }
                            -2L -> {
                                mShowData.add(MomentItemVo.VideoEmptyVo())
                            }
                            else -> {
                                mShowData.add(vit)
                            }
                        }
                    }
                    // Indexed by matchMd5, or "" when it is null, so items without one overwrite
                    // each other under that key.
                    videoItemVoMap?.put(it.matchMd5 ?: "", it)
                }
                is MomentItemVo.GameAlbumFooterBean -> {
                    mShowData.add(it)
                }
                else -> {
                }
            }
        }
    }

    /**
     * True for a missing or empty matchMd5; such videos are skipped by the grouping.
     */
    private fun validateIllegalParams(item: MomentItemVo.VideoVo): Boolean {
        return (item.matchMd5 == null || item.matchMd5?.isEmpty() == true)
    }

    /**
     * The LinkedHashMap keeps insertion order and mixes three kinds of key. The end-of-day millis
     * string maps to a TimeLineItemVo, matchMd5 maps to a VideoItemVo, and videoMd5 maps to the
     * video itself when it differs from the match. With input sorted newest first, as setAndSort
     * produces, each day's timeline entry comes before its matches.
     */
    fun groupMomentByGameMatch(allMoment: List<MomentItemVo.VideoVo>): List<MomentItemVo> {
        val data = LinkedHashMap<String, MomentItemVo>()

        allMoment.forEach {
            if (validateIllegalParams(it)) {
                return@forEach
            }
            val ldTime = DateUtil.getLastTimeOfDay(it.gameTimeStamp)
            val fdTime = DateUtil.getFirstTimeOfDay(it.gameTimeStamp)
            if (data[ldTime.toString()].let { timeLineItem ->
                    timeLineItem == null && it.gameTimeStamp.time in fdTime..ldTime
                }) {
                data[ldTime.toString()] = MomentItemVo.TimeLineItemVo(it.gameTimeStamp)
            }
            // Reuses an existing match group only when that key already holds a VideoItemVo;
            // otherwise it starts a new group.
            val amDataByTimeRec = data[it.matchMd5!!]
            val amData = if (amDataByTimeRec == null
                || amDataByTimeRec !is MomentItemVo.VideoItemVo
            ) MomentItemVo.VideoItemVo(
                it.matchMd5,
                it.pkgName,
                isVictory = it.isVictory,
                itemKey = it.matchMd5
            ) else amDataByTimeRec
            // Overwritten by each added video, so the group ends with the timestamp of the last
            // video seen for that match.
            amData.gameTimeStamp = it.gameTimeStamp
            it.itemKey = it.matchMd5
            amData.gameList.add(it)
            data[it.matchMd5!!] = amData
            if (it.videoMd5 != it.matchMd5) {
                // Stored as a plain VideoVo, not a VideoItemVo, so the row pass below skips it.
                data[it.videoMd5!!] = it
            }
        }

        // Final order within a match: the kill collection first, then the death collection, then
        // the other videos, then glorious death moments at the end, followed by grid padding.
        data.forEach { entry ->
            val videoItemVo = entry.value
            if (videoItemVo !is MomentItemVo.VideoItemVo) {
                return@forEach
            }
            val footerList = ArrayList<MomentItemVo.VideoVo>()
            footerList.addAll(videoItemVo.gameList.filter {
                it.videoType == RecordEnum.VideoType.GLORIOUS_DEATH_MOMENT
            })
            //移除精彩瞬间
            videoItemVo.gameList.removeIf {
                it.videoType == RecordEnum.VideoType.GLORIOUS_DEATH_MOMENT
            }
            //移动死亡画集到第一位
            var deathIndex = videoItemVo.gameList.indexOfFirst {
                it.videoType.isDeathCollection()
            }
            if (deathIndex != -1) {
                val deathItem = videoItemVo.gameList.removeAt(deathIndex)
                videoItemVo.gameList.add(0, deathItem)
            }
            //移动吃鸡画集到第一位
            var killTopIndex = videoItemVo.gameList.indexOfFirst {
                it.videoType.isKillCollection()
            }
            if (killTopIndex != -1) {
                val killTopItem = videoItemVo.gameList.removeAt(killTopIndex)
                videoItemVo.gameList.add(0, killTopItem)
            }

            //添加精彩瞬间到末尾
            videoItemVo.gameList.addAll(footerList)
            //添加空位展示
            val calculateRows = { itemCount: Int, spanCount: Int ->
                if (itemCount % spanCount == 0) itemCount / spanCount else itemCount / spanCount + 1
            }
            val listCount = videoItemVo.gameList.size
            // Pads to rows of three slots, one -1 header slot plus two items. Example: 5 items
            // give rows = 3, with inserts at 0, 3 and 6: [-1,a,b,-1,c,d,-1,e]. That is size 8, and
            // 8 % 3 = 2, so one -2 is appended to make 9.
            val rows = calculateRows(listCount, 2)

            for (i in 0 until rows) {
                videoItemVo.gameList.add(i * 3,
                        MomentItemVo.VideoVo(-1L))
            }
            // With two items per row, only the last row can be short, and it is short by at most
            // one item, so a single -2 filler is enough.
            if (videoItemVo.gameList.size % 3 != 0) {
                videoItemVo.gameList.add(
                        MomentItemVo.VideoVo(-2L))
            }
        }

        val dataList = data.values.toMutableList()
        // The footer is added only when at least one entry exists, so an empty album returns an
        // empty list.
        if (dataList.size > 0) {
            dataList.add(MomentItemVo.GameAlbumFooterBean(StringUtils.getString(R.string.app_game_album_footer_tip)))
        }
        return dataList
    }

    /**
     * Videos and GIFs save resourcePath and other types save coverPath. An empty path shows the
     * missing-video toast and stops before the event report and the permission check.
     */
    fun onSaveBtnClick(videoVo: MomentItemVo.VideoVo, channel: String, saveBlock: () -> Unit) {
        val cpPath = if (videoVo.isVideo || videoVo.isGif)
            videoVo.resourcePath
        else videoVo.coverPath
        if (videoVo.isVideo && cpPath.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.app_video_tip_noexist_video)
            return
        }
        if (videoVo.isVideo.not() && cpPath.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.app_video_tip_noexist_video)
            return
        }
        // The reported size is the file length at resourcePath, which is 0 when the path is null
        // or the file is absent.
        GlobalDotRepo.contentLocalSaveDot(
            videoVo.pkgName,
            if (videoVo.videoType == RecordEnum.VideoType.MANUAL_MOMENT) "manual" else "ai",
            "gameover", File(videoVo.resourcePath ?: "").length(), videoVo.duration, channel
        )

        val saveAction = momentVMSaveAction(cpPath, videoVo, saveBlock)
        // The save action runs through the storage permission check, with the failure message
        // passed alongside it.
        GlobalHelper.checkStoragePermission(
            Utils.getApp().getString(R.string.app_moment_item_btn_save_fail_msg),
            saveAction
        )

    }

    override fun onCleared() {
        super.onCleared()
    }

    //Game Album Logic----------------------------------------------------------------------------------------------------
    fun deleteMomentsByVideoMd5s(listVo: List<MomentItemVo.VideoVo>, className: String) =
        ioCoroutine {
            val dataList = ArrayList<MomentItemVo.VideoVo?>()
            listVo.forEach { item ->
                val deleteVo = mMomentLds?.value?.filterIsInstance<MomentItemVo.VideoVo>()
                    ?.find { it -> it.videoMd5 == item.videoMd5 }
                deleteVo?.let {
                    GlobalDotRepo.contentDeleteDot(
                        "manual",
                        deleteVo
                    )
                }
                dataList.add(deleteVo)
            }
            listVo.forEach {
                if (it.videoMd5 != null) {
                    mMomentRepo.deleteLocalMomentByVideoMd5(it.videoMd5!!)
                    mMomentRepo.deleteMomentByVideoMd5(it.videoMd5!!)
                }
            }
        }

    /**
     * The callback gets true after both deletes when videoMd5 is present, and false without
     * touching storage otherwise.
     */
    fun deleteMomentByVideoAndTabMd5(itemVo: MomentItemVo.VideoVo, callback: (Boolean) -> Unit) =
        uiCoroutine {
            GlobalDotRepo.contentDeleteDot(
                "manual",
                itemVo
            )
            itemVo.videoMd5?.let {
                mMomentRepo.deleteLocalMomentByVideoMd5(it)
                mMomentRepo.deleteMomentByVideoMd5(it)
                callback.invoke(true)
            } ?: run {
                callback.invoke(false)
            }
        }

    /**
     * On the local tab, each item's local record is deleted. Other tabs delete the whole match
     * named by the first item with a non-empty matchMd5, then report a delete event for every
     * item.
     */
    fun deleteListMomentByTab(
        list: List<MomentItemVo.VideoVo>, className: String
    ) = ioCoroutine {
        if (className == "moment_local") {
            list.forEach {
                GlobalDotRepo.contentDeleteDot(
                    "manual",
                    it
                )
                it.videoMd5?.apply { mMomentRepo.deleteLocalMomentByVideoMd5(this) }
            }
        } else {
            mMomentRepo.deleteMatchByMd5(list.find { !it.matchMd5.isNullOrEmpty() }?.matchMd5!!)
            list.forEach {
                GlobalDotRepo.contentDeleteDot(
                    "manual",
                    it
                )
            }
        }
    }

    fun requestTutorialData(block: (Boolean) -> Unit) = uiCoroutine {
        momentVMRequestTutorialData(block)
    }

    /**
     * Insertion order fixes the tab order (AI, manual, local) and matches the positions in
     * mTabFragments.
     */
    val mTabTitleKeys = linkedMapOf(
        app.getString(R.string.app_moment_tab_ai_text) to "moment_ai",
        app.getString(R.string.app_moment_tab_manual_text) to "moment_manual",
        app.getString(R.string.app_shark_time_local_text) to "moment_local"
    )

    val tabTitles get() = mTabTitleKeys.keys.toTypedArray()

    private val mTabFragments by lazy {
        arrayListOf(
            MomentItemFragment.forAi(),
            MomentItemFragment.forManual(),
            MomentItemFragment.forLocal()
        )
    }

    /**
     * Positions outside the list fall back to the first tab instead of throwing.
     */
    fun getTabFragment(position: Int): MomentItemFragment {
        val size = mTabFragments.size - 1
        return if (position in 0..size) {
            mTabFragments[position]
        } else {
            mTabFragments[0]
        }
    }

    val tabFragmentList get() = mTabFragments

    fun getEditFragment(position: String, filter: Pair<String, String>?) =
        EditMomentItemFragment().apply {
            arguments = bundleOf(
                "trans_flag_1" to position,
                "trans_flag_2" to "moment_manual",
                "trans_flag_3" to filter
            )
        }

    /**
     * filterData matches against these entries by index and by whole-Pair equality, so the order
     * and contents must stay in step.
     */
    val filterItems = arrayListOf(
        Pair(app.getString(R.string.app_game_album_filter_all), "all"),
        Pair(app.getString(R.string.app_game_album_filter_video), "video"),
        Pair(app.getString(R.string.app_game_album_filter_picture), "picture"),
        Pair(app.getString(R.string.app_game_album_filter_local), "local"),
        Pair(app.getString(R.string.supported_game_pubg_label), "square_pubg"),
        Pair(app.getString(R.string.supported_game_kpl_label), "square_kpl")
    )

    fun filterDataAndNotify(filter: Pair<String, String>) {
        val filterList = filterData(filter)
        mMomentLds?.postValue(filterList)
    }

    /**
     * Filters the merged list from setAndSort. A Pair matching no entry, including one with the
     * right key but a different label, yields an empty list.
     */
    fun filterData(filter: Pair<String, String>): List<MomentItemVo.VideoVo> {
        val filterList = ArrayList<MomentItemVo.VideoVo>()
        when (filter) {
            filterItems[0] -> filterList.addAll(allMomentItemVoList)
            // Only GIFs and screenshots are excluded, so game reports appear under both the video
            // and the picture filters.
            filterItems[1] -> filterList.addAll(allMomentItemVoList.filter {
                it.videoType != RecordEnum.VideoType.MANUAL_GIF && it.videoType != RecordEnum.VideoType.MANUAL_SCREEN_SHOT
            })
            filterItems[2] -> filterList.addAll(allMomentItemVoList.filter {
                it.videoType == RecordEnum.VideoType.MANUAL_SCREEN_SHOT || it.videoType == RecordEnum.VideoType.MANUAL_GAME_REPORT
            })
            // The "local" filter means saved to device storage, using the isSaved flag that
            // setAndSort keeps in step with file presence.
            filterItems[3] -> filterList.addAll(allMomentItemVoList.filter {
                it.isSaved
            })
            filterItems[4] -> filterList.addAll(allMomentItemVoList.filter {
                it.pkgName == StringUtils.getString(R.string.supported_game_pubg_pkg_name)
            })
            filterItems[5] -> filterList.addAll(allMomentItemVoList.filter {
                it.pkgName == StringUtils.getString(R.string.supported_game_kpl_pkg_name)
            })
            else -> {
            }
        }
        return filterList
    }

    private val mEditMomentChoiceLd by lazy { MutableLiveData<Int>() }

    /**
     * The expression body builds a lambda and invokes it at once, so observation starts on the
     * call.
     */
    fun <T> bindMomentChoiceLd(host: T) where T : Observer<Int>, T : LifecycleOwner = {
        mEditMomentChoiceLd.observe(host, host)
    }()

    fun updateEditChoiceMoment(pos: Int) {
        mEditMomentChoiceLd.postValue(pos)
    }

    fun getVideoVoById(dbId: Long, isLocal: Boolean, block: (MomentItemVo.VideoVo?) -> Unit) =
            uiCoroutine {
                block.invoke(mMomentRepo.getVideoVoById(dbId, isLocal))
            }

    /**
     * Passes the two parts of the repository's last-data pair to the callback on the UI coroutine.
     */
    fun queryLastData(callbackAction: (Long, String) -> Unit) = uiCoroutine {
        val lastTimePositionData = mMomentRepo.queryLastData()
        callbackAction.invoke(lastTimePositionData.first, lastTimePositionData.second)
    }

    fun getLastDraft(block: (EditorDraftItemVo?) -> Unit) = ioCoroutine {
      momentVMGetLastDraft(block)
    }

    fun deleteDraftById(id: Long, block: (Boolean) -> Unit) = ioCoroutine { momentVMDeleteDraftById(id, block) }

    fun updateDraft(draft: EditorDraftItemVo) = ioCoroutine { mMomentRepo.updateDraft(draft) }

    /**
     * Reports whether any drafts count against the id last stored by saveLastDraftId2Sp.
     */
    fun hasNewDraft(block: (Boolean) -> Unit) = uiCoroutine {
        val count = mMomentRepo.countDraft(mSp.getLong("last_draft_id"))
        block(count > 0)
    }

    /**
     * Stores the newest draft id so that later hasNewDraft calls count against it.
     */
    fun saveLastDraftId2Sp() =uiCoroutine { mSp.put("last_draft_id", mMomentRepo.getLastDraftId()) }

    companion object {
        /**
         * Companion members, so one list and one lock are shared by every MomentVM instance in the
         * process.
         */
        val toDetailsVideos = ArrayList<MomentItemVo.VideoVo>()
        val LOCK_OBJ = Object()
    }

}
