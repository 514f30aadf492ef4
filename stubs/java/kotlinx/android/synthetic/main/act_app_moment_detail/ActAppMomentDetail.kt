// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_moment_detail that the app uses, looked up with findViewById.

@file:JvmName("ActAppMomentDetail")
package kotlinx.android.synthetic.main.act_app_moment_detail

import com.mivarex.discovery.R

val android.app.Activity.group_moment_hide get() = findViewById<androidx.constraintlayout.widget.Group>(R.id.group_moment_hide)
val android.app.Activity.moment_cut get() = findViewById<android.widget.TextView>(R.id.moment_cut)
val android.app.Activity.moment_delete get() = findViewById<android.widget.TextView>(R.id.moment_delete)
val android.app.Activity.moment_save get() = findViewById<android.widget.TextView>(R.id.moment_save)
val android.app.Activity.moment_share get() = findViewById<android.widget.TextView>(R.id.moment_share)
val android.app.Activity.moment_upload get() = findViewById<android.widget.TextView>(R.id.moment_upload)
val android.app.Activity.rv_moment_detail_container get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_moment_detail_container)
val android.app.Activity.rv_player_moment get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_player_moment)
val android.app.Activity.tb_container get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.tb_container)
val android.app.Activity.tv_moment_detail_index_sum get() = findViewById<android.widget.TextView>(R.id.tv_moment_detail_index_sum)
