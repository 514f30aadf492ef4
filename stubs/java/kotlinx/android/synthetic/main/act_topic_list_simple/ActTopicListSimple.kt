// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_topic_list_simple that the app uses, looked up with findViewById.

@file:JvmName("ActTopicListSimple")
package kotlinx.android.synthetic.main.act_topic_list_simple

import com.mivarex.discovery.R

val android.app.Activity.ctb_container get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.ctb_container)
val android.app.Activity.rv_topic_list get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_topic_list)
val android.app.Activity.srl_container get() = findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.srl_container)
