/*
 * Pages one channel's landscape videos to a UI observer, using a database-backed cache and asking
 * the server for more when that cache runs low. initParams must run before bindShowedLd, because
 * the cached LiveData is built lazily from the channel key. Database updates are copied into a
 * SparseArray whose keys are matched against each video's index. requestFromCache walks those keys
 * to post pages, tracks the current item inside the posted list and marks it exposed. swipe moves
 * the current item up or down and falls back to requestDataFromServer at either edge; after a
 * successful server call it waits half a second for the database before reading the cache again.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import android.util.SparseArray
import androidx.core.util.putAll
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.LandscapeVideoVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.HomeLandscapeRepo
import com.blankj.utilcode.util.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay

class LandscapeItemVM(val app: Application) : BaseAbsVM(app) {
    @Suppress("MemberVisibilityCanBePrivate")
    enum class SwipeAction {
        REFRESH_SWIPE, //Switch the previous cached data
        LOADMORE_SWIPE,//Switch the next cached data
        LOADMORE_NOT_SWIPE //Cached data is not switched, data is requested from the server
    }

    private val mHpRepo by lazy { HomeLandscapeRepo() }
    private val mGlobalRepo by lazy { GlobalTaskRepo.getInstance() }
    private val mGlobalVM = GlobalVM.getInstance()

    private val mLsRepo by lazy {
        HomeLandscapeRepo()
    }

    /**
     * Landscape Mode Will request data by channel
     */
    private lateinit var mChannelInfo: ChannelVo.Info

    /**
     * Cache range data
     */
    private val mCachedArrayLd by lazy {
        // Evaluated on first access, so mChannelInfo must already be set by initParams or the
        // lateinit access throws.
        mLsRepo.getVideoFromDb(GlobalHelper.getChannelKey(mChannelInfo))
    }
    private val mCachedArray = SparseArray<LandscapeVideoVo>()

    private val mShowedLd by lazy {
        MutableLiveData<List<LandscapeVideoVo>>()
    }

    /**
     * Every item already posted to the observer, in posting order; positions here are what
     * changeSize steps over, and the list is emptied when a non-load-more server response
     * succeeds.
     */
    private var mPostedList: ArrayList<LandscapeVideoVo> = ArrayList()

    private var mCurrentData: LandscapeVideoVo? = null
    /**
     * Starts false, so the low-cache check in requestFromCache issues no server load-more until
     * some server response has come back; it is set false again while that load-more is pending.
     */
    private var requestFinish: Boolean = false
    private var mReqPageSize = 5

    companion object {
        const val CACHED_LEFT_TO_REQ_SUM = 3
    }

    /**
     * Save network request parameters
     */
    fun initParams(channelInfo: ChannelVo.Info): LandscapeItemVM {
        mChannelInfo = channelInfo
        return this
    }

    /**
     * @param host LifecycleOwner that also observes the shown List<LandscapeVideoVo>
     * @param pageSize size of each fetch, at least 10
     */
    fun <T> bindShowedLd(host: T, pageSize: Int = 5) where T : LifecycleOwner, T : Observer<in List<LandscapeVideoVo>> {
        // Removing the host's earlier observer first keeps a repeated bind from delivering each
        // page twice.
        mShowedLd.removeObservers(host)

        ioCoroutine {
            //Clear the exposure marks before the items are shown again
            mLsRepo.removeExposedData()
        }

        mCachedArrayLd.observe(host, Observer {
            mCachedArray.run {
                clear()
                putAll(it)
            }
        })
        mShowedLd.observe(host, host)

        // The page size is never below 10, so the default of 5 becomes 10.
        mReqPageSize = 10.coerceAtLeast(pageSize)

        uiCoroutine {
            // Waits before the first read, presumably so the database observer above can fill
            // mCachedArray first; an empty array at that point goes to the server.
            delay(500)
            //Gets the data that has been cached in the database
            requestShowedData(mGlobalVM.sharkId, true, 0)
        }
    }

    private fun requestShowedData(
        sharkId: String?,
        isDown: Boolean,
        changeSize: Int,
    ) {
        if (mCachedArray.size() == 0) {
            requestDataFromServer(sharkId, loadMore = false, changeSize = changeSize, firstTime = true, refreshImmediately = true)
            return
        }

        requestFromCache(isDown, changeSize, isFromServer = false)
    }

    private fun requestFromCache(isDown: Boolean, changeSize: Int, isFromServer: Boolean = false) {
        // Smallest and largest cached keys; keys between them may be absent, and those gaps are
        // skipped below.
        val endKey = if (mCachedArray.size() != 0) mCachedArray.keyAt(mCachedArray.size() - 1) else 0
        val startKey = if (mCachedArray.size() != 0) mCachedArray.keyAt(0) else 0

        // New position in mPostedList: current position plus or minus changeSize, reset to the
        // last or first item when out of range. With no current item the position is -1, so a
        // downward step of 1 gives 0; an empty list gives lastIndex -1, which the final clamp
        // raises to 0.
        val nearIndex: Int = if (isDown) {
            getMCurrentDataIndexOf().let {
                it + changeSize
            }.let { downIndex ->
                if (downIndex !in 0 until mPostedList.size) mPostedList.lastIndex else downIndex
            }
        } else {
            getMCurrentDataIndexOf().let {
                it - changeSize
            }.let { upIndex ->
                if (upIndex !in 0 until mPostedList.size) 0 else upIndex
            }
        }.let { index ->
            if (index < 0) {
                0
            } else {
                index
            }
        }


        //Post the next page from the cache when few posted items are left after the current one
        if (mPostedList.lastIndex - nearIndex <= (mReqPageSize / 2)) {
            ArrayList<LandscapeVideoVo>().also {
                val lastPosted = mPostedList.lastOrNull()
                // Continues after the last posted video's index, or starts at the first cached key
                // when nothing was posted yet.
                val begin = lastPosted?.index ?: startKey - 1

                var findIndex = 0
                while (it.size < mReqPageSize) {
                    findIndex++
                    val indexPoint = begin + findIndex
                    if (indexPoint > endKey) {
                        break
                    }

                    mCachedArray[indexPoint]?.also { v ->
                        it.add(v)
                        mPostedList.add(v)
                    }
                }

                // An empty page is still posted after a server response, so the observer is told
                // that nothing new arrived.
                if (isFromServer || it.isNotEmpty()) {
                    mShowedLd.postValue(it)
                }
            }
        }

        //Mark the current item as exposed
        mCurrentData = mPostedList.getOrNull(nearIndex)?.also {
            mLsRepo.exposeData(dbId = it.dbId!!)
        }

        //Request server data when there is not enough buffer left
        val currentIndex: Int = mCurrentData?.index ?: 0
        val realIndex = mCachedArray.indexOfKey(currentIndex)
        // Cached items after the current one: with 20 cached and the current key at position 18,
        // left is 19 - 18 = 1, below 3, so more is requested.
        val left = mCachedArray.size().dec().minus(realIndex)
        if (left < CACHED_LEFT_TO_REQ_SUM) {
            if (!requestFinish) {
                return
            }
            requestFinish = false
            LogUtils.i("$left remaining caches is't enough, request more")
            // loadMore is true here, so the posted list and current item are kept when the
            // response arrives.
            requestDataFromServer(mGlobalVM.sharkId, loadMore = true, changeSize, refreshImmediately = true)
        }
    }

    /**
     * Searches from the end and returns the position of the last item whose dbId equals the
     * current one, or -1 when none matches.
     */
    private fun getMCurrentDataIndexOf(): Int {
        mPostedList.also {
            val reverseListItor = it.listIterator(it.size)
            while (reverseListItor.hasPrevious()) {
                if (reverseListItor.previous().dbId == mCurrentData?.dbId) {
                    return reverseListItor.nextIndex()
                }
            }
        }
        return -1
    }

    private fun requestDataFromServer(
        sharkId: String?,
        loadMore: Boolean = true,
        changeSize: Int,
        firstTime: Boolean = false,
        refreshImmediately: Boolean = false,
    ) {
        val channelKey = GlobalHelper.getChannelKey(mChannelInfo)
        // Channel id 0 uses the recommend feed with sharkId; any other id uses the square feed
        // with that channel id.
        var rxCall = if (mChannelInfo.channelId == 0L) {
            mLsRepo.requestDataFromRecommend(
                sharkId = sharkId,
                loadMore = loadMore,
                channelKey = channelKey
            )
        } else {
            mLsRepo.requestDataFromSquare(
                channelKey = channelKey,
                channelId = mChannelInfo.channelId,
                loadMore = loadMore,
                firstTime = firstTime
            )
        }

        safeSubscribe(rxCall) {
            requestFinish = true

            if (it.throwable == null) {
                LogUtils.i("${it.value} more data is response")

                // A fresh load starts over: posted items, current item and exposure marks are
                // dropped so the next page is built from the first cached key.
                if (!loadMore) {
                    mPostedList.clear()
                    mCurrentData = null
                    mLsRepo.removeExposedData()
                }

                if (refreshImmediately) {
                    uiCoroutine {
                        //Requesting new data to refresh the cache coroutine, waiting for the database to update data
                        if ((it.value ?: 0) <= 0) {
                            //The backend data is exhausted and the data needs to be cleared
                            mShowedLd.postValue(ArrayList())
                        } else {
                            delay(500)
                            // loadMore doubles as the direction, so a fresh load steps up from an
                            // empty posted list and lands on position 0.
                            requestFromCache(loadMore, changeSize, isFromServer = true)
                        }
                    }
                }
            } else {
                // A failed request posts null, which the observer gets instead of a list.
                mShowedLd.postValue(null)
            }
        }
    }

    fun swipe(swipeAction: SwipeAction, changeSize: Int = 1) {
        LogUtils.i("swipe $swipeAction")
        // With nothing cached, every action becomes a fresh server load; refreshImmediately stays
        // false, so nothing is posted from that response.
        if (mCachedArray.size() == 0) {
            mCurrentData = null
            requestDataFromServer(sharkId = mGlobalVM.sharkId, loadMore = false, changeSize = changeSize, firstTime = swipeAction != SwipeAction.LOADMORE_NOT_SWIPE)
            return
        }

        when (swipeAction) {
            SwipeAction.REFRESH_SWIPE -> {
                //If not loaded, indicating reaching the edge, you need to request the server data
                if (getMCurrentDataIndexOf() <= 0) {
                    requestDataFromServer(sharkId = mGlobalVM.sharkId, loadMore = false, changeSize = changeSize, refreshImmediately = true)
                    return
                }
                requestShowedData(sharkId = mGlobalVM.sharkId, isDown = false, changeSize = changeSize)
            }
            SwipeAction.LOADMORE_SWIPE -> {
                //If not loaded, indicating reaching the edge, you need to request the server data
                if (getMCurrentDataIndexOf() >= mPostedList.lastIndex.coerceAtLeast(0)) {
                    requestDataFromServer(sharkId = mGlobalVM.sharkId, loadMore = true, changeSize = changeSize, refreshImmediately = true)
                    return
                }
                requestShowedData(sharkId = mGlobalVM.sharkId, isDown = true, changeSize = changeSize)
            }
            SwipeAction.LOADMORE_NOT_SWIPE -> {
                // Fetches more into the database without posting or moving the current item.
                requestDataFromServer(sharkId = mGlobalVM.sharkId, loadMore = true, changeSize = changeSize, refreshImmediately = false)
            }
        }
    }

    fun cacheSize(): Int {
        return mCachedArray.size()
    }

    /**
     * The video id lookup runs on the IO coroutine, and the callback is delivered on the Android
     * main thread with the error, or null on success.
     */
    fun reportLikeState(doLike: Boolean, foreignVo: LandscapeVideoVo, callbackAction: (RespThrowable?) -> Unit) = ioCoroutine {
        val videoId = mHpRepo.getVideoId(
            foreignVo.subId!!,
            foreignVo.iFlowType
        )
        val rxCall = mGlobalRepo.reportVideoLikeState(ActionVo(videoId, doLike, foreignVo.originData)).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(rxCall) {
            callbackAction(it.throwable)
        }
    }

    fun reportFollowState(remoteSharkId: String, doFollow: Boolean, callbackAction: (Int) -> Unit) {
        val rxCall = mGlobalRepo.reportFollowState(remoteSharkId, doFollow).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(rxCall) {
            // A missing response value reaches the callback as -1.
            callbackAction(it.value ?: -1)
        }
    }

    override fun onCleared() {
        // Exposure marks are cleared when the view model goes away, the same as on each bind.
        ioCoroutine {
            //Clear the exposure marks of this view model
            mLsRepo.removeExposedData()
        }
        super.onCleared()
    }

}
