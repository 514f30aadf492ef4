// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout app_act_video_land_preview that the app uses, looked up with findViewById.

@file:JvmName("AppActVideoLandPreview")
package kotlinx.android.synthetic.main.app_act_video_land_preview

import com.mivarex.discovery.R

val android.app.Activity.player_preview_video get() = findViewById<com.mivarex.player.core.SharkVideoPlayer>(R.id.player_preview_video)
val android.app.Activity.toolbar get() = findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.toolbar)
