/*
 * Copies the captured video item's share fields into the ShareInfoVo it receives. It works as the
 * one-argument callback that fills in the share panel.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.pojo.ShareInfoVo
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ClickShareInfoSetter(private val itemVo: SelfVideoVo) :
    Lambda<Unit>(1), Function1<ShareInfoVo, Unit> {

    /**
     * The target object is changed in place and nothing is returned. The caller must read the
     * values back from the same ShareInfoVo instance.
     */
    override fun invoke(shareInfo: ShareInfoVo) {
        shareInfo.let {
            it.videoType = itemVo.videoType
            it.shareUri = itemVo.shareUrl
            it.title = itemVo.title
            it.subTitle = itemVo.subTitle
            it.imagePath = itemVo.coverKey
        }
    }
}
