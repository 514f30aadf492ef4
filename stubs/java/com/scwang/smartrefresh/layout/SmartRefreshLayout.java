// Stand-in for SmartRefreshLayout 1.x (not served on this machine): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view and an optional {@link RefreshHeader} child. Pulling the content down past
 * the header height refreshes, pulling it up (or scrolling it to its end) loads more; each calls its
 * listener, and the finish calls return the layout to rest.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private boolean mHeaderInitialized;
    private int mHeaderHeight;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mHeaderTranslationContent = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshKernel requestDefaultHeaderTranslationContent(boolean translate) {
            mHeaderTranslationContent = translate;
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (100 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && mHeader == null) {
            mHeader = (RefreshHeader) child;
        } else if (mContent == null) {
            mContent = child;
            // Scrolling the content to its end loads more on its own when auto load-more is on.
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (mEnableAutoLoadMore && mState == RefreshState.None && !v.canScrollVertically(1)) {
                    startLoadMore();
                }
            });
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mHeader != null && child == mHeader.getView()) mHeader = null;
        if (child == mContent) mContent = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            LayoutParams lp = header.getLayoutParams();
            if (lp != null && lp.height > 0) mHeaderHeight = lp.height;
            else mHeaderHeight = Math.max(mHeaderHeight, header.getMinimumHeight());
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                mHeader.onInitialized(mKernel, mHeaderHeight, mHeaderHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        if (mContent != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        applySpinner();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfNeeded(ev);
        }
        return mDragging;
    }

    /** A pull down at the top of the content, or up at its end, starts a drag. */
    private void startDragIfNeeded(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mDragging || mState != RefreshState.None || mContent == null || Math.abs(dy) < mTouchSlop) return;
        if (dy > 0 && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            mDragging = true;
            mDownY = ev.getY();
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < 0 && mEnableLoadMore && !mContent.canScrollVertically(1)) {
            mDragging = true;
            mDownY = ev.getY();
            setState(RefreshState.PullUpToLoad);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (!mDragging) return true;
                float offset = (ev.getY() - mDownY) * DRAG_RATE;
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                    moveSpinner(Math.max(0, (int) offset), true);
                    setState(mSpinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveSpinner(Math.min(0, (int) offset), true);
                    setState(-mSpinner >= mHeaderHeight / 2 ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return true;
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    animateSpinner(0, null);
                    startLoadMore();
                } else {
                    setState(mState == RefreshState.PullDownToRefresh ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
                    animateSpinner(0, () -> setState(RefreshState.None));
                }
                return true;
        }
        return true;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
    }

    private void moveSpinner(int spinner, boolean pulling) {
        mSpinner = spinner;
        applySpinner();
        if (mHeader != null && spinner >= 0) {
            float percent = spinner * 1f / mHeaderHeight;
            if (pulling) mHeader.onPulling(percent, spinner, mHeaderHeight, mHeaderHeight);
            else mHeader.onReleasing(percent, spinner, mHeaderHeight, mHeaderHeight);
        }
    }

    private void applySpinner() {
        if (mContent != null) {
            mContent.setTranslationY(mSpinner > 0 && !mHeaderTranslationContent ? 0 : mSpinner);
        }
        if (mHeader != null && mHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
            mHeader.getView().setTranslationY(Math.max(0, mSpinner) - mHeaderHeight);
        }
    }

    private void animateSpinner(int target, Runnable end) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!mCanceled && end != null) end.run();
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, mHeaderHeight);
            mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight);
        }
        animateSpinner(mHeaderHeight, null);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!mEnableLoadMore) return;
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A load-more listener turns loading more on, unless the app chose it itself.
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        postDelayed(() -> {
            if (mState != RefreshState.None) return;
            setState(RefreshState.PullDownToRefresh);
            startRefresh();
        }, delayed);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (mState != RefreshState.Refreshing) return;
            int wait = mHeader == null ? 0 : mHeader.onFinish(this, success);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, wait));
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success);
    }

    public RefreshLayout finishLoadMore(int delayed, boolean success) {
        postDelayed(() -> {
            if (mState == RefreshState.Loading) setState(RefreshState.None);
        }, delayed);
        return this;
    }
}
