/*
 * A loading dialog with a progress percentage, a settable subtitle and a Lottie animation, shown
 * so that the full-screen immersive system UI stays in place.
 */
package com.pritelor.discover_videoeditor.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.mivarex.discovery.common.util.weakRef
import com.pritelor.discover_videoeditor.R

class VideoEditorLoadingDialog(context: Context) :
    Dialog(context, R.style.Loading_dialog) {
    /**
     * Each assignment rewrites the progress text, so 45 becomes "45 %". No range is enforced, and
     * nothing is written if the view is not found.
     */
    var progress: Int = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_progress)?.weakRef()?.text = "$value %"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        setCancelable(true)
        // The back key can cancel the dialog, but taps outside it cannot.
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.CENTER)
    }

    fun setLoadingSubTitle(subtitle: String) {
        findViewById<TextView>(R.id.tv_loading_subtitle)?.let {
            it.text = subtitle
        }
    }

    override fun dismiss() {
        findViewById<LottieAnimationView>(R.id.lottie_video_editor)?.clearAnimation()
        super.dismiss()
    }

    override fun show() {
        //show之前为dialog设置FLAG
        window?.let {
            // The window is shown while not focusable so that showing it leaves the immersive
            // full-screen flags set below in place. Clearing the flag after super.show lets the
            // dialog take input again. With no window, the dialog is shown without these steps.
            it.setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE)
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            super.show()
            //dialog show之后再取消该FLAG
            it.clearFlags(FLAG_NOT_FOCUSABLE)
        } ?: super.show()
    }
}
