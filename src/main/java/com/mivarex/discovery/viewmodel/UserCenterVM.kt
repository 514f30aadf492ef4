/*
 * Backs a user profile screen: it holds the id of the shown profile, builds the tab titles and
 * fragments for that profile and for the own-account screen, and exposes the profile and three
 * video lists (shared, liked, collected) as LiveData. Repository calls return Rx observables that
 * go through safeSubscribe, and their results update the profile held in mProfileLd in place and
 * repost it, so tab counts follow each like, follow and page load. Most requests return early
 * until sharkId is set, and clearProfile cancels the per-tab jobs and resets the id. A background
 * image upload first runs a chain of checks (network, sign-in, file size, a one-time mobile data
 * warning), then uploads the file and sets it as the background.
 */
package com.mivarex.discovery.viewmodel

import android.app.Activity
import android.app.Application
import android.app.Dialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.util.weakRef
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.protocol.qcloud.UploadDo
import com.mivarex.discovery.gameapm.ApmUtils
import com.mivarex.discovery.gameapm.fragment.ApmHistoryFragment
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.pojo.UserCenterVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.MomentTransferRepo
import com.mivarex.discovery.repo.UserCenterRepo
import com.mivarex.discovery.view.fragment.GameAlbumFragment
import com.mivarex.discovery.view.fragment.UserItemSharedFragment
import com.mivarex.discovery.view.fragment.UserItemSimpleFragment
import com.mivarex.discovery.view.widget.dialog.generateMobileDataWarnDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class UserCenterVM(val app: Application) : BaseAbsVM(app) {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. Once the user accepts the
         * mobile data warning, no later upload in the process shows it again.
         */
        private var hasWarningMobileNetwork = false
    }

    /**
     * Id of the profile being shown. isSelf, the tab lists and most requests depend on it, so set
     * it before building tabs or requesting data.
     */
    private var mSharkId: String? = null
    private val mUserCenterRepo by lazy { UserCenterRepo() }
    private val mMomentTransferRepo by lazy { MomentTransferRepo.instance }
    private val mGlobalRepo by lazy { GlobalTaskRepo.instance }
    /**
     * One job per tab name, written by requestLastData and loadMoreData. Entries are cancelled but
     * never removed, so clearProfile cancels whatever is still running.
     */
    private val mJobMap = HashMap<String, Job>()
    /**
     * One UserCenterVo object is mutated in place for count and follow changes and then reposted,
     * so observers always receive the same instance.
     */
    private val mProfileLd by lazy { MutableLiveData<UserCenterVo>() }
    private val mSharedDataLd = MutableLiveData<List<SelfVideoVo>>()
    private val mLikedDataLd = MutableLiveData<List<SelfVideoVo>>()
    private val mCollectedDataLd = MutableLiveData<List<SelfVideoVo>>()
    private val mGlobalVM by lazy { GlobalVM.instance }


    /**
     * Gives the titles in the same order as personalTabFrgs: shared, collected (own profile only),
     * liked. The two lists must stay in step, so a tab added to one has to be added to the other.
     */
    val personalTabVos: ArrayList<String> get() {
        val list = ArrayList<String>()
        list.add(app.getString(R.string.app_user_center_tab_share))
        if (isSelf()) {
            list.add(app.getString(R.string.app_user_center_tab_favor))
        }
        list.add(app.getString(R.string.app_user_center_tab_like))
        return list
    }

    /**
     * Each call builds new fragments. The tab name each fragment gets as an argument is the key it
     * later passes to bindLikedAndCollectedLd, requestLastData and loadMoreData.
     */
    val personalTabFrgs: ArrayList<CommonFragment> get() {
        val list = ArrayList<CommonFragment>()
        val sharedFrg = UserItemSharedFragment().apply {
            arguments = bundleOf("trans_flag_1" to "user_center_tab_shared",
                                 "trans_flag_2" to "user_center_tab_shared")
        }
        list.add(sharedFrg)
        if (isSelf()) {
            val collectedFrg = UserItemSimpleFragment().apply {
                arguments = bundleOf("trans_flag_1" to "user_center_tab_collected",
                                     "trans_flag_2" to "user_center_tab_collected")
            }
            list.add(collectedFrg)
        }
        val likedFrg = UserItemSimpleFragment().apply {
            arguments = bundleOf("trans_flag_1" to "user_center_tab_liked",
                                 "trans_flag_2" to "user_center_tab_liked")
        }
        list.add(likedFrg)
        return list
    }

    val mineTabs: Array<String> get() {
        return arrayOf(Utils.getApp().getString(R.string.app_user_center_game_album_tab),
                       Utils.getApp().getString(R.string.app_user_center_apm_tab))
    }

    /**
     * The album fragment is always at index 0. The APM history fragment is added at index 1 only
     * when ApmUtils reports support.
     */
    val mineFrgs: ArrayList<Fragment> get() {
        val albumFrg = GameAlbumFragment().apply {
            arguments = bundleOf("trans_flag_1" to "moment_all")
        }
        val frgList = arrayListOf<Fragment>(albumFrg)
        if (ApmUtils.getInstance().isSupportApm()) {
            frgList.add(ApmHistoryFragment())
        }
        return frgList
    }

    /**
     * Builds the whole list again on every call and returns a new fragment. Index 1 throws
     * IndexOutOfBoundsException when APM is not supported.
     */
    fun getMineFrgIndex(index: Int): Fragment {
        return mineFrgs[index]
    }

    /**
     * The host is both the lifecycle owner and the observer, so profile updates reach it only
     * while it is active.
     */
    fun <T> bindLd(host: T) where T : LifecycleOwner, T : Observer<UserCenterVo> {
        mProfileLd.observe(host, host)
    }

    /**
     * Reads the current mSharkId, so the result changes once sharkId is set or cleared.
     */
    fun isSelf() = GlobalVM.instance.isSelf(mSharkId)

    var sharkId: String?
        get() = mSharkId
        set(sharkId) {
        mSharkId = sharkId
    }

    /**
     * Without a sharkId it returns without calling action. Otherwise action gets the error, or
     * null, after any loaded profile has been posted.
     */
    fun requestProfile(action: (RespThrowable?) -> Unit) {
        val sharkId = mSharkId ?: return
        val o = mUserCenterRepo.getUserProfile(sharkId).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o, true) {
            it.value?.let { vo -> mProfileLd.postValue(vo) }
            action(it.throwable)
        }
    }

    /**
     * Cancels only jobs that are still active. Jobs that have finished are left in the map.
     */
    fun clearProfile() {
        mJobMap.values.forEach {
            if (it.isActive) {
                it.cancel()
            }
        }
        // setValue, not postValue, so the profile is cleared at once. Like any LiveData setValue,
        // it must run on the main thread.
        mProfileLd.value = null
        mSharkId = null
    }

    /**
     * The repository call runs on io and block receives only the error, or null on success.
     */
    fun removeSharedVideo(videoId: Long, block: (RespThrowable?) -> Unit) {
        val o = mUserCenterRepo.removeVideoItem(videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        callbackCoroutine(o) { block(it.throwable) }
    }

    fun reportViewCount(videoId: Long) {
        val o = mGlobalRepo.reportViewCount(videoId).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o)
    }

    /**
     * On success the liked count changes by one in the cached profile: doLike true adds 1 and
     * false subtracts 1. With changeTab false the count is left alone, and nothing changes when no
     * profile is loaded yet.
     */
    fun reportLikeState(videoId: Long, doLike: Boolean, changeTab: Boolean = true, callbackAction: (RespThrowable?) -> Unit) {
        val o = mGlobalRepo.reportVideoLikeState(ActionVo(videoId, doLike)).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o) {
            callbackAction(it.throwable)
            if (it.throwable == null && changeTab) {
                // Mutates the existing object and reposts it, so observers see the new
                // likeVideoCount without a fresh profile request.
                mProfileLd.value?.let { vo ->
                    vo.likeVideoCount += if (doLike) 1 else -1
                    mProfileLd.postValue(vo)
                }
            }
        }
    }

    /**
     * The early return sits inside the argument list, so with no sharkId the whole method returns
     * and callbackAction is never called.
     */
    fun reportFollowState(doFollow: Boolean, callbackAction: (RespThrowable?) -> Unit) {
        val o = mGlobalRepo.reportFollowState(mSharkId ?: return, doFollow).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o) {
            callbackAction(it.throwable)
            // The returned follow state is reposted only when it differs from the cached one,
            // which avoids a redundant update.
            val followState = it.value ?: return@safeSubscribe
            if (mProfileLd.value?.followState != followState) {
                mProfileLd.value?.followState = followState
                mProfileLd.postValue(mProfileLd.value)
            }
        }
    }

    /**
     * Tab names other than the collected and liked ones are ignored, so the shared tab must call
     * bindSharedLd instead.
     */
    fun<T> bindLikedAndCollectedLd(host: T, tabName: String) where T : LifecycleOwner, T : Observer<List<SelfVideoVo>> {
        if (tabName == "user_center_tab_collected") {
            bindCollectionLd(host)
        } else if (tabName == "user_center_tab_liked") {
            bindLikedLd(host)
        }
    }

    fun <T> bindSharedLd(host: T) where T : LifecycleOwner, T : Observer<List<SelfVideoVo>> {
        // Removes this host's earlier observer first, so binding the same host again does not
        // register it twice.
        mSharedDataLd.removeObservers(host)
        // With no sharkId the host stays unobserved after the removal above.
        val sharkId = mSharkId ?: return
        val o = mUserCenterRepo.getSharedVideosFromDb(sharkId)
        safeSubscribe(o) { mSharedDataLd.postValue(it.value) }
        mSharedDataLd.observe(host, host)
    }

    private fun <T> bindLikedLd(host: T) where T : LifecycleOwner, T : Observer<List<SelfVideoVo>> {
        mLikedDataLd.removeObservers(host)
        val sharkId = mSharkId ?: return
        val o = mUserCenterRepo.getLikedVideosFromDb(sharkId)
        safeSubscribe(o) { mLikedDataLd.postValue(it.value) }
        mLikedDataLd.observe(host, host)
    }

    /**
     * Unlike the shared and liked tabs, this needs no sharkId, because collections are read
     * without an id.
     */
    private fun <T> bindCollectionLd(host: T) where T : LifecycleOwner, T : Observer<List<SelfVideoVo>> {
        mCollectedDataLd.removeObservers(host)
        val o = mUserCenterRepo.getCollectedVideosFromDb()
        safeSubscribe(o) { mCollectedDataLd.postValue(it.value) }
        mCollectedDataLd.observe(host, host)
    }

    /**
     * cancels the running job of the tab and requests its latest data after a short delay
     * @param tabName tab name to distinguish types
     * @param isInit passed on to the request of the tab
     */
    fun requestLastData(tabName: String, isInit: Boolean, cb: (Int, RespThrowable?) -> Unit) {
        // delay is cancellable, so calls for one tab that come less than 200 ms apart cancel each
        // other and only the last one reaches the repository. An unknown tab name waits, does
        // nothing, and never calls cb.
        mJobMap[tabName]?.let { if (it.isActive) it.cancel() }
        mJobMap[tabName] = ioCoroutine {
            delay(200L)
            when (tabName) {
                "user_center_tab_shared" -> requestLastSharedData(isInit, cb)
                "user_center_tab_collected" -> requestLastCollectionData(isInit, cb)
                "user_center_tab_liked" -> requestLastLikedData(isInit, cb)
            }
        }
    }

    fun loadMoreData(tabName: String, cb: (Int, RespThrowable?) -> Unit) {
        mJobMap[tabName]?.let { if (it.isActive) it.cancel() }
        mJobMap[tabName] = ioCoroutine {
            delay(200L)
            when (tabName) {
                "user_center_tab_shared" -> loadMoreSharedData(cb)
                "user_center_tab_collected" -> loadMoreCollectionData(cb)
                "user_center_tab_liked" -> loadMoreLikedData(cb)
            }
        }
    }

    /**
     * The callback gets the pair's second value, or 0 when no value came back. The first value is
     * the shared count kept in the profile.
     */
    private fun requestLastSharedData(isInit: Boolean, callbackAction: (Int, RespThrowable?) -> Unit) {
        val sharkId = mSharkId ?: return
        val o = mUserCenterRepo.getLastSharedVideos(sharkId, isInit).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o, true) {
            callbackAction(it.value?.second ?: 0, it.throwable)
            val data = it.value ?: return@safeSubscribe
            // Skips the repost when the count is unchanged. For example, a cached count of 5 and a
            // returned first value of 5 posts nothing, while 6 updates the count and reposts.
            if (mProfileLd.value?.shareVideoCount == data.first) return@safeSubscribe
            mProfileLd.value?.shareVideoCount = data.first
            mProfileLd.postValue(mProfileLd.value)
        }
    }

    // loads older shared videos; reports -1 when no count came back
    private fun loadMoreSharedData(callbackAction: (Int, RespThrowable?) -> Unit) {
        val sharkId = mSharkId ?: return
        val o = mUserCenterRepo.getHistorySharedVideos(sharkId).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o, true) {
            callbackAction(it.value?.second ?: -1, it.throwable)
            val data = it.value ?: return@safeSubscribe
            if (mProfileLd.value?.shareVideoCount == data.first) return@safeSubscribe
            mProfileLd.value?.shareVideoCount = data.first
            mProfileLd.postValue(mProfileLd.value)
        }
    }

    /**
     * Works like requestLastSharedData but keeps likeVideoCount in step with the returned first
     * value.
     */
    private fun requestLastLikedData(isInit: Boolean, callbackAction: (Int, RespThrowable?) -> Unit) {
        val sharkId = mSharkId ?: return
        val o = mUserCenterRepo.getLastLikedVideos(sharkId, isInit).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o, true) {
            callbackAction(it.value?.second ?: 0, it.throwable)
            val data = it.value ?: return@safeSubscribe
            if (mProfileLd.value?.likeVideoCount == data.first) return@safeSubscribe
            mProfileLd.value?.likeVideoCount = data.first
            mProfileLd.postValue(mProfileLd.value)
        }
    }

    /**
     * Reports 0, not -1 as the shared tab does, when no value came back.
     */
    private fun loadMoreLikedData(callbackAction: (Int, RespThrowable?) -> Unit) {
        val sharkId = mSharkId ?: return
        val o = mUserCenterRepo.getHistoryLikedVideos(sharkId).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o, true) {
            callbackAction(it.value?.second ?: 0, it.throwable)
            val data = it.value ?: return@safeSubscribe
            if (mProfileLd.value?.likeVideoCount == data.first) return@safeSubscribe
            mProfileLd.value?.likeVideoCount = data.first
            mProfileLd.postValue(mProfileLd.value)
        }
    }

    /**
     * No sharkId guard is needed: the collected list is fetched without an id and kept in
     * collectVideoCount.
     */
    private fun requestLastCollectionData(isInit: Boolean, callbackAction: (Int, RespThrowable?) -> Unit) {
        val o = mUserCenterRepo.getLastCollectedVideos(isInit).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o, true) {
            callbackAction(it.value?.second ?: 0, it.throwable)
            val data = it.value ?: return@safeSubscribe
            if (mProfileLd.value?.collectVideoCount == data.first) return@safeSubscribe
            mProfileLd.value?.collectVideoCount = data.first
            mProfileLd.postValue(mProfileLd.value)
        }
    }

    private fun loadMoreCollectionData(callbackAction: (Int, RespThrowable?) -> Unit) {
        val o = mUserCenterRepo.getHistoryCollectedVideos().observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o, true) {
            callbackAction(it.value?.second ?: 0, it.throwable)
            val data = it.value ?: return@safeSubscribe
            if (mProfileLd.value?.collectVideoCount == data.first) return@safeSubscribe
            mProfileLd.value?.collectVideoCount = data.first
            mProfileLd.postValue(mProfileLd.value)
        }
    }

    /**
     * uploadBlock runs only after both the upload and the background update succeed. A failed
     * check, a declined dialog or an error at either step leaves it uncalled.
     */
    fun updateBg(activity: Activity, filePath: String, uploadBlock: () -> Unit) {
        // The key is built from the account's unionId, the current time in milliseconds and the
        // file name. For example, unionId "u1", time 123 and "bg.jpg" give "u1/123/bg.jpg". With
        // no account there is no key, and nothing is uploaded.
        val picKey = mGlobalVM.acctVo?.let { it.unionId + "/" + System.currentTimeMillis() + "/" + File(filePath).name }
        if (picKey == null) {
            LogUtils.i("picKey is not generate")
            return
        }
        val uploadDo = UploadDo(picKey,
                                filePath,
                                UploadDo.ContentType.COVER)
        // concatMap starts the upload only after isCanUpload emits. A failed check or a declined
        // dialog ends the chain before anything is sent. The checks run on the main thread, as
        // they show dialogs; uploadFile subscribes on io, so the upload runs off it.
        val o1 = Observable.create<Unit> { isCanUpload(it, activity, filePath) }
            .concatMap { mUserCenterRepo.uploadFile(uploadDo) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(o1, true) {
            // Progress values arrive before the upload completes. Only the value with isCompleted
            // set starts the background update, and it passes the same key that was uploaded.
            it.value?.let { v ->
                if (v.isCompleted) {
                    // once the file is uploaded, set it as the user background
                    val o2 = mUserCenterRepo.updateUserBackground(picKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    safeSubscribe(o2) { respT ->
                        if (respT.throwable == null) uploadBlock()
                    }
                }
            }
        }
    }

    /**
     * Runs the checks in order and emits a single Unit when all pass. After a successful login or
     * an accepted warning it calls itself again, so every check is repeated from the start.
     */
    private fun isCanUpload(emitter: ObservableEmitter<Unit>, context: Activity, videoPath: String?) {
        var dialog: Dialog? = null
        // File.length gives 0 for a missing file, so a wrong path fails the size check below
        // instead of throwing.
        val size = if (videoPath != null) File(videoPath).length() else 0L
        // Disposing the chain dismisses any dialog this call opened, so a dialog is not left on
        // screen after the subscription ends.
        emitter.setCancellable { dialog?.run { weakRef<Dialog>()?.dismiss() } }
        when {
            // With no network it fails before any dialog is shown.
            !GlobalHelper.isNetWorkEnable() -> emitter.onError(Throwable("network is unavailable"))
            // Sign-in is checked before size, so a signed-out user logs in first, and only then is
            // the file checked.
            !mGlobalVM.hasSignIn() -> {
                LogUtils.w("not sign in or sign up yet, login first")
                dialog = mGlobalVM.showToLoginDialog(context) { throwable ->
                    if (throwable != null) {
                        throwable.printStackTrace()
                        emitter.onError(Throwable("login in failed"))
                    }
                    else {
                        // After login succeeds, all checks run again, from network through the
                        // mobile data warning.
                        isCanUpload(emitter, context, videoPath)
                    }
                }
            }
            // Shows a toast as well as failing the emitter, since the upload chain gives the user
            // no other notice.
            size < 1 -> {
                LogUtils.w("illegal video,size:$size!")
                ToastUtils.showShort(R.string.app_video_tip_invalid_video)
                emitter.onError(Throwable("video path is illegal"))
            }
            // The warning shows only on mobile data and only until the user accepts it once. The
            // first lambda handles cancel and ends the chain with an error.
            !hasWarningMobileNetwork && GlobalHelper.isMobileData() -> {
                dialog = context.generateMobileDataWarnDialog({ emitter.onError(Throwable("cancel to upload by mobile data warning")) }) {
                    // The flag is set before checking again, so the recursive call skips this
                    // branch and can reach onNext.
                    hasWarningMobileNetwork = true
                    isCanUpload(emitter, context, videoPath)
                }
                dialog?.show()
            }
            else -> emitter.onNext(Unit)
        }
    }
}
