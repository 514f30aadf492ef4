package com.mivarex.discovery.gameapm

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import com.mivarex.discovery.gameapm.viewmodel.ApmLiveDataVM
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A game session's APM counts go through ApmFloatVM into ApmDao; the history list's view model
 * lists the session and the details page's query reads its figures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmHistoryTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = apmSetUp()
    }

    @Test
    fun aRecordedSessionShowsInTheHistoryAndItsDetails() {
        recordSession(GameInfoEntity(match_md5 = "match-apm", package_name = "com.tencent.tmgp.sgame",
            kill = 7, death = 2, assist = 9, game_result = 1, game_score = "31:20", player_role = "hero",
            start_timestamp = 1_000_000, end_timestamp = 1_900_000, game_play_time = "15:00"))

        // the history list of the user centre (ApmHistoryFragment observes this view model)
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var history: List<ApmRecordVo> = emptyList()
        ApmLiveDataVM(app).bindLifecycle(owner, Observer { history = it })
        val mine = { vo: ApmRecordVo -> vo.gamePkg == "com.tencent.tmgp.sgame" && vo.gameHero == "hero" }
        waitFor("the history list") { history.any(mine) }
        val session = history.last(mine)
        // the best minute of the session: 30 touches + 2 voice + 1 shoulder + 3 sensor
        assertEquals(36, session.maxApm)
        assertEquals(listOf(30, 20), session.apmTouchCount)

        // the details page (ApmHistoryDetailsActivity) reads the session by its id
        val details = ApmFloatVM.getInstance().queryApmRecordById(session.dbId).blockingGet()
        assertEquals(listOf(7, 2, 9), listOf(details.kill, details.death, details.assist))
        assertEquals(31 to 20, details.ourSource to details.enemySource)
        assertEquals(15 * 60_000L, details.gameTotalTime)
    }

    @Test
    fun aSessionWithoutGameInfoIsNotStored() {
        val before = apmCount()
        ApmFloatVM.getInstance().recordApmCount(5, 0, 0, 0, 0)
        ApmFloatVM.getInstance().saveApmRecordDb(null)
        Thread.sleep(300)
        assertEquals(before, apmCount())
    }
}
