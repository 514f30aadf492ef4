// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_game_page that the app uses, looked up with findViewById.

@file:JvmName("ActGamePage")
package kotlinx.android.synthetic.main.act_game_page

import com.mivarex.discovery.R

val android.app.Activity.refresh_load_layout get() = findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refresh_load_layout)
val android.app.Activity.rv_container get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_container)
val android.app.Activity.tgl_image get() = findViewById<android.widget.ImageView>(R.id.tgl_image)
val android.app.Activity.toolbar get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.toolbar)
val android.app.Activity.toolbar_title get() = findViewById<android.widget.TextView>(R.id.toolbar_title)
