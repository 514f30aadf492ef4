/*
 * Forwards a click on a bubble row to the binder's optional callback, passing the row's adapter
 * position, read at click time, and the bubble item captured at construction.
 */
package com.mivarex.discovery.view.widget

import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.pritelor.discovery.videoeditor.view.bubble.VideoBubbleInfo

class BubbleClickListener(
    private val binder: EditorMenuView.BubbleBinder,
    private val holder: MultiDataBindBinder<*, *>.VH,
    private val item: VideoBubbleInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        binder.clickBlock?.invoke(holder.adapterPosition, item)
    }

}
