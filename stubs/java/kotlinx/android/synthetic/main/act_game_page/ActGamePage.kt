// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_game_page that the app uses, looked up with findViewById.

@file:JvmName("ActGamePage")
package kotlinx.android.synthetic.main.act_game_page

import com.mivarex.discovery.R

val android.app.Activity.refresh_load_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refresh_load_layout)
val android.app.Activity.rv_container: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_container)
val android.app.Activity.tgl_image: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.tgl_image)
val android.app.Activity.toolbar: com.mivarex.discovery.common.widget.CommonToolbar get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.toolbar)
val android.app.Activity.toolbar_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.toolbar_title)
