// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_shark_moment_edit that the app uses, looked up with findViewById.

@file:JvmName("ActAppSharkMomentEdit")
package kotlinx.android.synthetic.main.act_app_shark_moment_edit

import com.mivarex.discovery.R

val android.app.Activity.fl_edit_moment_container get() = findViewById<android.widget.FrameLayout>(R.id.fl_edit_moment_container)
val android.app.Activity.iv_edit_moment_close get() = findViewById<android.widget.ImageView>(R.id.iv_edit_moment_close)
val android.app.Activity.rl_edit_moment_head get() = findViewById<android.widget.RelativeLayout>(R.id.rl_edit_moment_head)
val android.app.Activity.tv_edit_moment_delete get() = findViewById<android.widget.TextView>(R.id.tv_edit_moment_delete)
val android.app.Activity.tv_edit_moment_status get() = findViewById<android.widget.TextView>(R.id.tv_edit_moment_status)
val android.app.Activity.tv_edit_moment_title get() = findViewById<android.widget.TextView>(R.id.tv_edit_moment_title)
