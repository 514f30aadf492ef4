/*
 * Reports a grid impression for the given header with the range of item indexes it receives.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo

class GridImpressionHandler (private val vo: HeaderVo) : (IntRange) -> Unit {
    override fun invoke(range: IntRange) {
        GlobalDotRepo.homepageGridImpressionDot(vo, range)
    }
}
