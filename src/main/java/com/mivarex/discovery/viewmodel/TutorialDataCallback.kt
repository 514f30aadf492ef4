/*
 * Handles the repository reply for requestTutorialData: it stamps the request time for throttling
 * and reports through block whether to flag the tutorial as new. A higher server version caches
 * the new JSON and clears the clicked flag; otherwise the clicked flag and an equal version
 * decide.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.pojo.TutorialListVo
import org.jetbrains.anko.attempt

/**
 * [viewModel.requestTutorialData]
 */
internal class TutorialDataCallback(private val viewModel: MomentVM, private val block: (Boolean) -> Unit, private val currentTime: Long, private val currentVersion: Int) : (BaseAbsVM.CoroutineCb<TutorialListVo?>) -> Unit {
    override fun invoke(it: BaseAbsVM.CoroutineCb<TutorialListVo?>) {
        // Set on every reply handled here, starting the ten-minute wait.
        viewModel.mLastRequestTutorialDataTime = currentTime
        // A null value counts as version 0.
        val version = it.value?.version?: 0
        if(version > currentVersion) {
            block.invoke(true)
            // update local tutorial data
            it.value?.let { data ->
                attempt { JunkUtil.sGson.toJson(data) }.value
            }?.let { json ->
                viewModel.mSp.put("tutorial_multi_data", json)
            }
            // reset clicked flag
            viewModel.mSp.put("tutorial_clicked", false)
        } else {
            // 除非 "已经被点击过"  或者 "不是新数据" -> 传递 true
            val clicked = viewModel.mSp.getBoolean("tutorial_clicked")
            // Example: cached 3, server 3, not clicked gives true; server 2 gives false.
            block.invoke(if(!clicked && version == currentVersion) true else false)
        }
    }
}
