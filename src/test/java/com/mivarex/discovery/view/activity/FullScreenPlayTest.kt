package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.videoserver.VideoServer
import java.time.Duration

/** The plain full screen player, started with its own starter on a video file the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullScreenPlayTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun playsTheVideoAndShowsItsTitleAndLength() {
        // Video 104 on the server, 20 s long; the JVM has no decoder, so the media player is told its length.
        val url = VideoServer.startForApp() + "file/u3/hill.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(20000, 100))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FullScreenPlay.starter(host, url, "Sniper from the hill", 0)
        val activity = Robolectric.buildActivity(FullScreenPlay::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The window hands the surface to the screen, which then opens the player on it.
        val surface = shadowOf(activity.findViewById<SurfaceView>(R.id.sv_video_container)).fakeSurfaceHolder
        surface.callbacks.toList().forEach { it.surfaceCreated(surface) }
        // Prepared after 100 ms, then it plays: the clock shows the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))

        assertEquals("Sniper from the hill", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("00:20", activity.findViewById<TextView>(R.id.tv_video_duration).text.toString())
        // About 2.9 s played, or more; a background thread of an earlier test that sleeps moves the shared clock on too.
        val played = activity.findViewById<SeekBar>(R.id.sb_progress).progress
        assertTrue(played >= 2800)
        assertEquals(DateUtil.strFromTime(played), activity.findViewById<TextView>(R.id.tv_video_count).text.toString())
    }

    @Test
    fun aSideSwipeSeeksByItsLengthFromWhereItStarted() {
        val url = VideoServer.startForApp() + "file/u3/hill.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(20000, 100))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FullScreenPlay.starter(host, url, "Sniper from the hill", 0)
        val activity = Robolectric.buildActivity(FullScreenPlay::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val view = activity.findViewById<SurfaceView>(R.id.sv_video_container)
        val surface = shadowOf(view).fakeSurfaceHolder
        surface.callbacks.toList().forEach { it.surfaceCreated(surface) }
        surface.callbacks.toList().forEach { it.surfaceChanged(surface, 0, 1080, 1920) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The user pauses, then swipes right by half the width in small steps.
        activity.findViewById<ImageButton>(R.id.ib_play_pause).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val start = activity.findViewById<SeekBar>(R.id.sb_progress).progress
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) =
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 500f, 0))
        touch(MotionEvent.ACTION_DOWN, 100f)
        for (x in listOf(235f, 370f, 505f, 640f)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) // a move comes each frame
            touch(MotionEvent.ACTION_MOVE, x)
        }
        touch(MotionEvent.ACTION_UP, 640f)

        // Half the width is half the 20 s video: 10 s on from where the swipe began.
        assertEquals(DateUtil.strFromTime(start + 10000), activity.findViewById<TextView>(R.id.tv_video_count).text.toString())
    }
}
