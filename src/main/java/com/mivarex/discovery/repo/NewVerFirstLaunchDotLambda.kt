/*
 * Copies the previous version code, the previous version name and the download time, all strings
 * fixed at construction, into an upgrade record. No other field is touched.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.UpgradeActionDot

internal class NewVerFirstLaunchDotLambda(
        private val preVerCode: String,
        private val preVerName: String,
        private val downLoadedTime: String
) : (UpgradeActionDot.UpgradeData) -> Unit {

    override fun invoke(data: UpgradeActionDot.UpgradeData) {
        data.preVerCode = preVerCode
        data.preVerName = preVerName
        data.downLoadedTime = downLoadedTime
    }
}
