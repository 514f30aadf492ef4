// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_editor_video_preview that the app uses, looked up with findViewById.

@file:JvmName("ActEditorVideoPreview")
package kotlinx.android.synthetic.main.act_editor_video_preview

import com.mivarex.discovery.R

val android.app.Activity.btn_back get() = findViewById<android.widget.ImageView>(R.id.btn_back)
val android.app.Activity.btn_choice_and_cut get() = findViewById<android.widget.Button>(R.id.btn_choice_and_cut)
val android.app.Activity.btn_confirm_cut get() = findViewById<android.widget.Button>(R.id.btn_confirm_cut)
val android.app.Activity.btn_finish get() = findViewById<android.widget.Button>(R.id.btn_finish)
val android.app.Activity.cb_editor_preview get() = findViewById<android.widget.CheckBox>(R.id.cb_editor_preview)
val android.app.Activity.iv_play get() = findViewById<android.widget.ImageView>(R.id.iv_play)
val android.app.Activity.layout_guide_preview get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.layout_guide_preview)
val android.app.Activity.layout_video_control get() = findViewById<android.widget.LinearLayout>(R.id.layout_video_control)
val android.app.Activity.lottie_editor_preview get() = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottie_editor_preview)
val android.app.Activity.preview_seekbar get() = findViewById<android.widget.SeekBar>(R.id.preview_seekbar)
val android.app.Activity.tv_current get() = findViewById<android.widget.TextView>(R.id.tv_current)
val android.app.Activity.tv_total get() = findViewById<android.widget.TextView>(R.id.tv_total)
val android.app.Activity.viewpager_preview get() = findViewById<com.mivarex.discovery.view.widget.NoScrollViewPager>(R.id.viewpager_preview)
