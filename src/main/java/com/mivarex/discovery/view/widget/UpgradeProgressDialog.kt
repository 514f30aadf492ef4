/*
 * Bottom dialog that shows upgrade progress and cannot be closed by the back key or an outside
 * touch. Its only exit is a button that runs backGroundBlock and then dismisses the dialog.
 * setProgress pushes a percentage into both the bar and the label.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.common.widget.BsRoundButton

class UpgradeProgressDialog(context: Context,private val backGroundBlock: () -> Unit) :
    BaseDialog(context, R.style.CommonDialogBottom) {

    /**
     * These stay null until onCreate binds them, so calling setProgress earlier updates nothing.
     */
    private var mProgressView : ProgressBar? = null
    private var mTvProgress : TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_upgrage_progress_view)
        window?.setGravity(Gravity.BOTTOM)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.BOTTOM)
        mProgressView = findViewById(R.id.progress_upgrade)
        mTvProgress = findViewById(R.id.tv_progress)
        // The callback runs before dismiss is called.
        findViewById<BsRoundButton>(R.id.btn_background).clickThrottleFirst {
            backGroundBlock()
            dismiss()
        }
    }

    fun setProgress(progress : Int) {
        mProgressView?.progress = progress
        // For example, 42 shows "42%"; the value is not clamped.
        mTvProgress?.text = "$progress%"
    }

    override fun show() {
        super.show()
        // This is called after super.show, so it runs once the window is showing.
        adjustVerticalWith()
    }
}
