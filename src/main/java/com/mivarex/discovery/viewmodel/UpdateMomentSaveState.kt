/*
 * Suspending helper that writes a video moment's saved flag to the repository by dbId.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.MomentItemVo

/**
 * 更新数据库元数据
 */
internal suspend fun MomentVM.updateMomentSaveState(isExists: Boolean, momentVo: MomentItemVo.VideoVo) {
    mMomentRepo.updateSaveState(isExists, momentVo.dbId)
}
