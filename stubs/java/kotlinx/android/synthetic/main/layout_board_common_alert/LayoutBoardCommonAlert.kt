// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout layout_board_common_alert that the app uses, looked up with findViewById.

@file:JvmName("LayoutBoardCommonAlert")
package kotlinx.android.synthetic.main.layout_board_common_alert

import com.mivarex.discovery.R

val android.app.Dialog.layout_custom: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.layout_custom)
val android.app.Dialog.layout_parent: com.mivarex.discovery.common.widget.BsRoundConstraintLayout get() = findViewById<com.mivarex.discovery.common.widget.BsRoundConstraintLayout>(R.id.layout_parent)
val android.app.Dialog.qrb_negative: com.mivarex.discovery.common.widget.BsRoundButton get() = findViewById<com.mivarex.discovery.common.widget.BsRoundButton>(R.id.qrb_negative)
val android.app.Dialog.qrb_positive: com.mivarex.discovery.common.widget.BsRoundButton get() = findViewById<com.mivarex.discovery.common.widget.BsRoundButton>(R.id.qrb_positive)
val android.app.Dialog.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)
