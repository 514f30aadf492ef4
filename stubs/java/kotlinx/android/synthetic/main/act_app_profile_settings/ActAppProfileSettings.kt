// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_profile_settings that the app uses, looked up with findViewById.

@file:JvmName("ActAppProfileSettings")
package kotlinx.android.synthetic.main.act_app_profile_settings

import com.mivarex.discovery.R

val android.app.Activity.btn_app_profile_settings_login_out get() = findViewById<android.widget.Button>(R.id.btn_app_profile_settings_login_out)
val android.app.Activity.toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
