/*
 * A ViewModel that shows locally stored APM records through LiveData and keeps them in sync with a
 * server. bindLifecycle registers the UI observer and starts a query. Each list it emits is posted
 * to LiveData, and the records whose isCould is false are uploaded and then passed to
 * updateCloudState. getApmListFromServer pulls a sharkId's records, sets isCould and saves them
 * locally. onCleared disposes the query subscriber and the most recent upload observer.
 */
package com.mivarex.discovery.gameapm.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.SimpleSubscriber
import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity
import com.mivarex.discovery.dataengine.protocol.bsserver.ApmRecordListDto
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import com.mivarex.discovery.gameapm.repo.ApmRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApmLiveDataVM(app: Application) : AndroidViewModel(app) {

    /**
     * Replaced on every bindLifecycle call, and the previous one is disposed first.
     */
    private var mDisposableObserver: SimpleSubscriber<List<ApmRecordVo>>? = null

    /**
     * Holds only the latest upload observer, so onCleared can dispose no earlier one.
     */
    private var reportOb: SimpleObserver<List<ApmRecordListDto.Response>>? = null

    private val mApmLiveData = MutableLiveData<List<ApmRecordVo>>()

    private val mApmRepo: ApmRepo by lazy {
        ApmRepo()
    }

    fun bindLifecycle(owner: LifecycleOwner, observer: Observer<List<ApmRecordVo>>) {
        // LiveData rejects the same observer under a different owner. Removing it first lets a
        // caller rebind the observer to a new LifecycleOwner.
        mApmLiveData.removeObserver(observer)
        mApmLiveData.observe(owner, observer)
        // Disposing the old subscriber stops an earlier query from posting into mApmLiveData.
        mDisposableObserver?.dispose()
        mDisposableObserver = object : SimpleSubscriber<List<ApmRecordVo>>() {
            override fun onPosted(value: List<ApmRecordVo>) {
                super.onPosted(value)
                mApmLiveData.postValue(value)
                // upload the records not yet in the cloud
                reportApmListRecord(value.filter { !it.isCould })
            }
        }
        if (mDisposableObserver?.isDisposed == false) {
            mApmRepo.queryApmList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDisposableObserver!!)
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (mDisposableObserver?.isDisposed == false) {
            mDisposableObserver?.dispose()
        }
        if (reportOb?.isDisposed == false) {
            reportOb?.dispose()
        }
    }

    fun reportApmListRecord(apmRecordVo: List<ApmRecordVo>) {
        // An empty list returns early and leaves the previous reportOb in place.
        if (apmRecordVo.isEmpty()) return

        reportOb = object : SimpleObserver<List<ApmRecordListDto.Response>>() {
            override fun onPosted(value: List<ApmRecordListDto.Response>) {
                super.onPosted(value)
                // Marks exactly the list that was sent, and only after the server responds.
                mApmRepo.updateCloudState(apmRecordVo)
            }
        }

        mApmRepo.reportApmRecord(apmRecordVo)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(reportOb!!)
    }

    fun getApmListFromServer(sharkId: String) {
        val listObserver = object : SimpleObserver<List<ApmRecordVo>>() {
            override fun onPosted(value: List<ApmRecordVo>) {
                super.onPosted(value)
                value.forEach {
                    // Setting isCould before saving keeps the filter in bindLifecycle from
                    // uploading these records again.
                    it.isCould = true
                    mApmRepo.saveApmRecord(it)
                }
            }
        }

        mApmRepo.getApmList(sharkId).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(listObserver)

    }

    suspend fun queryLastApmRecord(): ApmRecordVo? {
        return mApmRepo.queryLastApmRecord()
    }


    suspend fun queryAccount(): AccountInfoEntity? {
        return mApmRepo.getAccountInfo()
    }
}
