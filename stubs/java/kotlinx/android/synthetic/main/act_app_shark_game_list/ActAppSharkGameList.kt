// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_shark_game_list that the app uses, looked up with findViewById.

@file:JvmName("ActAppSharkGameList")
package kotlinx.android.synthetic.main.act_app_shark_game_list

import com.mivarex.discovery.R

val android.app.Activity.game_list_own_shark_time_rv get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.game_list_own_shark_time_rv)
val android.app.Activity.iv_record_perform_close get() = findViewById<android.widget.ImageView>(R.id.iv_record_perform_close)
val android.app.Activity.ll_record_hint get() = findViewById<android.widget.FrameLayout>(R.id.ll_record_hint)
val android.app.Activity.tb_container get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.tb_container)
