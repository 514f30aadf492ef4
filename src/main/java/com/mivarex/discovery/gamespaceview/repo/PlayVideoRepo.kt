/*
 * Holds a source-retained annotation whose companion defines Long channel codes 0 to 3 for marking
 * parameters, fields or functions.
 */
package com.mivarex.discovery.gamespaceview.repo

class PlayVideoRepo{


    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class LsChannel{

        companion object {
            const val LS_RECOMMEND = 0L
            const val LS_PUBG = 1L
            const val LS_KPL = 2L
            const val LS_OTHER = 3L
        }

    }
}
