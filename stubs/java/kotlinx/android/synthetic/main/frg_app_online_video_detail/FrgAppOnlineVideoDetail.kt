// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_online_video_detail that the app uses, looked up with findViewById.

@file:JvmName("FrgAppOnlineVideoDetail")
package kotlinx.android.synthetic.main.frg_app_online_video_detail

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.game_promote get() = kotlinx.android.synthetic.SyntheticViews.find<com.mivarex.discovery.view.widget.GamePromoteView>(this, R.id.game_promote)
val androidx.fragment.app.Fragment.iv_avatar get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_avatar)
val androidx.fragment.app.Fragment.lav_actionbar_like_anim get() = kotlinx.android.synthetic.SyntheticViews.find<com.airbnb.lottie.LottieAnimationView>(this, R.id.lav_actionbar_like_anim)
val androidx.fragment.app.Fragment.ll_actionbar_like_anim get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_actionbar_like_anim)
val androidx.fragment.app.Fragment.ll_actionbar_more get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.FrameLayout>(this, R.id.ll_actionbar_more)
val androidx.fragment.app.Fragment.player_online_video get() = kotlinx.android.synthetic.SyntheticViews.find<com.mivarex.player.core.SharkVideoPlayer>(this, R.id.player_online_video)
val androidx.fragment.app.Fragment.qrb_follow get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.TextView>(this, R.id.qrb_follow)
val androidx.fragment.app.Fragment.toolbar get() = kotlinx.android.synthetic.SyntheticViews.find<com.mivarex.discovery.common.widget.CommonToolbar>(this, R.id.toolbar)
val androidx.fragment.app.Fragment.tv_actionbar_comment get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.TextView>(this, R.id.tv_actionbar_comment)
val androidx.fragment.app.Fragment.tv_actionbar_share get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.TextView>(this, R.id.tv_actionbar_share)
