// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_online_video_detail that the app uses, looked up with findViewById.

@file:JvmName("FrgAppOnlineVideoDetail")
package kotlinx.android.synthetic.main.frg_app_online_video_detail

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.game_promote: com.mivarex.discovery.view.widget.GamePromoteView get() = view?.findViewById<com.mivarex.discovery.view.widget.GamePromoteView>(R.id.game_promote) as com.mivarex.discovery.view.widget.GamePromoteView
val androidx.fragment.app.Fragment.iv_avatar: android.widget.ImageView get() = view?.findViewById<android.widget.ImageView>(R.id.iv_avatar) as android.widget.ImageView
val androidx.fragment.app.Fragment.lav_actionbar_like_anim: com.airbnb.lottie.LottieAnimationView get() = view?.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav_actionbar_like_anim) as com.airbnb.lottie.LottieAnimationView
val androidx.fragment.app.Fragment.ll_actionbar_like_anim: android.widget.LinearLayout get() = view?.findViewById<android.widget.LinearLayout>(R.id.ll_actionbar_like_anim) as android.widget.LinearLayout
val androidx.fragment.app.Fragment.ll_actionbar_more: android.widget.FrameLayout get() = view?.findViewById<android.widget.FrameLayout>(R.id.ll_actionbar_more) as android.widget.FrameLayout
val androidx.fragment.app.Fragment.player_online_video: com.mivarex.player.core.SharkVideoPlayer get() = view?.findViewById<com.mivarex.player.core.SharkVideoPlayer>(R.id.player_online_video) as com.mivarex.player.core.SharkVideoPlayer
val androidx.fragment.app.Fragment.qrb_follow: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.qrb_follow) as android.widget.TextView
val androidx.fragment.app.Fragment.toolbar: com.mivarex.discovery.common.widget.CommonToolbar get() = view?.findViewById<com.mivarex.discovery.common.widget.CommonToolbar>(R.id.toolbar) as com.mivarex.discovery.common.widget.CommonToolbar
val androidx.fragment.app.Fragment.tv_actionbar_comment: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.tv_actionbar_comment) as android.widget.TextView
val androidx.fragment.app.Fragment.tv_actionbar_share: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.tv_actionbar_share) as android.widget.TextView
