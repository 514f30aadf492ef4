/*
 * Bottom dialog with a binding tip and one acknowledge button; pressing it runs an optional
 * callback and then dismisses. The callback is read only on click, so setBlock may be called any
 * time before the button is pressed.
 */
package com.mivarex.discovery.view.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.BaseDialog
import com.blankj.utilcode.util.ScreenUtils

/**
 * <pre>
 *     desc   : 绑定弹窗
 * </pre>
 */
class TipBindWayDialog(context: Context, themeResId: Int = R.style.CustomDialog) :
    BaseDialog(context, themeResId) {
    private var block: (() -> Unit)? = null
    fun setBlock(block: () -> Unit) {
        this.block = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        // Outside touches do not close it, so the tip is closed through the button.
        setCanceledOnTouchOutside(false)

        val mView = View.inflate(context, R.layout.dialog_tip_bind_way, null)
        setContentView(mView)
        // Must follow setContentView, which gives the root its layout params; it was inflated
        // without a parent and has none before that.
        mView.layoutParams.width = ScreenUtils.getScreenWidth()
        findViewById<Button>(R.id.btn_i_know).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            block?.let { onClose -> onClose() }
            dismiss()
        }
    }
}
