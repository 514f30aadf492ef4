// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_compound that the app uses, looked up with findViewById.

@file:JvmName("ActCompound")
package kotlinx.android.synthetic.main.act_compound

import com.mivarex.discovery.R

val android.app.Activity.comment_bg get() = findViewById<android.view.View>(R.id.comment_bg)
val android.app.Activity.rv_container get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_container)
val android.app.Activity.srl_container get() = findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.srl_container)
val android.app.Activity.tb_container get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.tb_container)
