/*
 * Keeps one shared, process-wide selection model for picking recorded game videos to send to the
 * editor screen. bindMomentLd loads two video lists from the repository on background threads,
 * merges them in setAndSort and posts the sorted result to a LiveData. groupSimpleMoment and
 * assembleUiData then turn that flat list into day and match groups and into display rows.
 * toggleSelectVideo keeps choiceVideos numbered and limited to one package, and jumpToEditor
 * checks those files and returns them as a JSON result. State lives in the singleton across
 * screens until onCleared resets it.
 */
package com.mivarex.discovery.viewmodel

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.SimpleSubscriber
import com.mivarex.discovery.pojo.EditorVideoItemVo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.repo.MomentVideoRepo
import com.mivarex.discovery.repo.VideoEditorRepo
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.mivarex.discovery.view.activity.EditorVideoChoiceActivity
import com.mivarex.discovery.view.activity.EditorVideoPreviewActivity
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditorChoiceVideoVM {

    private val mDisposable by lazy {
        CompositeDisposable()
    }

    private val mVideoEditorRepo by lazy {
        VideoEditorRepo()
    }

    /**
     * Every caller gets the same instance from getInstance, so all lists and LiveData below are
     * shared between screens that use it.
     */
    companion object {
        private val LOCK_OBJ = Object()
        private val editorChoiceVideoVM by lazy { EditorChoiceVideoVM() }

        fun getInstance() = synchronized(LOCK_OBJ) {
            editorChoiceVideoVM
        }
        private const val NO_PACKAGE = "no_package"
    }

    private val mMomentSubs by lazy {
        arrayListOf<SimpleSubscriber<List<EditorVideoItemVo.VideoVo>>>()
    }

    /**
     * Can be called again for each host: it disposes the previous subscribers, reuses one
     * LiveData, and starts two independent loads that each call setAndSort when they arrive, in
     * either order.
     */
    fun <T> bindMomentLd(host: T, observer: Observer<List<EditorVideoItemVo.VideoVo>>)
            where T : CommonFragment {
        mMomentSubs.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        if (mMomentLds == null) {
            mMomentLds = MutableLiveData<List<EditorVideoItemVo.VideoVo>>()
        }
        mMomentLds?.observe(host, observer)
        // Replaces the moment list with each emission; the merge still uses whatever local list is
        // currently held.
        val momentSubscriber = object : SimpleSubscriber<List<EditorVideoItemVo.VideoVo>>() {
            override fun onPosted(value: List<EditorVideoItemVo.VideoVo>) {
                super.onPosted(value)
                mMomentVideoVoList.clear()
                mMomentVideoVoList.addAll(value)
                setAndSort()
            }
        }
        mVideoEditorRepo.getAllFromDb()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(momentSubscriber)

        val localSubscriber = object : SimpleSubscriber<List<EditorVideoItemVo.VideoVo>>() {
            override fun onPosted(value: List<EditorVideoItemVo.VideoVo>) {
                super.onPosted(value)
                mLocalVideoVoList.clear()
                mLocalVideoVoList.addAll(value)
                setAndSort()
            }
        }
        mMomentSubs.add(localSubscriber)
        mMomentSubs.add(momentSubscriber)
        mVideoEditorRepo.localVideoFromDb()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(localSubscriber)
        mMomentLds?.observe(host, observer)
    }

    /**
     * Rebuilds allMomentItemVoList from scratch: moment entries first, then local entries whose
     * videoMd5 matched no moment entry, then all sorted newest first by videoTimeStamp.
     */
    private fun setAndSort() {
        allMomentItemVoList.clear()
        mMomentVideoVoList.forEach { videoVo ->
            val localVideo = mLocalVideoVoList.find { it.videoMd5 == videoVo.videoMd5 }
            if (localVideo != null) {
                // This removes the entry from mLocalVideoVoList itself, so matched local entries
                // stay out of later merges until localVideoFromDb emits again.
                mLocalVideoVoList.remove(localVideo)
                // A local file with length 0, or one that cannot be read, counts as not saved; the
                // stored isSaved flag is written back in the background only when it differs.
                val hasLocalFile = FileUtils.getFileLength(localVideo.videoPath) > 0
                if (videoVo.isSaved != hasLocalFile) {
                    GlobalScope.launch(Dispatchers.IO) {
                        mMomentRepo.updateSaveState(hasLocalFile, videoVo.dbId)
                    }
                }
            }
        }
        allMomentItemVoList.addAll(mMomentVideoVoList)
        allMomentItemVoList.addAll(mLocalVideoVoList)
        if (allMomentItemVoList.size > 1) {
            allMomentItemVoList.sortByDescending { it.videoTimeStamp }
        }
        // Posts the same list instance each time, so observers hold a list that the next merge
        // clears and refills in place.
        mMomentLds?.postValue(allMomentItemVoList)
    }

    private val allMomentItemVoList by lazy {
        arrayListOf<EditorVideoItemVo.VideoVo>()
    }

    private val mMomentVideoVoList by lazy {
        arrayListOf<EditorVideoItemVo.VideoVo>()
    }

    private val mLocalVideoVoList by lazy {
        arrayListOf<EditorVideoItemVo.VideoVo>()
    }

    private val mMomentRepo by lazy {
        MomentVideoRepo(Utils.getApp().applicationContext)
    }

    private var mMomentLds: MutableLiveData<List<EditorVideoItemVo.VideoVo>>? = null

    private val mNewestMomentLd = MutableLiveData<RecordEnum.VideoType>()

    private val newestMomentVideo by lazy {
        arrayListOf<EditorVideoItemVo.VideoVo>()
    }

    /**
     * Start of a seven-day window ending at the last moment of today; toDate is recomputed on
     * every read, so the window moves with the clock.
     */
    private fun getFromDate() = DateUtil.getDateByOffset(
        toDate,
        Calendar.DAY_OF_MONTH,
        -7 //limit one week data
    )

    private val toDate: Date
        get() = Date(DateUtil.getLastTimeOfDay())

    /**
     * Flattens grouped output into rows in order: year and day headers from the latest
     * TimeLineItemVo, a spacer when no day row precedes a match item, the item, then its gameList
     * entries. dbId -1 entries become a month row or spacer, -2 become empty video cells, and any
     * other entries are added as-is.
     */
    fun assembleUiData(
        dataList: List<EditorVideoItemVo>,
        mShowData: ArrayList<EditorVideoItemVo>,
        videosMap: MutableMap<String, EditorVideoItemVo.VideoItemVo>?
    ) {
        var timeLineItemVo: EditorVideoItemVo.TimeLineItemVo? = null
        dataList.forEach {
            if (it is EditorVideoItemVo.TimeLineItemVo) {
                timeLineItemVo = it
                val yearStr = it.yearStr
                // Year rows are skipped for "0" and for the current year, so only older years get
                // a header.
                if (yearStr != null
                    && yearStr != "0"
                    && yearStr != DateUtil.getCurrentYear()
                ) {
                    mShowData.add(EditorVideoItemVo.TimeLineYear(yearStr))
                }
            } else if (it is EditorVideoItemVo.VideoItemVo) {
                val dayStr = timeLineItemVo?.dayStr
                if (dayStr != null && dayStr != "0") {
                    mShowData.add(EditorVideoItemVo.TimeLineDay(dayStr))
                }
                // Ensures a match item always follows either a day header or one EmptyVo spacer.
                if (mShowData.lastOrNull() !is EditorVideoItemVo.TimeLineDay) {
                    mShowData.add(EditorVideoItemVo.EmptyVo())
                }
                mShowData.add(it)
                it.gameList.forEach { videoVo ->
                    if (videoVo.dbId == -1L) {
                        val monthStr = timeLineItemVo?.monthStr
                        if (monthStr != null) {
                            if (monthStr != "0") {
                                mShowData.add(EditorVideoItemVo.TimeLineMonth(monthStr))
                            } else {
                                mShowData.add(EditorVideoItemVo.EmptyVo())
                            }
                            // Clearing the timeline means only the first -1 marker after a
                            // TimeLineItemVo gets a month row. Later markers, and later match
                            // items until the next timeline, get spacers and no day row.
                            timeLineItemVo = null
                        } else {
                            mShowData.add(EditorVideoItemVo.EmptyVo())

                        }
                    } else if (videoVo.dbId == -2L) {
                        mShowData.add(EditorVideoItemVo.VideoEmptyVo())
                    } else {
                        mShowData.add(videoVo)
                    }
                }
                // Items without matchMd5 are stored under the empty key, so such items overwrite
                // each other.
                videosMap?.put((it.matchMd5 ?: ""), it)
            }
        }
    }

    /**
     * true when the item has no matchMd5 and cannot be grouped
     * */
    private fun validateIllegalParams(videoVo: EditorVideoItemVo.VideoVo): Boolean {
        return videoVo.matchMd5.isNullOrEmpty()
    }

    /**
     * Groups videos by matchMd5 into VideoItemVo entries. Insertion order in the LinkedHashMap
     * puts one TimeLineItemVo for each day before the first match of that day. Reassigning an
     * existing key keeps its original position.
     */
    fun groupSimpleMoment(source: List<EditorVideoItemVo.VideoVo>): List<EditorVideoItemVo> {
        val groupMap = LinkedHashMap<String, EditorVideoItemVo>()
        source.forEach { vo ->
            if (!validateIllegalParams(vo)) {
                if (vo.isVideo) {
                    // The day key is the end-of-day time as a string, so all videos from one
                    // calendar day share one timeline entry.
                    val lastTimeOfDay = DateUtil.getLastTimeOfDay(vo.gameTimeStamp)
                    val firstTimeOfDay =
                        DateUtil.getFirstTimeOfDay(vo.gameTimeStamp)

                    if (groupMap[lastTimeOfDay.toString()] == null
                        && firstTimeOfDay <= vo.gameTimeStamp.time
                        && lastTimeOfDay >= vo.gameTimeStamp.time
                    ) {
                        groupMap[lastTimeOfDay.toString()] =
                            EditorVideoItemVo.TimeLineItemVo(vo.gameTimeStamp)

                    }

                    var data = groupMap[vo.matchMd5] as? EditorVideoItemVo.VideoItemVo
                    if (data == null) {
                        data = EditorVideoItemVo.VideoItemVo(
                            vo.matchMd5,
                            vo.pkgName,
                            Date(0L),
                            ArrayList(),
                            false,
                            vo.matchMd5
                        )
                    }

                    // Overwritten by each video of the match, so the group ends up with the time
                    // of the last source video processed.
                    data.gameTimeStamp = vo.gameTimeStamp
                    data.let { videoItemVo ->
                        vo.itemKey = vo.matchMd5
                        videoItemVo.gameList.add(vo)
                        groupMap[vo.matchMd5!!] = videoItemVo
                        // Videos whose own md5 differs from the match md5 are also stored as
                        // separate map values. The reorder pass below skips them, and
                        // assembleUiData ignores them because they are neither timeline nor match
                        // items.
                        if (vo.videoMd5 != vo.matchMd5) {
                            groupMap[vo.videoMd5!!] = vo
                        }
                    }
                }
            }
        }

        groupMap.values.forEach {
            if (it !is EditorVideoItemVo.VideoItemVo) {
                return@forEach
            }
            // Reorders each group: glorious-death clips are taken out, the first kill collection
            // ends up first and the first death collection second, and then the glorious-death
            // clips are appended at the end.
            val gloriousDeathMoments = arrayListOf<EditorVideoItemVo.VideoVo>().apply {
                addAll(it.gameList.filter {
                    it.videoType == RecordEnum.VideoType.GLORIOUS_DEATH_MOMENT
                })
            }
            it.gameList.removeIf {
                it.videoType == RecordEnum.VideoType.GLORIOUS_DEATH_MOMENT
            }

            val firstDeathIndex =
                it.gameList.indexOfFirst {
                    with(RecordEnum.VideoType) { it.videoType.isDeathCollection() }
                }
            if (firstDeathIndex != -1) {
                it.gameList.add(0, it.gameList.removeAt(firstDeathIndex))
            }
            val firstCollectionIndex =
                it.gameList.indexOfFirst {
                    with(RecordEnum.VideoType) { it.videoType.isKillCollection() }
                }
            if (firstCollectionIndex != -1) {
                it.gameList.add(0, it.gameList.removeAt(firstCollectionIndex))
            }

            it.gameList.addAll(gloriousDeathMoments)

            // Splits the list into rows of four with a VideoVo(-1) at the start of each row. For 6
            // videos max is 2, markers go in at indices 0 and 5, and the size becomes 8. Then 8 %
            // 5 = 3, so two VideoVo(-2) fillers pad it to 10. For 4 videos, one marker makes 5 and
            // no padding is added.
            val size = it.gameList.size
            val max = if (size % 4 == 0) {
                size / 4
            } else {
                (size / 4) + 1
            }
            for (index in 0 until max) {
                it.gameList.add(index * 5, EditorVideoItemVo.VideoVo(-1))
            }

            val over = it.gameList.size % 5
            if (over != 0) {
                repeat(5 - over) { _ ->
                    it.gameList.add(EditorVideoItemVo.VideoVo(-2))
                }
            }
        }
        return groupMap.values.toMutableList()
    }
    private val mVideoSelectLd = MutableLiveData<Pair<Boolean, List<EditorVideoItemVo.VideoVo>>>()
    /**
     * Removing this host's earlier observers first keeps repeated binds from delivering each
     * selection change twice to the same host.
     */
    fun <T> bindSelectLd(
        host: T,
        observer: Observer<in Pair<Boolean, List<EditorVideoItemVo.VideoVo>>>
    ) where T : LifecycleOwner {
        mVideoSelectLd.removeObservers(host)
        mVideoSelectLd.observe(host, observer)
    }

    fun <T> removeSelectLd(host: T) where T : LifecycleOwner {
        mVideoSelectLd.removeObservers(host)
    }

    val choiceVideos by lazy {
        arrayListOf<EditorVideoItemVo.VideoVo>()
    }

    val previewVideos by lazy {
        arrayListOf<EditorVideoItemVo.VideoVo>()
    }

    /**
     * NO_PACKAGE means nothing is selected, and then checkCanBeChecked accepts any package.
     */
    private var currentChoicePackage: String? = NO_PACKAGE
    /**
     * An empty batch is ignored and nothing is posted. Otherwise the incoming pair is posted
     * unchanged, with first as the select or deselect flag.
     */
    fun toggleSelectVideo(itemVo: Pair<Boolean, List<EditorVideoItemVo.VideoVo>>) {

        if (itemVo.second.isEmpty()) {
            return
        }

        if (!itemVo.first) {
            // Closes the gap in numbering left by each removed item. With A=1, B=2, C=3 selected,
            // deselecting B lowers C to 2 and sets B to 0.
            itemVo.second.forEach { vo ->
                if (vo.checkNum > 0) {
                    vo.checked = false
                    val needToDesList = arrayListOf<EditorVideoItemVo.VideoVo>()
                    choiceVideos.forEach {

                        if (vo.checkNum < it.checkNum) {
                            needToDesList.add(it)
                        }
                    }
                    needToDesList.forEach { willRemove ->
                        willRemove.checkNum = willRemove.checkNum - 1
                    }
                    vo.checkNum = 0
                }
            }

            // Removal matches by videoPath, so a different instance of the same file is also
            // removed.
            itemVo.second.forEach { videoVo ->
                val index = choiceVideos.indexOfFirst { it.videoPath == videoVo.videoPath }
                if (index != -1) {
                    choiceVideos.removeAt(index)
                }
            }
            // After removals, the package lock follows the last remaining selection, or is
            // released when none remain.
            currentChoicePackage = if (choiceVideos.isEmpty()) {
                NO_PACKAGE
            } else {
                choiceVideos.last().pkgName
            }
        } else {
            // With nothing selected, the first item's package is set before the check, so items
            // from any other package in the same batch are skipped.
            if (currentChoicePackage == NO_PACKAGE) {
                currentChoicePackage = itemVo.second[0].pkgName
            }
            itemVo.second.forEach {
                // Numbers run from 1 in selection order; items already in the list, or from
                // another package, are left unchanged.
                if (checkCanBeChecked(it) && !choiceVideos.contains(it)) {
                    it.checked = true
                    it.checkNum = choiceVideos.size + 1
                    choiceVideos.add(it)
                }
            }
        }
        mVideoSelectLd.postValue(itemVo)
    }

    /**
     * Sums actual file lengths on disk, using the preview output when present, and compares them
     * with the recorded sizes. For example, a file recorded at 1,000 bytes but now 900 on disk
     * fails, shows a toast and returns false.
     */
    fun verificationVideo(): Boolean {
        var videoSize = 0L
        var previewVideoSize = 0L
        choiceVideos.forEach {
            videoSize += FileUtils.getFileLength(
                it.previewOutPutPath?.takeIf { it.isNotEmpty() } ?: it.videoPath
            )
            previewVideoSize += if (it.previewOutPutPath.isNullOrEmpty()) {
                it.videoSize
            } else {
                it.previewVideoSize
            }
        }

        if (videoSize != previewVideoSize) {
            ToastUtils.showShort(R.string.app_video_tip_invalid_video)
            LogUtils.iTag(
                "BSVideoEditor",
                "choice_video_be_replace_other"
            )
            return false
        }
        return true
    }

    /**
     * Returns the stored selected instance with the same videoPath, carrying its current checkNum,
     * or null because getOrNull(-1) is null.
     */
    fun getCurrentCheckItemNum(item: EditorVideoItemVo.VideoVo): EditorVideoItemVo.VideoVo? {
        val indexOfFirst = choiceVideos.indexOfFirst {
            item.videoPath == it.videoPath
        }
        return choiceVideos.getOrNull(indexOfFirst)
    }

    fun checkCanBeChecked(item: EditorVideoItemVo.VideoVo): Boolean {
        if (currentChoicePackage == NO_PACKAGE) {
            return true
        }
        return item.pkgName == currentChoicePackage
    }

    /**
     * Each selection is resolved to its preview output if that file exists, otherwise to its
     * original file if that exists. On success, paths and types are parallel lists of equal size.
     */
    private fun getPathJumpToEditor(): Pair<List<String>, List<RecordEnum.VideoType>>? {
        val paths = arrayListOf<String>()
        val types = arrayListOf<RecordEnum.VideoType>()
        choiceVideos.forEach {
            if (it.previewOutPutPath.isNullOrEmpty() || !FileUtils.isFileExists(
                    File(it.previewOutPutPath ?: "")
                )
            ) {
                if (FileUtils.isFileExists(File(it.videoPath ?: ""))) {
                    paths.add(it.videoPath ?: return@forEach)
                }
            } else {
                paths.add(it.previewOutPutPath ?: return@forEach)
            }
            types.add(it.videoType)

        }
        // A selection with no existing file adds a type but no path, so any missing file makes the
        // sizes differ, shows a toast and cancels the jump.
        if (choiceVideos.size != paths.size) {
            LogUtils.iTag("BSVideoEditor", "choice video local is delete ")
            ToastUtils.showShort(StringUtils.getString(R.string.editor_choice_not_exsits))
            return null
        }
        return paths to types
    }

    fun getEditorVideoMatchMd5(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Labels the mix of clip sources. Any type other than MANUAL_MOMENT or EDITOR_CUT counts as
     * AI. For example, manual plus editor clips give "m_e", and an empty type list falls through
     * to "all".
     */
    private fun getEditorIntentData(
        paths: List<String>,
        types: List<RecordEnum.VideoType>
    ): EditorVideoActivity.EditorVideoIntentData {
        val hasManual = types.contains(RecordEnum.VideoType.MANUAL_MOMENT)
        val hasEditor = types.contains(RecordEnum.VideoType.EDITOR_CUT)
        val hasAi =
            types.any {
                it != RecordEnum.VideoType.MANUAL_MOMENT
                        && it != RecordEnum.VideoType.EDITOR_CUT
            }
        val createType = when {
            hasEditor && !hasManual && !hasAi -> {
                "edit_export"
            }
            hasAi && !hasManual && !hasEditor -> {
                "ai"
            }
            hasManual && !hasAi && !hasEditor -> {
                "manual"
            }
            hasManual && hasAi && !hasEditor -> {
                "a_m"
            }
            hasAi && hasEditor && !hasManual -> {
                "a_e"
            }
            hasManual && hasEditor && !hasAi -> {
                "m_e"
            }
            else -> {
                "all"
            }
        }
        val intentData = EditorVideoActivity.EditorVideoIntentData()
        intentData.createType = createType
        // Victory is set if any selected clip is a victory; kill counts are summed over all
        // selections.
        intentData.isVictory = choiceVideos.any { it.isVictory }
        var killNumberInt = 0
        choiceVideos.forEach {
            killNumberInt += it.killNumber
        }
        intentData.killNumber = killNumberInt
        intentData.path = paths.toTypedArray()
        intentData.pkgName = currentChoicePackage ?: ""
        return intentData
    }

    fun jumpToEditor(
        activity: EditorVideoChoiceActivity,
        choiceTabType: VideoEditorManager.EditorTabType?
    ) {
        val (paths, types) = getPathJumpToEditor() ?: return
        val intent = Intent()
        val intentData = getEditorIntentData(paths, types)
        // If serialization throws, the extra is stored as null and the activity still returns
        // RESULT_OK.
        val toJson = kotlin.runCatching {
            JunkUtil.getSGson().toJson(intentData)
        }
        intent.putExtra(
            "trans_flag_1",
            toJson.getOrNull()
        )
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Resets the shared singleton so the next screen starts with no selection and no package lock;
     * the LiveData objects and their observers are kept.
     */
    fun onCleared() {
        allMomentItemVoList.clear()
        mMomentVideoVoList.clear()
        mLocalVideoVoList.clear()
        mDisposable.dispose()
        mVideoEditorRepo.clear()
        choiceVideos.clear()
        currentChoicePackage = NO_PACKAGE
        // Stops any pending loads so a late emission cannot refill the lists that were just
        // cleared.
        mMomentSubs.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Names are built from the current second with a fixed locale, so two calls within the same
     * second produce the same name.
     */
    fun getEntityFileName(): String {
        return "${
            SimpleDateFormat(
                "yyyy_MM_dd-HH-mm-ss",
                Locale.CHINA
            ).format(Date(System.currentTimeMillis()))
        }_custome.mp4"
    }

    fun getEntityCoverFileName(): String {
        return "${
            SimpleDateFormat(
                "yyyy_MM_dd-HH-mm-ss",
                Locale.CHINA
            ).format(Date(System.currentTimeMillis()))
        }_custome.jpg"
    }

    /**
     * Fills the shared previewVideos before launching the preview on the current top activity; a
     * null list leaves it empty.
     */
    fun startPreview(position: Int, list: List<EditorVideoItemVo.VideoVo>?) {
        LogUtils.iTag("BSVideoEditor", "position $position size ${list?.size}")
        previewVideos.clear()
        previewVideos.addAll(list ?: emptyList())
        EditorVideoPreviewActivity.start(ActivityUtils.getTopActivity(), position)
    }

    /**
     * Runs in the background and returns at once, so callers cannot tell when both cache
     * directories have been emptied.
     */
    fun clearCacheDir() {
        GlobalScope.launch {
            FileUtils.deleteAllInDir(
                Constants.EDITOR_ENCODE_TEMP_VIDEO_CACHE_DIR
            )
            FileUtils.deleteAllInDir(
                Constants.EDITOR_TEMP_VIDEO_CACHE_DIR
            )
        }
    }
}
