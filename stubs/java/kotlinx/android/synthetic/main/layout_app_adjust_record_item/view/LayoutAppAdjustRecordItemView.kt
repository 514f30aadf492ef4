// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout layout_app_adjust_record_item that the app uses, looked up with findViewById.

@file:JvmName("LayoutAppAdjustRecordItemView")
package kotlinx.android.synthetic.main.layout_app_adjust_record_item.view

import com.mivarex.discovery.R

val android.view.View.tv_record_adjust_choice get() = findViewById<android.widget.ImageView>(R.id.tv_record_adjust_choice)
val android.view.View.tv_record_adjust_subtitle get() = findViewById<android.widget.TextView>(R.id.tv_record_adjust_subtitle)
val android.view.View.tv_record_adjust_title get() = findViewById<android.widget.TextView>(R.id.tv_record_adjust_title)
