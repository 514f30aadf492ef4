package com.mivarex.discovery.dataengine.model.mivarex.upgrade

/**
 * A release of the AI lab app as the upgrade check describes it.
 */
data class AILabVersionInfo(
    var version: String? = null,
    var title: String? = null,
    var desc: String? = null
)
