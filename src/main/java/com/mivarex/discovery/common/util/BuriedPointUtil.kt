/*
 * Forwards analytics events to an event agent on a background thread, but only once two stored
 * consent flags both read true. report logs the event and checks a cached consent flag. While that
 * flag is false it re-reads preferences at most once every ten seconds. Accepted events go as a
 * Triple to a handler on a lazily started HandlerThread, which unpacks it for the agent and logs
 * any failure. Once the flag turns true it is never re-read.
 */
package com.mivarex.discovery.common.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import android.util.Log

import com.mivarex.analyticssdk.BsEventAgent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

import org.jetbrains.anko.attempt

object BuriedPointUtil {

    private val mSp by lazy { SPUtils.getInstance("discovery") }

    /**
     * Time of the last preference read, used to throttle rechecks while consent is missing.
     */
    private var mLastCheckPermissionMs: Long = 0
    private var isCanDot: Boolean = false//用户授予网络权限并同意隐私协议
    /**
     * The thread must be started before its looper is read, so it is started here on first use.
     */
    private val mHandler by lazy {

        val mThread = HandlerThread("BuriedPointReporter", THREAD_PRIORITY_BACKGROUND)
        mThread.start()

        val mAgent = BsEventAgent.getInstance(Utils.getApp())

        Handler(mThread.looper) handler@{ msg ->
            attempt {
                (msg.obj as? Triple<*, *, *>)?.let { (eventId, content, ts) ->
                    mAgent.onEvent(eventId as Long, (content as String?).orEmpty(), ts as Long)
                }
            }.error?.let {
                LogUtils.w(Log.getStackTraceString(it))
            }
            // Returning false lets the Handler's own handleMessage run too, which here is the
            // empty default.
            return@handler false
        }
    }

    /**
     * 触发埋点上报事件
     */
    fun report(eventId: Long, msg: String?, ts: Long = -1, encrypt: Boolean = false) {
        LogUtils.v(
            "eventId:【$eventId】",
            "timestamp:$ts",
            "encrypt:$encrypt",
            "msg:$msg"
        )
        LogUtils.json(2, msg)

        if (!isCanDot) {
            val cur = System.currentTimeMillis()
            // Example: if the last check was at 100000 ms and now is 105000, 100000 > 95000, so
            // the event is dropped unread. Dropped events are not kept for later.
            if (mLastCheckPermissionMs > cur - 10 * 1000) {
                return
            }
            isCanDot = mSp.getBoolean("user_agreement_and_policy_summary", false) &&
                    mSp.getBoolean("network_access_state", false)
            mLastCheckPermissionMs = cur
            if (!isCanDot) {
                return
            }
        }

        // The default ts of -1 is passed to the agent unchanged.
        Message.obtain(mHandler)?.let {
            it.obj = Triple(eventId, msg, ts)
            mHandler.sendMessage(it)
        }
    }
}
