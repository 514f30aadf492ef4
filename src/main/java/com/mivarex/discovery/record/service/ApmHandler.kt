/*
 * Samples APM input and trigger counts, stores them in the APM view model, and controls the APM
 * float. Game start, restart and open-AI commands start the sampling loop. Game end and scene
 * fade-out stop it and remove the float. The loop is a START_CYCLE message that reposts itself on
 * this handler's looper.
 */
package com.mivarex.discovery.record.service

import android.os.Handler
import android.os.Message

import com.mivarex.discovery.gameapm.ApmUtils
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import com.mivarex.discovery.gameapm.widget.ApmFloatView
import com.mivarex.discovery.record.constants.Command
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class ApmHandler : Handler() {

    private val mApmVM by lazy { ApmFloatVM.getInstance() }

    private val mApmUtils by lazy { ApmUtils.getInstance() }

    private val mApmFloatView by lazy { ApmFloatView(Utils.getApp()) }

    companion object {
        /**
         * These codes share msg.what with the Command codes, so a clash would route a message to
         * the first matching branch.
         */
        const val START_CYCLE = 10000000
        const val SHOW_FLOAT = 20000000
    }

    /**
     * 开始循环查询，一分钟一次
     */
    fun startCycle() {
        LogUtils.i("start cycle get apm")
        // Dropping any pending START_CYCLE keeps only one sampling chain alive; the first sample
        // then runs after 1000 ms.
        if (hasMessages(START_CYCLE)) {
            removeMessages(START_CYCLE)
        }
        sendEmptyMessageDelayed(START_CYCLE, 1000)
    }

    /**
     * 取消循环查询
     */
    fun stopCycle() {
        LogUtils.i("stop cycle get apm")
        if (hasMessages(START_CYCLE)) {
            removeMessages(START_CYCLE)
        }
        mApmFloatView.removeApmFloatView()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            Command.AI_GAME_START, Command.AI_GAME_RESTART, Command.APM_OPEN_AI -> {
                startCycle()
            }
            Command.AI_GAME_END, Command.SCENES_FADE_OUT -> {
                stopCycle()
            }

            START_CYCLE -> {
                val inputCount = mApmUtils.getInputCount()
                val triggerCount0 = mApmUtils.getTriggerCount(0)
                val triggerCount1 = mApmUtils.getTriggerCount(1)
                val triggerCount2 = mApmUtils.getTriggerCount(2)
                val triggerCount3 = mApmUtils.getTriggerCount(3)

                // Counts are passed in the order 1, 3, 0, 2, so argument position, not trigger
                // index, decides which parameter receives each.
                mApmVM.recordApmCount(inputCount, triggerCount1, triggerCount3, triggerCount0, triggerCount2)

                // Reposting after each sample gives one sample every 60 000 ms until stopCycle
                // removes it.
                sendEmptyMessageDelayed(START_CYCLE, 60 * 1000L)
            }



            SHOW_FLOAT -> {
                showFloatView()
            }
        }
    }

    fun showFloatView() {
        mApmFloatView.showApmFloatView()
    }

}
