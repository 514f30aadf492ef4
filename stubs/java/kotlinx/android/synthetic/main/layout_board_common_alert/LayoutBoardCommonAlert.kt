// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout layout_board_common_alert that the app uses, looked up with findViewById.

@file:JvmName("LayoutBoardCommonAlert")
package kotlinx.android.synthetic.main.layout_board_common_alert

import com.mivarex.discovery.R

val android.app.Dialog.layout_custom get() = findViewById<android.widget.FrameLayout>(R.id.layout_custom)
val android.app.Dialog.layout_parent get() = findViewById<com.mivarex.discovery.common.widget.BsRoundConstraintLayout>(R.id.layout_parent)
val android.app.Dialog.qrb_negative get() = findViewById<com.mivarex.discovery.common.widget.BsRoundButton>(R.id.qrb_negative)
val android.app.Dialog.qrb_positive get() = findViewById<com.mivarex.discovery.common.widget.BsRoundButton>(R.id.qrb_positive)
val android.app.Dialog.tv_title get() = findViewById<android.widget.TextView>(R.id.tv_title)
