/*
 * Loads pages of followed and following users for an id and reports follow or unfollow changes,
 * with every result delivered on the Android main thread. Both list requests share one growing
 * list: each call sends the id of its last element as the paging cursor, adds the new page to the
 * list and passes the whole list to the callback. Because the list is shared, call clearData
 * before switching between the two lists or before reloading from the first page.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.pojo.CommonUserVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.RelationRepo
import io.reactivex.android.schedulers.AndroidSchedulers

class RelationVM(val app: Application) : BaseAbsVM(app) {
    private val mRepo by lazy { RelationRepo() }
    private val mGlobalRepo by lazy { GlobalTaskRepo.getInstance() }
    private val mDataList: ArrayList<CommonUserVo> by lazy { ArrayList<CommonUserVo>() }

    fun requestFollowing(sharkId: String, action: (data: ArrayList<CommonUserVo>) -> Unit) {
        // An empty list gives the cursor -1, so the first call sends -1 and each later call sends
        // the id of the last user already loaded.
        val lastIndex = mDataList.lastOrNull()?.run { id } ?: -1L
        val ob = mRepo.requestFollowing(sharkId, lastIndex).observeOn(AndroidSchedulers.mainThread())
        ob.safeSubscribe(true) {
            if (null != it.value) {
                mDataList.addAll(it.value!!)
                action(mDataList)
            } else {
                // A null page hands the callback a new empty list, so pages already loaded stay in
                // mDataList but are not shown in that callback.
                action(ArrayList())
            }
        }
    }

    fun requestFollower(sharkId: String, action: (data: ArrayList<CommonUserVo>) -> Unit) {
        val lastIndex = mDataList.lastOrNull()?.run { id } ?: -1L
        val ob = mRepo.requestFollower(sharkId, lastIndex).observeOn(AndroidSchedulers.mainThread())
        ob.safeSubscribe(true) {
            if (null != it.value) {
                mDataList.addAll(it.value!!)
                action(mDataList)
            } else {
                action(ArrayList())
            }
        }
    }

    fun clearData() {
        mDataList.clear()
    }

    fun reportFollowState(remoteSharkId: String, doFollow: Boolean, callbackAction: (followState: Int, RespThrowable?) -> Unit) {
        val ob = mGlobalRepo.reportFollowState(remoteSharkId, doFollow).observeOn(AndroidSchedulers.mainThread())
        ob.safeSubscribe {
            // A null value is reported as state 0, together with whatever throwable came back, so
            // callers must check the throwable to tell a failure from a real 0.
            callbackAction(it.value ?: 0, it.throwable)
        }
    }

    override fun onCleared() {
        mDataList.clear()
        super.onCleared()
    }

}
