package com.mivarex.discovery.view.fragment

import androidx.constraintlayout.widget.Group

/**
 * Adapts a block to a click listener registered on a constraint group.
 */
internal class GroupClickListener(private val clickBlock: (Group) -> Unit) :
    Function1<Group, Unit> {
    override fun invoke(group: Group) {
        // Forwards the clicked group to the block unchanged, with no extra checks.
        clickBlock.invoke(group)
    }
}
