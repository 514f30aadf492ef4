/*
 * Shows a full-screen dialog with a transparent background that states a user's like count, built
 * from the UserCenterVo passed in the arguments under "trans_flag_1". The companion create()
 * dismisses any earlier dialog it still holds weakly, stores the new one and returns it, and get()
 * hands that instance back while it is still alive. initOnce picks the wording for the viewer's
 * own profile or another user's, and wires the close button and the root layout to dismiss.
 */
package com.mivarex.discovery.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseDialogFragment
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.UserCenterVo
import java.lang.ref.WeakReference

/**
 * 点赞数弹框
 */
class LikeNumDialogFragment : BaseDialogFragment() {

    // 全局VM
    private val mGlobalVM by lazy {
        GlobalVM.getInstance()
    }

    /**
     * Read lazily on first use. It is null when arguments are missing or the key is absent, and
     * initOnce then finishes the host activity.
     */
    private val mUserVo: UserCenterVo? by lazy {
        arguments?.getParcelable("trans_flag_1")
    }

    /**
     * Besides returning the layout, configures the dialog through safe calls, since dialog may be
     * null. Outside taps cancel it and the window gets a transparent background. Back dismisses
     * with state loss allowed and consumes the event, while other keys return false and pass on.
     */
    override fun layoutResId(): Int {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss()
                true
            } else false
        }
        return R.layout.frg_app_like_dialog
    }

    override fun onStart() {
        super.onStart()
        // Makes the window fill the screen, so taps around the card land on the root layout, which
        // dismisses.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun initOnce() {
        super.initOnce()
        if (mUserVo == null) {
            activity?.finish()
            return
        }

        // The null check above makes the !! safe. Your own profile uses a one-argument string with
        // the formatted count; another user's takes the nickname, then the count.
        val summary = if (mGlobalVM.isSelf(mUserVo?.sharkId)) {
            JunkUtil.getFormatNumStr(mUserVo!!.likeNum).let {
                getString(R.string.app_user_center_like_dialog_summary_my, it)
            }
        } else {
            getString(
                R.string.app_user_center_like_dialog_summary_its,
                mUserVo!!.nickname,
                JunkUtil.getFormatNumStr(mUserVo!!.likeNum)
            )
        }
        // The string resources carry markup, so they are rendered as HTML rather than shown as raw
        // text.
        requireView().findViewById<AppCompatTextView>(R.id.tv_like_summary).text =
            Html.fromHtml(summary, Html.FROM_HTML_MODE_LEGACY)

        // Clicks go through JunkUtil's throttle, and the subscription is kept in mDisposables.
        JunkUtil.clickThrottleFirst(requireView().findViewById<ImageButton>(R.id.ib_close), mDisposables) {
            dismissAllowingStateLoss()
        }

        JunkUtil.clickThrottleFirst(requireView().findViewById<ConstraintLayout>(R.id.parent), mDisposables) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private var sDialogFrgRef: WeakReference<LikeNumDialogFragment>? = null

        fun create(vo: UserCenterVo): LikeNumDialogFragment {
            val ret = LikeNumDialogFragment()

            // Dismisses the previous instance if it is still referenced, so a new create replaces
            // it.
            sDialogFrgRef?.get()?.dismissAllowingStateLoss()

            ret.arguments = bundleOf(
                "trans_flag_1" to vo
            )

            // Held weakly so a dismissed dialog can be collected, after which get() returns null.
            sDialogFrgRef = WeakReference(ret)
            return ret
        }

        fun get(): LikeNumDialogFragment? {
            return sDialogFrgRef?.get()
        }
    }
}
