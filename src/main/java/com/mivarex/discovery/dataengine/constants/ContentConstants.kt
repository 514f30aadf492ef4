/*
 * Integer codes naming where a video comes from and what kind an ad is, kept as compile-time
 * constants.
 */
package com.mivarex.discovery.dataengine.constants

object ContentConstants{
     const val LOCAL_VIDEO = 0
     const val UC_VIDEO = 1
     const val TGL_VIDEO = 2
     const val WEB_VIDEO = 3
     const val AD_VIDEO = 2
     const val AD_RICH_TEXT = 1
}
