/*
 * Builds the effect menu's eleven entries, each pairing a raw resource with its localized label
 * and flagged with hasVideoEffect. A new list is built on every invoke, and the labels are
 * resolved from the given context at that moment. EffectTypeProvider also returns eleven entries,
 * so if the two lists are matched by index, both must change together.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import com.mivarex.discovery.R

/**
 * The context is used only to resolve string resources; the returned beans hold the strings, not
 * the context.
 */
class EffectMenuDataProvider(private val context: Context) :
    () -> ArrayList<EditorMenuView.MenuActionBean> {
    override fun invoke(): ArrayList<EditorMenuView.MenuActionBean> {
        // All eleven labels are fetched up front, and effectN pairs with R.raw.effectN in the list
        // below.
        val effect1 = context.getString(R.string.app_editor_effect_1)
        val effect2 = context.getString(R.string.app_editor_effect_2)
        val effect3 = context.getString(R.string.app_editor_effect_3)
        val effect4 = context.getString(R.string.app_editor_effect_4)
        val effect5 = context.getString(R.string.app_editor_effect_5)
        val effect6 = context.getString(R.string.app_editor_effect_6)
        val effect7 = context.getString(R.string.app_editor_effect_7)
        val effect8 = context.getString(R.string.app_editor_effect_8)
        val effect9 = context.getString(R.string.app_editor_effect_9)
        val effect10 = context.getString(R.string.app_editor_effect_10)
        val effect11 = context.getString(R.string.app_editor_effect_11)
        // Index 0 holds effect1 and index 10 holds effect11, so position n maps to effect n+1. The
        // first argument here is a raw resource id, not a drawable as in the cut menu, and every
        // entry sets hasVideoEffect to true, while the cut menu leaves it at its default.
        return arrayListOf(
            EditorMenuView.MenuActionBean(
                R.raw.effect1,
                effect1,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect2,
                effect2,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect3,
                effect3,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect4,
                effect4,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect5,
                effect5,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect6,
                effect6,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect7,
                effect7,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect8,
                effect8,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect9,
                effect9,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect10,
                effect10,
                hasVideoEffect = true
            ),
            EditorMenuView.MenuActionBean(
                R.raw.effect11,
                effect11,
                hasVideoEffect = true
            )
        )
    }
}
