/*
 * After the parent's one-time setup, binds mRootView with data binding and stores the result typed
 * as T.
 */
package com.mivarex.discovery.common.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

abstract class CommonDbActivity<T : ViewBinding> : BaseActivity() {
    lateinit var mBinding: T
        protected set

    override fun initOnce() {
        super.initOnce()
        val binding = DataBindingUtil.bind<ViewDataBinding>(mRootView)
        checkNotNull(binding)
        mBinding = binding as T
    }
}
