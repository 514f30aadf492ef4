/*
 * Builds a StickerOperationView by inflating its layout without a parent and casting the root,
 * which throws if the root has another type.
 */
package com.pritelor.discovery.videoeditor.view.sticker

import android.content.Context
import android.view.View
import com.pritelor.discovery.R

object VideoStickerOperationViewFactory {

    fun newOperationView(
        context: Context
    ): StickerOperationView {
        return View.inflate(context, R.layout.layout_sticker_operation_view, null) as StickerOperationView
    }
}
