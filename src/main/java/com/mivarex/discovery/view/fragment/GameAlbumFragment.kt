/*
 * Adds page-browsing reporting to a moment item fragment: each time it becomes visible, it records
 * a browse of the "/my/game_album" path along with the current login state.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.view.fragment.moment.MomentItemFragment

class GameAlbumFragment : MomentItemFragment() {

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        if (isVisibleToUser) {
            AppNormalDot.dotCorePageBrowsing(
                "",
                "/my/game_album",
                GlobalVM.instance.loginStateInt
            )
        }
    }
}
