/*
 * Fetches an OAuth code, uses it to request the account profile, and saves that profile into the
 * local account table.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity
import com.mivarex.discovery.dataengine.model.xiaomi.AcctOauthService
import io.reactivex.Observable

class LoginRepo {

    private val mAcctOauth by lazy { AcctOauthService.getInstance() }
    private val mAcctDao by lazy { DiscoveryDB.getInstance().acctDao() }

    fun getProfileFromOauth(): Observable<Unit> {
        // concatMap starts the profile request only after a code arrives; map saves each profile
        // and emits Unit, so subscribers see only completion or errors.
        return mAcctOauth.requestOauthCode(null)
            .concatMap { mAcctOauth.requestProfileFromServer(it, JunkUtil.LAZY_IMEI) }
            .map { mAcctDao.insertOrUpdate(it.convert(AccountInfoEntity())) }
    }

}
