/*
 * On click, passes the bound text layer item's colour and stroke colour to the binder's optional
 * callback; the row position is not used.
 */
package com.mivarex.discovery.view.widget

import android.view.View

class TxtColorClickListener(
    private val binder: EditorMenuView.TxtColorBinder,
    private val item: EditorMenuView.MenuTxtLayerBean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        binder.clickBlock?.invoke(item.color, item.strokeColor)
    }

}
