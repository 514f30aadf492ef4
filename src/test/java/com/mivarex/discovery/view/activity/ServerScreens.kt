package com.mivarex.discovery.view.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoDetailDto
import io.reactivex.schedulers.Schedulers
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// What the screen tests that read the server stand-in share.

/**
 * Runs the main looper until [done] holds (the server answers on another thread). Its clock goes
 * no faster than real time, so a screen's fixed wait for the database lasts as long as on a device.
 */
internal fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
    }
}

/** Every text shown under [view]. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Video [id] as the server's detail gives it, asked as the signed-in user (as the app asks). */
internal fun serverVideo(id: Long) = BsVideoService.getInstance()
    .getVideoDetail(VideoDetailDto.Request(id))
    .subscribeOn(Schedulers.io()).blockingFirst().videoDetail
