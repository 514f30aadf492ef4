package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.MomentItemVo

/**
 * Brings the saved flag in line with the local copy found on disk and persists it.
 */
internal suspend fun MomentVM.momentVMSetAndSortSaved(videoVo: MomentItemVo.VideoVo, isSaved: Boolean) {
    videoVo.isSaved = isSaved
    updateMomentSaveState(isSaved, videoVo)
}

/**
 * The action run once storage permission is granted: copies the file at savePath to the album.
 */
internal fun MomentVM.momentVMSaveAction(savePath: String?, vo: MomentItemVo.VideoVo, saveBlock: () -> Unit): () -> Unit =
    SaveAction(this, savePath ?: "", vo, saveBlock)
