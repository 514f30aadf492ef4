/*
 * Serves the discovery and square screens: three fixed host tabs, a square tab list rebuilt from a
 * versioned channel list, and LiveData holders for the banner, grid, channel feeds, discovery feed
 * and follow feed. The channel list, banner and grid are first restored from SharedPreferences,
 * and the banner and grid are pruned of expired items on first access. Repository results later
 * replace them and are written back to the same keys. Each bind method removes the host's earlier
 * observers before observing again. Network loads are stored per key in mJobMap, so a new request
 * cancels the one still running for that key.
 */
package com.mivarex.discovery.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.EmptyVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.SquareVideoRepo
import com.mivarex.discovery.view.fragment.square.DiscoveryFragment
import com.mivarex.discovery.view.fragment.square.FollowFragment
import com.mivarex.discovery.view.fragment.square.SquareFragment
import com.mivarex.discovery.view.fragment.square.SquareItemFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Job
import org.jetbrains.anko.attempt
import com.mivarex.discovery.viewmodel.requestDiscoveryVideo as discoveryVideo
import com.mivarex.discovery.viewmodel.requestLastSquareData as lastSquareData

class SquareVM(val app: Application) : BaseAbsVM(app) {
    /**
     * Holds one coroutine job per key, either a channel key or "header-<type>". The four channel
     * loaders share the channel key, so a load-more cancels a pending refresh for the same channel
     * and the other way round.
     */
    private val mJobMap = HashMap<String, Job>()
    /**
     * Holds the fragments in the same order as the channel list; bindChannelListLd clears and
     * refills it whenever a newer channel version arrives.
     */
    private val mSquareTabFrgList = ArrayList<SquareItemFragment>()

    /** 顶层tab固定索引 */
    private val mHostChannelInfoArray by lazy {
        // The order must match mHostChannelFrgArray: index 0 is discovery (id -2), index 1 is
        // square (id -1) and index 2 is follow (id 0).
        arrayOf(
            ChannelVo.Info(
                -2,
                app.getString(R.string.app_square_host_tab_discovery),
                channelEventId = "homepage_recommend"
            ),
            ChannelVo.Info(
                -1,
                app.getString(R.string.app_square_host_tab_square),
                channelEventId = "square_game_host"
            ),
            ChannelVo.Info(
                0,
                app.getString(R.string.app_square_host_tab_follow),
                channelEventId = "square_follow"
            ),
        )
    }

    /**
     * Each fragment gets the info at the same index as its argument, through newSquareItemFrg.
     */
    private val mHostChannelFrgArray by lazy {
        arrayOf<BaseFragment>(
            newSquareItemFrg(DiscoveryFragment(), mHostChannelInfoArray[0]),
            newSquareItemFrg(SquareFragment(), mHostChannelInfoArray[1]),
            newSquareItemFrg(FollowFragment(), mHostChannelInfoArray[2])
        )
    }

    internal val mSp by lazy { SPUtils.getInstance("discovery_spfile") }

    internal val mSquareRepo by lazy { SquareVideoRepo.getInstance() }
    internal val mGlobalRepo by lazy { GlobalTaskRepo.getInstance() }

    /*广场频道列表*/
    internal val mChannelLd by lazy {
        // A missing or unparsable cache falls back to an empty ChannelVo, so the LiveData never
        // starts out null.
        val channelListJson = mSp.getString("square_channel_list_data")
        val channelVo = try {
            JunkUtil.sGson.fromJson<ChannelVo>(
                channelListJson,
                object : TypeToken<ChannelVo>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The value is set synchronously, so getSquareTabTitleArray and getSquareChannelInfo can
        // read it right after the first access.
        MutableLiveData<ChannelVo>().apply {
            value = channelVo ?: ChannelVo()
        }
    }

    /**
     * One LiveData per channel key, created the first time bindSquareLd sees that key.
     */
    private val mSquareLds by lazy { HashMap<String, MutableLiveData<List<Any>>>() }

    /*广场运营位1,2*/
    internal val mBannerLd by lazy {
        // With no cached string, Gson returns null for null input, and the LiveData then carries
        // EmptyVo(1).
        val raw = mSp.getString("hp_banner_data", null)
        val pinVo = try {
            JunkUtil.sGson.fromJson<HeaderVo>(
                raw, object : TypeToken<HeaderVo>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // An item stays only if its inValidAt is after now. The elvis operator binds tighter than
        // the comparison, so a null inValidAt gives 0 > 0, which is false, and the item is
        // dropped.
        val trueVo: Any? = pinVo?.apply {
            var needUpdate = false
            val currentDate = TimeUtils.getNowDate()
            with(dataList.iterator()) {
                while (hasNext()) {
                    val item = next()
                    val invalidDate = item.inValidAt
                    if (invalidDate?.compareTo(currentDate) ?: 0 > 0)
                        continue
                    remove()
                    if (!needUpdate)
                        needUpdate = true
                }
            }
            if (needUpdate)
                // The pruned object is written back only when something was removed; if
                // serialization throws, attempt stores null instead.
                mSp.put("hp_banner_data", attempt { JunkUtil.sGson.toJson(this) }.value)
        } ?: EmptyVo(1)
        MutableLiveData<Any>().apply {
            // postValue delivers the value later on the main thread, so reading .value right after
            // this first access can still return null.
            postValue(trueVo)
        }
    }

    /*广场金刚位*/
    internal val mGridPagerLd by lazy {
        // Follows the same restore-and-prune steps as mBannerLd, with the "hp_grid_data" key and
        // EmptyVo(2) as the fallback.
        val raw = mSp.getString("hp_grid_data", null)
        val pinVo = try {
            JunkUtil.sGson.fromJson<HeaderVo>(
                raw, object : TypeToken<HeaderVo>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val trueVo: Any? = pinVo?.apply {
            var needUpdate = false
            val currentDate = TimeUtils.getNowDate()
            with(dataList.iterator()) {
                while (hasNext()) {
                    val item = next()
                    val invalidDate = item.inValidAt
                    if (invalidDate?.compareTo(currentDate) ?: 0 > 0)
                        continue
                    remove()
                    if (!needUpdate)
                        needUpdate = true
                }
            }
            if (needUpdate)
                mSp.put("hp_grid_data", attempt { JunkUtil.sGson.toJson(this) }.value)
        } ?: EmptyVo(2)
        MutableLiveData<Any>().apply {
            postValue(trueVo)
        }
    }

    /*发现-视频列表*/
    private val mDiscoveryVideoLd by lazy {
        // Used only as a plain holder; bindDiscoveryVideoList feeds it with postValue.
        MediatorLiveData<List<Any>>()
    }

    /*首页-关注*/
    private val mFollowLd by lazy {
        // One holder is shared by every follow channel; both bindFollowLd and showNoFollowing post
        // into it.
        MediatorLiveData<List<Any>>()
    }

    fun getHostTabTitleArray(): Array<String> {
        return mHostChannelInfoArray.map { info -> info.channelName }.toTypedArray()
    }

    /**
     * Returns a new list on each call, but it holds the same lazily built fragment instances.
     */
    fun getHostTabFrgList(): ArrayList<BaseFragment> {
        return arrayListOf(*mHostChannelFrgArray)
    }

    /**
     * An out-of-range index falls back to the square tab; for example, -1 or 3 both return
     * SquareFragment.
     */
    fun getHostCurrentTabFrg(index: Int): BaseFragment {
        return if (index < 0 || index > mHostChannelFrgArray.lastIndex)
            mHostChannelFrgArray[1]
        else
            mHostChannelFrgArray[index]
    }

    /**
     * Returns the internal list itself, so the caller sees it cleared and refilled by
     * bindChannelListLd.
     */
    fun getSquareTabFrgList(): ArrayList<SquareItemFragment> {
        return mSquareTabFrgList
    }

    /**
     * Titles follow channelList order, which is also the order of mSquareTabFrgList.
     */
    fun getSquareTabTitleArray(): Array<String> {
        val channelVo = mChannelLd.value
        channelVo?.channelList?.let {
            return it.map { info -> info.channelName }.toTypedArray()
        }
        return emptyArray()
    }

    fun getSquareCurrentTabFrg(index: Int): SquareItemFragment? {
        return mSquareTabFrgList.getOrNull(index)
    }

    /**
     * attempt absorbs the out-of-range exception from get(pos). The result is null when the value
     * is an EmptyVo or has not been posted yet.
     */
    fun getBannerVo(pos: Int): HeaderVo.ItemData? {
        return attempt {
            mBannerLd.value?.let {
                if (it is HeaderVo)
                    it.dataList?.get(pos)
                else
                    null
            }
        }.value
    }

    /**
     * Works like getBannerVo, but reads the grid LiveData.
     */
    fun getGridVo(pos: Int): HeaderVo.ItemData? {
        return attempt {
            mGridPagerLd.value?.let {
                if (it is HeaderVo)
                    it.dataList?.get(pos)
                else
                    null
            }
        }.value
    }

    fun getSquareChannelInfo(pos: Int): ChannelVo.Info? {
        return attempt {
            // attempt absorbs failures here, and an out-of-range pos yields null.
            mChannelLd.value?.channelList?.getOrNull(pos)
        }.value
    }

    fun updateSquareChannelInfo(pos: Int, isNew: Boolean = false) {
        // The whole ChannelVo is persisted even when pos is out of range and no flag changed.
        mChannelLd.value?.apply {
            this.channelList.getOrNull(pos)?.run {
                isNewChannel = isNew
            }
            mSp.put(
                "square_channel_list_data", attempt {
                    JunkUtil.sGson.toJson(this)
                }.value
            )
        }
    }

    fun bindChannelListLd(host: SquareFragment, observer: (ChannelVo) -> Unit) {
        // lastVersion belongs to this one binding. A fresh bind starts at -1, so the current value
        // always rebuilds the tabs, and later emissions with the same or a lower version are
        // ignored.
        var lastVersion = -1L
        mChannelLd.removeObservers(host)
        mChannelLd.observe(host, Observer {
            if (it == null)
                return@Observer
            if (it.version <= lastVersion)
                return@Observer
            lastVersion = it.version
            // Each old fragment is popped out before the list is cleared and rebuilt from the new
            // channel list.
            mSquareTabFrgList.map { frg -> frg.popOut() }
            mSquareTabFrgList.clear()
            it.channelList.map { data ->
                val frg = newSquareItemFrg(SquareItemFragment(), data)
                mSquareTabFrgList.add(frg)
            }
            observer(it)
        })
    }

    fun <T : LifecycleOwner> bindSquareLd(
        channelInfo: ChannelVo.Info,
        host: T,
        observer: (List<Any>) -> Unit
    ) {
        // GlobalHelper's key ties this LiveData to the loaders that share the same channel key.
        val key = GlobalHelper.getChannelKey(channelInfo)
        mSquareLds[key]?.removeObservers(host)
        if (mSquareLds[key] == null) {
            mSquareLds[key] = MutableLiveData()
        }
        /*不论ld的生命周期，总是要监听数据库的订阅，但同样需要注意防止内存泄露*/
        mSquareRepo.getSquareVideosFromDb(channelInfo).safeSubscribe {
            // An empty database result becomes three EmptyVo placeholders. A null value is posted
            // as null.
            mSquareLds[key]?.postValue(it.value?.ifEmpty {
                arrayListOf(EmptyVo(), EmptyVo(), EmptyVo())
            })
        }

        // Observing with the host's lifecycle drops the callback when the host is destroyed.
        mSquareLds[key]?.observe(host, Observer { observer(it) })
    }

    fun bindFollowLd(host: FollowFragment, channelInfo: ChannelVo.Info, observer: (List<Any>) -> Unit) {
        mFollowLd.removeObservers(host)
        mSquareRepo.getSquareVideosFromDb(channelInfo).safeSubscribe {
            // An empty follow result becomes a list with one empty string, the same marker
            // showNoFollowing posts.
            mFollowLd.postValue(it.value?.ifEmpty { arrayListOf("") })
        }
        mFollowLd.observe(host, Observer { observer(it) })
    }

    fun bindDiscoveryBanner(host: Fragment, observer: (Any?) -> Unit) {
        // Runs in uiCoroutine because LiveData.observe must be called on the main thread.
        uiCoroutine {
            mBannerLd.removeObservers(host)
            mBannerLd.observe(host, Observer { observer(it) })
        }
    }

    /**
     * Binds the grid the same way bindDiscoveryBanner binds the banner, on the main thread.
     */
    fun bindDiscoveryGridPager(host: DiscoveryFragment, observer: (Any?) -> Unit) {
        uiCoroutine {
            mGridPagerLd.removeObservers(host)
            mGridPagerLd.observe(host, Observer { observer(it) })
        }
    }

    fun bindDiscoveryVideoList(
        channelInfo: ChannelVo.Info,
        host: DiscoveryFragment,
        observer: (List<Any>) -> Unit
    ) {
        mDiscoveryVideoLd.removeObservers(host)
        mSquareRepo.getForeignVideosFromDb(channelInfo).safeSubscribe {
            // An empty discovery result becomes two EmptyVo(0) placeholders.
            mDiscoveryVideoLd.postValue(it.value?.ifEmpty {
                arrayListOf(EmptyVo(0), EmptyVo(0))
            })
        }
        mDiscoveryVideoLd.observe(host, Observer { observer(it) })
    }

    fun showNoFollowing() {
        mFollowLd.postValue(arrayListOf(""))
    }

    fun reportViewCount(videoId: Long) {
        // The report is fired without a callback, so its result is ignored.
        mGlobalRepo.reportViewCount(videoId).safeSubscribe()
    }

    fun requestLastSquareData(
        channelInfo: ChannelVo.Info, isInit: Boolean,
        callbackAction: (dataSize: Int, throwable: RespThrowable?) -> Unit
    ) {
        val key = GlobalHelper.getChannelKey(channelInfo)
        var job = mJobMap[key]
        if (job != null)
            // A finished job is dropped; only one that is still active gets cancelled before being
            // replaced.
            job = if (job.isActive) job else null
        job?.cancel()
        mJobMap[key] = ioCoroutine {
            // lastSquareData is the import alias of the package-level requestLastSquareData.
            // Calling it by that name avoids resolving to this member and recursing.
            lastSquareData(channelInfo, isInit, callbackAction)
        }
    }

    fun loadMoreSquareData(
        channelInfo: ChannelVo.Info,
        callbackAction: (dataSize: Int, throwable: RespThrowable?) -> Unit
    ) {
        val key = GlobalHelper.getChannelKey(channelInfo)
        var job = mJobMap[key]
        if (job != null)
            job = if (job.isActive) job else null
        job?.cancel()
        mJobMap[key] = ioCoroutine {
            // The callback runs on the main thread with a size of 0 when the result carries no
            // value.
            mSquareRepo.getHistoryVideos(channelInfo).observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(true) { callbackAction(it.value ?: 0, it.throwable) }
        }
    }

    fun loadPinedTopSquareData(channelInfo: ChannelVo.Info,
                               callbackAction: (dataSize: Int, throwable: RespThrowable?) -> Unit){
        val key = GlobalHelper.getChannelKey(channelInfo)
        var job = mJobMap[key]
        if (job != null)
            job = if (job.isActive) job else null
        job?.cancel()
        mJobMap[key] = ioCoroutine {
            // Uses the same cancel-and-replace pattern and callback as loadMoreSquareData, but
            // fetches the pinned-top videos.
            mSquareRepo.getPinedTopVideos(channelInfo).observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(true) { callbackAction(it.value ?: 0, it.throwable) }
        }
    }

    /**
     * @param type 1 推荐banner | 2 金刚位
     */
    fun requestDiscoveryHeaderData(type: Int) {
        // Header requests use their own keys, "header-1" or "header-2", so they never cancel a
        // channel load.
        val key = "header-$type"
        var job = mJobMap[key]
        if (job != null)
            job = if (job.isActive) job else null
        job?.cancel()
        mJobMap[key] = ioCoroutine {
            requestHeaderDataAfterDelay(type)
        }
    }

    fun requestDiscoveryVideo(
        sharkId: String?, channelInfo: ChannelVo.Info, isRefresh: Boolean,
        cbBlock: (Int, RespThrowable?) -> Unit
    ) {
        val key = GlobalHelper.getChannelKey(channelInfo)
        var job = mJobMap[key]
        if (job != null)
            job = if (job.isActive) job else null
        job?.cancel()
        mJobMap[key] = ioCoroutine {
            // discoveryVideo is the import alias of the package-level requestDiscoveryVideo, used
            // for the same reason as lastSquareData.
            discoveryVideo(sharkId, channelInfo, isRefresh, cbBlock)
        }
    }

    /** 上报点赞状态 */
    fun reportLikeState(
        anyId: Any,
        doLike: Boolean,
        callbackAction: (respError: RespThrowable?) -> Unit
    ): Job =
        ioCoroutine {
            // The job is returned to the caller rather than stored in mJobMap, so like reports
            // never cancel each other.
            reportLikeStateCoroutine(anyId, doLike, callbackAction)
        }

    fun reportFollowState(remoteSharkId: String, doFollow: Boolean, callbackAction: (Int) -> Unit) {
        mGlobalRepo.reportFollowState(remoteSharkId, doFollow)
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                // The callback runs only when the result has a value; failures never reach it.
                it.value?.let(callbackAction)
            }
    }

    fun reportCollectState(favVo: ActionVo, callback: ((Long, Boolean) -> Unit)? = null) {
        mGlobalRepo.reportFavState(favVo)
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                // The callback receives the pair's first and second values (a Long and a Boolean)
                // only when the result has a value.
                it.value?.let { pair -> callback?.invoke(pair.first, pair.second) }
            }
    }

    /** Collects the feed item [vo] for the signed-in user. */
    fun updateUserCollect(vo: ForeignVo) = reportCollectState(ActionVo(vo.videoId, true, vo.originData))

    /** Takes the video back out of the user's collection. */
    fun unCollect(videoId: Long) = reportCollectState(ActionVo(videoId, false))

    fun getUcRealUrl(
        channelInfo: ChannelVo.Info, foreignVo: ForeignVo.VideoVo,
        block: (ForeignVo.VideoVo?) -> Unit
    ) {
        val albumId = foreignVo.subId
        val docId = foreignVo.originData
        // Both subId and originData are required; without them the block gets null at once and
        // nothing is requested.
        if (albumId == null || docId == null) {
            block(null)
            return
        }
        mGlobalRepo.getRealVideoUrl(GlobalHelper.getChannelKey(channelInfo), albumId, docId)
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(true) {
                block(it.value)
            }
    }

    fun removeBySubId(subId: String): Job {
        return ioCoroutine {
            mSquareRepo.removeBySubId(subId)
        }
    }

    fun jump2Browser(channelEventId: String, item: ForeignVo, startAct: Context? = null) {
        // Falls back to the application context when none is given.
        val ctx = startAct ?: app
        val adUrl = item.adUrl
        adUrl ?: return
        val uri = Uri.parse(adUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            // A non-Activity context can only start an activity in a new task, so the flag is
            // added here.
            if (ctx !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        // Checks for a handler first, so an unhandled URL shows a toast instead of throwing on
        // startActivity.
        val infoLst = ctx.packageManager.queryIntentActivities(intent, 0)
        if (infoLst.size <= 0) {
            ToastUtils.showShort(R.string.app_common_unsupported_way)
            return
        }
        ctx.startActivity(intent)

        // The click event is reported only after the browser was actually started.
        GlobalDotRepo.homePageClickDot(channelEventId, item, "other_app")
    }

    fun reportUcVideoConsumeDot(
        startTime: Long,
        consumeDuration: Long, isList: Boolean, extraParam: String?
    ) {
        // Nothing is reported without extraParam; the duration is truncated to Int.
        extraParam ?: return
        mGlobalRepo.reportUcVideoConsume(
            startTime, consumeDuration.toInt(), isList, extraParam
        )
    }

    fun checkValidAndRemove(type: Int, data: HeaderVo.ItemData, block: ((Boolean) -> Unit)? = null) {
        val currentDate = TimeUtils.getNowDate()
        // Uses the same rule as the pruning in mBannerLd: a null inValidAt counts as expired. A
        // valid item calls block(true) and leaves the cache untouched.
        val isValid = (data.inValidAt?.compareTo(currentDate) ?: 0) > 0
        if (isValid) {
            block?.invoke(isValid)
            return
        }
        /*过滤*/
        when (type) {
            HeaderVo.DISCOVERY_BANNER -> {
                var needClean = false
                mBannerLd.value?.let {
                    if (it is HeaderVo) {
                        // A null dataList leaves the let block, so nothing is removed.
                        with(it.dataList?.iterator() ?: return@let) {
                            while (hasNext()) {
                                val next = next()
                                if (next.id == data.id) {
                                    remove()
                                    if (!needClean)
                                        needClean = true
                                }
                            }
                        }
                    }
                }
                // The current value, pruned or not, is persisted and reposted so observers redraw
                // without the expired item.
                mBannerLd.value?.let {
                    val raw = attempt { JunkUtil.sGson.toJson(it) }.value
                    mSp.put("hp_banner_data", raw)
                    mBannerLd.postValue(it)
                }
            }
            HeaderVo.DISCOVERY_GRID_PAGER -> {
                var needClean = false
                mGridPagerLd.value?.let {
                    if (it is HeaderVo) {
                        with(it.dataList?.iterator() ?: return@let) {
                            while (hasNext()) {
                                val next = next()
                                if (next.id == data.id) {
                                    remove()
                                    if (!needClean)
                                        needClean = true
                                }
                            }
                        }
                    }
                }
                mGridPagerLd.value?.let {
                    val raw = attempt { JunkUtil.sGson.toJson(it) }.value
                    mSp.put("hp_grid_data", raw)
                    mGridPagerLd.postValue(it)
                }
            }
        }
        // Reached only for expired data, so the block gets false.
        block?.invoke(isValid)
    }

    fun refreshChannels() {
        // The local version is sent to the repository. A missing channel value sends 0.
        val timestamp = mChannelLd.value?.version ?: 0L
        LogUtils.i("local version:$timestamp")
        mSquareRepo.getChannelInfo(timestamp)
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(true) {
                val channelVo = it.value ?: return@safeSubscribe
                // The response is applied only when it is strictly newer than the local version.
                if (channelVo.version <= timestamp)
                    return@safeSubscribe
                mSp.put("square_channel_list_data", attempt { JunkUtil.sGson.toJson(channelVo) }.value)
                // Set on the main thread through observeOn. The new version makes
                // bindChannelListLd rebuild the square tabs.
                mChannelLd.value = channelVo
            }
    }

    private fun <T : Fragment> newSquareItemFrg(frg: T, channelInfo: ChannelVo.Info): T {
        // bundleOf throws for value types a Bundle cannot hold, so ChannelVo.Info must be a type
        // it accepts.
        frg.arguments = bundleOf("trans_flag_1" to channelInfo)
        return frg
    }
}
