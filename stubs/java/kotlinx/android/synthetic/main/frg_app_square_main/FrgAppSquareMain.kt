// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_square_main that the app uses, looked up with findViewById.

@file:JvmName("FrgAppSquareMain")
package kotlinx.android.synthetic.main.frg_app_square_main

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.ctl_square_nav get() = kotlinx.android.synthetic.SyntheticViews.find<com.flyco.tablayout.SlidingTabLayout>(this, R.id.ctl_square_nav)
val androidx.fragment.app.Fragment.vp_square_container get() = kotlinx.android.synthetic.SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.vp_square_container)
