/*
 * Carries a video path, a cover path, a width and height, and two optional entity records.
 */
package com.mivarex.discovery.pojo

import com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity

/**
 * Only localVideoInfoEntity defaults to null; momentEntity has no default, so callers must pass
 * it, even as null.
 */
data class CreateCoverVo(
    val videoPath: String,
    val coverPath: String,
    val width: Int,
    val height: Int,
    val localVideoInfoEntity: LocalVideoInfoEntity? = null,
    val momentEntity: MomentInfoEntity?
) {
}
