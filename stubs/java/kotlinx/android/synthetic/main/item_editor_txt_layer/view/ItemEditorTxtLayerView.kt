// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout item_editor_txt_layer that the app uses, looked up with findViewById.

@file:JvmName("ItemEditorTxtLayerView")
package kotlinx.android.synthetic.main.item_editor_txt_layer.view

import com.mivarex.discovery.R

val android.view.View.iv_color_select get() = findViewById<android.widget.ImageView>(R.id.iv_color_select)
val android.view.View.view_txt_color get() = findViewById<com.mivarex.discovery.view.widget.EditorTxtColorView>(R.id.view_txt_color)
