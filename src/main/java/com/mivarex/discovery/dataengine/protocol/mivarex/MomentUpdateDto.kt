/*
 * Moment update payload: ID and Description must be given, and IsOpenShare defaults to true.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

data class MomentUpdateDto(
        var ID: Long,
        var Description: String,
        var IsOpenShare: Boolean = true
)
