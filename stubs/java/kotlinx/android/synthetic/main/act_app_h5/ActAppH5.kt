// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_h5 that the app uses, looked up with findViewById.

@file:JvmName("ActAppH5")
package kotlinx.android.synthetic.main.act_app_h5

import com.mivarex.discovery.R

val android.app.Activity.frame_webview get() = findViewById<android.widget.FrameLayout>(R.id.frame_webview)
val android.app.Activity.load_progress get() = findViewById<android.widget.ProgressBar>(R.id.load_progress)
val android.app.Activity.network_error get() = findViewById<com.mivarex.discovery.common.widget.DefaultView>(R.id.network_error)
val android.app.Activity.site_edit get() = findViewById<android.widget.EditText>(R.id.site_edit)
val android.app.Activity.tb_container get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.tb_container)
