/*
 * Fetches banner or grid-pager header data after a short delay and updates the matching LiveData.
 * The locally held version is sent with the request, and a response whose version is not above it
 * is ignored. Otherwise, entries whose inValidAt is not after now are removed, and the rest is
 * cached as JSON in mSp under a type-specific key and posted. Any other type does nothing.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.pojo.HeaderVo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import org.jetbrains.anko.attempt

suspend fun SquareVM.requestHeaderDataAfterDelay(type: Int) {
    // Suspends for 200 ms before requesting, without blocking the thread.
    delay(200L)
    if (type == HeaderVo.DISCOVERY_BANNER) {
        //本地banner缓存的版本
        val localVersion = if (mBannerLd.value is HeaderVo) {
            (mBannerLd.value as HeaderVo).version
        } else {
            1
        }
        LogUtils.i("local version:" + localVersion)
        safeSubscribe(mGlobalRepo.getHeaderData(localVersion, HeaderVo.DISCOVERY_BANNER)
                .observeOn(AndroidSchedulers.mainThread()),true) {
            if (it.value != null) {
                // Equal versions are treated as unchanged: local 3 and remote 3 returns without
                // caching or posting.
                if (it.value?.version!! <= localVersion) {//后台返回的banner数据与本地一致则不做缓存和刷新ui
                    LogUtils.i("banners version isn't changed!")
                    return@safeSubscribe
                }
                //校验后台返回过来的数据是否过期，删除过期数据
                var isModify = false
                val now = TimeUtils.getNowDate()
                val bannerIterator = it.value?.dataList?.iterator()
                while (bannerIterator?.hasNext() == true) {
                    val item = bannerIterator.next()
                    // An item with no inValidAt compares as 0 and is removed as well, and an item
                    // expiring exactly now also goes.
                    if ((item.inValidAt?.compareTo(now) ?: 0) <= 0) {
                        bannerIterator.remove()
                        if (!isModify) {
                            isModify = true
                        }
                    }
                }
                // The filtered response is cached, not the raw one, and a failed conversion passes
                // null.
                mSp.put("hp_banner_data",
                        it.value?.attempt { JunkUtil.sGson.toJson(this) }?.value)
                mBannerLd.postValue(it.value)
            }
        }
    } else if (type == HeaderVo.DISCOVERY_GRID_PAGER) {
        //本地grid缓存的版本
        val localVersion =
            if (mGridPagerLd.value is HeaderVo) {
                (mGridPagerLd.value as HeaderVo).version
            } else {
                1
            }
        LogUtils.i("local version:" + localVersion)
        safeSubscribe(mGlobalRepo.getHeaderData(localVersion, HeaderVo.DISCOVERY_GRID_PAGER)
                .observeOn(AndroidSchedulers.mainThread()),true) {
            if (it.value != null) {
                if (it.value?.version!! <= localVersion) {//后台返回的grid数据与本地一致则不做缓存和刷新ui
                    LogUtils.i("grids version isn't changed!")
                    return@safeSubscribe
                }
                //校验后台返回过来的数据是否过期，删除过期数据
                var isModify = false
                val now = TimeUtils.getNowDate()
                val gridIterator = it.value?.dataList?.iterator()
                while (gridIterator?.hasNext() == true) {
                    val item = gridIterator.next()
                    if ((item.inValidAt?.compareTo(now) ?: 0) <= 0) {
                        gridIterator.remove()
                        if (!isModify) {
                            isModify = true
                        }
                    }
                }
                mSp.put("hp_grid_data",
                        it.value?.attempt { JunkUtil.sGson.toJson(this) }?.value)
                mGridPagerLd.postValue(it.value)
            }
        }
    }
}
