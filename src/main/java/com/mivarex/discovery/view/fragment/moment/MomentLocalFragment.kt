/*
 * Shows a fixed empty-state hint for the local tab. It uses its own image and no-data text. No
 * state is checked, and the hint has no button text or click action.
 */
package com.mivarex.discovery.view.fragment.moment

import androidx.lifecycle.Observer

import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.pojo.MomentItemVo

/**
 * 动态页面本地 tab 的fragment
 */
class MomentLocalFragment : MomentItemFragment(), Observer<List<MomentItemVo.VideoVo>> {

    /**
     * Unlike the AI and manual tabs, the text never varies, and both button text and listener are
     * passed as null.
     */
    override fun showHint(dv: DefaultView?) {
        dv?.show(
            false, dv.resources.getDrawable(R.drawable.pic_placeholder_none_video_local, null),
            getString(R.string.app_moment_local_no_data_title),
            getString(R.string.app_moment_local_no_data_summary),
            null,
            null,
            8
        )
    }
}
