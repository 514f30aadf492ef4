/*
 * Backs the home page screen with a cached banner and grid header, a video list read from a local
 * database, and one-shot reports for likes, view counts and play time. Header data starts from
 * JSON kept in shared preferences, minus items whose inValidAt has passed. It is replaced only
 * when a network reply carries a higher version, which is then written back to preferences and
 * posted to LiveData. The fragment attaches observers through the bind methods and refreshes
 * through the request methods. Each request keeps its newest RxJava observer in a field so a
 * repeat call or onCleared can dispose it.
 */
package com.mivarex.discovery.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.getSGson
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.SimpleSubscriber
import com.mivarex.discovery.pojo.EmptyVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HpHeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.HomePageRepo
import com.mivarex.discovery.view.fragment.HomePageFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import kotlin.reflect.KClass
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.attempt

/**
 * app is the context given to every SimpleObserver and GlobalTaskRepo, and the fallback context in
 * jump2Browser.
 */
class HomePageVM(val app: Application) : AndroidViewModel(app) {

    /**
     * Both header caches, hp_banner_data and hp_grid_data, live in the discovery preference file.
     */
    internal val mSp: SPUtils by lazy {
        SPUtils.getInstance("discovery")
    }
    private val mHpRepo: HomePageRepo by lazy {
        HomePageRepo()
    }
    /**
     * Unlike the single-observer fields, it collects every getUcRealUrl observer, so overlapping
     * lookups all stay alive until onCleared.
     */
    private val mRealUrlDisposable = CompositeDisposable()//获取realUrl时的disposable
    private val mGlobalRepo: GlobalTaskRepo by lazy {
        GlobalTaskRepo(app)
    }

    /**
     * Built on first access from the cached JSON; a missing key gives null, and a parse error is
     * swallowed and treated as no cache. The filter drops items due now or earlier and, because a
     * null inValidAt counts as 0, items with none. Preferences are rewritten only if something was
     * dropped. If filtering empties the list, that empty cache is kept and no placeholder is
     * added. postValue hands the value to the main thread, so value reads null until that runs.
     */
    internal val mBannerLd: MutableLiveData<HpHeaderVo.BannerData> by lazy {
        var localeData: HpHeaderVo.BannerData? = null
        try {
            localeData = getSGson().fromJson(
                mSp.getString("hp_banner_data", null), object
                    : TypeToken<HpHeaderVo.BannerData>() {
                }.type
            )
        } catch (e: Exception) {
        }
        localeData?.let { bannerData ->
            val currentNow = TimeUtils.getNowDate()
            if (bannerData.dataList.removeIf {
                    (it.inValidAt?.compareTo(currentNow) ?: 0) <= 0
                }) {
                mSp.put(
                    "hp_banner_data",
                    localeData?.run { getSGson().toJson(this) })
            }
        }

        //防空
        val bannerData: HpHeaderVo.BannerData = localeData
            ?: HpHeaderVo.BannerData(arrayListOf(HpHeaderVo.ItemData()))

        MutableLiveData<HpHeaderVo.BannerData>().apply {
            postValue(bannerData)
        }
    }

    /**
     * Same load, expiry filter and rewrite as the banner, under hp_grid_data; with no cache the
     * fallback is eight blank ItemData entries.
     */
    internal val mGridPagerLd: MutableLiveData<HpHeaderVo.GridData> by lazy {
        var localeData: HpHeaderVo.GridData? = null
        try {
            localeData = getSGson().fromJson(
                mSp.getString("hp_grid_data", null),
                object : TypeToken<HpHeaderVo.GridData>() {}.type
            )
        } catch (e: Exception) {
        }
        localeData?.let { gridData ->
            val currentNow = TimeUtils.getNowDate()
            if (gridData.dataList.removeIf {
                    (it.inValidAt?.compareTo(currentNow) ?: 0) <= 0
                }) {
                mSp.put("hp_grid_data", localeData?.run { getSGson().toJson(this) })
            }
        }



        //防空
        val gridData: HpHeaderVo.GridData = localeData
            ?: HpHeaderVo.GridData(
                ArrayList<HpHeaderVo.ItemData>().apply {
                    repeat(8) {
                        add(HpHeaderVo.ItemData())
                    }
                }
            )

        MutableLiveData<HpHeaderVo.GridData>().apply {
            postValue(gridData)
        }
    }

    /**
     * Holds the rows for the video list; only the subscriber built in bindVideoList fills it.
     */
    private val mVideoLd: MutableLiveData<List<Any>> by lazy {
        MutableLiveData<List<Any>>()
    }

    //绑定
    fun bindBanner(
        host: HomePageFragment,
        onChange: (HpHeaderVo.BannerData?) -> Unit
    ) {
        // Removing the host's earlier observer first keeps repeated binds from stacking callbacks
        // on one fragment. The pass below then drops passed items through checkValidAndRemove
        // before observing; unlike the cache load, items with no inValidAt survive it.
        mBannerLd.removeObservers(host)
        // 遍历副本，checkValidAndRemove 会修改原列表
        mBannerLd.value?.dataList?.toList()?.forEach {
            checkValidAndRemove(HpHeaderVo.BannerData::class, it)
        }
        // Null values are skipped, so onChange only ever receives data.
        mBannerLd.observe(host, Observer {
            it?.run {
                onChange(it)
            }
        })
    }

    /**
     * Same unbind, expire, observe steps as bindBanner; onChange is typed to the HpHeaderVo base
     * but receives GridData.
     */
    fun bindGridPager(host: HomePageFragment, onChange: (HpHeaderVo) -> Unit) {
        mGridPagerLd.removeObservers(host)
        // 遍历副本，checkValidAndRemove 会修改原列表
        mGridPagerLd.value?.dataList?.toList()?.forEach {
            checkValidAndRemove(HpHeaderVo.GridData::class, it)
        }
        mGridPagerLd.observe(host, Observer { gridData ->
            gridData?.run {
                onChange(gridData)
            }
        })
    }

    /**
     * Holds the latest database subscription so a rebind can end it before starting another.
     */
    private var mVideoSub: SimpleSubscriber<List<ForeignVo>>? = null
    fun bindVideoList(
        tabName: String,
        host: HomePageFragment,
        onChange: (List<Any>) -> Unit
    ) {
        //再次绑定时 需要取消上次的防止多次订阅
        mVideoSub?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }
        // An empty result becomes three EmptyVo rows, so the list shows placeholders instead of
        // nothing; non-empty lists pass through unchanged.
        mVideoSub = SimpleSubscriber<List<ForeignVo>>(app) { list ->
            val newList = if (list.isEmpty()) {
                arrayListOf<Any>(EmptyVo(), EmptyVo(), EmptyVo())
            } else list
            mVideoLd.postValue(newList)
        }


        //回调绑定
        mVideoSub?.apply { if (isDisposed) null else this }?.run {
            // No scheduler is set here, so the subscriber runs on whatever thread the repository
            // emits on; postValue moves the result to the main thread.
            mHpRepo.getVideosFromDb(tabName).subscribe(this)
        }
        // LiveData hands a new observer the latest value it holds, so a list posted before this
        // line still reaches onChange.
        mVideoLd.removeObservers(host)
        mVideoLd.observe(host, Observer {
            onChange(it)
        })

    }

    /**
     * attempt turns a failed lookup into null. For example, pos 3 on a two-item list gives null,
     * and a null LiveData value also gives null.
     */
    fun getBannerVo(pos: Int): HpHeaderVo.ItemData? {
        return attempt {
            mBannerLd.value?.dataList?.get(pos)
        }.value
    }

    /**
     * Same lookup as getBannerVo, against the grid list.
     */
    fun getGridVo(pos: Int): HpHeaderVo.ItemData? {
        return attempt {
            mGridPagerLd.value?.dataList?.get(pos)
        }.value
    }

    //ob
    private var mBannerOb: SimpleObserver<HpHeaderVo.BannerData>? = null
    /**
     * Banner and grid keep separate observers, so refreshing one never cancels the other.
     */
    private var mGridPagerOb: SimpleObserver<HpHeaderVo.GridData>? = null

    //网络请求更新
    fun <T : HpHeaderVo> requestHeaderData(clazzType: KClass<T>) {
        //header的version默认取值为1
        if (clazzType == HpHeaderVo.BannerData::class) {

            // With no cached data the baseline is version 1, so only a reply with version 2 or
            // more replaces the header. The baseline is captured now, so later cache changes do
            // not move it for this request.
            val oldVersion = mBannerLd.value?.version ?: 1L

            // Disposes the previous banner request so its reply is not delivered.
            mBannerOb?.apply {
                if (isDisposed) null else this
            }?.run {
                dispose()
            }

            mBannerOb = object : SimpleObserver<HpHeaderVo.BannerData>(app, true) {
                override fun onPosted(value: HpHeaderVo.BannerData) {
                    super.onPosted(value)
                    // Example: cached version 3 with reply version 3 is dropped here, leaving
                    // cache and LiveData untouched; reply version 4 goes on.
                    if (value.version <= oldVersion) {
                        LogUtils.i("banners version isn't changed!")
                        return
                    }
                    //sp
                    val currentNow = TimeUtils.getNowDate()
                    // Same expiry rule as the cache load: items due now or earlier, or with no
                    // inValidAt, are removed before saving.
                    value.dataList.removeIf {
                        (it.inValidAt?.compareTo(currentNow) ?: 0) <= 0
                    }

                    // Saved before posting, so the next lazy load starts from this version.
                    mSp.put("hp_banner_data", getSGson().toJson(value))
                    mBannerLd.postValue(value)
                }
            }

            // Passes a fresh BannerData as the second argument; the grid branch calls the same
            // repository method with a GridData. observeOn runs onPosted on the main thread.
            mHpRepo.getBannerList(oldVersion, HpHeaderVo.BannerData())
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    mBannerOb?.apply { if (isDisposed) null else this }?.run {
                        subscribe(this)
                    }
                }
        } else if (clazzType == HpHeaderVo.GridData::class) {
            // Mirrors the banner branch with the grid's own observer, cache key and LiveData; any
            // other clazzType does nothing.
            val oldVersion = mGridPagerLd.value?.version ?: 1L

            mGridPagerOb?.apply {
                if (isDisposed) null else this
            }?.run {
                dispose()
            }

            mGridPagerOb = object : SimpleObserver<HpHeaderVo.GridData>(app, true) {
                override fun onPosted(value: HpHeaderVo.GridData) {
                    super.onPosted(value)
                    if (value.version <= oldVersion) {
                        LogUtils.i("grids version isn't changed!")
                        return
                    }
                    //sp
                    val currentNow = TimeUtils.getNowDate()
                    value.dataList.removeIf {
                        (it.inValidAt?.compareTo(currentNow) ?: 0) <= 0
                    }
                    //sp
                    mSp.put("hp_grid_data", getSGson().toJson(value))
                    mGridPagerLd.postValue(value)
                }
            }

            mHpRepo.getBannerList(oldVersion, HpHeaderVo.GridData())
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    mGridPagerOb?.apply { if (isDisposed) null else this }?.run {
                        subscribe(this)
                    }
                }
        }
    }

    //ob
    private var mVideoOb: SimpleObserver<Int>? = null

    //网络请求更新
    fun requestVideo(
        tabName: String,
        isRefresh: Boolean,
        cbBlock: (copyCount: Int, throwable: RespThrowable?) -> Unit
    ) {
        // Only the newest video request reports back; an earlier one still running is disposed,
        // and its cbBlock is never called.
        mVideoOb?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }


        mVideoOb = object : SimpleObserver<Int>(app) {
            override fun onPosted(value: Int) {
                super.onPosted(value)
                // Success passes the emitted count with a null error, while failure passes 0 with
                // the error, so callers tell them apart by the throwable rather than the count.
                cbBlock(value, null)
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                cbBlock(0, fatal)
            }
        }

        // isRefresh goes to the repository unchanged; results arrive on the main thread.
        mHpRepo.requestVideos(tabName, isRefresh)
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                mVideoOb?.apply { if (isDisposed) null else this }?.run {
                    subscribe(this)
                }
            }

    }

    //ob
    private var mReportLikeStateOb: SimpleObserver<Unit>? = null

    //上报点赞/取消点赞
    fun reportLikeState(
        doLike: Boolean,
        foreignVo: ForeignVo,
        callbackAction: (throwable: RespThrowable?) -> Unit
    ) {
        // Earlier like reports are not disposed here; the field tracks only the newest, which is
        // the one onCleared disposes.
        mReportLikeStateOb = object : SimpleObserver<Unit>(app) {
            override fun onPosted(value: Unit) {
                super.onPosted(value)
                callbackAction(null)
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                callbackAction(fatal)
            }
        }

        mReportLikeStateOb?.apply { if (isDisposed) null else this }?.run {
            // subId must be set, since !! throws otherwise. The video id is resolved first, then
            // concatMap sends the report with it, tagged tab_homepage_recommend. The same id is
            // written into the common DTO via setID; a null DTO is passed as null.
            mHpRepo.getVideoId(foreignVo.subId!!, foreignVo.iFlowType)
                .concatMap {
                    mGlobalRepo.reportLikeState(
                        it, doLike, "tab_homepage_recommend",
                        mHpRepo.getCommonVideoDto(foreignVo)?.apply {
                            setID(it)
                        })
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this)
        }
    }

    /**
     * Removes data from the list whenever its inValidAt is not after now. A placeholder with no
     * inValidAt stays in the list. block receives false for both, and true only for items valid
     * past now.
     */
    fun checkValidAndRemove(
        dataType: KClass<out HpHeaderVo>,
        data: HpHeaderVo.ItemData,
        block: ((Boolean) -> Unit)? = null
    ) {

        // Example: an item due tomorrow gives true and stays, while one due yesterday gives false
        // and is removed.
        val currentNow = TimeUtils.getNowDate()
        val isExpired = (data.inValidAt?.compareTo(currentNow) ?: 0) > 0

        if (!isExpired && data.inValidAt != null) {
            when (dataType) {
                HpHeaderVo.BannerData::class -> {
                    // Matching is by id_2, so every entry sharing the item's id_2 is removed, not
                    // only this instance.
                    mBannerLd.value?.dataList?.removeIf {
                        it.id_2 == data.id_2
                    }
                    // The list is saved and re-posted so observers redraw; this runs even when no
                    // entry matched.
                    mBannerLd.value?.run {
                        mSp.put("hp_banner_data", this?.run { getSGson().toJson(this) })
                        mBannerLd.postValue(this)
                    }
                }
                HpHeaderVo.GridData::class -> {
                    mGridPagerLd.value?.dataList?.removeIf {
                        it.id_2 == data.id_2
                    }
                    mGridPagerLd.value?.run {
                        mSp.put("hp_grid_data", this?.run { getSGson().toJson(this) })
                        mGridPagerLd.postValue(this)
                    }
                }
            }
        }
        block?.invoke(isExpired)
    }

    //ob
    private var mReportViewCountOb: SimpleObserver<Unit>? = null

    //job
    private var reportCountJob: Job? = null

    //上报点击次数+1
    fun reportViewCount(videoId: Long) {

        // The coroutine only builds the observer and subscribes, with no scheduler set for the
        // report itself. Each call replaces both the job and observer fields, so onCleared reaches
        // only the latest.
        reportCountJob = GlobalScope.launch {
            mReportViewCountOb = SimpleObserver<Unit>(app)
            mReportViewCountOb?.apply {
                if (isDisposed) null else this
            }?.run {
                mGlobalRepo.reportViewCount(videoId).subscribe(this)
            }
        }

        reportCountJob?.apply {
            start()
        }
    }

    /**
     * block gets the resolved VideoVo, or null on error. If subId or originData is null, nothing
     * is requested and block is never called.
     */
    fun getUcRealUrl(tabName: String, foreignVo: ForeignVo.VideoVo, block: (ForeignVo.VideoVo?) -> Unit) {
        val ob = object : SimpleObserver<ForeignVo.VideoVo>(app, true) {
            override fun onPosted(value: ForeignVo.VideoVo) {
                super.onPosted(value)
                block.invoke(value)
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                block.invoke(null)
            }
        }
        foreignVo.subId?.let { subId ->
            foreignVo.originData?.let { originData ->
                mGlobalRepo.getRealVideoUrl(tabName, subId, originData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ob)
                // The composite lets onCleared dispose every pending lookup at once; after it is
                // disposed, any observer added later is disposed right away.
                mRealUrlDisposable.add(ob)
            }
        }
    }

    /**
     * Returns the Job so a caller can wait for or cancel the removal; it runs in GlobalScope, not
     * tied to this ViewModel's life.
     */
    fun removeBySubId(subId: String): Job {
        return GlobalScope.launch {
            mHpRepo.removeBySubId(subId)
        }
    }

    //跳转三方应用浏览器
    fun jump2Browser(mChannel: String, item: ForeignVo, startAct: Context? = null) {
        // Falls back to the Application context when no caller context is given. A null adUrl does
        // nothing.
        val act = startAct ?: app

        item.adUrl?.let { url ->
            val uri = Uri.parse(url)
            val clickIntent = Intent(Intent.ACTION_VIEW, uri)
            clickIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            //service
            if (act !is Activity) {
                // Starting an activity from a non-Activity context needs a new task, so the
                // Application and service cases get the flag.
                clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // The local app shadows the Application field and lists activities able to open the
            // URL.
            val app =
                act.packageManager.queryIntentActivities(clickIntent, 0)

            // With no handler, a toast is shown and the method returns before starting anything or
            // sending the dot.
            if (app.size <= 0) {
                ToastUtils.showShort(R.string.app_common_unsupported_way)
                return
            }

            act.startActivity(clickIntent)
            //dot
            GlobalDotRepo.homePageClickDot(mChannel, item, "other_app")
        }
    }

    //ob
    private var mUpdateVideoIdOb: SimpleObserver<Unit>? = null

    //更新
    fun updateVideoId(videoId: Long, subId: String, iFlowType: Int) {
        // Replaces any earlier update request. The new observer overrides nothing, so results and
        // errors get only SimpleObserver's default handling.
        mUpdateVideoIdOb?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }

        mUpdateVideoIdOb = object : SimpleObserver<Unit>(app, true) {}

        mUpdateVideoIdOb?.apply { if (isDisposed) null else this }?.run {
            // subscribeOn(io) runs the database update off the caller's thread.
            mHpRepo.updateVideoIdbySubIdAndIflowType(videoId, subId, iFlowType)
                .subscribeOn(Schedulers.io())
                .subscribe(this)
        }
    }

    //上报uc视频播放时长
    fun reportUcVideoConsumeDot(startTime: Long, consumeDuration: Long, isList: Boolean, extraParam: String?) {
        // toInt keeps only the low 32 bits, so 5_000_000_000 becomes 705032704. Nothing is
        // reported when extraParam is null.
        val time = consumeDuration.toInt()
        extraParam?.run {
            mGlobalRepo.reportUcVideoConsume(startTime, time, isList, extraParam)
        }
    }

    /**
     * Disposes each tracked observer and the real-url composite, and cancels the view-count job,
     * so callbacks stop reaching this ViewModel. super.onCleared runs last.
     */
    override fun onCleared() {

        //释放
        mBannerOb?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }

        mGridPagerOb?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }

        mVideoSub?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }

        mVideoOb?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }

        mRealUrlDisposable.apply { if (isDisposed) null else this }?.run {
            dispose()
        }

        mReportLikeStateOb?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }

        mUpdateVideoIdOb?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }

        mReportViewCountOb?.apply {
            if (isDisposed) null else this
        }?.run {
            dispose()
        }
        // Cancelling the job does not end a subscription it already made; disposing
        // mReportViewCountOb above does that.
        reportCountJob?.cancel()

        super.onCleared()
    }
}
