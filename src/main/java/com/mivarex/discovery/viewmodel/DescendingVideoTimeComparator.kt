/*
 * Sorts VideoVo moments newest first by reversed videoTimeStamp; any other element type fails the
 * cast.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.MomentItemVo

class DescendingVideoTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(((o2 as MomentItemVo.VideoVo).videoTimeStamp), (o1 as MomentItemVo.VideoVo).videoTimeStamp)
    }
}
