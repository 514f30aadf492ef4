package com.mivarex.discovery.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar of the create tab. SharkCreateAppbarZoomBehavior tells it when the header is pulled
 * down and when it springs back, and it passes that on to its listener.
 */
public class SharkCreateAppBar extends AppBarLayout {

    public interface OnPullChangeListener {
        void pullDownStart();

        void pullDownEnd();
    }

    private OnPullChangeListener mOnPullChangeListener;

    public SharkCreateAppBar(Context context) {
        super(context);
    }

    public SharkCreateAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnPullChangeListener getOnPullChangeListener() {
        return mOnPullChangeListener;
    }

    public void setOnPullChangeListener(OnPullChangeListener listener) {
        mOnPullChangeListener = listener;
    }
}
