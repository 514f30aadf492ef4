/*
 * Wraps a nullable video list that defaults to null, not empty.
 */
package com.mivarex.discovery.gamespaceview.pojo

data class VideoListVo(var videos: List<VideoVo>? = null)
