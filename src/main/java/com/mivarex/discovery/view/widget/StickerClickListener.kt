/*
 * Forwards a click on a sticker row to the binder's optional callback, passing the row's adapter
 * position, read at click time, and the sticker item captured at construction.
 */
package com.mivarex.discovery.view.widget

import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo

class StickerClickListener(
    private val binder: EditorMenuView.StickerBinder,
    private val holder: MultiDataBindBinder<*, *>.VH,
    private val item: VideoStickerInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        binder.clickBlock?.invoke(holder.adapterPosition, item)
    }

}
