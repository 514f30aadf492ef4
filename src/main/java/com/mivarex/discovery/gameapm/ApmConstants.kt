/*
 * Holds the supported-game list, pairing a localized name with a package name, and four levels
 * each fixed to a percentage.
 */
package com.mivarex.discovery.gameapm

import com.blankj.utilcode.util.StringUtils

object ApmConstants {

    val supportPkg: List<Pair<String, String>> =
        listOf(Pair(StringUtils.getString(R.string.apm_support_game_kpl), "com.tencent.tmgp.sgame"))


    enum class ApmLevel(val percentage: Int) {
        LEVEL1(70),
        LEVEL2(80),
        LEVEL3(90),
        LEVEL4(99)
    }
}
