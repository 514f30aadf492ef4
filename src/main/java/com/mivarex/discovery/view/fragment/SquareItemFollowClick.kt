/*
 * Handles a click on a square item's follow button. It goes on only when the network is on and the
 * user is signed in. It then reads the uploader's sharkId and current follow state from the
 * holder's bound SquareItemVideo. It asks mSquareVM to flip that state, and the callback updates
 * the item and the button. The sharkId is written into a shared Ref, so the caller that created it
 * sees the last id used.
 */
package com.mivarex.discovery.view.fragment

import android.app.Activity
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SquareItemVideo
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

private class SquareItemFollowClick(
    private val button: QMUIRoundButton,
    private val sharkId: Ref.ObjectRef<String?>,
    private val binder: SquareItemVideoBinder,
    private val holder: MultiDataBindBinder.VH,
    private val item:ShowedVideoVo
) : Lambda<Unit>(1),
    Function1<QMUIRoundButton, Unit> {
    override fun invoke(it: QMUIRoundButton) {
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }
        if (!binder.fragment.mGlobalVM.hasSignIn()) {
            // The dialog is kept in mDialog. Its callback refreshes the list only when it gets a
            // null throwable, so the feed reloads after sign-in.
            binder.fragment.mDialog = binder.fragment.mGlobalVM
                .showToLoginDialog(binder.fragment.activity as Activity, 2000L) { throwable: RespThrowable? ->
                    if (throwable == null) {
                        binder.fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_container)?.autoRefresh()
                    }
                }
            return
        }
        // If the bound item or its uploader has no sharkId, the click stops here and the Ref is
        // left unchanged.
        sharkId.element =
            (holder.parent as SquareItemVideo).videoVo?.uploader?.sharkId
                ?: return

        // A followState of 0 makes isFollow true, so the request follows the uploader. Any other
        // state makes it false, so the request unfollows. A missing uploader ends the click.
        val isFollow = (holder.parent as SquareItemVideo).videoVo?.uploader?.run {
            followState == 0
        }?:return
        // The cast to String cannot fail here, because a null id already returned above.
        binder.fragment.mSquareVM
            .reportFollowState(sharkId.element as String, isFollow) {
                // A result of 0 or more is the new follow state and is stored on item. Any
                // negative result counts as a failure, and the state stays as it was.
                if (it > -1) {
                    item.uploader.followState = it
                    binder.updateButtonUI(button, isFollow)
                    ToastUtils.showShort(
                        if (isFollow) R.string.app_follow_success_text else R.string.app_cancel_follow_success_text

                    )
                } else {
                    LogUtils.e("reportFollow error:$it.message")
                    ToastUtils.showLong(
                        if (isFollow) R.string.app_follow_fail_text else R.string.app_cancel_follow_fail_text
                    )
                }
            }
    }
}
