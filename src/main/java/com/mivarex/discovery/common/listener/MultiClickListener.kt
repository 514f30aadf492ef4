/*
 * Counts touch-downs on a view and, once a window of duration milliseconds opened by the first
 * down has passed, calls the open callback matching one, two or three downs, which subclasses
 * override.
 */
package com.mivarex.discovery.common.listener

import android.os.Handler
import android.view.MotionEvent
import android.view.View

open class MultiClickListener(
    private val duration: Int = 400
) : View.OnTouchListener {
    private var mClickCount: Int = 0
    private val mHandler: Handler by lazy { Handler() }
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            mClickCount += 1
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    when (mClickCount) {
                        1 ->
                            onOnceClick(v)

                        2 ->
                            onDoubleClick(v)

                        3 ->
                            onTripleClick(v)
                    }
                    // The first posted runnable does the dispatch; clearing the later ones and
                    // zeroing the count opens a fresh window, so three downs within 400 ms give
                    // one onTripleClick, while four give no callback at all.
                    mHandler.removeCallbacksAndMessages(null) // 移除所有消息
                    mClickCount = 0
                }
            }, duration.toLong())
        }
        return false // false往下传递touch事件，true拦截touch事件
    }


    open fun onOnceClick(v: View) {
    }

    open fun onDoubleClick(v: View) {
    }

    open fun onTripleClick(v: View) {
    }

}
