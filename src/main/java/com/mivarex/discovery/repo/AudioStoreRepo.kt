/*
 * Wraps the audio DAO from the DiscoveryDB singleton. The suspend methods write single records on
 * the IO dispatcher. The two query methods return Rx streams that are subscribed on the IO
 * scheduler and delivered on the main thread. Every method converts between AudioStoreVo and
 * AudioStoreEntity through their covert methods, so callers only ever see value objects.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.AudioStoreEntity
import com.mivarex.discovery.pojo.AudioStoreVo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *音频类型entity repo
 */
class AudioStoreRepo {

    /**
     * The DAO is resolved on first use, so the database instance is only requested when a method
     * of this repo first runs.
     */
    val mAudioStoreDao by lazy { DiscoveryDB.getInstance().audioRecord() }

    /**
     * Returns the DAO's insert result to the coroutine caller, and a fresh AudioStoreEntity is
     * handed to covert on each call.
     */
    suspend fun saveAudio(audioStoreVo: AudioStoreVo) = withContext(Dispatchers.IO) {
        return@withContext mAudioStoreDao.insertAudioRecord(audioStoreVo.covert(AudioStoreEntity()))
    }

    suspend fun deleteAudio(audioStoreId: Long) = withContext(Dispatchers.IO) {
        return@withContext mAudioStoreDao.deleteAudioById(audioStoreId)
    }

    /**
     * 更新音频项
     */
    suspend fun updateAudio(audioStoreVo: AudioStoreVo) = withContext(Dispatchers.IO) {
        return@withContext mAudioStoreDao.updateAudioRecord(audioStoreVo.covert(AudioStoreEntity()))
    }

    /**
     * 根据音频类型获取音频列表
     */
    fun getList(type: Int): Observable<List<AudioStoreVo>> {
        // The map sits after observeOn, so converting each emitted entity list into value objects
        // runs on the main thread.
        return mAudioStoreDao
                .queryAudioListForType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { entityList -> entityList.map { entity -> entity.covert(AudioStoreVo()) } }
    }

    /**
     * 根据音频类型及音频名查询
     */
    fun getAudioByName(
        audioType: Int,
        audioName: String
    ): Single<List<AudioStoreVo>> {
        return mAudioStoreDao
                .queryAudioByName(audioType,audioName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { entityList -> entityList.map { entity -> entity.covert(AudioStoreVo()) } }
    }
}
