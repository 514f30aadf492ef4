/*
 * Keeps the tutorial screens' banner, module list and per-module summaries in LiveData, backed by
 * a JSON cache in the "discovery" SharedPreferences under the keys tutorial_banner_data and
 * tutorial_multi_data. The lazy LiveData fields start from the parsed cache with expired entries
 * pruned. The request methods then fetch from the repositories, keep a response only if its
 * version is newer, prune it and post it. Module pages and tutorial details are also merged into
 * the cached list. Until bindModule runs, mModuleLd is null, so requestModuleData pages reach only
 * the cache.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.pojo.TutorialDetailVo
import com.mivarex.discovery.pojo.TutorialListVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.TutorialRepo
import com.mivarex.discovery.view.activity.MainTutorialActivity
import com.mivarex.discovery.view.activity.TutorialListActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import org.jetbrains.anko.attempt
import java.util.Date

class TutorialVM(app: Application) : BaseAbsVM(app) {
    internal val mSp by lazy { SPUtils.getInstance("discovery") }
    internal val mGlobalRepo by lazy { GlobalTaskRepo.getInstance() }
    internal val mTutorialRepo by lazy { TutorialRepo() }
    /**
     * The first access posts the cached banner, but postValue delivers later, so value can still
     * be null right after creation.
     */
    internal val mBannerLd by lazy {
        MutableLiveData<HeaderVo>().apply { postValue(getMCachedBannerData()) }
    }
    internal val mTutorialLd by lazy {
        MutableLiveData<TutorialListVo>().apply { postValue(getMCachedTutorialData()) }
    }
    /**
     * Null until bindModule, which replaces it with a fresh LiveData on every call.
     */
    private var mModuleLd: MutableLiveData<TutorialListVo.ItemData>? = null

    private fun getMCachedBannerData(): HeaderVo {
        val bannerVo = mSp.getString("tutorial_banner_data")?.let {
            try {
                JunkUtil.getSGson().fromJson<HeaderVo>(it, object : TypeToken<HeaderVo>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // A parsed cache is pruned and always rewritten. A missing or unparsable cache yields a
        // fallback holding one default ItemData, and that fallback is not pruned.
        return bannerVo?.apply { checkBannerIfExpired(this, true) } ?: HeaderVo.ttBannerVo {
            dataList = arrayListOf(HeaderVo.ItemData())
        }
    }

    private fun getMCachedTutorialData(): TutorialListVo {
        val tutorialVo = mSp.getString("tutorial_multi_data")?.let {
            try {
                JunkUtil.getSGson()
                    .fromJson<TutorialListVo>(it, object : TypeToken<TutorialListVo>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // A missing or unparsable cache yields an empty list with no modules, which is not written
        // back.
        return tutorialVo?.apply { checkTutorialIfExpired(this, true) }
            ?: TutorialListVo(linkedMapOf())
    }

    /**
     * 请求 banner 数据
     */
    fun requestBannerData() = uiCoroutine {
        delay(500)
        // value holds only what postValue has already delivered. With nothing delivered yet, the
        // version sent defaults to 1.
        val curVer = mBannerLd.value?.version ?: 1
        val obs = mGlobalRepo.getHeaderData(curVer, HeaderVo.TUTORIAL_BANNER).observeOn(AndroidSchedulers.mainThread())
        obs.safeSubscribe(true) { cb ->
            cb.value?.apply {
                // Only a strictly newer version is applied. For example, with cached version 3, a
                // response of 3 is ignored and a response of 4 is pruned and posted.
                if (version <= curVer) {
                    LogUtils.i("tutorial banners version isn't changed!")
                    return@safeSubscribe
                }
                // Besides expired items, this drops items with a null or empty img. The forced
                // write stores the new banner in the cache.
                checkBannerIfExpired(this, true) {
                    it.img.isNullOrEmpty()
                }
                mBannerLd.postValue(this)
            }
        }
    }

    fun requestTutorialData() = uiCoroutine {
        delay(500)
        val latestVer = mTutorialLd.value?.version ?: 1
        val obs = mTutorialRepo.getTutorialList(latestVer).observeOn(AndroidSchedulers.mainThread())
        obs.safeSubscribe(true) { cb ->
            cb.value?.apply {
                if (version <= latestVer) {
                    LogUtils.i("multi tutorial list version isn't changed!")
                    return@safeSubscribe
                }
                checkTutorialIfExpired(this, true)
                mTutorialLd.postValue(this)
            }
        }
    }

    /**
     * ckBlock 回调此次请求到的数据的数量
     */
    fun requestModuleData(moduleId: Long, ckBlock: (Int?) -> Unit) = uiCoroutine {
        // The count of summaries already held serves as the paging offset. With 20 loaded, the
        // next request passes 20; it passes 0 before bindModule or while no module data is held.
        val curSize = mModuleLd?.value?.summaryMap?.size ?: 0
        val obs = mTutorialRepo.getSpecialTutorialList(moduleId, curSize).observeOn(AndroidSchedulers.mainThread())
        obs.safeSubscribe(true) { cb ->
            cb.value?.let { summaries ->
                val moduleData = mModuleLd?.value?.apply {
                    summaryMap.putAll(summaries)
                }
                mModuleLd?.postValue(moduleData)
                val cache = mSp.getString("tutorial_multi_data")?.let {
                    try {
                        JunkUtil.getSGson().fromJson<TutorialListVo>(it, object : TypeToken<TutorialListVo>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // The page is also merged into this module's entry in the cached list, so a later
                // bindModule sees it. If the module is absent from the cache, nothing is merged,
                // but the cache is still rewritten.
                cache?.also {
                    it.moduleMap[moduleId]?.summaryMap?.putAll(summaries)
                    mSp.put("tutorial_multi_data", it.attempt { JunkUtil.getSGson().toJson(this) }.value)
                }
            }
            // This runs whether or not a value arrived, reporting the page size, or 0 when there
            // is no value.
            ckBlock(cb.value?.size ?: 0)
        }
    }

    fun requestDetail(tutorialId: Long, ckBlock: (TutorialDetailVo?) -> Unit) = uiCoroutine {
        delay(200)
        val obs = mTutorialRepo.getTutorialDetail(tutorialId).observeOn(AndroidSchedulers.mainThread())
        obs.safeSubscribe(true) { cb ->
            cb.value?.apply {
                val cache = mSp.getString("tutorial_multi_data")?.let {
                    try {
                        JunkUtil.getSGson().fromJson<TutorialListVo>(it, object : TypeToken<TutorialListVo>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                cache?.also {
                    // moduleId and tutorialId are read from the detail response itself. The detail
                    // is stored only in the cached summary, not in mModuleLd.
                    it.moduleMap[moduleId]?.summaryMap?.get(this.tutorialId)?.detail = this
                    mSp.put("tutorial_multi_data", it.attempt { JunkUtil.getSGson().toJson(this) }.value)
                }
            }
            // The callback gets the raw detail, which may be null.
            ckBlock(cb.value)
        }
    }

    fun bindBanner(host: MainTutorialActivity, observer: (HeaderVo) -> Unit) {
        // Removing the host's earlier observers keeps a repeated bind from invoking the callback
        // twice.
        mBannerLd.removeObservers(host)
        mBannerLd.value?.apply {
            // This prune is not forced, so the cache is rewritten only if an item has expired
            // since it was loaded.
            checkBannerIfExpired(this, false)
        }
        mBannerLd.observe(host, Observer {
            it ?: return@Observer
            observer(it)
        })
    }

    fun bindTutorial(host: MainTutorialActivity, observer: (TutorialListVo) -> Unit) {
        mTutorialLd.removeObservers(host)
        mTutorialLd.value?.apply {
            checkTutorialIfExpired(this, false)
        }
        mTutorialLd.observe(host, Observer {
            it ?: return@Observer
            observer(it)
        })
    }

    fun bindModule(moduleId: Long, host: TutorialListActivity, observer: (List<TutorialListVo.Summary>) -> Unit) {
        mModuleLd?.removeObservers(host)
        // Each bind discards the previous module LiveData, so earlier module data never carries
        // over to another moduleId.
        mModuleLd = MutableLiveData<TutorialListVo.ItemData>().apply {
            observe(host, Observer {
                it ?: return@Observer
                observer(it.summaryMap.values.toList())
            })
        }.also {
            // The LiveData is seeded from the cache. A null result, from no cache or no such
            // module, is skipped by the observer.
            it.postValue(getModuleData(moduleId))
        }
    }

    private fun getModuleData(moduleId: Long): TutorialListVo.ItemData? {
        return mSp.getString("tutorial_multi_data")?.let {
            try {
                JunkUtil.getSGson()
                    .fromJson<TutorialListVo>(it, object : TypeToken<TutorialListVo>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.let { tutorialListVo ->
            checkTutorialIfExpired(tutorialListVo, true)
            // The whole cached list is pruned with a forced write before the single module is
            // picked, so other modules' expiry is also persisted here.
            tutorialListVo.moduleMap[moduleId]
        }
    }

    /**
     * Returns null when no banner is held or pos is out of range, because attempt catches the
     * index error.
     */
    fun getBannerVo(pos: Int) = attempt {
        mBannerLd.value?.dataList?.get(pos)
    }.value

    /**
     * 移除已过期或满足附加条件的 banner，有变动或强制时写回缓存
     */
    internal fun checkBannerIfExpired(headerVo: HeaderVo, forceRefresh: Boolean, moreCondition: ((HeaderVo.ItemData) -> Boolean)? = null) {
        var needRewrite = false
        // dataList must be non-null; a null list throws here. Removal goes through the iterator to
        // avoid concurrent modification.
        val it = headerVo.dataList!!.iterator()
        while (it.hasNext()) {
            val item = it.next()
            // A missing inValidAt counts as expired, as does any time not after now. For example,
            // an item whose inValidAt was an hour ago is removed. Only still-valid items are
            // passed to moreCondition.
            val expired = if (item.inValidAt?.after(Date()) != true) {
                true
            } else {
                moreCondition?.invoke(item) ?: false
            }
            if (expired) {
                it.remove()
                if (!needRewrite) needRewrite = true
            }
        }
        if (needRewrite || forceRefresh) {
            // If serialization fails, an empty string is written in place of the JSON.
            mSp.put("tutorial_banner_data", headerVo.attempt { JunkUtil.getSGson().toJson(this) }.value ?: "")
        }
    }

    /**
     * 移除已过期、为空或满足附加条件的模块，有变动或强制时写回缓存
     */
    private fun checkTutorialIfExpired(tutorialVo: TutorialListVo, forceRefresh: Boolean, moreCondition: ((TutorialListVo.ItemData) -> Boolean)? = null) {
        var needRewrite = false
        val it = tutorialVo.moduleMap.iterator()
        while (it.hasNext()) {
            val item = it.next()
            // Modules whose summaryMap is empty are removed as well, even when they have not yet
            // expired.
            val expired = if (item.value.invalidAt?.after(Date()) != true || item.value.summaryMap.isEmpty()) {
                true
            } else {
                moreCondition?.invoke(item.value) ?: false
            }
            if (expired) {
                it.remove()
                if (!needRewrite) needRewrite = true
            }
        }
        if (needRewrite || forceRefresh) {
            mSp.put("tutorial_multi_data", tutorialVo.attempt { JunkUtil.getSGson().toJson(this) }.value ?: "")
        }
    }
}
