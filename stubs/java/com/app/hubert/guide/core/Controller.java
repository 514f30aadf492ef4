// Stand-in for NewbieGuide (not served on this machine): only the members this app calls.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

/** Shows the pages of a guide over the activity's content, one at a time, and removes them. */
public class Controller {
    private final Builder mBuilder;
    private final SharedPreferences mSp;
    private GuideLayout mCurrentLayout;
    private int mCurrent = -1;

    Controller(Builder builder) {
        mBuilder = builder;
        mSp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless the label was shown before and alwaysShow is off. */
    public void show() {
        if (isShowing()) return;
        if (!mBuilder.alwaysShow && mSp.getBoolean(mBuilder.label, false)) return;
        showPage(0);
    }

    public void showPage(int position) {
        if (position < 0 || position >= mBuilder.pages.size()) return;
        boolean first = mCurrentLayout == null;
        if (!first) detach();
        mCurrent = position;
        mCurrentLayout = new GuideLayout(mBuilder.activity, mBuilder.pages.get(position), this);
        ViewGroup content = mBuilder.activity.findViewById(android.R.id.content);
        content.addView(mCurrentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (first) {
            mSp.edit().putBoolean(mBuilder.label, true).apply();
            if (mBuilder.onGuideChangedListener != null) mBuilder.onGuideChangedListener.onShowed(this);
        }
        if (mBuilder.onPageChangedListener != null) mBuilder.onPageChangedListener.onPageChanged(position);
    }

    /** The next page, or the end of the guide after the last one. */
    void showNextOrRemove() {
        if (mCurrent + 1 < mBuilder.pages.size()) showPage(mCurrent + 1);
        else remove();
    }

    public void remove() {
        if (mCurrentLayout == null) return;
        detach();
        mCurrentLayout = null;
        mCurrent = -1;
        if (mBuilder.onGuideChangedListener != null) mBuilder.onGuideChangedListener.onRemoved(this);
    }

    public boolean isShowing() {
        return mCurrentLayout != null;
    }

    private void detach() {
        ViewGroup parent = (ViewGroup) mCurrentLayout.getParent();
        if (parent != null) parent.removeView(mCurrentLayout);
    }
}
