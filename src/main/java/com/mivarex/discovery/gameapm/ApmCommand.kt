/*
 * Integer command codes, one to five, plus the key that carries them.
 */
package com.mivarex.discovery.gameapm

object ApmCommand {

    const val COMMAND_KEY = "apm_command_key"

    const val GAME_START = 1
    const val GAME_END = 2
    const val FADE_OUT = 3
    const val FADE_IN = 4
    const val SHOW_FLOAT = 5

}
