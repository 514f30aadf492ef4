package com.mivarex.discovery.gameapm

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// What the APM tests share.

/** The app set up with the agreement given and an empty APM recorder; returns the app. */
internal fun apmSetUp(): Application = RuntimeEnvironment.getApplication().also { app ->
    Utils.init(app)
    SPUtils.getInstance("discovery").put("user_agreement_and_policy_summary", true, true)
    SPUtils.getInstance("discovery").put("network_access_state", true, true)
    ApmFloatVM.getInstance().clear()
}

/** Runs the main looper until check holds (Rx, Room and the coroutines answer on their own threads). */
internal fun waitFor(what: String, check: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!check()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

internal fun apmCount(): Int = DiscoveryDB.getInstance().apmDao().queryCount().subscribeOn(Schedulers.io()).blockingGet()

/**
 * Records a session of [game] through ApmFloatVM as a game dock poll does (running totals of touch,
 * voice, pressure, shoulder and sensor input, one poll a minute) and waits for its row in ApmDao.
 */
internal fun recordSession(game: GameInfoEntity) {
    val before = apmCount()
    ApmFloatVM.getInstance().run {
        recordApmCount(10, 0, 0, 0, 0)
        recordApmCount(40, 2, 0, 1, 3)
        recordApmCount(60, 2, 0, 1, 3)
        saveApmRecordDb(game)
    }
    waitFor("the stored session") { apmCount() == before + 1 }
}
