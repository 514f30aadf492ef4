package com.mivarex.discovery.moments

import android.app.Application
import android.os.Looper
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.BsAcctProfileDto
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.repo.convert
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the moment tests share: a recorded clip as the recorder leaves it, sign-in, waiting. */
object MomentFixtures {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The database refuses the main thread, so DAO calls run on a worker. */
    fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try {
            return worker.submit(Callable(block)).get(20, TimeUnit.SECONDS)
        } finally {
            worker.shutdown()
        }
    }

    /** Runs the main looper until [done] holds (the app's callbacks come back on the main thread). */
    fun waitFor(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * A clip of a PUBG match: its video and cover under sharktime/<match>/ and its moment row, as
     * the recorder stores them. Returns the row id and the video file.
     */
    fun recordMoment(name: String, match: String, bytes: ByteArray = ByteArray(64 * 1024) { (it % 251).toByte() }, duration: Long = 3000): Pair<Long, File> {
        val dir = JunkUtil.getFileFolder(app, "sharktime", match)
        val video = File(dir, "$name.mp4").apply { writeBytes(bytes) }
        File(dir, "$name.jpg").writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16))
        val now = System.currentTimeMillis()
        val entity = MomentInfoEntity(
            gameVideo = GameVideoEntity(matchId = match, videoId = "$name-md5", videoName = video.name,
                videoType = RecordEnum.VideoType.KILL_MOMENT.code, duration = duration, killNum = 2, totalKillNum = 4, videoSize = video.length()),
            gameInfo = GameInfoEntity(match_md5 = match, package_name = "com.tencent.tmgp.pubgmhd", start_timestamp = now)
        ).apply { coverName = "$name.jpg" }
        val id = onWorker { DiscoveryDB.getInstance().momentDao().insertMoments(entity)[0] }
        return id to video
    }

    fun momentRow(id: Long) = onWorker { DiscoveryDB.getInstance().momentDao().getMomentById(id) }

    /** Signs in on the server stand-in the way the account SDK's callback does and stores the account. */
    fun signIn(code: String): AccountInfoEntity {
        val profile = BsVideoService.getInstance().getBsAcctProfile(BsAcctProfileDto.Request(code, "device-$code"))
            .subscribeOn(Schedulers.io()).blockingFirst()
        val account = profile.convert(AccountInfoEntity())
        com.mivarex.discovery.global.AccountTestSupport.repostStuckAccount()
        onWorker { DiscoveryDB.getInstance().acctDao().insertOrUpdate(account) }
        waitFor("the signed-in account") { GlobalVM.getInstance().getSharkId() == account.sharkId }
        return account
    }
}
