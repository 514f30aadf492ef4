// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_square_host that the app uses, looked up with findViewById.

@file:JvmName("FrgAppSquareHost")
package kotlinx.android.synthetic.main.frg_app_square_host

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.ctl_nav_square: com.flyco.tablayout.SlidingTabLayout get() = view?.findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.ctl_nav_square) as com.flyco.tablayout.SlidingTabLayout
val androidx.fragment.app.Fragment.iv_landscape_entrance: android.widget.ImageView get() = view?.findViewById<android.widget.ImageView>(R.id.iv_landscape_entrance) as android.widget.ImageView
val androidx.fragment.app.Fragment.root_container: android.widget.LinearLayout get() = view?.findViewById<android.widget.LinearLayout>(R.id.root_container) as android.widget.LinearLayout
val androidx.fragment.app.Fragment.vp_container: androidx.viewpager.widget.ViewPager get() = view?.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_container) as androidx.viewpager.widget.ViewPager
