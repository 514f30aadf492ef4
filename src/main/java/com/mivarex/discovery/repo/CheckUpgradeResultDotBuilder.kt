/*
 * Puts the last known version code and name into an upgrade record after a version check.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.UpgradeActionDot

internal class CheckUpgradeResultDotBuilder(
    private val lastVerCode: Long?,
    private val lastVerName: String?,
) : Function1<UpgradeActionDot.UpgradeData, Unit> {

    override fun invoke(receiver: UpgradeActionDot.UpgradeData) {
        receiver.let {
            // Both values are nullable and passed through unchanged, so a null input stays null in
            // the record.
            it.lastVerCode = lastVerCode
            it.lastVerName = lastVerName
        }
    }
}
