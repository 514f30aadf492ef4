// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_record_effect that the app uses, looked up with findViewById.

@file:JvmName("ActAppRecordEffect")
package kotlinx.android.synthetic.main.act_app_record_effect

import com.mivarex.discovery.R

val android.app.Activity.rv_record_effect get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_record_effect)
val android.app.Activity.tb_container get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.tb_container)
