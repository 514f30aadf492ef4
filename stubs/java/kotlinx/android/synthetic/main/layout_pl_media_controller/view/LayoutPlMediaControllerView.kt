// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout layout_pl_media_controller that the app uses, looked up with findViewById.

@file:JvmName("LayoutPlMediaControllerView")
package kotlinx.android.synthetic.main.layout_pl_media_controller.view

import com.mivarex.discovery.R

val android.view.View.group_ctrler_bar get() = findViewById<androidx.constraintlayout.widget.Group>(R.id.group_ctrler_bar)
val android.view.View.iv_ctrlbar_play_state get() = findViewById<android.widget.ImageView>(R.id.iv_ctrlbar_play_state)
val android.view.View.iv_ctrlbar_screen_state get() = findViewById<android.widget.ImageView>(R.id.iv_ctrlbar_screen_state)
val android.view.View.pb_ctrlbar_progress get() = findViewById<android.widget.ProgressBar>(R.id.pb_ctrlbar_progress)
val android.view.View.sb_ctrlbar_progress get() = findViewById<android.widget.SeekBar>(R.id.sb_ctrlbar_progress)
val android.view.View.tv_ctrlbar_current get() = findViewById<android.widget.TextView>(R.id.tv_ctrlbar_current)
val android.view.View.tv_ctrlbar_duration get() = findViewById<android.widget.TextView>(R.id.tv_ctrlbar_duration)
