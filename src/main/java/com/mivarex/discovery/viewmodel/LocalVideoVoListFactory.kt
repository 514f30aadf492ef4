/*
 * Supplies a new, empty mutable list of video items on every invocation.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.MomentItemVo

internal object LocalVideoVoListFactory : () -> ArrayList<MomentItemVo.VideoVo> {
    override fun invoke(): ArrayList<MomentItemVo.VideoVo> {
        return arrayListOf()
    }
}
