/*
 * Drives publishing of a video moment and related edits: it pages topic lists, republishes or
 * removes shared videos, and loads the last-used music. Publishing runs a reactive chain. First,
 * on the main thread, it checks network, sign-in, file size, cloud space and mobile data, and some
 * of these checks show dialogs that run the check again. Then, on an io thread, it claims the
 * video MD5 in a shared list to block duplicate uploads and reports the start to the repository.
 * The reply fills in the video fields, then either starts the cloud transfer service or releases
 * the MD5.
 */
package com.mivarex.discovery.viewmodel

import android.app.Activity
import android.app.Application
import android.app.Dialog
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.protocol.qcloud.ShareInfoDo
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.job.service.CloudTransferService
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.TopicVo
import com.mivarex.discovery.repo.EditorChoiceMusicRepo
import com.mivarex.discovery.repo.MomentTransferRepo
import com.mivarex.discovery.view.activity.MainHomeActivity
import com.mivarex.discovery.view.widget.dialog.generateMobileDataWarnDialog
import com.mivarex.discovery.view.widget.dialog.generateSpaceNotEnoughDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Job

class MomentPublishVM(
    val app: Application
) : BaseAbsVM(app) {

    private val mGlobalVM: GlobalVM by lazy {
        GlobalVM.getInstance()
    }

    private val mTransferRepo: MomentTransferRepo by lazy {
        MomentTransferRepo.getInstance()
    }

    /**
     * Page index sent with each topic request; it advances by one only when a page arrives, so the
     * next call asks for the following page.
     */
    private var mLastTopicPageIndex: Int = 0
    fun requestTopicList(refresh: Boolean, block: (List<TopicVo>) -> Unit) {
        val call: Observable<List<TopicVo>> = mTransferRepo.getTopicEntryList(
                mLastTopicPageIndex,
                refresh
            ).observeOn(AndroidSchedulers.mainThread())

        // Failures are only printed, so block is called only when a non-null list arrives.
        safeSubscribe(
            call,
            cb = {
                if (it.throwable != null) {
                    it.throwable!!.printStackTrace()
                }
                if (it.value != null) {
                    mLastTopicPageIndex++
                    block(it.value!!)
                }
            })
    }

    private val mEditorChoiceMusicRepo: EditorChoiceMusicRepo by lazy {
        EditorChoiceMusicRepo.getInstance()
    }
    fun republish(shareEdit: ShareEditVo, block: () -> Unit) {
        val call: Observable<Unit> = mTransferRepo.republish(shareEdit)
            .observeOn(AndroidSchedulers.mainThread())
        // As with topics, an error only prints its stack trace, and block runs only on a non-null
        // result.
        safeSubscribe(
            call,
            cb = {
                if (it.throwable != null) {
                    it.throwable!!.printStackTrace()
                }
                if (it.value != null) {
                    block()
                }
            })
    }
    /**
     * 发布视频
     */
    fun publish(act: Activity, shareEditVo: ShareEditVo, block: () -> Unit) {
        // Precondition: both MD5 and path must be non-null and non-blank, otherwise publish
        // returns silently and block is never called.
        if (shareEditVo.videoDo?.videoMd5 == null ||
            JunkUtil.emptyOrBlank2Null(shareEditVo.videoDo!!.videoMd5!!) == null ||
            shareEditVo.videoDo?.videoPath == null ||
            JunkUtil.emptyOrBlank2Null(shareEditVo.videoDo!!.videoPath!!) == null
        ) {
            return
        }
        val videoMd5 = JunkUtil.emptyOrBlank2Null(shareEditVo.videoDo!!.videoMd5!!)!!
        val videoFilePath = JunkUtil.emptyOrBlank2Null(shareEditVo.videoDo!!.videoPath!!)!!
        val isCloudVideo: Boolean = shareEditVo.videoDo!!.isCloud
        // subscribeOn keeps the checks and any dialogs on the UI thread, and map also runs there;
        // observeOn moves the duplicate check and the repository report onto an io thread.
        val observable: Observable<ShareInfoDo> = Observable.create<Unit> { emitter ->
            //1.判断是否可上传
            isCanUpload(emitter, act, videoFilePath, isCloudVideo)
        }.map {
            //2.获取用户信息
            shareEditVo.acctVo = mGlobalVM.acctVo
        }.observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).concatMap {
            //3.判断同一视频是否正在上传
            isUploading(videoMd5)
        }.concatMap {
            //4.请求视频上传信息
            mTransferRepo.reportBegin(shareEditVo)
        }
        observable.subscribe(object : SimpleObserver<ShareInfoDo>(showToast = true) {
            override fun onPosted(value: ShareInfoDo) {
                super.onPosted(value)
                //5.初始化发布信息
                shareEditVo.videoDo?.serverId = value.serverId
                shareEditVo.videoDo?.title = value.title
                shareEditVo.videoDo?.subTitle = value.subTitle
                shareEditVo.videoDo?.shareUrl = value.shareUrl
                // When the server leaves isNeedUpload null, nothing is started or released and
                // block is not called.
                if (value.isNeedUpload != null) {
                    if (value.isNeedUpload!!) {
                        //6.需要上传，启动云传服务开始执行上传
                        CloudTransferService.start(shareEditVo, Utils.getApp()!!)
                    } else {
                        //6.不需要上传，结束发布过程
                        synchronized(uploadList) { uploadList.remove(videoMd5) }
                    }
                    block()
                }
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                LogUtils.i()
                if (fatal is RespThrowable.CommonException) {
                    ToastUtils.showLong(fatal.message)
                }
                // Every error releases the MD5, including errors raised before isUploading claimed
                // it, where the remove finds nothing.
                synchronized(uploadList) { uploadList.remove(videoMd5) }
            }
        })
    }

    /**
     * Runs the repository removal in a UI coroutine and returns its Job so the caller can cancel
     * or await it.
     */
    fun removeAfterRepublish(videoId: Long): Job = uiCoroutine {
        mTransferRepo.removeVideo(videoId, "user_center_tab_shared")
    }

    /**
     * 检查网络、登录、文件大小、云空间及移动网络提醒，满足条件后发射
     */
    private fun isCanUpload(emitter: ObservableEmitter<Unit>, context: Activity, videoPath: String?, isCloudVideo: Boolean) {
        // Keeps the login or mobile-data dialog so that disposing the chain can dismiss it.
        var dialogHandler: Dialog? = null
        val fileSize = if (videoPath != null) File(videoPath).length() else 0L
        // Each re-entry after a dialog registers a new cancellable, which replaces the earlier one
        // on this emitter.
        emitter.setCancellable {
            dialogHandler?.let { JunkUtil.weakRef(it) }?.dismiss()
        }
        when {
            !GlobalHelper.isNetWorkEnable() -> {
                emitter.onError(
                    RespThrowable.CommonException(
                        throwable = Throwable(
                            Utils.getApp()
                                .getString(R.string.app_common_network_disable)
                        )
                    )
                )
            }
            !mGlobalVM.hasSignIn() -> {
                //登录失败或者未登录
                LogUtils.w("not sign in or sign up yet, login first")
                dialogHandler = mGlobalVM.showToLoginDialog(context, block = { e ->
                    if (e != null) {
                        e.printStackTrace()
                        emitter.onError(Throwable("login in failed"))
                    } else {
                        // A successful login re-runs every check from the network test onward, so
                        // emission waits on the dialog.
                        isCanUpload(emitter, context, videoPath, isCloudVideo)
                    }
                })
            }
            !isCloudVideo && fileSize < 1L -> {
                LogUtils.w("illegal video,size:${fileSize}!")
                emitter.onError(RespThrowable.CommonException(throwable = Throwable(Utils.getApp().getString(R.string.app_video_tip_invalid_video))))
            }
            !isCloudVideo && !isSpaceEnough(fileSize) -> {
                LogUtils.w("cloud space is not enough!")
                // The space dialog is only informative: the emitter errors at once, and confirming
                // just opens the MINE tab.
                context.generateSpaceNotEnoughDialog(
                    confirmAction = {
                        MainHomeActivity.start2Index(
                            context,
                            MainHomeActivity.MainTab.MINE
                        )
                    })?.apply { show() }
                emitter.onError(Throwable("cloud space isn't enough"))
            }
            // The flag lives in the companion, so once one user confirms mobile data, no instance
            // warns again while the process lives.
            !hasWarningMobileNetwork && GlobalHelper.isMobileData() -> {
                dialogHandler = context.generateMobileDataWarnDialog(
                    cancelAction = {
                        emitter.onError(Throwable("cancel to upload by mobile data warning"))
                    }, confirmAction = {
                        hasWarningMobileNetwork = true
                        isCanUpload(emitter, context, videoPath, isCloudVideo)
                    })?.apply { show() }
            }
            else -> {
                //可上传
                emitter.onNext(Unit)
            }
        }
    }

    /**
     * Returns false when no account is loaded. A zero totalSpace counts as unknown: it starts a
     * refresh and allows the upload, unless unionId is null. Otherwise the free space must
     * strictly exceed the size, e.g. total 100, used 40, upload 60 gives 60 > 60, false.
     */
    private fun isSpaceEnough(uploadSize: Long): Boolean {
        var enough = false
        mGlobalVM.acctVo?.apply {
            enough =
                if (totalSpace == 0L) {
                    mGlobalVM.refreshLeftUserSpace(unionId ?: return false)
                    true
                } else totalSpace - usedSpace > uploadSize
        }
        return enough
    }

    private fun isUploading(videoMd5: String): Observable<Unit> = Observable.create {
        // Check and add happen under one lock, so two concurrent publishes of the same MD5 cannot
        // both pass.
        if (!synchronized(uploadList) { !uploadList.contains(videoMd5) && uploadList.add(videoMd5) }) {
            LogUtils.w("video is in transfer list")
            ToastUtils.showShort(R.string.app_share_edit_already_in_transfer_list_text)
            it.onError(RespThrowable.CommonException(throwable = Throwable(Utils.getApp().getString(R.string.app_share_edit_already_in_transfer_list_text))))
        } else {
            it.onNext(Unit)
        }
    }

    companion object {
        private var hasWarningMobileNetwork = false
        /**
         * Shared by all instances and read and written from the main and io threads; every access
         * in this class goes through synchronized on the list.
         */
        val uploadList: ArrayList<String> by lazy {
            ArrayList<String>()
        }

    }
    //region 音乐
    /**
     * 上次编辑页选择的音乐
     */
    fun getLastUseMusic(musicUrl: String, block: (EditorMusicItemVo?) -> Unit) {
        val observable = mEditorChoiceMusicRepo.getSingleMusicFromDb(musicUrl)
        // Passes the value through unchecked, so block receives null when the lookup yields no
        // value.
        safeSubscribe(observable, cb = { cb: CoroutineCb<EditorMusicItemVo> ->
            block(cb.value)
        })
    }
    //endregion
}
