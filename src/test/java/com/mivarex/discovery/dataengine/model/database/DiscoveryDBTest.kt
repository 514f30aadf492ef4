package com.mivarex.discovery.dataengine.model.database

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.OnlineVideoEntity
import com.mivarex.discovery.dataengine.model.database.pojo.OnlineVideoAndTopicDo
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryDBTest {

    @Before
    fun setUp() {
        // What InitApp does first; DiscoveryDB.getInstance() builds the database from Utils.getApp().
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /** The app's database refuses the main thread, so DAO calls run on a worker. */
    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try {
            return worker.submit(Callable(block)).get(30, TimeUnit.SECONDS)
        } finally {
            worker.shutdown()
        }
    }

    private fun moment(title: String, matchMd5: String) = MomentInfoEntity(
        title = title,
        url = "/sdcard/DCIM/$title.mp4",
        gameVideo = GameVideoEntity(matchId = matchMd5, videoId = "$title-md5", videoName = "$title.mp4", videoType = 2),
        gameInfo = GameInfoEntity(match_md5 = matchMd5, package_name = "com.example.game", game_type = "pubg")
    )

    @Test
    fun storesMomentAndReadsItBack() {
        val dao = DiscoveryDB.getInstance().momentDao()

        val id = onWorker { dao.insertMoments(moment("ace", "match-1"))[0] }
        val read = onWorker { dao.getMomentById(id) }!!

        assertEquals("ace", read.title)
        assertEquals("/sdcard/DCIM/ace.mp4", read.url)
        assertEquals("ace.mp4", read.gameVideo?.videoName)
        assertEquals("match-1", read.gameVideo?.matchId)
        assertEquals("com.example.game", read.gameInfo?.package_name)
    }

    @Test
    fun videosOfAMatchListOnlyThatMatchNewestFirstAndFollowInserts() {
        val dao = DiscoveryDB.getInstance().momentDao()
        onWorker { dao.insertMoments(moment("a1", "match-A"), moment("b1", "match-B"), moment("a2", "match-A")) }

        val videos = dao.getVideosByMatchMd5("match-A").test()
        videos.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 30_000) // awaitCount(n) gives up silently after 5 s
        assertEquals(listOf("a2", "a1"), videos.values()[0].map { it.title })

        onWorker { dao.insertMoments(moment("a3", "match-A"), moment("b2", "match-B")) }
        videos.awaitCount(2, TestWaitStrategy.SLEEP_10MS, 30_000)
        assertEquals(listOf("a3", "a2", "a1"), videos.values()[1].map { it.title })
        videos.dispose()
    }

    @Test
    fun upgradeFromVersion3KeepsAnAccountWithoutUnionId() {
        val db = openAt(3) {
            // The version-2 table, which MIGRATION_2_3 replaces with the version-3 one.
            it.execSQL("CREATE TABLE acct_info (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            DiscoveryDB.MIGRATION_2_3.migrate(it)
        }
        db.execSQL("INSERT INTO acct_info (nick_name, avatar) VALUES ('ann', 'ann.png')")

        DiscoveryDB.MIGRATION_3_4.migrate(db)

        db.query("SELECT miliao_nick, xiaomi_unionid, miliao_icon FROM acct_info").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("ann", it.getString(0))
            assertEquals("", it.getString(1))
            assertEquals("ann.png", it.getString(2))
        }
        db.close()
    }

    @Test
    fun aPageLoadedBelowATabsVideosFollowsThemInOrder() {
        val dao = DiscoveryDB.getInstance().onlineVideoDao()
        fun page(vararg ids: Long) = ids.map { OnlineVideoAndTopicDo(OnlineVideoEntity(channelKey = "below", videoId = it)) }.toTypedArray()
        onWorker { dao.insertByDirection("below", true, *page(1, 2, 3)) }
        onWorker { dao.insertByDirection("below", false, *page(4, 5)) }

        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), onWorker { dao.queryByTabNameOb("below") }.map { it.onlineVideo.videoId })
    }

    @Test
    fun trimmingATabsExpiredVideosKeepsOtherTabs() {
        val dao = DiscoveryDB.getInstance().onlineVideoDao()
        fun page(tab: String, vararg ids: Long) = ids.map { OnlineVideoAndTopicDo(OnlineVideoEntity(channelKey = tab, videoId = it, opDate = Date(0))) }.toTypedArray()
        onWorker { dao.insertByDirection("kept", true, *page("kept", 1, 2)) }
        onWorker { dao.insertByDirection("trimmed", false, *page("trimmed", 3, 4, 5)) }

        onWorker { dao.removeExpiredVideoByKeep("trimmed", Date(), 1) }

        assertEquals(2, onWorker { dao.countByTabName("kept") })
        assertEquals(2, onWorker { dao.countByTabName("trimmed") })
    }

    @Test
    fun upgradeFromVersion10StoresASongOncePerAtMusicId() {
        val db = openAt(10) {}
        DiscoveryDB.MIGRATION_10_11.migrate(db)
        DiscoveryDB.MIGRATION_20_21.migrate(db)
        DiscoveryDB.MIGRATION_22_23.migrate(db)

        for (table in listOf("online_music", "all_online_music")) {
            for (atMusicId in listOf("a", "b")) {
                db.execSQL("INSERT INTO $table (music_id, at_music_id, music_type, music_size, music_duration) VALUES (7, '$atMusicId', 0, 0, 0)")
            }
            db.query("SELECT at_music_id FROM $table WHERE music_id = 7").use { assertEquals(table, 2, it.count) }
        }
        db.close()
    }

    /** An in-memory database at [version], filled by [create]. */
    private fun openAt(version: Int, create: (SupportSQLiteDatabase) -> Unit) = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                override fun onCreate(db: SupportSQLiteDatabase) = create(db)
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
    ).writableDatabase
}
