/*
 * Holds the content provider authority, the content URI scheme prefix and the table action names.
 */
package com.mivarex.discovery.dataengine.model.database

object DBConstant {
    const val AUTHORITY_CP = "mivarex.discovery.sharktime.provider"
    const val SCHEMA = "content://"

    enum class Action {
        TABLE_GAME_INFO,
        TABLE_GAME_INFO_VIDEO,
        TABLE_OP_TRACE
    }
}
