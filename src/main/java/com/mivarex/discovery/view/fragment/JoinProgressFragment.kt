/*
 * Shows a progress dialog that cannot be cancelled by touching outside it, centred on a
 * transparent background with the standard dialog animation. showText updates its message once the
 * dialog's view exists.
 */
package com.mivarex.discovery.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.TextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseDialogFragment

class JoinProgressFragment: BaseDialogFragment() {

    override fun layoutResId(): Int {
        // The !! means this throws if no dialog exists when the base class asks for the layout id.
        this.dialog!!.setCanceledOnTouchOutside(false)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.let {
            val params = dialog?.window?.attributes
            if(dialog!=null && dialog!!.window !=null && params !=null) {
                params.gravity = Gravity.CENTER
                params.windowAnimations = android.R.style.Animation_Dialog
            }
            it.attributes = params
        }
        return R.layout.frg_app_moment_join_progress
    }

    /**
     * view!! throws if the view has not been created or has already been destroyed. Returns this
     * so calls can be chained.
     */
    fun showText(str: String): JoinProgressFragment {
        view!!.findViewById<TextView>(R.id.progress_text).run {
            this.text = str
        }
        return this
    }

}
