/*
 * Shows a non-cancellable, bottom-anchored progress sheet with an optional tip and a loading image
 * that spins while the dialog is showing. onCreate builds the views, show() starts a fresh endless
 * rotation, and onStop cancels it. Each show() cancels any earlier animator first, so repeated
 * shows never leave two running.
 */
package com.mivarex.discovery.view.widget.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.BaseDialog
import com.blankj.utilcode.util.ScreenUtils

class AccountMergeProcessDialog(

        context: Context,
        themeResId: Int = R.style.CustomDialog,
        private val mShowTip: Boolean = true

) : BaseDialog(context, themeResId) {

    private lateinit var loadingIV: ImageView

    private var mRotateAnim: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setGravity(Gravity.BOTTOM)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val root = View.inflate(context, R.layout.dialog_account_merge_process, null)
        setContentView(root)

        // Stretches the content to the full screen width so the bottom sheet spans edge to edge.
        root.layoutParams.width = ScreenUtils.getScreenWidth()
        val tipTV = findViewById<TextView>(R.id.tv_dialog_tip)
        tipTV.visibility = if (mShowTip) View.VISIBLE else View.GONE
        loadingIV = root.findViewById(R.id.iv_merge_loading) as ImageView

        setCanceledOnTouchOutside(false)

    }

    override fun show() {
        ownerActivity?.run {
            // A destroyed owner activity makes show() return without showing or animating.
            if (isDestroyed) {
                return
            }
        }
        // super.show() comes first because the first show runs onCreate, which assigns loadingIV
        // for the animator below.
        super.show()
        mRotateAnim?.cancel()
        // Two full turns (720 degrees) every 2000 ms, so one turn per second, repeated forever.
        val rotateAnim = ObjectAnimator.ofFloat(loadingIV, "rotation", 0f, 360f * 2).setDuration(2000L)
        rotateAnim.repeatCount = ObjectAnimator.INFINITE
        rotateAnim.start()
        mRotateAnim = rotateAnim
    }

    override fun onStop() {
        super.onStop()
        mRotateAnim?.cancel()
        mRotateAnim = null
    }

}
