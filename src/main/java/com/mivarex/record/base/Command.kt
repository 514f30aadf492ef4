/*
 * Integer command codes, held as constants on a source-only annotation, that travel as the
 * "command_action" intent extra and serve as Handler message codes in the record control service.
 */
package com.mivarex.record.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class Command {
    companion object{
        const val AI_GAME_START = 1
        const val AI_GAME_TRIGGER = 2
        const val AI_GAME_END = 3
        const val COMMAND_FADE_OUT = 4
        const val MANUAL_OPEN_FLOAT = 5
        const val MANUAL_CLOSE_FLOAT = 6
        const val MANUAL_TRIGGER = 7
        const val COMMAND_DESTROY = 9
        const val COMMAND_STOP_RECORD = 10
        const val COMMAND_FADE_IN = 11
        /**
         * These two sit at Int.MAX_VALUE and one below it, far from the small codes; every code
         * must stay distinct because pending messages are removed by code.
         */
        const val COMMAND_GAME_RESTART = 0x7FFFFFFE
        const val I19T_DIED = 0x7FFFFFFF
        /**
         * Declared out of numeric order; 8 is otherwise unused among these codes.
         */
        const val COMMAND_STOP_MANUAL_RECORD = 8
        const val MANUAL_FLOAT_CHANGED = 12
    }

}
