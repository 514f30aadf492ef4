/*
 * Keeps one game event observer per known package on top of a single EventsManager that is fetched
 * lazily, and records each register and unregister result through RecordDotUtils. subscribe stores
 * the new observer in mObserverMap before handing it to the manager, and drops the entry again if
 * subscription fails. unsubscribe removes one observer or all of them. When the map empties, or
 * the service reports its death, the manager reference is set to null, so the next subscribe calls
 * initAIManager again.
 */
package com.mivarex.discovery.record.helper

import com.mivarex.discovery.record.observer.AIEventObserverDelegate
import com.mivarex.discovery.record.observer.CFEventObserver
import com.mivarex.discovery.record.observer.CodEventObserver
import com.mivarex.discovery.record.observer.KplEventObserver
import com.mivarex.discovery.record.observer.LOLEventObserver
import com.mivarex.discovery.record.observer.PubgEventObserver
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.service.RecordDotUtils
import com.mivarex.i19tsdk.starers.EventsManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class AIManager private constructor() {

    companion object {

        private val LOCK_OJB = Any()

        /**
         * by lazy is synchronized by default, and instance also reads it under LOCK_OJB, so every
         * caller gets the same AIManager.
         */
        private val sInstance: AIManager by lazy {
            AIManager()
        }

        val instance: AIManager
            get() = synchronized(LOCK_OJB) {
                sInstance
            }

        /**
         * 是否支持死亡事件
         * @return Boolean
         */
        val isSupportDeathEvent: Boolean
            get() = AppUtils.getAppVersionCode("com.mivarex.i19tservice") >= 1_28_04_05012
        /**
         * 是否支持CF和COD
         */
        fun isSupportCFAndCod(): Boolean {
            // This and isSupportLOL compare the installed version code of the same package against
            // the same threshold, so they always give the same answer.
            return AppUtils.getAppVersionCode("com.mivarex.i19tservice") >= 1_28_04_06015
        }
        /**
         * 是否支持LOL
         */
        fun isSupportLOL(): Boolean {
            return AppUtils.getAppVersionCode("com.mivarex.i19tservice") >= 1_28_04_06015
        }
    }

    /**
     * Null until initAIManager succeeds, and reset to null when the service dies or the last
     * observer is unsubscribed.
     */
    private var mAIManager: EventsManager? = null

    /**
     * Holds at most one observer per package, because subscribe returns early for a key that is
     * already present.
     */
    private val mObserverMap: HashMap<String, AIEventObserverDelegate> by lazy {
        HashMap<String, AIEventObserverDelegate>()
    }

    fun initAIManager() {
        if (null != mAIManager) {
            return
        }
        // A failure here is swallowed and leaves mAIManager null, so the calls that follow skip
        // the manager or return false.
        kotlin.runCatching {
            EventsManager.getInstance(Utils.getApp()).also {
                LogUtils.i("EventsManager HashCode:${it.hashCode()}")
                mAIManager = it
            }
        }
    }

    fun subscribe(pkgName: String?, diedCb: ((String) -> Unit)?): Boolean {
        // An existing entry counts as success; nothing is subscribed again and no dot is recorded.
        if (mObserverMap.containsKey(pkgName)) {
            return true
        }
        initAIManager()
        // genObserver has already put the observer in the map; if the manager is null,
        // subscribeObserver is skipped and the code falls through to the remove below.
        genObserver(pkgName)?.apply {
            mAIManager?.subscribeObserver(this)?.let { state ->
                kotlin.runCatching {
                    // The death callback is set whenever subscribeObserver returns a result, even
                    // false. It unsubscribes every stored observer, forgets the manager, clears
                    // the map, then passes the message to this call's diedCb.
                    mAIManager?.setServerDiedCallback { errorMsg ->
                        LogUtils.e("i19tService is died,exception:$errorMsg")
                        mObserverMap.forEach { (_, value) ->
                            mAIManager?.unsubscribeObserver(value)
                        }
                        mAIManager = null
                        mObserverMap.clear()
                        diedCb?.invoke(errorMsg)
                    }
                }.exceptionOrNull()?.printStackTrace()
                LogUtils.i("subscribe state:$state")
                if (!state) {
                    mObserverMap.remove(pkgName)
                }
                RecordDotUtils.aiRegisterDot(pkgName, state)
                return state
            }
        }
        // Reached for an unknown package (genObserver returns null) or a missing manager.
        mObserverMap.remove(pkgName)
        return false
    }

    fun unsubscribe(pkgName: String?): Boolean {
        var state = false
        LogUtils.i("unsubscribe pkg is $pkgName")
        // A null or empty name, or this marker string, unsubscribes everything. state then
        // reflects only the last observer visited, so true followed by false gives false, and the
        // map is cleared whatever the results.
        if (pkgName == "GameDockSubscribeService-init-created" || pkgName.isNullOrEmpty()) {
            mObserverMap.forEach { (key, value) ->
                state = mAIManager?.unsubscribeObserver(value) == true
                LogUtils.i("$key unsubscribe state:$state")
            }
            mObserverMap.clear()
        } else {
            // An unknown package or a null manager returns false at once, skipping the cleanup and
            // the dot below.
            val observer = mObserverMap[pkgName] ?: return false
            state = mAIManager?.unsubscribeObserver(observer) ?: return false
            if (state) {
                // The entry is removed only after the manager confirms the unsubscribe, so a
                // failed call keeps the observer tracked.
                val iterator = mObserverMap.iterator()
                var hasRemove = false
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.key == pkgName) {
                        iterator.remove()
                        if (!hasRemove) {
                            hasRemove = true
                        }
                    }
                }
            }
            LogUtils.i("$pkgName unsubscribe state:$state")
        }

        // Once no observer remains, the death callback is cleared and the manager reference
        // dropped, so the next subscribe goes through initAIManager again.
        if (mObserverMap.isEmpty()) {
            kotlin.runCatching {
                mAIManager?.setServerDiedCallback(null)
            }.exceptionOrNull()?.printStackTrace()
        }
        // The dot gets the original argument, so the bulk path reports the marker string or the
        // null or empty name.
        RecordDotUtils.aiUnRegisterDot(pkgName, state)
        if (mObserverMap.isEmpty()) {
            mAIManager = null
        }
        return state
    }

    /**
     * Creates and initializes the observer for a matching package constant and stores it under
     * that name. pkgName!! is reached only after pkgName has equalled one of those constants.
     */
    private fun genObserver(pkgName: String?): AIEventObserverDelegate? {
        val observer = when {
            pkgName == LazyConstants.KPL_PKG_NAME -> {
                KplEventObserver().initEvent()
            }
            pkgName == LazyConstants.PUBG_PKG_NAME -> {
                PubgEventObserver().initEvent()
            }
            pkgName == LazyConstants.LOL_PKG_NAME -> {
                LOLEventObserver().initEvent()
            }
            pkgName == LazyConstants.CF_PKG_NAME -> {
                CFEventObserver().initEvent()
            }
            pkgName == LazyConstants.COD_PKG_NAME -> {
                CodEventObserver().initEvent()
            }
            else -> null
        }
        observer?.run {
            mObserverMap[pkgName!!] = this
        }
        return observer
    }

    fun isSubscribe(pkgName: String): Boolean {
        return mObserverMap.containsKey(pkgName)
    }
}
