/*
 * Converts a batch of online video DTOs into rows tagged with one channel key, trims that
 * channel's cache, and inserts the batch into the database. The mapper is an RxJava Function, so
 * it runs in whatever stream thread calls apply, and all of its DAO calls are synchronous. A
 * penetrate value is passed through unchanged from Source to Target, so later stages still have
 * caller context next to the inserted rows. Before each insert, the channel's cache is either
 * wiped or trimmed of expired rows, depending on forceRemove.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao
import com.mivarex.discovery.dataengine.model.database.entity.OnlineVideoEntity
import com.mivarex.discovery.dataengine.model.database.pojo.OnlineVideoAndTopicDo
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonVideoDto
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils

import io.reactivex.functions.Function

/**
 * RxJava
 *
 * online video flow insert to Room
 */
class FlowCacheMapper<T>(
        private val channelKey: String,
        private val positive: Boolean,
        private val keepCacheUpper: Int = 10,
        private val forceRemove: Boolean = false,
        private val entityInit: ((OnlineVideoEntity) -> Unit)? = null
) : Function<FlowCacheMapper.Source<T>, FlowCacheMapper.Target<T>> {
        companion object {
                const val VALIDITY = 10L // valid video cache time interval 10 mins
        }

        /**
         * Pairs the DTOs to convert with an untouched value that is carried to the Target.
         */
        data class Source<T>(var source: List<CommonVideoDto.VideoDto> = mutableListOf(), var penetrate: T? = null)

        /**
         * The target holds the converted rows, and insertedSize is the count returned by the DAO's
         * insert.
         */
        data class Target<T>(
                var target: ArrayList<OnlineVideoAndTopicDo> = arrayListOf(),
                var penetrate: T? = null,
                var insertedSize: Int = 0
        )

        private val mOnlineVideoDao: OnlineVideoDao by lazy {
                DiscoveryDB.getInstance().onlineVideoDao()
        }

        override fun apply(t: Source<T>): Target<T> {
                // With an empty channel key or no DTOs, no DAO call is made. The result is an
                // empty target with insertedSize 0.
                if (channelKey.isEmpty() || t.source.isEmpty()) {
                        return Target(penetrate = t.penetrate)
                }
                LogUtils.d("flow from tab:$channelKey")
                // The cutoff is ten minutes before now, and it marks which cached rows count as
                // expired.
                val validity = TimeUtils.getDateByNow(-VALIDITY, TimeConstants.MIN)
                val target = ArrayList<OnlineVideoAndTopicDo>()
                t.source.forEach {
                        // The channel key and the optional entityInit hook are applied to the new
                        // row before the DTO is converted into it.
                        val entity = OnlineVideoAndTopicDo().apply {
                                onlineVideo.channelKey = channelKey
                                this@FlowCacheMapper.entityInit?.invoke(this.onlineVideo)
                        }
                        target.add(it.convert(entity))
                }
                // Since the source is non-empty here, the target is too, so forceRemove alone
                // decides whether every cached row for the channel is dropped.
                if (this.forceRemove && target.isNotEmpty()) {
                        mOnlineVideoDao.removeByTabName(this.channelKey)
                } else {
                        // query cached items
                        var result: Int? = mOnlineVideoDao.countByTabName(this.channelKey)
                        // if cached item count is over [keepCacheUpper], do clean
                        result = if (result!! >= this.keepCacheUpper) result else null
                        result?.let {
                                // to keep current [upper] items alive,avoid clean all cached
                                val upper = (this.keepCacheUpper - target.size).coerceAtLeast(0)
                                // clean expired and over the threshold cached
                                val cleanSize = mOnlineVideoDao.removeExpiredVideoByKeep(
                                        this.channelKey,
                                        validity,
                                        upper
                                )
                                LogUtils.i("$cleanSize videos are expired")
                        } ?: LogUtils.i("cached video is too less，doesn't need clean")
                }
                // batch insert target, return sizes of inserted target
                val insertedSize =
                        mOnlineVideoDao.insertByDirection(channelKey, positive, *target.toTypedArray())
                return Target(target, t.penetrate, insertedSize)
        }
}
