/*
 * Supplies the banner widget with its image views and loads each image into them. createImageView
 * builds one view per page, with corners rounded only when a non-zero radius is given.
 * displayImage then fills that view: an Int path is set directly as a resource, and any other path
 * is loaded through Glide. Any exception thrown while loading is caught and printed instead of
 * escaping to the banner.
 */
package com.mivarex.discovery.view.widget.banner

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.mivarex.discovery.R
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.loader.ImageLoaderInterface
import org.jetbrains.anko.attempt
import org.jetbrains.anko.dip
import org.jetbrains.anko.setBackgroundColorResource

/**
 * Glide加载轮播图
 * radius 圆角半径(dp)
 */
@SuppressLint("CheckResult")
class GlideImageLoader @JvmOverloads constructor(private val radius: Int = 0) :
    ImageLoaderInterface<ImageView> {

    /**
     * A null context, null imageView or null path ends the call early without loading anything.
     * Glide shows the background colour resource while loading and also when the model is null.
     * Decoding prefers RGB_565 to use less memory per bitmap.
     */
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        val error = attempt {
            if (path !is Int) {
                val options = RequestOptions()
                    .fallback(R.color.app_header_default_bg)
                    .placeholder(R.color.app_header_default_bg)
                    .format(DecodeFormat.PREFER_RGB_565)
                // The request is tied to the image view's own context rather than the context
                // parameter, so it follows that view's lifecycle.
                val requestManager = Glide.with(imageView?.context ?: return)
                requestManager.load(path ?: return)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView!!)
            } else {
                imageView?.setImageResource(path)
            }
        }.error

        error?.printStackTrace()
    }

    override fun createImageView(context: Context?): ImageView {
        return ImageView(context ?: Utils.getApp()).apply {
            setBackgroundColorResource(android.R.color.transparent)
            // With radius 0 the view keeps its plain rectangular shape and no outline provider is
            // installed.
            if (radius == 0) return@apply
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // The outline uses the view's size when the outline is computed, and the
                    // radius is converted from dp to pixels. For example, a radius of 8 on a 2x
                    // density screen gives 16 px corners.
                    outline?.setRoundRect(
                        0,
                        0,
                        view?.width ?: 0,
                        view?.height ?: 0,
                        this@apply.context.dip(radius).toFloat()
                    )
                }
            }
            // Without clipping to the outline, the rounded rectangle would only shape shadows and
            // would not cut the image's corners.
            clipToOutline = true
        }
    }
}
