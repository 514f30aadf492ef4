/*
 * Creates a new, empty, mutable list of fragments on each invocation.
 */
package com.mivarex.discovery.view.activity

import com.mivarex.discovery.common.base.BaseFragment

private object FragmentListFactory :Function0<ArrayList<BaseFragment>> {
    override fun invoke() = arrayListOf<BaseFragment>()
}
