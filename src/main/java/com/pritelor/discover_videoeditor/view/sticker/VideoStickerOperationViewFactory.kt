/*
 * Inflates a new sticker operation view from a layout and leaves it without a parent.
 */
package com.pritelor.discover_videoeditor.view.sticker

import android.content.Context
import android.view.View
import com.pritelor.discover_videoeditor.R

object VideoStickerOperationViewFactory {
    fun newOperationView(context: Context): StickerOperationView {
        // The layout's root must be a StickerOperationView, or this cast throws.
        return View.inflate(context, R.layout.layout_sticker_operation_view, null) as StickerOperationView
    }
}
