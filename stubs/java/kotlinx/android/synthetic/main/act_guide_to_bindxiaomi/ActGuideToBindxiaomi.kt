// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_guide_to_bindxiaomi that the app uses, looked up with findViewById.

@file:JvmName("ActGuideToBindxiaomi")
package kotlinx.android.synthetic.main.act_guide_to_bindxiaomi

import com.mivarex.discovery.R

val android.app.Activity.btn_no_bind get() = findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.btn_no_bind)
val android.app.Activity.btn_to_bind get() = findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.btn_to_bind)
val android.app.Activity.tv_bind_xiaomi_tip get() = findViewById<android.widget.TextView>(R.id.tv_bind_xiaomi_tip)
