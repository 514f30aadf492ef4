// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_landscape that the app uses, looked up with findViewById.

@file:JvmName("FrgAppLandscape")
package kotlinx.android.synthetic.main.frg_app_landscape

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.layout_landscape_guide_anim get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.LinearLayout>(this, R.id.layout_landscape_guide_anim)
val androidx.fragment.app.Fragment.lottie_landscape_recommend get() = kotlinx.android.synthetic.SyntheticViews.find<com.airbnb.lottie.LottieAnimationView>(this, R.id.lottie_landscape_recommend)
val androidx.fragment.app.Fragment.net_landscape_recommend get() = kotlinx.android.synthetic.SyntheticViews.find<com.mivarex.discovery.common.widget.NetErrorView>(this, R.id.net_landscape_recommend)
val androidx.fragment.app.Fragment.rv_landscape_recommend get() = kotlinx.android.synthetic.SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_landscape_recommend)
val androidx.fragment.app.Fragment.srl_landscape_container get() = kotlinx.android.synthetic.SyntheticViews.find<com.scwang.smartrefresh.layout.SmartRefreshLayout>(this, R.id.srl_landscape_container)
val androidx.fragment.app.Fragment.tv_landscape_guide_anim get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.TextView>(this, R.id.tv_landscape_guide_anim)
