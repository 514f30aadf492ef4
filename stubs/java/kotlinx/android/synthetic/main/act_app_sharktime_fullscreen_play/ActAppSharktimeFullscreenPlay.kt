// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_sharktime_fullscreen_play that the app uses, looked up with findViewById.

@file:JvmName("ActAppSharktimeFullscreenPlay")
package kotlinx.android.synthetic.main.act_app_sharktime_fullscreen_play

import com.mivarex.discovery.R

val android.app.Activity.ib_back: android.widget.ImageButton get() = findViewById<android.widget.ImageButton>(R.id.ib_back)
val android.app.Activity.ib_play_pause: android.widget.ImageButton get() = findViewById<android.widget.ImageButton>(R.id.ib_play_pause)
val android.app.Activity.rl_ctrlbar_container: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.rl_ctrlbar_container)
val android.app.Activity.rl_title_container: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_title_container)
val android.app.Activity.sb_progress: android.widget.SeekBar get() = findViewById<android.widget.SeekBar>(R.id.sb_progress)
val android.app.Activity.sv_video_container: android.view.SurfaceView get() = findViewById<android.view.SurfaceView>(R.id.sv_video_container)
val android.app.Activity.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)
val android.app.Activity.tv_video_count: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_video_count)
val android.app.Activity.tv_video_duration: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_video_duration)
