/*
 * Forwards a click on a menu row to the binder's optional callback with the row's adapter
 * position; with no callback set, the click is ignored.
 */
package com.mivarex.discovery.view.widget

import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder

class MenuClickListener(
    private val binder: EditorMenuView.MenuBinder,
    private val holder: MultiDataBindBinder<*, *>.VH
) : View.OnClickListener {

    override fun onClick(view: View?) {
        binder.clickBlock?.invoke(holder.adapterPosition)
    }

}
