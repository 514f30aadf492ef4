/*
 * Holds one video's favorite state, optional raw data and a result callback.
 */
package com.mivarex.discovery.pojo

data class FavorActionVo(var videoID:Long, var isCollected:Boolean, var originData:String?=null, var takeResultBack:((result:Boolean, errorCode:Long)->Unit)?=null)
