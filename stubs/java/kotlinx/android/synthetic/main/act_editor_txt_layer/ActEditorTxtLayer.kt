// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_editor_txt_layer that the app uses, looked up with findViewById.

@file:JvmName("ActEditorTxtLayer")
package kotlinx.android.synthetic.main.act_editor_txt_layer

import com.mivarex.discovery.R

val android.app.Activity.btn_next get() = findViewById<android.widget.Button>(R.id.btn_next)
val android.app.Activity.edit_layer_txt get() = findViewById<android.widget.EditText>(R.id.edit_layer_txt)
val android.app.Activity.iv_back get() = findViewById<android.widget.ImageView>(R.id.iv_back)
val android.app.Activity.recycler_color_select get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_color_select)
