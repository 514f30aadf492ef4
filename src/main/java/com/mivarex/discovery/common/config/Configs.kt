package com.mivarex.discovery.common.config

/**
 * Compile-time constants, so each use site gets the value inlined.
 */
object Configs {
    const val BS_CIPHER_APPID = "YOUR_BS_CIPHER_APPID"
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    /** Kind of a stored video; the ordinal is the stored video_type: 0 a moment, 1 a collection. */
    enum class VideoType { TYPE_MOMENT, TYPE_COLLECTION }
}
