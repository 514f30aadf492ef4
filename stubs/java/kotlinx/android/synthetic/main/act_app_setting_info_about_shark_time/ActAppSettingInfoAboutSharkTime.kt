// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_setting_info_about_shark_time that the app uses, looked up with findViewById.

@file:JvmName("ActAppSettingInfoAboutSharkTime")
package kotlinx.android.synthetic.main.act_app_setting_info_about_shark_time

import com.mivarex.discovery.R

val android.app.Activity.app_setting_apk_version_text get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.app_setting_apk_version_text)
val android.app.Activity.tb_container get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.tb_container)
