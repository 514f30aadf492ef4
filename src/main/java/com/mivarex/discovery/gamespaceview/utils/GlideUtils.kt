/*
 * Loads a cover image into an ImageView with Glide: center-cropped, rounded by a radius given in
 * dp, with a cross-fade. A null or empty URL leaves the view as it is, and load errors are
 * printed.
 */
package com.mivarex.discovery.gamespaceview.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.dip

/**
 * A file-private, lazily created transition shared by every loadCover call.
 */
private val crossFadeTransition by lazy {
    DrawableTransitionOptions.withCrossFade()
}

fun ImageView.loadCover(url: String?, radius: Int) {
    if (url.isNullOrEmpty()) {
        return
    }
    runCatching {
        val options = RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
        Glide.with(this)
            .load(url)
            .transition(crossFadeTransition)
            .transform(
                CenterCrop(),
                RoundedCorners(context.dip(radius))
            )
            .apply(options)
            .into(this)
    }.onFailure {
        it.printStackTrace()
    }
}
