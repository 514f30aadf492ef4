/*
 * Click handler for a row's more button that forwards the view holder to VideoBinder.moreContent.
 */
package com.mivarex.discovery.view.fragment

import android.widget.TextView
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SharedItemVideo
import com.mivarex.discovery.pojo.SelfVideoVo
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class MoreClickListener(
    private val binder: VideoBinder,
    private val holder: MultiDataBindBinder<SelfVideoVo, SharedItemVideo>.VH
) : Lambda<Unit>(1), Function1<TextView, Unit> {
    override fun invoke(p1: TextView) {
        // isSelf is evaluated on each click, not when the listener is created. Later changes in
        // the user center view model are therefore reflected.
        binder.moreContent(holder, binder.fragment.mUserCenterVM.isSelf())
    }
}
