package com.mivarex.discovery.gamespaceview.viewmodel

import android.content.Context
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.dataengine.model.SimpleSubscriber
import com.mivarex.discovery.gamespaceview.pojo.VideoVo
import com.mivarex.discovery.gamespaceview.repo.VideoListRepo
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync

/**
 * 视频列表 View Model（控制 MVC 中的 Control）
 */
class VideoListVM(context: Context) {

    private val mVideoListRepo by lazy { VideoListRepo(context) }

    /**
     * A getter, so each query reads the current day's last time rather than a value fixed at
     * construction.
     */
    private val mToDate get() = Date(DateUtil.getLastTimeOfDay())

    /**
     * Reads mToDate afresh, so the window moves back seven days from that end point on every call.
     */
    private val mFromDate get() = DateUtil.getDateByOffset(mToDate, Calendar.DAY_OF_MONTH, -7)

    /**
     * Query lately videos.
     * @param maxNum maximum number of moments
     * @param videosBlock call back event
     */
    fun queryLatelyVideos(maxNum: Int, videosBlock: (videoList: List<VideoVo>) -> Unit) {
        // videosBlock runs only from onPosted, after the base handling.
        mVideoListRepo.latelyMomentsFromDb(maxNum, mFromDate, mToDate).subscribe(object : SimpleSubscriber<List<VideoVo>>() {
            override fun onPosted(value: List<VideoVo>) {
                super.onPosted(value)
                videosBlock(value)
            }
        })
    }

    /**
     * Query all videos.
     * @param videosBlock call back event
     */
    fun queryAllVideos(videosBlock: (videoList: List<VideoVo>) -> Unit) {
        // The repository call blocks, so it runs off the caller's thread.
        doAsync {
            val list = mVideoListRepo.getAllMomentsByPeriodDESC(mFromDate, mToDate)
            // Deliver the result on the main thread
            GlobalScope.launch(Dispatchers.Main) { videosBlock(list.filterNotNull()) }
        }
    }

}
