// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_square_main that the app uses, looked up with findViewById.

@file:JvmName("FrgAppSquareMain")
package kotlinx.android.synthetic.main.frg_app_square_main

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.ctl_square_nav: com.flyco.tablayout.SlidingTabLayout get() = view?.findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.ctl_square_nav) as com.flyco.tablayout.SlidingTabLayout
val androidx.fragment.app.Fragment.vp_square_container: androidx.viewpager.widget.ViewPager get() = view?.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_square_container) as androidx.viewpager.widget.ViewPager
