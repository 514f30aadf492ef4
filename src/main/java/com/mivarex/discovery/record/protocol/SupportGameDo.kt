/*
 * Holds one game's recording settings, which default to AI support, in-game audio and HD capture.
 */
package com.mivarex.discovery.record.protocol

data class SupportGameDo(
    var pkgName: String? = null,
    var label: String? = null,
    var supportAI: Boolean = true,
    var audioSource: RecordEnum.AudioSource = RecordEnum.AudioSource.INNER,
    var videoSource: RecordEnum.VideoSource = RecordEnum.VideoSource.HD
)
