/*
 * Loads an image from a URI into this view with Glide and then resizes one side of the view so
 * that it keeps the image's aspect ratio. adjust drops repeat requests for the same URI and passes
 * a callback to loadFlag. loadFlag starts the request and posts the loaded drawable, or null on
 * failure, back to that callback. The callback hides the view for null, and otherwise derives
 * height from width (vertical) or width from height.
 */
package com.mivarex.discovery.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AdjustDrawableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): AppCompatImageView(context, attrs, defStyle) {
    private val mRootView = AppCompatImageView(context, attrs, defStyle)
    var mCurrentUri: String? = null
    fun adjust(drawableUri: String?, isVertical: Boolean) {
        // Two equal values, including two nulls, return early, so calling again with the same URI
        // after a failed load starts no new request.
        if (drawableUri == mCurrentUri) {
            return
        }
        mCurrentUri = drawableUri
        loadFlag(this, drawableUri) { drawable ->
            if (drawable == null) {
                visibility = View.GONE
                return@loadFlag
            }
            visibility = View.VISIBLE
            measure(0, MeasureSpec.EXACTLY)
            if (isVertical) {
                layoutParams = layoutParams.apply {
                    // Integer math truncates. For example, a width of 300 and a 400x200 image give
                    // a height of 300*200/400 = 150.
                    height = this@AdjustDrawableView.width * drawable.intrinsicHeight / drawable.intrinsicWidth
                }
            } else {
                layoutParams = layoutParams.apply {
                    // For example, a height of 100 and a 400x200 image give a width of 100*400/200
                    // = 200.
                    width = this@AdjustDrawableView.height * drawable.intrinsicWidth / drawable.intrinsicHeight
                }
            }
            measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY)
        }
    }

    private fun loadFlag(view: View, url: String?, onCompleteBlock: (Drawable?) -> Unit): Target<Drawable>? {
        // For a finishing or destroyed host activity, no Glide request is started and the callback
        // gets null at once, which hides the view.
        if (view.context is Activity && ((view.context as Activity).let { it.isFinishing || it.isDestroyed })) {
            onCompleteBlock.invoke(null)
            return null
        }

        // A null or empty URL hides the view before the request, and the failure callback then
        // keeps it hidden.
        view.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        return Glide.with(view).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // post defers the callback to the view's message queue. Returning false
                        // lets Glide go on with its own failure handling for the target.
                        post { onCompleteBlock.invoke(null) }
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide still place the drawable into this view with
                        // the cross-fade.
                        post { onCompleteBlock.invoke(resource) }
                        return false
                    }
                })
                .into(this)
    }
}
