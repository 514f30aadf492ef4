// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_editor_release that the app uses, looked up with findViewById.

@file:JvmName("ActEditorRelease")
package kotlinx.android.synthetic.main.act_editor_release

import com.mivarex.discovery.R

val android.app.Activity.btn_back get() = findViewById<android.widget.ImageView>(R.id.btn_back)
val android.app.Activity.btn_save_and_release get() = findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.btn_save_and_release)
val android.app.Activity.btn_save_local get() = findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.btn_save_local)
val android.app.Activity.circle_progress get() = findViewById<android.widget.ProgressBar>(R.id.circle_progress)
val android.app.Activity.et_release_title get() = findViewById<android.widget.EditText>(R.id.et_release_title)
val android.app.Activity.iv_play_editor_video get() = findViewById<android.widget.ImageView>(R.id.iv_play_editor_video)
val android.app.Activity.iv_progress_image get() = findViewById<android.widget.ImageView>(R.id.iv_progress_image)
val android.app.Activity.tv_duration get() = findViewById<android.widget.TextView>(R.id.tv_duration)
val android.app.Activity.tv_release_tip get() = findViewById<android.widget.TextView>(R.id.tv_release_tip)
val android.app.Activity.tv_txt_count get() = findViewById<android.widget.TextView>(R.id.tv_txt_count)
val android.app.Activity.view_click_cover get() = findViewById<android.view.View>(R.id.view_click_cover)
