/*
 * Data holder carrying only an integer emptyType, which defaults to 0.
 */
package com.mivarex.discovery.pojo

data class EmptyVo(
        val emptyType: Int = 0
)
