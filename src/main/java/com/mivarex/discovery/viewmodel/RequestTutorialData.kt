/*
 * Asks the tutorial repository whether newer tutorial data exists, at most once per ten minutes.
 * It sends the cached version, or 1 when nothing is cached, and TutorialDataCallback compares
 * versions and answers through block on the main thread.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.pojo.TutorialListVo
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 获取后台是否更新教程的数据.
 */
internal fun MomentVM.requestTutorialData(block: (Boolean) -> Unit) {
    val currentTime = System.currentTimeMillis()
    // request at most once every 10 minutes
    if(currentTime - mLastRequestTutorialDataTime < 600000L) {
        // While throttled, block is never called.
        return
    }
    val savedData = mSp.getString("tutorial_multi_data")?.let {
        try{
            JunkUtil.sGson.fromJson<TutorialListVo>(it, TutorialListTypeToken().type)
        } catch (e: Exception) {
            e.printStackTrace()
            // Unparseable cached JSON counts as no cache.
            null
        }
    }
    val version = savedData?.version?: 1
    mTutorialRepo.getTutorialList(version)
        .observeOn(AndroidSchedulers.mainThread())
        .safeSubscribe(true, TutorialDataCallback(this, block, currentTime, version))
}
