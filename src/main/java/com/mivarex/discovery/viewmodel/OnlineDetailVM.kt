/*
 * Supplies a video detail screen with data and sends user actions to two repositories. Video
 * detail read from the local database and game promotion info come in through repository streams
 * and are posted into LiveData that the fragment observes. Each bind method clears the fragment's
 * earlier observers before it subscribes. Detail refresh, like, follow and video state checks
 * switch to the main thread and report back through callbacks. Local danma submit and delete, and
 * the duration lookup, go through nullable function fields, so they do nothing (or return 0) while
 * no function is set.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.GamePromoteVo
import com.mivarex.discovery.pojo.VideoDetailVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.OnlineVideoDetailRepo
import com.mivarex.discovery.view.fragment.OnlineVideoDetailFragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers

class OnlineDetailVM(val app: Application) : BaseAbsVM(app) {

    private val mDetailRepo: OnlineVideoDetailRepo by lazy { OnlineVideoDetailRepo() }
    private val mGlobalRepo: GlobalTaskRepo by lazy { GlobalTaskRepo.getInstance() }
    private val mMergedDataLd = MutableLiveData<VideoDetailVo>()
    private val mGetGamePromoteLd = MutableLiveData<GamePromoteVo>()
    private var mOnSubmitLocalDanmaAction: ((Long, String) -> Unit)? = null
    private var mDeleteCommentAction: ((Long) -> Unit)? = null
    private var mOnGetVideoDurationAction: (() -> Long)? = null

    fun bindLd(
        videoId: Long,
        host: OnlineVideoDetailFragment
    ) {
        // Dropping the host's old observers first means repeated calls for new video ids do not
        // pile up observers on the same LiveData.
        mMergedDataLd.removeObservers(host)
        mDetailRepo.getVideosFromDb(videoId).safeSubscribe {
            // postValue hands the value to the main thread, so the stream may emit from any
            // thread.
            mMergedDataLd.postValue(it.value)
        }
        // The fragment is both the lifecycle owner and the observer, so updates stop when its
        // lifecycle is destroyed.
        mMergedDataLd.observe(host, host)
    }

    fun bindGamePromoteLd(
        videoId: Long,
        subFrom: String,
        goodGameAppInfo: AppUtils.AppInfo?,
        xiaomiAppInfo: AppUtils.AppInfo?,
        xiaomiGameAppInfo: AppUtils.AppInfo?,
        tencentAppInfo: AppUtils.AppInfo?,
        host: OnlineVideoDetailFragment,
        observer: Observer<GamePromoteVo>
    ) {
        mGetGamePromoteLd.removeObservers(host)
        mDetailRepo.getGamePromoteInfo(
            videoId,
            subFrom,
            goodGameAppInfo,
            xiaomiAppInfo,
            xiaomiGameAppInfo,
            tencentAppInfo
        ).safeSubscribe {
            mGetGamePromoteLd.postValue(it.value)
        }
        // Unlike bindLd, the observer here is passed in separately from the lifecycle owner.
        mGetGamePromoteLd.observe(host, observer)
    }

    fun refreshVideoDetail(videoId: Long, callbackAction: (Int, RespThrowable?) -> Unit) {
        val observable = mDetailRepo.requestVideoDetail(videoId).observeOn(AndroidSchedulers.mainThread())
        observable.safeSubscribe(true) {
            // A missing response value is reported as status 0, with the throwable passed along so
            // the caller can tell a failure from a real status.
            callbackAction(it.value?.status ?: 0, it.throwable)
        }
    }

    fun reportViewCount(id: Long) {
        mGlobalRepo.reportViewCount(id).safeSubscribe()
    }

    fun reportLikeState(id: Long, doLike: Boolean, callbackAction: (RespThrowable?) -> Unit) {
        // observeOn puts the callback on the main thread.
        mGlobalRepo.reportVideoLikeState(ActionVo(id, doLike)).observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                callbackAction(it.throwable)
            }
    }

    fun reportFollowState(remoteSharkId: String, doFollow: Boolean, callbackAction: (RespThrowable?) -> Unit) {
        mGlobalRepo.reportFollowState(remoteSharkId, doFollow).observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                callbackAction(it.throwable)
            }
    }

    fun submitLocalDanma(commentId: Long, content: String) {
        mOnSubmitLocalDanmaAction?.invoke(commentId, content)
    }

    fun deleteLocalDanma(commentId: Long) {
        mDeleteCommentAction?.invoke(commentId)
    }

    fun getVideoDuration(): Long {
        // Returns 0 when no duration function is set.
        return mOnGetVideoDurationAction?.invoke()?:0
    }

    fun requestVideoState(videoId: Long, action:(Boolean)->Unit){
        mGlobalRepo.getVideoState(videoId)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The toasts run in map after observeOn, so they show on the main thread. Values
                // 0, 3, 4 and 75 each show a toast, 1 shows nothing, and any other value shows
                // nothing and counts as not normal.
                when (it) {
                    0 -> {
                        ToastUtils.showShort(R.string.app_common_video_state_uploading)
                    }
                    1 -> {
                        //When the state is normal, no action is required
                    }
                    3 -> {
                        ToastUtils.showShort(R.string.app_common_video_state_deleted)
                    }
                    4 -> {
                        ToastUtils.showShort(R.string.app_common_video_state_reviewing)
                    }
                    75 -> {
                        ToastUtils.showLong(R.string.app_common_video_state_uppublished)
                    }
                }
                return@map it == 1//true normal state
            }
            .safeSubscribe(true) {
                // A missing value counts as false, so the caller treats it like an abnormal state.
                action(it.value?:false)
            }
    }

    override fun onCleared() {
        mOnSubmitLocalDanmaAction = null
        mOnGetVideoDurationAction = null
        super.onCleared()
    }
}
