/*
 * Holds one promoted game's version, links, package, display text, rating and status in a mutable
 * data class; every property has a default, so a no-argument instance gets empty strings, zeros
 * and a rating of 5.
 */
package com.mivarex.discovery.pojo

data class GamePromoteVo(
    var gameVersionCode: Int? = 0,
    var gameVersionName: String? = "",
    var gameDeepLink: String? = "",
    var gameDownLoadUrl: String? = "",
    var gamePkgName: String? = "",
    var gameName: String? = "",
    var gameIcon: String? = "",
    var gameCategory: String? = "",
    var gameSubTitle: String? = "",
    var gameFutureDesc: String? = "",
    var gameRating: Int = 5,
    var gameStatus: Int = 0
)
