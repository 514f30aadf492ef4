/*
 * Loads moment videos for a match from SharkTimeRepo, reorders them and publishes them through one
 * LiveData per match and video type that a lifecycle-bound host observes. Every bindViewLd call
 * starts a repo subscription and registers the host on the shared map entry. Saving copies a
 * video, gif or cover into the album once storage permission is granted, then stores the outcome
 * in the database on an IO coroutine. Cover clicks open SharkTimePreviewActivity and send an
 * analytics dot.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.widget.span.SpanToast
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.repo.SharkTimeRepo
import com.mivarex.discovery.view.activity.SharkTimePreviewActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * For SharkTime module
 */
class SharkTimeVM(val app: Application) : BaseAbsVM(app) {

    private val mSharkTimeRepo by lazy { SharkTimeRepo(app.applicationContext) }
    /**
     * Entries are created on first bind and never removed, so later binds for the same key reuse
     * the same LiveData.
     */
    private var mMomentLd: HashMap<String, MutableLiveData<List<MomentItemVo.VideoVo>>> = HashMap()

    fun <T> bindViewLd(matchId: String
                       , videoType: RecordEnum.VideoType
                       , host: T) where T: Observer<List<MomentItemVo.VideoVo>>, T : LifecycleOwner {
        // The key joins matchId and videoType, so the same match bound for two video types gets
        // two separate LiveData entries.
        val dataKey = "$matchId-$videoType"
        if (mMomentLd[dataKey] == null) {
            mMomentLd[dataKey] = MutableLiveData()
        }

        // Only MANUAL_MOMENT asks the repo for non-normal videos; every other type requests normal
        // ones.
        val normalVideoReq = videoType != RecordEnum.VideoType.MANUAL_MOMENT
        mSharkTimeRepo.getVideoLd(matchId, normalVideoReq).safeSubscribe {
            //manual video is passed to view as it is
            if (!normalVideoReq) {
                //manual video
                mMomentLd[dataKey]?.postValue(it.value)
                return@safeSubscribe
            }

            //clip video
            val mergeDataList = arrayListOf<MomentItemVo.VideoVo>()


            // The result is ordered by group: kill collections, then death collections, then kill
            // moments, with glorious deaths last. Videos that match no group are left out.
            val filterKill = it.value?.filter { video ->
                //find epic kill and normal kill
                with(RecordEnum.VideoType) { video.videoType.isKillCollection() }
            }
            val filterDeath = it.value?.filter { video ->
                //find death
                with(RecordEnum.VideoType) { video.videoType.isDeathCollection() }
            }
            // Glorious deaths are filtered here but appended only at the end.
            val epicDeath = it.value?.filter { video ->
                //find glorious death
                video.videoType == RecordEnum.VideoType.GLORIOUS_DEATH_MOMENT
            }

            //sort kill for the first
            if(!filterKill.isNullOrEmpty()) {
                mergeDataList.addAll(filterKill)
            }

            //died for the second
            if(!filterDeath.isNullOrEmpty()) {
                mergeDataList.addAll(filterDeath)
            }

            val filterClip = it.value?.filter { video ->
                //find kill moments
                with(RecordEnum.VideoType) { video.videoType.isKillMoment() }
            }

            if(!filterClip.isNullOrEmpty()) {
                mergeDataList.addAll(filterClip)
            }

            //epic death moment for the last
            if(!epicDeath.isNullOrEmpty()) {
                mergeDataList.addAll(epicDeath)
            }

            mMomentLd[dataKey]?.postValue(mergeDataList)
        }

        //bind here
        mMomentLd[dataKey]?.observe(host, host)
    }

    fun onSaveBtnClick(vo: MomentItemVo.VideoVo) {
        // Videos and gifs save their resource file; any other item saves its cover image.
        val filePath = when {
            vo.isVideo || vo.isGif -> {
                vo.resourcePath
            }
            else -> {
                vo.coverPath
            }
        }

        // Together with the next check, a null or empty path stops the save with the same toast,
        // whatever the item type.
        if(vo.isVideo && filePath.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.app_video_tip_noexist_video)
            return
        }

        if(!vo.isVideo && filePath.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.app_video_tip_noexist_video)
            return
        }


        // The size is read from resourcePath even when the cover is saved; a missing path gives
        // File("") and a length of 0.
        GlobalDotRepo.contentLocalSaveDot(vo.pkgName
            , if (vo.videoType == RecordEnum.VideoType.MANUAL_MOMENT) "manual" else "ai"
            , "gameover"
            , File(vo.resourcePath ?: "").length()
            , vo.duration
            , "game_over")

        GlobalHelper.checkStoragePermission(Utils.getApp().getString(R.string.app_moment_item_btn_save_fail_msg)) {
            // The copy keeps the source file name under the album path.
            val saveRemotePath = Constants.SAVE_ALBUM_REMOTE_PATH + FileUtils.getFileName(filePath)
            val isSaveSuccess = FileUtils.copy(filePath, saveRemotePath)
            GlobalHelper.scanFile(saveRemotePath)
            // The flag is set from the copy result even on failure, so the stored save state
            // always follows the last attempt.
            vo.isSaved = isSaveSuccess
            ioCoroutine {
                mSharkTimeRepo.updateSaveState(vo.isSaved, vo.dbId)
            }
            // Only a successful copy shows the saved-to-local toast.
            if (!isSaveSuccess) {
                return@checkStoragePermission
            }

            val tip = StringUtils.getString(R.string.app_moment_item_btn_save_to_local)
            JunkUtil.toastSpan(app, SpanToast.SpanBlock(tip, 10) ,SpanToast.SpanBlock(StringUtils.getString(R.string.app_moment_item_btn_to_share_text)))
        }
    }

    fun onCoverClick(item: MomentItemVo.VideoVo) {
        // Only KILL_MOMENT gets the kill-moment title; every other type uses the album label.
        val titleResId = if (item.videoType == RecordEnum.VideoType.KILL_MOMENT) {
            R.string.st_kill_moment_label
        } else {
            R.string.st_kill_album_label
        }
        // Pictures preview their cover, other items their resource file; a null path is passed as
        // an empty string.
        val path =  if (item.isPic) item.coverPath else item.resourcePath
        SharkTimePreviewActivity.starter(app, path ?: "", app.getString(titleResId), item.coverPath ?: "")

        GlobalDotRepo.balanceClickDot(item)
    }

    override fun onCleared() {
        super.onCleared()
    }

}
