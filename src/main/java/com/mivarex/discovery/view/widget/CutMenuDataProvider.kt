/*
 * Builds the cut menu's three entries, reverse, speed and cut video, each pairing a drawable
 * resource with its localized label.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import com.mivarex.discovery.R

class CutMenuDataProvider(private val context: Context) :
    () -> ArrayList<EditorMenuView.MenuActionBean> {
    override fun invoke(): ArrayList<EditorMenuView.MenuActionBean> {
        // Labels are resolved from the context on each call, so every invoke returns a fresh list
        // holding current strings.
        val reverse = context.getString(R.string.editor_menu_reverse)
        val speed = context.getString(R.string.editor_menu_speed)
        val cut = context.getString(R.string.editor_menu_cut_video)
        // Index 0 is reverse, 1 is speed and 2 is cut; anything that looks entries up by index
        // depends on this order.
        return arrayListOf(
            EditorMenuView.MenuActionBean(
                R.drawable.ic_editor_reverse_default,
                reverse
            ),
            EditorMenuView.MenuActionBean(
                R.drawable.ic_editor_speed_default,
                speed
            ),
            EditorMenuView.MenuActionBean(
                R.drawable.ic_editor_cut_default,
                cut
            )
        )
    }
}
