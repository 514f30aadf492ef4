// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout layout_item_topic_list_simple that the app uses, looked up with findViewById.

@file:JvmName("LayoutItemTopicListSimpleView")
package kotlinx.android.synthetic.main.layout_item_topic_list_simple.view

import com.mivarex.discovery.R

val android.view.View.tv_topic_title get() = findViewById<android.widget.TextView>(R.id.tv_topic_title)
