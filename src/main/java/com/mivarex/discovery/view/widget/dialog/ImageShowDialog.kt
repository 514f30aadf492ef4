/*
 * Dialog that shows one image from a URL, loaded with Glide, and closes on a throttled tap
 * anywhere on its root layout, on back, or on an outside touch. The layout and the image request
 * are set up in onCreate, so the view lookups run when the dialog is first created.
 */
package com.mivarex.discovery.view.widget.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.BaseDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ImageShowDialog(context: Context, imageUrl: String = "") : BaseDialog(context, R.style.ActSwitchAnim) {
    private val mAvatarUrl: String = imageUrl
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_app_image_show)
        // A tap anywhere on the root layout, image included, dismisses the dialog.
        findViewById<ConstraintLayout>(R.id.cl_dialog_image_show).clickThrottleFirst { dismiss() }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        showImage()
    }

    private fun showImage() {
        // Crops to fill the view, fades in, and shows the placeholder drawable if loading fails.
        Glide.with(context)
            .load(mAvatarUrl)
            .centerCrop()
            .error(R.drawable.player_video_place_holder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<ImageView>(R.id.iv_image_show))
    }

}
