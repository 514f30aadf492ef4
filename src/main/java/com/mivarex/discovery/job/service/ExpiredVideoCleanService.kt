/*
 * Runs as a persisted JobService that deletes stale match data and video folders and trims the
 * online video cache. The companion schedule call books the job. Each run, or each stop, books it
 * again, so the job keeps recurring under one ID. The work in onStartJob runs on a background
 * thread started by doAsync. It deletes per match md5, then sweeps folders that no longer match
 * any stored md5, then trims the cache directory.
 */
package com.mivarex.discovery.job.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.repo.convert
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.doAsync
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * 清除过期的视频，视频默认只保留7天
 */
class ExpiredVideoCleanService : JobService() {

    /**
     * Created on first use, so the database is only opened when the job actually runs.
     */
    private val mMomentDao by lazy { DiscoveryDB.getInstance().momentDao() }
    private val mFileDir by lazy { JunkUtil.getFileFolder(Utils.getApp(),"sharktime") }

    companion object {
        /**
         * Fixed ID, so each schedule call replaces the pending job instead of adding another.
         */
        private const val JOB_ID: Int = -1790433451
        fun schedule(context: Context, exeImmediate: Boolean = false) {
            LogUtils.i("refresh the scheduler job of cleaning expired video")
            val jobScheduler = context.getSystemService(JobScheduler::class.java)
            jobScheduler?.apply {
                val curTime = System.currentTimeMillis()
                val endTime = DateUtil.getLastTimeOfDay()
                // The delay runs until the time DateUtil.getLastTimeOfDay returns. For example, if
                // that is 3,600,000 ms from now, minimumLatency is 3,600,000.
                val minimumLatency = if (exeImmediate) 0L else endTime - curTime
                // Continuing the example, the deadline base is 3,900,000 ms, and both values get
                // 1000 ms added below, giving 3,601,000 and 3,901,000.
                val overwriteLatency = minimumLatency + 5 * 1000 * 60 //max delay :5 mins
                val result=schedule(
                    JobInfo.Builder(
                        JOB_ID,
                        ComponentName(
                            context.applicationContext,
                            ExpiredVideoCleanService::class.java
                        )
                    )
                        .setPersisted(true)
                        .setMinimumLatency(minimumLatency + 1000)
                        .setOverrideDeadline(overwriteLatency + 1000)
                        .setBackoffCriteria(30 * 1000, JobInfo.BACKOFF_POLICY_LINEAR)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .build()
                )
                // On success the pending job is read back to log the latency and deadline the
                // scheduler actually stored.
                if(result== JobScheduler.RESULT_SUCCESS){
                    LogUtils.i("Job scheduled successfully,exeImmediate:$exeImmediate")
                    val jobInfo = jobScheduler.getPendingJob(JOB_ID)
                    val timeDesc = jobInfo?.let {
                        "minLatencyMillis:${jobInfo.minLatencyMillis},maxExecutionDelayMillis:${jobInfo.maxExecutionDelayMillis}"
                    }
                    LogUtils.i("Queuing job: $timeDesc")
                }else{
                    LogUtils.e("Job scheduling failed")
                }
            }
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        LogUtils.i("ExpiredVideoCleanService started...")
        // Database and file work runs off the main thread; onStartJob returns true so the system
        // keeps the job alive until jobFinished is called.
        doAsync {
            // Cutoff is seven days before the DateUtil.getLastTimeOfDay date; it is passed to the
            // DAO query that picks the matches to remove.
            var dayBeforeSevenDay = DateUtil.getDateByOffset(
                Date(DateUtil.getLastTimeOfDay()),
                Calendar.DAY_OF_MONTH, -7
            )
            LogUtils.i("the current time is :${DateUtil.getStringByFormat(Date(), "yyyy-MM-dd HH:mm")}")
            LogUtils.i("the day before seven day is  :${DateUtil.getStringByFormat(dayBeforeSevenDay, "yyyy-MM-dd HH:mm")}")
            /*
             * step 1: query the list of  the data that  to be cleaned => GAME_INFO
             * step 2: remove the bunch of data related to gameInfo  in tables "moment_info","game_video",
             * step 3: remove the game_info data related to origin video
             * step 4: remove the origin video file and its directory
             */
            var videoCount = 0
            var momentCount = 0
            var gameInfoCount = 0
            val trashList = mMomentDao.getGameInfoTrashDatas(dayBeforeSevenDay)
            trashList.forEach {
                LogUtils.i("removing md5:${it.match_md5}")
                //remove the record before removing game/video data
                val momentList = mMomentDao.getMomentTrashDatas(it.match_md5)
                momentList.forEach {
                    val momentItem = it.convert(MomentItemVo.VideoVo())
                    //record the delete action
                    GlobalDotRepo.contentDeleteDot("automatic",momentItem)
                }
                // Counters accumulate across matches, so these logs show running totals, not
                // per-match counts.
                videoCount += mMomentDao.deleteGameVideoByMatchMd5(it.match_md5)
                LogUtils.i("Has removed $videoCount videos")
                momentCount += mMomentDao.deleteMomentInfoByMatchMd5(it.match_md5)
                LogUtils.i("Has removed $momentCount moments")
                gameInfoCount += mMomentDao.deleteMatchInfoByMatchMd5(it.match_md5)
                //delete the folder directly
                FileUtils.delete(File(mFileDir,it.match_md5))
            }
            LogUtils.i("Has removed $videoCount origin videos,$momentCount moments,$gameInfoCount match record")
            var forgottenInvalidDirCount =0
            // listFiles can return null, for example when the folder is missing, and the sweep is
            // then skipped.
            mFileDir.listFiles()?.let {
                it.forEach {dir->
                    val matchMd5ArrayList = mMomentDao.getAllMatchMd5()
                    // Any folder whose name is not a stored match md5 has no record left and is
                    // deleted.
                    if(!matchMd5ArrayList.contains(dir.name)){
                        FileUtils.delete(dir)
                        forgottenInvalidDirCount++
                    }
                }
            }
            LogUtils.i("remove forgotten video directory:$forgottenInvalidDirCount")

            Constants.ONLINE_VIDEO_CACHE_DIR.let {
                it.listFiles()?.let {files->
                    LogUtils.i("cached file size before trim:${files.size}")
                    // Sorting newest first puts the oldest files at the end of the array.
                    if(files.size>1) files.sortByDescending { it.lastModified() }

                    val maxCacheSize=SharkPlayGlobalConfig.maxCacheSize
                    // With 12 files and a maxCacheSize of 10, trimCount is 2. When there are fewer
                    // files than the limit, coerceAtLeast keeps it at 0.
                    val trimCount=(files.size-maxCacheSize).coerceAtLeast(0)
                    // Removes the trimCount oldest files from the tail of the sorted array.
                    files.takeLast(trimCount)
                        .forEach { file->
                            FileUtils.delete(file)
                        }
                    LogUtils.i("cached file size after trim:${files.size - trimCount}")
                }
            }
            // Reports completion without asking for a retry; the next run comes from the schedule
            // call that follows.
            jobFinished(params, false)
            LogUtils.i("the task of cleaning expired video is completed")
            // Books the next run with the default delay, so the job recurs.
            schedule(applicationContext)
        }
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        LogUtils.w("the task of cleaning expired video is stopped")
        schedule(applicationContext)
        // Returning false asks for no retry of the stopped run, which is rebooked by the schedule
        // call above instead.
        return false
    }
}
