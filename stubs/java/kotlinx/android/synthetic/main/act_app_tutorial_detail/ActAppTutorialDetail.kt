// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_app_tutorial_detail that the app uses, looked up with findViewById.

@file:JvmName("ActAppTutorialDetail")
package kotlinx.android.synthetic.main.act_app_tutorial_detail

import com.mivarex.discovery.R

val android.app.Activity.fl_container get() = findViewById<android.widget.FrameLayout>(R.id.fl_container)
val android.app.Activity.iv_blur_bg get() = findViewById<android.widget.ImageView>(R.id.iv_blur_bg)
val android.app.Activity.qrb_tab_1 get() = findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.qrb_tab_1)
val android.app.Activity.qrb_tab_2 get() = findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.qrb_tab_2)
val android.app.Activity.qrb_tab_3 get() = findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.qrb_tab_3)
val android.app.Activity.root_container get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.root_container)
val android.app.Activity.rv_container get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_container)
val android.app.Activity.svp_video get() = findViewById<com.mivarex.player.core.SharkVideoPlayer>(R.id.svp_video)
