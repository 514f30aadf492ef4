/*
 * Fetches the tutorial list, a module's tutorials and single tutorial details from the lazily
 * resolved BsVideoService. Each request is subscribed on the IO scheduler, and its response is
 * converted into a fresh view object.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.TutorialDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TutorialListDto
import com.mivarex.discovery.pojo.TutorialDetailVo
import com.mivarex.discovery.pojo.TutorialListVo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class TutorialRepo {
    private val mBsServer by lazy {
        BsVideoService.getInstance()
    }

    companion object {
        //一屏展示数量
        const val TUTORIAL_LIST_PAGE_SIZE = 20
    }

    /**
     * 获取教程列表(全部)
     */
    fun getTutorialList(version: Int): Observable<TutorialListVo> {
        return mBsServer.getTutorialList(TutorialListDto.Request(version))
            .subscribeOn(Schedulers.io())
            .map { it.convert(TutorialListVo()) }
    }

    /**
     * 请求专栏的教程
     */
    fun getSpecialTutorialList(
            moduleId: Long,
            localSize: Int
    ): Observable<HashMap<Long, TutorialListVo.Summary>> {
        // Requests a fixed 20 items rather than TUTORIAL_LIST_PAGE_SIZE and keys each converted
        // summary by its iD. If two entries share an iD, the later one replaces the earlier in the
        // map.
        return mBsServer.getSpecialTutorialList(TutorialListDto.SpecialRequest(moduleId, localSize, 20))
                .subscribeOn(Schedulers.io())
                .map { t ->
                    HashMap<Long, TutorialListVo.Summary>().apply {
                        t.forEach { put(it.iD, it.convert(TutorialListVo.Summary())) }
                    }}
    }

    /**
     * Converts the whole response into a new TutorialDetailVo.
     */
    fun getTutorialDetail(tutorialId: Long): Observable<TutorialDetailVo> {
        return mBsServer.getTutorialDetail(TutorialDetailDto.Request(tutorialId))
            .subscribeOn(Schedulers.io())
            .map { it.convert(TutorialDetailVo()) }
    }
}
