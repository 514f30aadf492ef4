// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout game_space_video_view that the app uses, looked up with findViewById.

@file:JvmName("GameSpaceVideoViewView")
package kotlinx.android.synthetic.main.game_space_video_view.view

import com.mivarex.discovery.R

val android.view.View.layout_landscape_guide_anim get() = findViewById<android.widget.LinearLayout>(R.id.layout_landscape_guide_anim)
val android.view.View.lottie_landscape_recommend get() = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottie_landscape_recommend)
val android.view.View.net_landscape_recommend get() = findViewById<com.mivarex.discovery.gamespaceview.view.GameSpaceNetErrorView>(R.id.net_landscape_recommend)
val android.view.View.rv_landscape_recommend get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_landscape_recommend)
val android.view.View.srl_landscape_container get() = findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.srl_landscape_container)
val android.view.View.tv_landscape_guide_anim get() = findViewById<android.widget.TextView>(R.id.tv_landscape_guide_anim)
