// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_landscape that the app uses, looked up with findViewById.

@file:JvmName("FrgAppLandscape")
package kotlinx.android.synthetic.main.frg_app_landscape

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.layout_landscape_guide_anim: android.widget.LinearLayout get() = view?.findViewById<android.widget.LinearLayout>(R.id.layout_landscape_guide_anim) as android.widget.LinearLayout
val androidx.fragment.app.Fragment.lottie_landscape_recommend: com.airbnb.lottie.LottieAnimationView get() = view?.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottie_landscape_recommend) as com.airbnb.lottie.LottieAnimationView
val androidx.fragment.app.Fragment.net_landscape_recommend: com.mivarex.discovery.common.widget.NetErrorView get() = view?.findViewById<com.mivarex.discovery.common.widget.NetErrorView>(R.id.net_landscape_recommend) as com.mivarex.discovery.common.widget.NetErrorView
val androidx.fragment.app.Fragment.rv_landscape_recommend: androidx.recyclerview.widget.RecyclerView get() = view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_landscape_recommend) as androidx.recyclerview.widget.RecyclerView
val androidx.fragment.app.Fragment.srl_landscape_container: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = view?.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.srl_landscape_container) as com.scwang.smartrefresh.layout.SmartRefreshLayout
val androidx.fragment.app.Fragment.tv_landscape_guide_anim: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.tv_landscape_guide_anim) as android.widget.TextView
