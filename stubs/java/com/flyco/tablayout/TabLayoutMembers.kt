// Stand-in for the members of the maker's FlycoTabLayout fork that the served FlycoTabLayout 3.0.0 lacks
// (tabs bound through a FragmentManager, clearTabs, getItemView): only the members this app calls.
// They work on the served SlidingTabLayout, whose first child is the row of tab views.
package com.flyco.tablayout

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/** Fills [vp] with [fragments] through [fm] (a child fragment manager works too) and binds the tabs to it. */
fun SlidingTabLayout.setViewPager(vp: ViewPager, titles: Array<String>, fm: FragmentManager, fragments: List<Fragment>) {
    vp.adapter = object : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = fragments.size
        override fun getItem(position: Int) = fragments[position]
        override fun getPageTitle(position: Int) = titles[position]
    }
    // An empty list (no channels cached yet) leaves the tabs unbound until a list with pages comes.
    if (fragments.isNotEmpty()) setViewPager(vp, titles.take(fragments.size).toTypedArray())
}

/** Removes every tab view; binding a pager again builds them anew. */
fun SlidingTabLayout.clearTabs() {
    (getChildAt(0) as ViewGroup).removeAllViews()
}

/** The view of the tab at [index] (it holds the tab's title, R.id.tv_tab_title). */
fun SlidingTabLayout.getItemView(index: Int): View = (getChildAt(0) as ViewGroup).getChildAt(index)
