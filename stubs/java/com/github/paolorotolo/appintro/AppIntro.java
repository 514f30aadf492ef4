// Stand-in for AppIntro (served 4.x is built on the support library): only the members this app
// calls, on AndroidX.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An intro screen: the slides (fragments) in a pager, over a bar with a skip button, one dot per
 * slide and a next/done button. Skip and done close the screen.
 */
public class AppIntro extends AppCompatActivity {
    private final List<Fragment> mSlides = new ArrayList<>();
    private ViewPager mPager;
    private FragmentPagerAdapter mAdapter;
    private LinearLayout mIndicator;
    private View mSeparator;
    private TextView mSkipButton;
    private TextView mNextButton;
    private int mSelectedColor = Color.WHITE;
    private int mUnselectedColor = 0x80FFFFFF;
    private boolean mProgressButtonEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPager = new ViewPager(this);
        mPager.setId(View.generateViewId());
        root.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mSeparator = new View(this);
        mSeparator.setBackgroundColor(0x33FFFFFF);
        root.addView(mSeparator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        FrameLayout bar = new FrameLayout(this);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        mSkipButton = new TextView(this);
        mSkipButton.setText("SKIP");
        mSkipButton.setGravity(Gravity.CENTER);
        mSkipButton.setOnClickListener(v -> finish());
        bar.addView(mSkipButton, new FrameLayout.LayoutParams((int) (88 * density), ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START));
        mIndicator = new LinearLayout(this);
        mIndicator.setGravity(Gravity.CENTER);
        bar.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mNextButton = new TextView(this);
        mNextButton.setGravity(Gravity.CENTER);
        mNextButton.setOnClickListener(v -> {
            if (mPager.getCurrentItem() + 1 < mSlides.size()) mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            else finish();
        });
        bar.addView(mNextButton, new FrameLayout.LayoutParams((int) (88 * density), ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END));
        setContentView(root);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mSlides.get(position);
            }

            @Override
            public int getCount() {
                return mSlides.size();
            }
        };
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBar();
            }
        });
        updateBar();
    }

    private void updateBar() {
        if (mPager == null) return;
        int current = mPager.getCurrentItem();
        mIndicator.removeAllViews();
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mSlides.size(); i++) {
            View view = new View(this);
            view.setBackgroundColor(i == current ? mSelectedColor : mUnselectedColor);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.setMargins(dot / 2, 0, dot / 2, 0);
            mIndicator.addView(view, lp);
        }
        mNextButton.setText(current + 1 < mSlides.size() ? "NEXT" : "DONE");
        mNextButton.setVisibility(mProgressButtonEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void addSlide(Fragment fragment) {
        mSlides.add(fragment);
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        updateBar();
    }

    public void showSkipButton(boolean show) {
        mSkipButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showStatusBar(boolean show) {
        if (show) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setProgressButtonEnabled(boolean enabled) {
        mProgressButtonEnabled = enabled;
        updateBar();
    }

    public void setSeparatorColor(int color) {
        mSeparator.setBackgroundColor(color);
    }

    public void setIndicatorColor(int selectedColor, int unselectedColor) {
        mSelectedColor = selectedColor;
        mUnselectedColor = unselectedColor;
        updateBar();
    }

    /** Slides fade into each other instead of sliding. */
    public void setFadeAnimation() {
        mPager.setPageTransformer(false, (page, position) -> {
            page.setTranslationX(page.getWidth() * -position);
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        });
    }
}
