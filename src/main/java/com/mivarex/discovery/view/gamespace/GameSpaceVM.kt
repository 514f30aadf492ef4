/*
 * Drives a swipe-navigated, paged feed of LandscapeVideoVo items for one channel from a locally
 * stored cache, and asks the server for more when that cache runs low. initData loads the
 * channel's stored videos off the main thread into mCachedArray and then picks the item to show.
 * requestFromCache moves a position through mPostedList, appends the next cached page through
 * block, exposes the shown item and requests more from the server when fewer than three cache
 * entries remain after it. A server response with new items calls initData again after a short
 * delay, which closes the loop. initParams must run first, because every data path reads the
 * lateinit channel info.
 */
package com.mivarex.discovery.view.gamespace

import android.util.SparseArray

import androidx.core.util.putAll

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.LandscapeVideoVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.HomeLandscapeRepo
import com.mivarex.discovery.viewmodel.BaseAbsVM
import com.mivarex.discovery.viewmodel.LandscapeItemVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class GameSpaceVM : BaseAbsVM(Utils.getApp()) {

    private lateinit var mChannelInfo: ChannelVo.Info

    internal val mHpRepo by lazy {
        HomeLandscapeRepo()
    }

    internal val mGlobalRepo by lazy {
        GlobalTaskRepo.getInstance()
    }

    /**
     * Cache looked up by each item's index field; SparseArray keeps its keys sorted, so keyAt(0)
     * and keyAt(size - 1) are the lowest and highest keys, which bound the page walk.
     */
    private val mCachedArray = SparseArray<LandscapeVideoVo>()
    /**
     * Item currently shown; it is located in mPostedList by dbId, not by reference.
     */
    internal var mCurrentData: LandscapeVideoVo? = null
    /**
     * Items already handed to block, in display order; swipes move a position through this list.
     */
    internal var mPostedList = ArrayList<LandscapeVideoVo>()
    /**
     * Page size for appending; a page is appended once the position comes within 5 (10 / 2) of the
     * list end.
     */
    private var mReqPageSize = 10
    /**
     * Result callback: the first argument is true on server-driven outcomes (an empty list when
     * there is nothing new, null on failure) and false when a page is appended from cache.
     */
    internal var block: ((Boolean, ArrayList<LandscapeVideoVo>?) -> Unit)? = null
    private val mGlobalVM = GlobalVM.getInstance()


    /**
     * Clears both cache and posted list so the new channel starts empty; returns this for
     * chaining.
     */
    fun initParams(
        channelInfo: ChannelVo.Info,
        block: ((Boolean, ArrayList<LandscapeVideoVo>?) -> Unit)? = null
    ): GameSpaceVM {
        mChannelInfo = channelInfo
        mCachedArray.clear()
        mPostedList.clear()
        this.block = block
        return this
    }

    internal fun initData() {
        // Disposes the previous DB observer so an older load cannot replace the cache after a
        // newer one starts.
        videoOb?.run {
            this.takeUnless { it.isDisposed }?.dispose()
        }
        videoOb = object : SimpleObserver<SparseArray<LandscapeVideoVo>>(mDisposable) {
            override fun onPosted(value: SparseArray<LandscapeVideoVo>) {
                super.onPosted(value)
                // Replaces the whole cache, then re-enters with changeSize 0, which keeps the
                // current position and only appends or re-exposes.
                mCachedArray.run {
                    clear()
                    putAll(value)
                }
                requestShowedData(mGlobalVM.sharkId, true, 0)
            }
        }
        // The DB read runs on the io scheduler and is delivered on the main thread; a single value
        // is emitted.
        Observable.create<SparseArray<LandscapeVideoVo>> { emitter ->
            mHpRepo.getVideoFromDbNotLiveData(GlobalHelper.getChannelKey(mChannelInfo)).run {
                emitter.onNext(this)
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .run {
                videoOb?.run {
                    subscribe(this)
                }
            }
    }

    private fun requestDataFromServer(
        sharkId: String?,
        loadMore: Boolean = true,
        changeSize: Int,
        firstTime: Boolean = false,
        refreshImmediately: Boolean = false
    ) {
        GlobalHelper.getChannelKey(mChannelInfo).run {
            // Channel id 0 uses the recommend source keyed by sharkId; any other id uses the
            // square source, which alone receives firstTime.
            if (mChannelInfo.channelId == 0L) {
                mHpRepo.requestDataFromRecommend(sharkId, loadMore, this)
            } else {
                mHpRepo.requestDataFromSquare(this, mChannelInfo.channelId, loadMore, firstTime)
            }
        }.run {
            safeSubscribe {
                it?.run {
                    if (throwable == null) {
                        LogUtils.i("$value more data is response")
                        // A non-loadMore request is a refresh, so the list and current item are
                        // dropped and the next cache read starts from position 0.
                        if (!loadMore) {
                            mPostedList.clear()
                            mCurrentData = null
                            mHpRepo.removeExposedData()
                        }
                        if (refreshImmediately) {
                            uiCoroutine {
                                // A value that is null or at most 0 reports an empty result;
                                // otherwise it waits 500 ms and reloads the cache from the DB.
                                if ((value ?: 0) <= 0) {
                                    block?.invoke(true, arrayListOf())
                                } else {
                                    delay(500)
                                    initData()
                                }
                            }

                        }
                    } else {
                        block?.invoke(true, null)
                    }
                }

            }
        }
    }

    private fun requestShowedData(sharkId: String?, isDown: Boolean, changeSize: Int) {
        // With nothing cached, a first-time refresh goes to the server instead.
        if (mCachedArray.size() == 0) {
            requestDataFromServer(sharkId, false, changeSize, true, true)
            return
        }
        requestFromCache(isDown, changeSize)
    }


    private fun requestFromCache(
        isDown: Boolean,
        changeSize: Int,
        isFromServer: Boolean = false
    ) {
        val lastKey = if (mCachedArray.size() == 0) 0 else mCachedArray.keyAt(mCachedArray.size() - 1)
        val firstKey = if (mCachedArray.size() == 0) 0 else mCachedArray.keyAt(0)
        // Example: with 10 posted items, current at 4 and changeSize 1, down gives 5 and up gives
        // 3; a target outside the list falls back to the last index when going down, or 0 when
        // going up.
        val index = run {
            if (isDown) {
                (getMCurrentDataIndexOf() + changeSize).takeIf {
                    it in mPostedList.indices.run {
                        first..(last)
                    }
                } ?: mPostedList.lastIndex.takeIf { it >= 0 } ?: 0
            } else {
                (getMCurrentDataIndexOf() - changeSize).takeIf {
                    it in mPostedList.indices
                        .run {
                            first..(last)
                        }
                } ?: 0
            }
        }

        val i = index.let {
            if (it < 0) {
                0
            } else {
                it
            }
        }

        //加载更多
        if (mPostedList.lastIndex - i <= (mReqPageSize / 2)) {
            val temp = arrayListOf<LandscapeVideoVo>()
            //上次最后展示的数据
            var videoIndex = mPostedList.lastOrNull()?.index ?: (firstKey - 1)
            //遍历已缓存数据
            while (temp.size < mReqPageSize) {
                videoIndex += 1
                if (videoIndex > lastKey) {
                    break
                }
                mCachedArray[videoIndex]?.run {
                    temp.add(this)
                    mPostedList.add(this)
                }
            }
            if (isFromServer || temp.isNotEmpty()) {
                block?.invoke(
                    false,
                    temp
                )
            }
        }
        // Stays null when i is outside the list; otherwise the item is marked exposed in the repo.
        mCurrentData = mPostedList.getOrNull(i)?.run {
            mHpRepo.exposeData(dbId)
            this
        }

        // indexOfKey returns a negative number for an absent key, which makes remainSize large and
        // skips the request below.
        val cacheIndex = mCachedArray.indexOfKey(mCurrentData?.index ?: 0)

        val notRequestRange = 3

        // Example: cache size 20 with the current item at position 18 gives 1, which is under 3,
        // so more is requested.
        val remainSize = mCachedArray.size() - 1 - cacheIndex

        //缓存数据不足，再次请求
        if (remainSize < notRequestRange) {
            LogUtils.i("$remainSize remaining caches is't enough, request more")
            this.requestDataFromServer(
                mGlobalVM.sharkId,
                true, changeSize,
                firstTime = false,
                refreshImmediately = true
            )
        }
    }


    /**
     * Scans from the end; after previous(), nextIndex() is the position of the element just
     * returned; returns -1 when no dbId matches.
     */
    private fun getMCurrentDataIndexOf(): Int {
        var index = -1
        val listIterator = mPostedList.listIterator(mPostedList.size)
        while (listIterator.hasPrevious()) {
            val videoId = listIterator.previous().dbId
            if (videoId == mCurrentData?.dbId) {
                index = listIterator.nextIndex()
                break
            }
        }
        return index
    }


    fun reportLikeState(
        doLike: Boolean,
        foreignVo: LandscapeVideoVo,
        callbackAction: (RespThrowable?) -> Unit
    ): Job = ioCoroutine {
        // subId!! throws inside the coroutine if subId is null.
        mHpRepo.getVideoId(foreignVo.subId!!, foreignVo.iFlowType).run {
            mGlobalRepo.reportVideoLikeState(ActionVo(this, doLike, foreignVo.originData))
        }
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                safeSubscribe {
                    // Receives the response throwable, or null when there is none.
                    callbackAction(it?.throwable)
                }
            }
    }

    fun reportFollowState(
        remoteSharkId: String,
        doFollow: Boolean,
        callbackAction: (Int) -> Unit
    ) {
        mGlobalRepo.reportFollowState(remoteSharkId, doFollow)
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                safeSubscribe {
                    // Falls back to -1 when the response or its value is null.
                    callbackAction(it?.value ?: -1)
                }
            }
    }

    /**
     * The DB observer that initData currently holds; it is replaced on each call.
     */
    private var videoOb: SimpleObserver<SparseArray<LandscapeVideoVo>>? = null

    private var isInit = true
    fun swipe(
        swipeAction: LandscapeItemVM.SwipeAction,
        changeSize: Int = 1
    ) {
        LogUtils.i("swipe $swipeAction")

        // An empty cache reloads from the DB, which falls through to a server refresh if the cache
        // is still empty.
        if (mCachedArray.size() == 0) {
            mCurrentData = null
            initData()
            return
        }


        when (swipeAction) {
            LandscapeItemVM.SwipeAction.REFRESH_SWIPE -> {
                // A position of 0, or -1 when the current item is not found, refreshes from the
                // server; otherwise it steps back through the cache.
                if (getMCurrentDataIndexOf() <= 0) {
                    this.requestDataFromServer(
                        mGlobalVM.sharkId,
                        false, changeSize,
                        firstTime = false,
                        refreshImmediately = true
                    )
                } else {
                    this.requestShowedData(
                        mGlobalVM.sharkId,
                        false, changeSize
                    )
                }

            }
            LandscapeItemVM.SwipeAction.LOADMORE_SWIPE -> {
                // At or beyond the last posted item it loads more from the server; otherwise it
                // steps forward through the cache.
                if (getMCurrentDataIndexOf() >= mPostedList.lastIndex.takeIf { it >= 0 } ?: 0) {
                    this.requestDataFromServer(
                        mGlobalVM.sharkId,
                        true, changeSize,
                        firstTime = false,
                        refreshImmediately = true
                    )
                } else {
                    this.requestShowedData(
                        mGlobalVM.sharkId,
                        true, changeSize
                    )
                }
            }
            LandscapeItemVM.SwipeAction.LOADMORE_NOT_SWIPE -> {
                // Without refreshImmediately, a successful response neither reloads the cache nor
                // calls block; only a failure reaches block.
                this.requestDataFromServer(
                    mGlobalVM.sharkId,
                    true, changeSize,
                )
            }
        }

    }
}
