// Stand-in for youth Banner (served 2.2.2 does not fit the non-generic API the app uses): only the members this app calls.
package com.youth.banner.listener;

public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
