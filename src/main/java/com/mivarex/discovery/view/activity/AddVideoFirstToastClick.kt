/*
 * Click handler that shows a long toast, using the clicked view's context, asking the user to add
 * a video first.
 */
package com.mivarex.discovery.view.activity

import android.view.View
import com.mivarex.discovery.R
import com.blankj.utilcode.util.ToastUtils

object AddVideoFirstToastClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        ToastUtils.showLong(view.context.getString(R.string.app_editor_please_add_video_first))
    }
}
