/*
 * Click handler that packs the captured video item into a ShareEditVo and opens
 * MomentPublishActivity for a result. The item is converted into a VideoDo and combined with its
 * game name and the global account.
 */
package com.mivarex.discovery.view.fragment

import android.widget.TextView
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.VideoDo
import com.mivarex.discovery.repo.convert
import com.mivarex.discovery.view.activity.MomentPublishActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class MomentPublishClickListener(
    private val binder: VideoBinder,
    private val item: SelfVideoVo
) : Lambda<Unit>(1), Function1<TextView, Unit> {
    override fun invoke(p1: TextView) {
        // The ShareEditVo is built before the activity check, so the conversion runs even when the
        // click is then dropped.
        val vo = ShareEditVo(
            gameName = item.gameName,
            videoDo = item.convert(VideoDo()),
            acctVo = binder.fragment.mGlobalVM.acctVo,
        )
        // Without an attached activity, nothing is launched.
        val activity = binder.fragment.activity ?: return
        MomentPublishActivity.startForResult(activity, vo, true)
    }

}
