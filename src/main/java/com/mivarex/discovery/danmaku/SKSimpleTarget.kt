/*
 * A Glide target that keeps the loaded bitmap and asks the danmaku view to redraw one danmaku. It
 * holds the view weakly, so a pending load does not keep the view alive.
 */
package com.mivarex.discovery.danmaku

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.lang.ref.WeakReference

import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku

class SKSimpleTarget(
    private val danmaku: BaseDanmaku?,
    private var danmakuViewRef: WeakReference<IDanmakuView>?
) : CustomTarget<Bitmap>() {

    private val id: Int
    private var bitmap: Bitmap? = null
    init {
        // Rejecting null here means danmaku is non-null for id and for every later invalidation.
        if (danmaku == null) {
            throw IllegalArgumentException("danmaku may not be null")
        }
        id = danmaku.hashCode()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        this.bitmap = resource
        // If the reference is null or already cleared, the bitmap is still stored but nothing is
        // redrawn.
        danmakuViewRef ?.get() ?.run {
            invalidateDanmaku(danmaku, false)
        }
    }


    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
