// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_sharktime_main that the app uses, looked up with findViewById.

@file:JvmName("ActAppSharktimeMain")
package kotlinx.android.synthetic.main.act_app_sharktime_main

import com.mivarex.discovery.R

val android.app.Activity.btn_preview_cut_video get() = findViewById<android.widget.Button>(R.id.btn_preview_cut_video)
val android.app.Activity.horizontal_tab get() = findViewById<gxd.widget.HorizontalTabLayout>(R.id.horizontal_tab)
val android.app.Activity.ib_close get() = findViewById<android.widget.ImageButton>(R.id.ib_close)
val android.app.Activity.rl_record_preview_container get() = findViewById<android.widget.FrameLayout>(R.id.rl_record_preview_container)
val android.app.Activity.tv_preview_app get() = findViewById<android.widget.TextView>(R.id.tv_preview_app)
