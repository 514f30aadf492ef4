/*
 * Base fragment that builds its view from a layout resource or a subclass-supplied view. It keeps
 * Rx subscriptions in a CompositeDisposable that lives as long as that view, and turns app
 * foreground and background events into onForeground(Boolean). Visibility changes reach
 * visibleToUser only after onViewCreated has run initOnce. onDestroyView undoes the view-scoped
 * setup.
 */
package com.mivarex.discovery.common.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment(), FragmentUtils.OnBackClickListener,
    Utils.OnAppStatusChangedListener {
    @Deprecated(message = "complicated method", replaceWith = ReplaceWith("clickThrottleFirst(mDisposables)"))
    protected fun addDisposable(disposable: Disposable?) = disposable?.apply {
        mDis.add(this)
    }

    lateinit var mDis: CompositeDisposable
        protected set
    protected lateinit var mRootView: ViewGroup
    private var isInitialized = false //初始化标记位

    // KV存储框架
    val mSp by lazy { SPUtils.getInstance("discovery") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A fresh container for each view, because the previous one is disposed in onDestroyView
        // and a disposed CompositeDisposable disposes anything added to it at once.
        mDis = CompositeDisposable()
        val layoutResId = layoutResId()
        mRootView = if (layoutResId != WITH_VIEW) {
            inflater.inflate(layoutResId, null) as ViewGroup
        } else {
            layoutView()!!
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.registerAppStatusChangedListener(this)
        initOnce()
        isInitialized = true
        // Reports the hint stored before initialization, so a fragment made visible early still
        // gets one callback.
        visibleToUser(userVisibleHint)
    }

    /**
     * fragment 可见状态变化回调，初始化完成后才会调用
     *
     * @param isVisibleToUser fragment是否可见
     */
    protected open fun visibleToUser(isVisibleToUser: Boolean) {}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before onViewCreated the hint is only stored by the superclass; onViewCreated delivers
        // it later.
        if (!isInitialized) {
            return
        }
        visibleToUser(isVisibleToUser)
    }

    final override fun onBackground(activity: Activity) {
        onForeground(false)
    }

    final override fun onForeground(activity: Activity) {
        onForeground(true)
    }

    abstract fun onForeground(isForeground: Boolean)

    /**
     * True when more than AUTO_REFRESH_PERIOD has passed since time: a time 700,000 ms ago gives
     * 700,000 > 600,000, so true; one 5 minutes ago gives false.
     */
    protected fun isDataValid(time: Long) = (TimeUtils.getNowMills() - time) > AUTO_REFRESH_PERIOD

    fun getDisposable(): CompositeDisposable {
        return mDis
    }

    override fun onDestroyView() {
        // Reset before disposal so a visibility hint arriving after this point is not forwarded to
        // a torn-down view.
        isInitialized = false
        mDis.dispose()
        AppUtils.unregisterAppStatusChangedListener(this)
        super.onDestroyView()
    }

    protected open fun layoutResId(): Int {
        return WITH_VIEW
    }

    protected open fun layoutView(): ViewGroup? {
        return null
    }

    protected open fun initOnce() {}

    override fun onBackClick(): Boolean {
        return false
    }

    open fun onDoubleClick() {

    }

    open fun onSelected(isSelected: Boolean) {

    }

    companion object {
        protected const val WITH_VIEW = -1
        const val AUTO_REFRESH_PERIOD = 10 * 60 * 1_000  //自动10分钟刷新
    }
}
