// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_video_editor that the app uses, looked up with findViewById.

@file:JvmName("ActVideoEditor")
package kotlinx.android.synthetic.main.act_video_editor

import com.mivarex.discovery.R

val android.app.Activity.btn_add_video get() = findViewById<com.mivarex.discovery.common.widget.BsRoundButton>(R.id.btn_add_video)
val android.app.Activity.btn_back get() = findViewById<android.widget.ImageView>(R.id.btn_back)
val android.app.Activity.btn_finish get() = findViewById<com.mivarex.discovery.common.widget.BsRoundButton>(R.id.btn_finish)
val android.app.Activity.editor_menu_layout get() = findViewById<android.widget.FrameLayout>(R.id.editor_menu_layout)
val android.app.Activity.iv_revoke_action get() = findViewById<android.widget.ImageView>(R.id.iv_revoke_action)
val android.app.Activity.layout_title get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.layout_title)
val android.app.Activity.not_enable_feature get() = findViewById<android.view.View>(R.id.not_enable_feature)
val android.app.Activity.preview_parent get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.preview_parent)
val android.app.Activity.recycler_editor_menu get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_editor_menu)
val android.app.Activity.thumbnail_bar get() = findViewById<com.pritelor.discovery.videoeditor.view.VideoProgressControlBar>(R.id.thumbnail_bar)
val android.app.Activity.time_layout get() = findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout>(R.id.time_layout)
val android.app.Activity.tv_current_duration get() = findViewById<android.widget.TextView>(R.id.tv_current_duration)
val android.app.Activity.tv_total_duration get() = findViewById<android.widget.TextView>(R.id.tv_total_duration)
val android.app.Activity.video_bubble_layer_viewgroup get() = findViewById<com.pritelor.discovery.videoeditor.view.bubble.VideoLayerViewGroup>(R.id.video_bubble_layer_viewgroup)
val android.app.Activity.video_paster_layer_viewgroup get() = findViewById<com.pritelor.discovery.videoeditor.view.bubble.VideoLayerViewGroup>(R.id.video_paster_layer_viewgroup)
