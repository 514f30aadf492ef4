/*
 * Resolves the video id for a like or unlike, reports it through mGlobalRepo and hands any error
 * to the callback once the result is observed on the main thread.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ForeignVo
import io.reactivex.android.schedulers.AndroidSchedulers

//上报点赞状态
internal suspend fun SquareVM.reportLikeStateCoroutine(foreignVoOrActualLongVideoId:Any?, doLikeOperation:Boolean, callbackAction: (throwable: com.mivarex.discovery.dataengine.model.RespThrowable?)->Unit){
    // A Long is used directly, and a ForeignVo is mapped to an id through mSquareRepo by its subId
    // and flow type.
    val actualLongVideoId =
            when (foreignVoOrActualLongVideoId) {
                is Long -> {
                    foreignVoOrActualLongVideoId
                }
                is ForeignVo -> {
                    val subId = foreignVoOrActualLongVideoId.subId
                    if (subId != null) {
                        mSquareRepo.getVideoId(subId,foreignVoOrActualLongVideoId.iFlowType)
                    } else {
                        // Without a subId, or for any other input type, the function returns early
                        // and the callback is never called.
                        return
                    }
                }
                else -> {
                    return
                }
            }
    // For a ForeignVo input, its originData travels with the action, and for a Long input it is
    // null.
    safeSubscribe(mGlobalRepo.reportVideoLikeState(
            ActionVo(actualLongVideoId, doLikeOperation,
                    (foreignVoOrActualLongVideoId as? ForeignVo)?.originData)
    ).observeOn(AndroidSchedulers.mainThread()),true) {
        callbackAction.invoke(it.throwable)
    }
}
