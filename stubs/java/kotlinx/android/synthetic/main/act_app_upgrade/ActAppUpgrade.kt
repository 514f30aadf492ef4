// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_upgrade that the app uses, looked up with findViewById.

@file:JvmName("ActAppUpgrade")
package kotlinx.android.synthetic.main.act_app_upgrade

import com.mivarex.discovery.R

val android.app.Activity.button_cancel get() = findViewById<android.widget.Button>(R.id.button_cancel)
val android.app.Activity.button_confirm get() = findViewById<android.widget.Button>(R.id.button_confirm)
val android.app.Activity.pb_download_status get() = findViewById<android.widget.ProgressBar>(R.id.pb_download_status)
val android.app.Activity.tv_upgrade_feature get() = findViewById<android.widget.TextView>(R.id.tv_upgrade_feature)
val android.app.Activity.tv_upgrade_size get() = findViewById<android.widget.TextView>(R.id.tv_upgrade_size)
val android.app.Activity.tv_upgrade_title get() = findViewById<android.widget.TextView>(R.id.tv_upgrade_title)
val android.app.Activity.tv_upgrade_version_name get() = findViewById<android.widget.TextView>(R.id.tv_upgrade_version_name)
