// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_shark_moment_edit that the app uses, looked up with findViewById.

@file:JvmName("ActAppSharkMomentEdit")
package kotlinx.android.synthetic.main.act_app_shark_moment_edit

import com.mivarex.discovery.R

val android.app.Activity.fl_edit_moment_container: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_edit_moment_container)
val android.app.Activity.iv_edit_moment_close: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_edit_moment_close)
val android.app.Activity.rl_edit_moment_head: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_edit_moment_head)
val android.app.Activity.tv_edit_moment_delete: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_edit_moment_delete)
val android.app.Activity.tv_edit_moment_status: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_edit_moment_status)
val android.app.Activity.tv_edit_moment_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_edit_moment_title)
