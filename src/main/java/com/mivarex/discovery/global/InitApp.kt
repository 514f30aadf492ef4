/*
 * Application subclass that sets up logging, a crash filter and per-process startup work. onCreate
 * initializes utilcode, turns logging off, wraps the default uncaught-exception handler, then
 * branches. The main process applies the saved night-mode preference and runs initInMainProcess.
 * Every other process runs initInPersistProcess. Network-dependent setup in the main process is
 * deferred to a callback passed to GlobalVM's network listener.
 */
package com.mivarex.discovery.global

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.mivarex.push.PushReceiver
import com.mivarex.discovery.gameapm.ApmUtils
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.sharkball.control.FloatBallUpdateHelper
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import java.util.concurrent.TimeoutException

class InitApp : Application() {

    /**
     * Set when the instance is constructed; calDuration measures from it and then resets it, so
     * successive calls return lap times.
     */
    private var mTimeRecord = System.currentTimeMillis()

    override fun onCreate() {
        super.onCreate()
        //utilcode初始化
        Utils.init(this)
        //设置log的开关
        GlobalHelper.switchLogToggle(false)
        LogUtils.i("current process:${ProcessUtils.getCurrentProcessName()}")
        GlobalHelper.compatibleOperation()
        // Installed before the process check, so both the main and the other processes get the
        // filter.
        setDefaultUncaughtException()
        if (ProcessUtils.isMainProcess()) {
            // Although both values are lazy, preferIsNight is read on the next line, so the store
            // is read during onCreate; a missing key defaults to false and gives light mode.
            val mSp = lazy { SPUtils.getInstance("discovery") }
            val preferIsNight by lazy { mSp.value.getBoolean("dark_mode", false) }
            if (preferIsNight) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            initInMainProcess()
        } else {
            initInPersistProcess()
        }
    }

    /**
     * 常驻子进程中初始化的所有工作
     */
    private fun initInPersistProcess() {
        FloatBallHelper.initGameDock(this)
        // Supporting devices get the APM subscribe service enabled; others have the dock's APM
        // switch forced off instead.
        if (checkSupportApmFeature()) {
            JunkUtil.enableComponent(
                this,
                "com.mivarex.discovery.record.service.GameDockApmSubscribeService"
            )
        } else {
            FloatBallHelper.setApmSwitchState(false)
        }
    }

    private fun checkSupportApmFeature(): Boolean {
        return ApmUtils.getInstance().isSupportApm()
    }

    /**
     * 主进程中初始化的所有工作
     */
    private fun initInMainProcess() {
        // 初始化各个模块，务必不要耗时
        FloatBallHelper.initGameDock(this)
        GlobalVM.getInstance().initBsServerPolicy()
        GlobalVM.getInstance().bindBsServerErrorLd()
        // 监测网络状态，可用时执行接口的初始化 [GlobalVM.initBuglyPolicy] [GlobalVM.initBsAnalytics]
        GlobalVM.getInstance().listenNetworkAccessState {
            // 初始化 [GlobalVM.initBuglyPolicy]
            initBuglyPolicy()
            // 初始化 [GlobalVM.initBsAnalytics]
            initBsAnalytics()
            // 初始化推送
            PushReceiver.initPush(PushMessageMapper)
            // 初始化tbs内核
            GlobalHelper.initTBS()
            // 更新白名单
            FloatBallUpdateHelper.updateWhiteList()
        }
        // 监听Activity的生命周期状态
        GlobalVM.getInstance().listenActivityStates()
        // 数据上报开关
        GlobalHelper.dotRecordSwitch()
        // 清理任务
        GlobalHelper.startCleanTask()
        GlobalHelper.startCleanNotifyTask()
        // 初始化游戏录制sdk
        SharkPlayGlobalConfig.getInstance().init(this)
    }

    /**
     * 忽略 FinalizerWatchdogDaemon 的超时异常，其余异常交给原有的处理器
     */
    private fun setDefaultUncaughtException() {
        val originExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Only a TimeoutException on the thread named FinalizerWatchdogDaemon is swallowed;
        // anything else goes to the previous handler, and if none existed the safe call forwards
        // nothing.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (t.name.equals("FinalizerWatchdogDaemon") && e is TimeoutException) {
                LogUtils.w("Ignore FinalizerWatchdogDaemon crash")
            } else {
                originExceptionHandler?.uncaughtException(t, e)
            }
        }
    }

    /**
     * For example, with mTimeRecord at 1000 and the clock at 1250, this returns 250 and the next
     * call measures from 1250.
     */
    private fun calDuration(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        val duration = currentTimeMillis - mTimeRecord
        mTimeRecord = currentTimeMillis
        return duration
    }

}
