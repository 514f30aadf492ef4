/*
 * Serves a game page by fetching its videos a page at a time and by reporting like, favorite and
 * view-count actions. The fetch hands its Observable back for the caller to subscribe to. The
 * report methods subscribe themselves through safeSubscribe, and like and favorite results are
 * observed on the main thread.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application

import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GamePageRepo
import com.mivarex.discovery.repo.GlobalTaskRepo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class GamePageVM(val app:Application) : BaseAbsVM(app) {
    private val gameRepo by lazy {
        GamePageRepo()
    }
    private val mGlobalRepo by lazy {
        GlobalTaskRepo.getInstance()
    }

    companion object {
        /**
         * Fixed page size sent with every video request.
         */
        private const val PERPAGE_NUM = 10
    }

    /**
     * 根据游戏id 获取该游戏下的视频信息
     */
    fun getForeignVos(
        gameID: Long,
        pageNum: Int
    ): Observable<List<ForeignVo>> {

        // The caller subscribes; pageNum is passed through unchanged.
        return gameRepo.getGamePageVideos(gameID, pageNum, PERPAGE_NUM)
    }

    /**
     * 上报视频点赞状态
     */
    fun reportLikeState(vo: ForeignVo, doLike: Boolean) {
        // Builds the action from the video id, the like flag and the video's origin data.
        val observable = mGlobalRepo.reportVideoLikeState(
            ActionVo(vo.videoId, doLike, vo.originData)
        ).observeOn(AndroidSchedulers.mainThread())
        observable.safeSubscribe(true)
    }

    /**
     * 上报视频收藏状态
     */
    fun reportCollectState(favVo: ActionVo,callback:((Long,Boolean) -> Unit )?= null) {
        val observable = mGlobalRepo.reportFavState(favVo).observeOn(AndroidSchedulers.mainThread())
        observable.safeSubscribe {
            callback?.let { cb ->
                val data = it.value
                // A missing pair or missing part falls back to id 0 and false, so the callback
                // never gets null values.
                cb(data?.first?:0,data?.second?:false)
            }
        }
    }

    /**
     * 上报视频播放次数
     */
    fun reportViewCount(videoId: Long) {
        ioCoroutine {
            mGlobalRepo.reportViewCount(videoId).safeSubscribe()
        }
    }

}
