/*
 * Stamps a list-dwell-time record with the provider, scenario and channel fixed at construction.
 * It reads nothing from the record and leaves every other field alone.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ListDwellTime

internal class ListDwellDotLambda(
        private val contentProvider: String,
        private val scenario: String,
        private val channel: String) : (ListDwellTime.BuriedData) -> Unit {

    override fun invoke(data: ListDwellTime.BuriedData) {
        data.contentProvider = contentProvider
        data.scenario = scenario
        data.channelId = channel
    }
}
