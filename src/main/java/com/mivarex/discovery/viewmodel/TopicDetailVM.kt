/*
 * Loads a topic's details and pages through its videos via TopicRepo, delivering results to caller
 * callbacks on the Android main thread. Paging relies on one cursor, the id of the last video
 * received. Each requestVideoList call sends that cursor, and each non-empty page moves it
 * forward. It starts at -1.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.pojo.TopicVideoVo
import com.mivarex.discovery.pojo.TopicVo
import com.mivarex.discovery.repo.TopicRepo
import io.reactivex.android.schedulers.AndroidSchedulers

class TopicDetailVM(val app: Application) : BaseAbsVM(app) {

    private val mTopicRepo: TopicRepo by lazy { TopicRepo() }
    private val mVideoLd: MutableLiveData<List<Any>> by lazy { MutableLiveData<List<Any>>() }

    // Id of the last loaded topic video, used as the paging cursor
    private var mLastTopicVideoId: Long = -1

    /**
     * block runs only when the emitted topic value is non-null.
     */
    fun getTopicDetail(topicId: Long, block: (TopicVo) -> Unit) {
        mTopicRepo.getTopicDetail(topicId)
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(true, block = {
                it.value?.let(block)
            })
    }

    fun requestVideoList(
        topicId: Long,
        positive: Boolean,
        block: (List<ShowedVideoVo>, RespThrowable?) -> Unit
    ) {
        // Sends the current cursor. positive is passed to the repository unchanged.
        mTopicRepo.requestTopicVideoList(topicId, mLastTopicVideoId, positive)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<TopicVideoVo>>() {
                override fun onPosted(value: List<TopicVideoVo>) {
                    super.onPosted(value)
                    // A page ending in topic video id 42 makes the next call send 42. An empty
                    // page leaves the cursor where it was.
                    value.lastOrNull()?.let { mLastTopicVideoId = it.topicVideoId }
                    // Entries without a showedVideoVo are dropped, so the list may be shorter than
                    // the page.
                    block(value.mapNotNull { it.showedVideoVo }, null)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    // On error the caller gets an empty list plus the error, and the cursor stays
                    // unchanged.
                    block(emptyList(), fatal)
                }
            })
    }
}
