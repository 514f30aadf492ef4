/*
 * Supplies a new default-constructed menu entry on every call, so callers never share one
 * instance.
 */
package com.mivarex.discovery.view.widget

class CurrentReverseMenuDefault : () -> EditorMenuView.MenuActionBean {
    override fun invoke(): EditorMenuView.MenuActionBean {
        return EditorMenuView.MenuActionBean()
    }
}
