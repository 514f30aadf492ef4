/*
 * Click handler for the fullscreen icon that switches the row's player into window fullscreen.
 */
package com.mivarex.discovery.view.fragment

import android.widget.ImageView
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SharedItemVideo
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class FullscreenClickListener(private val holder: MultiDataBindBinder<*, SharedItemVideo>.VH) :
    Lambda<Unit>(1), Function1<ImageView, Unit> {
    override fun invoke(ivFullscreen: ImageView) {
        // The context comes from the clicked icon itself, so the handler does not depend on the
        // fragment being attached.
        holder.viewData.playerAppSelf
            .startWinFullscreen(ivFullscreen.context, false, true)
    }

}
