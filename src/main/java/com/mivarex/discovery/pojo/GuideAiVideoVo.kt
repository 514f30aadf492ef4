/*
 * Pairs a cover key with a video key in a mutable data class; both default to empty strings.
 */
package com.mivarex.discovery.pojo

data class GuideAiVideoVo(
    var coverKey: String? = "",
    var videoKey: String? = ""
)
