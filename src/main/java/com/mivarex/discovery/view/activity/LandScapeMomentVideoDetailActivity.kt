/*
 * Opens the moment video detail screen through a subclass that only adds a launcher. start first
 * replaces the shared MomentVM.toDetailsVideos list with the given videos. It then starts the
 * activity with the orientation ordinal, the selected video and the tab name as extras.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.viewmodel.MomentVM
import org.jetbrains.anko.Orientation
import org.jetbrains.anko.intentFor

/**
 * 横屏视频详情页
 */
class LandScapeMomentVideoDetailActivity:MomentVideoDetailActivity() {
    companion object {
        /**
         * The class-level lock keeps two concurrent calls from interleaving the clear and addAll
         * on the shared list. The list is refilled even when act is null.
         */
        @Synchronized
        fun start(act: Context?, orientation: Orientation, itemVo: MomentItemVo.VideoVo?,itemVos:List<MomentItemVo.VideoVo>, tabName:String) {
            MomentVM.toDetailsVideos.clear()
            MomentVM.toDetailsVideos.addAll(itemVos)
            act?.let {
                val intent = act.intentFor<LandScapeMomentVideoDetailActivity>(
                    "trans_flag_1" to orientation.ordinal,
                    "trans_flag_3" to itemVo,
                    "trans_flag_4" to tabName
                )
                // A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                // activity.
                if (act !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                act.startActivity(intent)
            }
        }

    }

}
