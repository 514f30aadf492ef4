// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_sharktime_fullscreen_play that the app uses, looked up with findViewById.

@file:JvmName("ActAppSharktimeFullscreenPlay")
package kotlinx.android.synthetic.main.act_app_sharktime_fullscreen_play

import com.mivarex.discovery.R

val android.app.Activity.ib_back get() = findViewById<android.widget.ImageButton>(R.id.ib_back)
val android.app.Activity.ib_play_pause get() = findViewById<android.widget.ImageButton>(R.id.ib_play_pause)
val android.app.Activity.rl_ctrlbar_container get() = findViewById<android.widget.LinearLayout>(R.id.rl_ctrlbar_container)
val android.app.Activity.rl_title_container get() = findViewById<android.widget.RelativeLayout>(R.id.rl_title_container)
val android.app.Activity.sb_progress get() = findViewById<android.widget.SeekBar>(R.id.sb_progress)
val android.app.Activity.sv_video_container get() = findViewById<android.view.SurfaceView>(R.id.sv_video_container)
val android.app.Activity.tv_title get() = findViewById<android.widget.TextView>(R.id.tv_title)
val android.app.Activity.tv_video_count get() = findViewById<android.widget.TextView>(R.id.tv_video_count)
val android.app.Activity.tv_video_duration get() = findViewById<android.widget.TextView>(R.id.tv_video_duration)
