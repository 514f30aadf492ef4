/*
 * Loading dialog that shows a progress percentage and a subtitle and sits centred on screen. Back
 * can cancel it, but touches outside cannot. show() makes the window non-focusable and sets
 * hide-navigation and immersive full-screen flags before showing, then makes it focusable again.
 * dismiss() stops the Lottie animation and clears the dismiss listener after closing.
 */
package com.pritelor.discovery.videoeditor.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.widget.BaseDialog
import com.pritelor.discovery.R

class VideoEditorLoadingDialog(context: Context) : BaseDialog(context,R.style.Loading_dialog){
    /**
     * Setting 45 writes "45 %" into tv_progress. While that view is absent, only the field
     * changes.
     */
    var progress: Int = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_progress)?.let { JunkUtil.weakRef(it) }?.text = "$value %"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.CENTER)
    }

    fun setLoadingSubTitle(subtitle: String) {
        findViewById<TextView>(R.id.tv_loading_subtitle)?.text = subtitle
    }

    override fun dismiss() {
        findViewById<LottieAnimationView>(R.id.lottie_video_editor)?.clearAnimation()
        super.dismiss()
        // The listener is cleared only after dismissing, so a later show() starts without one.
        setOnDismissListener(null)
    }

    override fun show() {
        // Without a window, no flags can be set, so the dialog is shown plainly.
        if(window != null){
            window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            super.show()
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }else{
            super.show()
        }

    }
}
