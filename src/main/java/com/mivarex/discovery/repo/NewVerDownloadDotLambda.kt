/*
 * Copies the last version code and name into an upgrade record. A null code is copied as null, and
 * other fields are left untouched.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.UpgradeActionDot

internal class NewVerDownloadDotLambda(
        private val lastVerCode: Long?,
        private val lastVerName: String
) : (UpgradeActionDot.UpgradeData) -> Unit {

    override fun invoke(data: UpgradeActionDot.UpgradeData) {
        data.lastVerCode = lastVerCode
        data.lastVerName = lastVerName
    }
}
