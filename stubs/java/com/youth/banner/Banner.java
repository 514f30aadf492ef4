// Stand-in for youth Banner (served 2.2.2 does not fit the non-generic API the app uses): only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pages of images in a ViewPager2, turned every delay while auto play runs (paused while touched),
 * with an optional dot indicator, page listeners and a click listener.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Banner extends FrameLayout {
    private final ViewPager2 mPager;
    private BannerImageAdapter mAdapter;
    private CircleIndicator mIndicator;
    private final List<OnPageChangeListener> mPageListeners = new ArrayList<>();
    private OnPageChangeListener mSetPageListener;
    private OnBannerListener mBannerListener;
    private boolean mAutoPlay = true;
    private long mDelayTime = 3000;
    private boolean mPlaying;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
            postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager2(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener l : pageListeners()) l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                for (OnPageChangeListener l : pageListeners()) l.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : pageListeners()) l.onPageScrollStateChanged(state);
            }
        });
    }

    private List<OnPageChangeListener> pageListeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mPageListeners);
        if (mSetPageListener != null) all.add(mSetPageListener);
        return all;
    }

    private void updateIndicator() {
        if (mIndicator != null) {
            mIndicator.onPageChanged(mAdapter == null ? 0 : mAdapter.getItemCount(), mPager.getCurrentItem());
        }
    }

    public Banner setAdapter(BannerImageAdapter<?> adapter) {
        mAdapter = adapter;
        mAdapter.setOnBannerListener(mBannerListener);
        mPager.setAdapter(adapter);
        updateIndicator();
        return this;
    }

    /** Shows these items from the first page on. */
    public Banner setDatas(List<Object> datas) {
        if (mAdapter != null) {
            mAdapter.setDatas(datas);
            mPager.setCurrentItem(0, false);
        }
        updateIndicator();
        return this;
    }

    /** Any other collection of items (e.g. an ArrayList of one item type) goes through setDatas(List). */
    public Banner setDatas(Collection<?> datas) {
        return setDatas(datas == null ? null : new ArrayList<Object>(datas));
    }

    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        mPageListeners.add(listener);
        return this;
    }

    /** The one listener set this way; a second call replaces it. */
    public Banner setOnPageChangeListener(OnPageChangeListener listener) {
        mSetPageListener = listener;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener<?> listener) {
        mBannerListener = listener;
        if (mAdapter != null) mAdapter.setOnBannerListener(listener);
        return this;
    }

    public Banner setIndicator(CircleIndicator indicator) {
        if (mIndicator != null) removeView(mIndicator);
        mIndicator = indicator;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        updateIndicator();
        return this;
    }

    /** Plays while the owner is started and stops when it stops. */
    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    start();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    stop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** Pages made and filled by the loader instead of an adapter. */
    public Banner setImageLoader(ImageLoaderInterface<? extends View> loader) {
        ImageLoaderInterface rawLoader = loader;
        setAdapter(new BannerImageAdapter<Object>(new ArrayList<>()) {
            @Override
            public BannerImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = rawLoader.createImageView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return new BannerImageHolder(view);
            }

            @Override
            public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
                rawLoader.displayImage(holder.itemView.getContext(), data, holder.itemView);
            }
        });
        return this;
    }

    /** Replaces the items and plays again. */
    public Banner update(List<?> datas) {
        stopAutoPlay();
        setDatas((List<Object>) datas);
        return startAutoPlay();
    }

    public Banner start() {
        if (mAutoPlay) {
            removeCallbacks(mLoopTask);
            mPlaying = true;
            postDelayed(mLoopTask, mDelayTime);
        }
        return this;
    }

    public Banner stop() {
        mPlaying = false;
        removeCallbacks(mLoopTask);
        return this;
    }

    public Banner startAutoPlay() {
        return start();
    }

    public Banner stopAutoPlay() {
        return stop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mLoopTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPlaying) {
            postDelayed(mLoopTask, mDelayTime);
        }
        return super.dispatchTouchEvent(ev);
    }
}
