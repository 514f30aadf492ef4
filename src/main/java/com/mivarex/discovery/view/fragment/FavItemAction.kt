/*
 * Callback that stores a new id and collected state on the row's video object, then refreshes the
 * binding immediately.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SharedItemVideo
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class FavItemAction(private val holder: MultiDataBindBinder<*, SharedItemVideo>.VH) :
    Lambda<Unit>(2), Function2<Long, Boolean, Unit> {
    override fun invoke(id: Long, isCollect: Boolean) {
        // If videoVo is null, both assignments are skipped, but the pending bindings are still
        // executed.
        holder.viewData.videoVo?.id = id
        holder.viewData.videoVo?.isCollected = isCollect
        holder.viewData.executePendingBindings()
    }

}
