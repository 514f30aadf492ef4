/*
 * Returns eleven pairs, each an overlap colour resource with an integer. The integers follow list
 * order from 0 to 10, except that the third entry carries 3 and the fourth carries 2.
 */
package com.mivarex.discovery.view.widget

import com.mivarex.discovery.R

object EffectTypeProvider : () -> ArrayList<Pair<Int, Int>> {
    override fun invoke(): ArrayList<Pair<Int, Int>> {
        // The first value of each pair is a colour resource id, not a resolved colour, and a fresh
        // list is returned on each call.
        return arrayListOf(
            Pair(R.color.effect_1_overlap_color, 0),
            Pair(R.color.effect_2_overlap_color, 1),
            Pair(R.color.effect_3_overlap_color, 3),
            Pair(R.color.effect_4_overlap_color, 2),
            Pair(R.color.effect_5_overlap_color, 4),
            Pair(R.color.effect_6_overlap_color, 5),
            Pair(R.color.effect_7_overlap_color, 6),
            Pair(R.color.effect_8_overlap_color, 7),
            Pair(R.color.effect_9_overlap_color, 8),
            Pair(R.color.effect_10_overlap_color, 9),
            Pair(R.color.effect_11_overlap_color, 10)
        )
    }
}
