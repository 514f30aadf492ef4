/*
 * Container activity that inflates a layout with one fragment slot and, on first initialization,
 * fills it with the fragment that createFragment returns for the launching intent.
 */
package com.mivarex.discovery.common.base

import android.content.Intent

import androidx.fragment.app.Fragment

import com.mivarex.discovery.common.R
import com.mivarex.discovery.common.databinding.ActAppCommonEmptyBinding
import com.blankj.utilcode.util.FragmentUtils

/**
 * desc   : 显示 createFragment 所创建 fragment 的容器 Activity
 */
abstract class BaseFragmentActivity : BaseViewBindingActivity<ActAppCommonEmptyBinding>() {

    final override fun layoutResId(): ActAppCommonEmptyBinding = ActAppCommonEmptyBinding.inflate(layoutInflater)

    override fun initOnce() {
        super.initOnce()
        // A fragment already in the container, such as one the fragment manager restored after
        // recreation, is kept instead of adding a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.frg_container) != null) return
        // 栈中已有 fragment 时加入回退栈
        val fragments = FragmentUtils.getAllFragmentsInStack(supportFragmentManager).isNotEmpty()
        val fgNew = intent.run { createFragment(this) }

        // The transaction joins the back stack only when the manager already holds fragments.
        FragmentUtils.add(supportFragmentManager, fgNew, R.id.frg_container, fragments,
                R.anim.anim_act_right_in, R.anim.anim_act_left_out, R.anim.anim_act_left_in, R.anim.anim_act_right_out)
    }


    abstract fun createFragment(newIntent: Intent): Fragment
}
