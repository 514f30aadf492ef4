/*
 * Pairs an integer operation result with the landscape video object it applies to.
 */
package com.mivarex.discovery.view.gamespace.bean

import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo

data class GameSpaceFollowResult(
    /**
     * 操作结果
     */
    var result: Int,
    var gameSpaceLandSpaceVideoVo: GameSpaceLandscapeVideoVo
)
