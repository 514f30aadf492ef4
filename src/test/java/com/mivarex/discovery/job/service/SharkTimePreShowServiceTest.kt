package com.mivarex.discovery.job.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.databinding.SharkTimeItem
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.moments.MomentFixtures
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.record.provider.RecordVideoDBUtils
import com.mivarex.discovery.view.activity.MomentPublishActivity
import com.mivarex.discovery.view.activity.SharkTimeActivity
import com.mivarex.discovery.view.fragment.RecordPreviewFragment
import com.mivarex.discovery.view.widget.grirdPager.PagerGridLayoutManager
import gxd.widget.HorizontalTabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** SharkTime pre-show: a game-end intent makes the service open SharkTimeActivity, whose two tabs list the game's clips beside a link to the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "land")
class SharkTimePreShowServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val pubg = "com.tencent.tmgp.pubgmhd"

    @Before
    fun setUp() {
        Utils.init(app)
    }

    /** A clip as the recorder leaves it: its file and cover under sharktime/<match>/, its game row and its video row. */
    private fun clip(name: String, match: String, type: RecordEnum.VideoType): File {
        val dir = JunkUtil.getFileFolder(app, "sharktime", match)
        File(dir, "$name.jpg").writeBytes(byteArrayOf(-1, -40, -1, -32))
        val video = File(dir, "$name.mp4").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        MomentFixtures.onWorker {
            DiscoveryDB.getInstance().i19tDao().insertGameInfos(GameInfoEntity(match_md5 = match, package_name = pubg))
            RecordVideoDBUtils.insertVideo(GameVideoEntity(matchId = match, videoName = video.name, videoType = type.code, storePath = video.path, endTs = 3000))
        }
        return video
    }

    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        var value: T? = null
        MomentFixtures.waitFor(what) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            value = get(); value != null
        }
        return value!!
    }

    /** The game ends with a win for [match] and [float]; returns the screen the service opens. */
    private fun gameEnds(match: String, float: String): Intent {
        val end = Intent(app, SharkTimePreShowService::class.java)
            .putExtra("trans_flag_1", RecordEnum.GameResult.VICTORY.code)
            .putExtra("trans_flag_2", match)
            .putExtra("trans_flag_3", float)
            .putExtra("trans_flag_4", pubg)
        Robolectric.buildService(SharkTimePreShowService::class.java, end).create().startCommand(0, 1)
        return waitFor("SharkTimeActivity to start") { shadowOf(app).nextStartedActivity }
    }

    private fun shownList(act: SharkTimeActivity) = act.supportFragmentManager.fragments
        .filterIsInstance<RecordPreviewFragment>().single { !it.isHidden }.requireView().findViewById<RecyclerView>(R.id.rv_container)

    private fun clipsShown(act: SharkTimeActivity) = waitFor("the shown tab's clips") {
        (shownList(act).adapter as? MultiTypeAdapter)?.items?.filterIsInstance<MomentItemVo.VideoVo>()?.map { it.resourcePath }
    }

    @Test
    fun aGameEndOpensSharkTimeListingTheGamesClipsInItsTabs() {
        val kill = clip("kill", "ai-match", RecordEnum.VideoType.KILL_MOMENT)
        val manual = clip("manual", "float-match", RecordEnum.VideoType.MANUAL_MOMENT)

        val open = gameEnds("ai-match", "float-match")
        assertEquals(SharkTimeActivity::class.java.name, open.component?.className)

        val act = Robolectric.buildActivity(SharkTimeActivity::class.java, open).setup().get()
        val tabs = act.findViewById<HorizontalTabLayout>(R.id.horizontal_tab)
        assertEquals(listOf(app.getString(R.string.app_moment_tab_ai_text), app.getString(R.string.app_moment_tab_manual_text)),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        assertEquals(listOf(kill.path), clipsShown(act))
        val row = waitFor("the clip's row") { shownList(act).findViewHolderForAdapterPosition(0) as? MultiDataBindBinder<*, *>.VH }
        assertEquals(app.getString(R.string.app_moment_item_btn_share_text), (row.viewData as SharkTimeItem).btnSharktimeShare.text.toString())
        assertEquals(app.getString(R.string.app_sharktime_preview_app_text), act.findViewById<TextView>(R.id.tv_preview_app).text.toString())

        tabs.getChildAt(1).performClick()
        assertEquals(listOf(manual.path), clipsShown(act))
    }

    @Test
    fun aClipRecordedAfterSharingAnotherStillShowsBesideIt() {
        val shared = clip("shared", "share-match", RecordEnum.VideoType.KILL_MOMENT)
        clip("screen", "share-float", RecordEnum.VideoType.MANUAL_MOMENT)
        val open = gameEnds("share-match", "share-float")
        val act = Robolectric.buildActivity(SharkTimeActivity::class.java, open).setup().get()

        val row = waitFor("the clip's row") { shownList(act).findViewHolderForAdapterPosition(0) as? MultiDataBindBinder<*, *>.VH }
        (row.viewData as SharkTimeItem).btnSharktimeShare.performClick()
        assertEquals(MomentPublishActivity::class.java.name, waitFor("the publish page to start") { shadowOf(app).nextStartedActivity }.component?.className)

        // The list reloads with the shared clip still in it and a new one beside it.
        val later = clip("later", "share-match", RecordEnum.VideoType.KILL_MOMENT)
        val shown = waitFor("both clips on screen") {
            (0 until 2).mapNotNull { (shownList(act).findViewHolderForAdapterPosition(it) as? MultiDataBindBinder<*, *>.VH)?.viewData as? SharkTimeItem }
                .map { it.videoVo?.resourcePath }.takeIf { it.size == 2 }
        }
        assertEquals(setOf(shared.path, later.path), shown.toSet())
    }

    @Test
    fun aFlingOverThreePagesOfClipsMovesOnePage() {
        repeat(9) { clip("fling$it", "fling-match", RecordEnum.VideoType.KILL_MOMENT) }
        val open = gameEnds("fling-match", "fling-float")
        val act = Robolectric.buildActivity(SharkTimeActivity::class.java, open).setup().get()
        val list = waitFor("the nine clips on their pages") { shownList(act).takeIf { it.adapter?.itemCount == 9 && it.childCount > 0 } }

        list.fling(list.maxFlingVelocity, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(4, (list.layoutManager as PagerGridLayoutManager).firstPositionOfPage(0))
    }
}
