/*
 * Fetches pages of followed and follower users for a given id from the video service and converts
 * each entry into a common user view object. Both requests pass oldestId as the paging cursor with
 * a fixed page size. Work is subscribed and observed on the IO scheduler, so callers must switch
 * threads before touching UI.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.FansDto
import com.mivarex.discovery.dataengine.protocol.bsserver.FollowingDto
import com.mivarex.discovery.pojo.CommonUserVo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RelationRepo {
    companion object {
        /**
         * Sent as the page size with every following and follower request.
         */
        private const val PAGE_SIZE = 20
    }

    private val mBsServer by lazy { BsVideoService.getInstance() }

    fun requestFollowing(sharkId: String, oldestId: Long): Observable<List<CommonUserVo>> {
        return mBsServer.getFollowing(FollowingDto.Request(sharkId, oldestId, PAGE_SIZE))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it -> it.list.map { it.convert(CommonUserVo()) } }
    }
    fun requestFollower(sharkId: String, oldestId: Long): Observable<List<CommonUserVo>> {
        return mBsServer.getFollower(FansDto.Request(sharkId, oldestId, PAGE_SIZE))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it -> it.list.map { it.convert(CommonUserVo()) } }
    }
}
