/*
 * Lets the parent create the view, binds it with data binding, stores the result typed as T and
 * returns the same view; onForeground does nothing.
 */
package com.mivarex.discovery.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

abstract class CommonDbFragment<T : ViewBinding> : BaseFragment() {
    lateinit var mBinding: T
        protected set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The parent must return a non-null view or !! throws; checkNotNull raises
        // IllegalStateException when no binding comes back.
        val binding = DataBindingUtil.bind<ViewDataBinding>(view!!)
        checkNotNull(binding)
        mBinding = binding as T
        return view
    }

    override fun onForeground(isForeground: Boolean) {
    }
}
