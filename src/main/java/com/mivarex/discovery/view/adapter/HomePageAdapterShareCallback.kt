/*
 * Writes a returned collected flag and video id back into the bound ForeignVo.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.pojo.ForeignVo

internal class HomePageAdapterShareCallback(
    private val foreignVo: ForeignVo
) : (Boolean, Long) -> Unit {
    override fun invoke(collect: Boolean, vid: Long) {
        foreignVo.isCollected = collect

        foreignVo.videoId = vid
    }
}
