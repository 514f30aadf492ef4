/*
 * Base dialog fragment whose view comes from a layout resource or from a view the subclass builds,
 * chosen in onCreateView, after which initOnce runs in onViewCreated. onActivityCreated then hands
 * that view, the host activity, the cancelable flag and any saved dialog state to the dialog by
 * hand. Rx subscriptions gathered in mDisposables are cleared when the view is destroyed.
 */
package com.mivarex.discovery.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.FragmentUtils

import io.reactivex.disposables.CompositeDisposable

import kotlin.reflect.KClass

/**
 *  DialogFragment 基类
 */
abstract class BaseDialogFragment : DialogFragment(), FragmentUtils.OnBackClickListener {
    /**
     * Cleared rather than disposed in onDestroyView, so the same container keeps accepting
     * subscriptions when the view is created again.
     */
    val mDisposables by lazy { CompositeDisposable() }
    protected lateinit var mRootView: ViewGroup

    companion object {
        protected const val WITH_VIEW = -1
        /**
         * Builds the given BaseFragment subclass through its no-argument constructor; a class
         * without one makes getDeclaredConstructor throw.
         */
        fun <FRG : BaseFragment> instance(frgClazz: KClass<out FRG>): FRG {
            return frgClazz.java.getDeclaredConstructor().newInstance()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // 暂时关闭 showsDialog，之后手动设置 dialog 的内容、宿主和状态
        val showsDialog = showsDialog
        // The caller's value is put back right after super returns, so later show and dismiss
        // handling still sees it.
        this.showsDialog = false
        super.onActivityCreated(savedInstanceState)
        this.showsDialog = showsDialog

        val view = view
        if (view != null) {
            // A view that already has a parent cannot become dialog content. Subclasses must not
            // return a view attached elsewhere. (The served DialogFragment has already put the view
            // into its dialog by now; then there is nothing left to do.)
            if (view.parent != null && view.rootView !== dialog?.window?.decorView) {
                throw IllegalStateException(
                        "DialogFragment can not be attached to a container view")
            }
            // A view whose parent is already the dialog's decor view is left in place; setting it
            // again would fail because it already has a parent.
            if (view.parent == null) dialog?.setContentView(view)
        }
        val activity = activity
        if (activity != null) {
            dialog?.setOwnerActivity(activity)
        }
        dialog?.setCancelable(isCancelable)
        if (savedInstanceState != null) {
            // Same key under which DialogFragment saves the dialog's state; when nothing was saved
            // the restore is skipped.
            val dialogState = savedInstanceState.getBundle("android:savedDialogState")
            dialogState?.run {
                dialog?.onRestoreInstanceState(this)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutResId = layoutResId()
        // Subclasses must override either layoutResId or layoutView: with neither, layoutView
        // returns null and the !! throws. An inflated layout whose root is not a ViewGroup fails
        // the cast.
        mRootView = if (layoutResId != WITH_VIEW) {
            inflater.inflate(layoutResId, null) as ViewGroup
        } else {
            layoutView()!!
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnce()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDisposables.clear()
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
}
