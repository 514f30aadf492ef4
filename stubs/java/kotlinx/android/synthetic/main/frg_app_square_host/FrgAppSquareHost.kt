// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_square_host that the app uses, looked up with findViewById.

@file:JvmName("FrgAppSquareHost")
package kotlinx.android.synthetic.main.frg_app_square_host

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.ctl_nav_square get() = kotlinx.android.synthetic.SyntheticViews.find<com.flyco.tablayout.SlidingTabLayout>(this, R.id.ctl_nav_square)
val androidx.fragment.app.Fragment.iv_landscape_entrance get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_landscape_entrance)
val androidx.fragment.app.Fragment.root_container get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.LinearLayout>(this, R.id.root_container)
val androidx.fragment.app.Fragment.vp_container get() = kotlinx.android.synthetic.SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.vp_container)
