/*
 * Fetches one page of videos for a game id from the video service and converts each returned feed
 * item into a text-ad or video view object.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.SingleGameVideoDto
import com.mivarex.discovery.pojo.ForeignVo

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GamePageRepo {

    /**
     * Resolved once, on the first call to getGamePageVideos, and reused afterwards.
     */
    private val mBsServer by lazy { BsVideoService.getInstance() }

    fun getGamePageVideos(
        id: Long,
        pageNum: Int,
        perPage: Int
    ): Observable<List<ForeignVo>> {
        // Both the request and the mapping run on the io scheduler, so results also arrive on an
        // io thread.
        return mBsServer.getSingleGameVideos(
            SingleGameVideoDto.Request(
                id,
                JunkUtil.LAZY_IMEI,
                pageNum, perPage
            )
        ).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map { resp ->
                resp.iflow.map {
                    // Style type 1 marks a text ad; everything else is a plain video
                    when (it.adInfo?.styleType) {
                        // A missing adInfo gives a null style type, which falls to the video
                        // branch.
                        1 -> it.convert(ForeignVo.TextAdVo())
                        else -> it.convert(ForeignVo.VideoVo())
                    }
                }.let { if (it.isEmpty()) arrayListOf() else it }
            }
    }

}
