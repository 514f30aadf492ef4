/*
 * Runs the repository's video synthesis and size lookup for an MD5 string off the main thread.
 */
package com.mivarex.discovery.viewmodel

import android.content.Context

import com.mivarex.discovery.record.service.PreShowSrvRepo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreShowSrvVM (private val context: Context) {

    private val mSharkTimeRepo: PreShowSrvRepo by lazy {PreShowSrvRepo(context)}

    suspend fun initData(matchMd5 :String?):Int? {
        return withContext(Dispatchers.Default) {
            // A null md5 becomes an empty string before synthesis. The result is logged and
            // returned unchanged.
            return@withContext mSharkTimeRepo.synthesisVideos(matchMd5 ?: "", ).also {
                LogUtils.i("prepare to show videos: $it")
            }
        }
    }

    suspend fun getVideosSize(matchMd5: String?,isManual:Boolean):Int?{
        return withContext(Dispatchers.IO){
            LogUtils.i("md5 $matchMd5 isManual $isManual")
            // A null or empty md5 returns 0 without calling the repository, so the fallback to an
            // empty string on the next call only satisfies the type.
            if (StringUtils.isEmpty(matchMd5)){
                return@withContext 0
            }
            val size = mSharkTimeRepo.getVideosSize(matchMd5 ?: "",isManual)
            LogUtils.i("video size $size")
            return@withContext size
        }
    }
}
