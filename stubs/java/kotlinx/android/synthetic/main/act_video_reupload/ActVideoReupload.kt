// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout act_video_reupload that the app uses, looked up with findViewById.

@file:JvmName("ActVideoReupload")
package kotlinx.android.synthetic.main.act_video_reupload

import com.mivarex.discovery.R

val android.app.Activity.btn_upload_square get() = findViewById<android.widget.Button>(R.id.btn_upload_square)
val android.app.Activity.et_share_title get() = findViewById<android.widget.EditText>(R.id.et_share_title)
val android.app.Activity.iv_share_video_cover get() = findViewById<android.widget.ImageView>(R.id.iv_share_video_cover)
val android.app.Activity.rl_video_upload_preview get() = findViewById<android.widget.RelativeLayout>(R.id.rl_video_upload_preview)
val android.app.Activity.tb_container get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.tb_container)
val android.app.Activity.tv_share_video_time get() = findViewById<android.widget.TextView>(R.id.tv_share_video_time)
