/*
 * Matches video items whose videoType equals GLORIOUS_DEATH_MOMENT, and fits anywhere a
 * java.util.function.Predicate is expected, such as a list's removeIf.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.record.protocol.RecordEnum

import java.util.function.Predicate

private object GloriousDeathMomentPredicate : Predicate<MomentItemVo.VideoVo> {
    override fun test(it: MomentItemVo.VideoVo): Boolean {
        return it.videoType == RecordEnum.VideoType.GLORIOUS_DEATH_MOMENT
    }
}
