/*
 * Integer codes for recorded video types, plus Int extension checks that sort a code into kill or
 * death collections. isCollection is true exactly when either narrower check matches, so only
 * codes 1, 5, 9 and 10 count as collections. Every other code, TYPE_NONE included, does not.
 */
package com.mivarex.discovery.gamespaceview.protocol

import kotlin.jvm.JvmStatic

object RecordVideoTypeDo {
    const val TYPE_NONE = -1
    const val MANUAL_MOMENT = 3
    const val KILL_MOMENT = 0
    const val KILL_ALBUM = 1
    const val EDITOR_CUT = 2
    const val KILL_DOWN_ALBUM = 5
    const val DEATH_ALBUM = 9
    const val KNOCKED_DOWN_ALBUM = 10
    const val KILL_DOWN_MOMENT = 4
    const val DEATH_MOMENT = 6
    const val GLORIOUS_DEATH_MOMENT = 8
    const val KNOCKED_DOWN_MOMENT = 7
    const val MANUAL_SCREEN_SHOT = 11
    const val MANUAL_GIF = 12
    const val MANUAL_GAME_REPORT = 13

    @JvmStatic
    fun Int.isCollection(): Boolean {
        return isKillCollection() || isDeathCollection()
    }

    @JvmStatic
    fun Int.isDeathCollection(): Boolean {
        return this == DEATH_ALBUM || this == KNOCKED_DOWN_ALBUM
    }

    @JvmStatic
    fun Int.isKillCollection(): Boolean {
        return this == KILL_ALBUM || this == KILL_DOWN_ALBUM
    }
}
