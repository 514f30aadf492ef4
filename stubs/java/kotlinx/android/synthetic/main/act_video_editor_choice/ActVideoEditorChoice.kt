// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_video_editor_choice that the app uses, looked up with findViewById.

@file:JvmName("ActVideoEditorChoice")
package kotlinx.android.synthetic.main.act_video_editor_choice

import com.mivarex.discovery.R

val android.app.Activity.btn_next get() = findViewById<android.widget.Button>(R.id.btn_next)
val android.app.Activity.iv_back get() = findViewById<android.widget.ImageView>(R.id.iv_back)
val android.app.Activity.recycler_choice_videos get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_choice_videos)
val android.app.Activity.tv_choice_editor_total get() = findViewById<android.widget.TextView>(R.id.tv_choice_editor_total)
