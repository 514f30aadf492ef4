package com.mivarex.discovery.dataengine.model

/**
 * Settings of the outside services the data layer signs in with.
 */
object Configs {
    object XiaomiConfig {
        /** The Xiaomi OAuth scopes asked for: the user profile (1) and the open id (3). */
        val SCOPE_OAUTH_ARRAY = intArrayOf(1, 3)
    }
}
