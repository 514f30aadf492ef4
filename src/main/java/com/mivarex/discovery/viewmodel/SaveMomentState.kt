/*
 * Persists a video item's saved flag against its database id.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.MomentItemVo

internal suspend fun MomentVM.saveMomentState(vo: MomentItemVo.VideoVo) {
    mMomentRepo.updateSaveState(vo.isSaved, vo.dbId)
}
