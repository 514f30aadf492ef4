/*
 * Keeps APM records in the local database and exchanges them with the remote server. The record
 * and account DAOs and the server client are created lazily on first use. Writes run
 * fire-and-forget in GlobalScope. Reads come back as RxJava streams or suspend functions. Each
 * value is converted with covert between database entities, ApmRecordVo and the server DTOs.
 * Reporting first reads the latest account and contacts the server only when that account has a
 * sharkId.
 */
package com.mivarex.discovery.gameapm.repo

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.ApmEntity
import com.mivarex.discovery.dataengine.protocol.bsserver.ApmRecordListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ApmRecordReportDto
import com.mivarex.discovery.gameapm.covert
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import com.blankj.utilcode.util.LogUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.attempt
import java.util.concurrent.TimeUnit

class ApmRepo {

    private val mBsServer by lazy { BsVideoService.getInstance() }
    private val mApmDao by lazy { DiscoveryDB.getInstance().apmDao() }
    private val mAccountDao by lazy { DiscoveryDB.getInstance().acctDao() }

    fun saveApmRecord(apmRecordVo: ApmRecordVo) {
        // attempt catches any serialization exception, so a failing toJson logs "null" and does
        // not stop the save.
        LogUtils.i("save apm data ${attempt { JunkUtil.getSGson().toJson(apmRecordVo) }.value}")
        GlobalScope.launch {
            // The coroutine is not tied to the caller's lifecycle, and the insert result is only
            // logged.
            LogUtils.i("save result ${mApmDao.insertApmRecord(apmRecordVo.covert(ApmEntity()))}")
        }
    }

    fun updateApmRecord(apmRecordVo: ApmRecordVo) {
        LogUtils.i("update apm data ${attempt { JunkUtil.getSGson().toJson(apmRecordVo) }.value}")
        GlobalScope.launch {
            // Only gameMd5 reaches the DAO; the rest of the record is used just for the log line
            // above.
            mApmDao.updateApmRecord(apmRecordVo.gameMd5)
        }

    }

    fun queryCount(): Single<Int> {
        // The count runs on the io scheduler and is delivered on the main thread.
        return mApmDao.queryCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun getAccountInfo(): AccountInfoEntity? {
        return withContext(Dispatchers.IO) {
            mAccountDao.queryLast()
        }
    }

    suspend fun queryLastApmRecord(): ApmRecordVo? {
        return withContext(Dispatchers.IO) {
            // Null when the table has no record.
            mApmDao.queryLastApmRecord()?.covert(ApmRecordVo())
        }
    }

    fun queryApmRecordById(dbId: Long): Single<ApmRecordVo> {
        // There is no observeOn, so the result arrives on an io thread and callers must switch
        // threads before touching UI.
        return mApmDao.queryApmRecordById(dbId).subscribeOn(Schedulers.io()).map {
            it.covert(ApmRecordVo())
        }
    }

    fun queryApmList(): Flowable<List<ApmRecordVo>> {
        // Database changes emit new lists; onBackpressureLatest keeps only the newest, and
        // debounce passes a list only after 500 ms with no newer one, so a burst of writes yields
        // one emission.
        return mApmDao.queryAllApm()
            .subscribeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.map {
                    it.covert(ApmRecordVo())
                }
            }
    }

    fun reportApmRecord(apmRecordVo: List<ApmRecordVo>): Observable<List<ApmRecordListDto.Response>> {
        return Observable.create<Boolean> {
            // Emits true when there is no account or its sharkId is null or empty.
            it.onNext(mAccountDao.queryLast()?.sharkId.isNullOrEmpty())
        }.run {
            concatMap {
                if (!it) {
                    mBsServer.apmRecordReport(apmRecordVo.map { it.covert(ApmRecordReportDto.RequestItem()) })
                } else {
                    // Without a shark id nothing is reported; this source emits nothing
                    ObservableSource<List<ApmRecordListDto.Response>> {
                        ArrayList<ApmRecordListDto.Response>()
                    }
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getApmList(sharkId: String): Observable<List<ApmRecordVo>> {
        return mBsServer.getApmRecord(sharkId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).map {
                it.map {
                    it.covert(ApmRecordVo())
                }
            }
    }

    fun updateCloudState(apmRecordVo: List<ApmRecordVo>) {
        apmRecordVo.forEach {
            // Each record is flagged before it goes through updateApmRecord.
            it.isCould = true
            updateApmRecord(it)
        }
    }

    fun removeSyncedData() {
        GlobalScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher and deletes whatever rows the DAO treats as synced.
            mApmDao.deleteSyncedApm()
        }
    }


}
