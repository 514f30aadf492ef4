/*
 * Groups a dubbing option's type code, name, float value and icon value.
 */
package com.pritelor.discovery.videoeditor.bean

data class DubbingTypeBean(
    var type: Int,
    var name: String,
    var value: Float,
    var icon: Int
) {
}
