/*
 * Initialises the app process at startup: utilities and player configuration first, then the
 * global view model, then a clean task and logging switched off. Some setup is deferred to a
 * callback.
 */
package com.mivarex.discovery

import android.app.Application
import com.mivarex.discovery.pojo.SharkGameVo
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.dataengine.model.mivarex.push.PushReceiver
import com.mivarex.discovery.job.PushMessageMapper

class InitApp : Application() {

    /**
     * Set when the application object is constructed; calDuration measures from this mark and then
     * advances it.
     */
    private var mTimeRecord: Long = System.currentTimeMillis()

    override fun onCreate() {
        super.onCreate()


        Utils.init(this)

        SharkPlayGlobalConfig.getInstance().init(this)

        GlobalVM.getInstance().run {

            setGameSharkTimeSwitch(
                SharkGameVo("com.netease.frxy.mi", pkgName = "com.netease.frxy.mi", isOpen = false)
            ) {}

            initBsServerPolicy()

            bindBsServerErrorLd()

            // These calls run only when listenNetworkAccessState invokes this callback, not inline
            // in onCreate.
            listenNetworkAccessState {
                initBuglyPolicy()

                PushReceiver.initPush(PushMessageMapper)

                GlobalHelper.initTBS()

            }

            listenActivityStates()
        }

        GlobalHelper.startCleanTask()

        GlobalHelper.switchLogToggle(false)
    }

    /**
     * Milliseconds since the last call or since construction. For example, with the mark at 1000
     * and the time now 1250, it returns 250 and the mark moves to 1250.
     */
    private fun calDuration(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        val duration = currentTimeMillis - mTimeRecord
        mTimeRecord = currentTimeMillis
        return duration
    }
}
