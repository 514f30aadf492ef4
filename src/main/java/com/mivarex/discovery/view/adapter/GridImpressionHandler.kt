package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo

/**
 * Forwards each index range it receives for vo to the grid impression report.
 */
class GridImpressionHandler (private val vo: HeaderVo) : (IntRange) -> Unit {
    override fun invoke(p1: IntRange) {
        GlobalDotRepo.homepageGridImpressionDot(vo, p1)
    }
}
