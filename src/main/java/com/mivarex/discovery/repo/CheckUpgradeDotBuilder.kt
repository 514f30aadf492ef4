/*
 * Stateless upgrade-check builder whose invoke sets no field, so the record stays as received.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.UpgradeActionDot

internal object CheckUpgradeDotBuilder : Function1<UpgradeActionDot.UpgradeData, Unit> {

    override fun invoke(receiver: UpgradeActionDot.UpgradeData) {}
}
