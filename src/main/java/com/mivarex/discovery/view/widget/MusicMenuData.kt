/*
 * Builds a list of four menu entries, each pairing a drawable with a label read from the given
 * context's strings. Entries come in a fixed order, so code that reacts to an entry by its
 * position relies on that order.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import com.mivarex.discovery.R

internal class MusicMenuData(val context: Context) : () -> ArrayList<EditorMenuView.MenuActionBean> {
    /**
     * A new ArrayList is made on each call, so changing one list does not affect later ones.
     */
    override fun invoke(): ArrayList<EditorMenuView.MenuActionBean> =
        arrayListOf(
            EditorMenuView.MenuActionBean(
                R.drawable.ic_editor_menu_choice_music,
                context.getString(R.string.editor_menu_choice_music)
            ),
            EditorMenuView.MenuActionBean(
                R.drawable.ic_editor_menu_close_music,
                context.getString(R.string.editor_close_video_volume)
            ),
            EditorMenuView.MenuActionBean(
                R.drawable.ic_factory_record,
                context.getString(R.string.app_factory_record)
            ),
            EditorMenuView.MenuActionBean(
                R.drawable.ic_factory_txt_transfer_audio,
                context.getString(R.string.app_factory_transfer_txt)
            )
        )
}
