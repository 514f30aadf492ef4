package com.mivarex.discovery.dataengine.model.mivarex.upgrade

/**
 * A release of the app as the upgrade check describes it. A null or empty [needUpgradePlatform]
 * means every device model; [url] and [fileSize] fall back to the check's file when absent.
 */
data class ApkVersionInfo(
    var version: String? = null,
    var versionCode: Long? = null,
    var title: String? = null,
    var desc: String? = null,
    var isForce: Boolean? = null,
    var needUpgradePlatform: List<String>? = null,
    var url: String? = null,
    var fileSize: Long? = null
)
