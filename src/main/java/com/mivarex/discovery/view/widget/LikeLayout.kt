package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The heart a double tap on a playing video leaves: it appears where the finger was, grows, rises
 * and fades out, then removes itself.
 */
object LikeLayout {
    private const val DURATION = 800L

    fun addHeartView(e: MotionEvent, context: Context?, drawable: Drawable, container: ViewGroup) {
        val ctx = context ?: container.context
        val size = (ctx.resources.displayMetrics.density * 80).toInt()
        val heart = ImageView(ctx).apply {
            setImageDrawable(drawable.constantState?.newDrawable()?.mutate() ?: drawable)
            x = e.x - size / 2f
            y = e.y - size / 2f
        }
        container.addView(heart, FrameLayout.LayoutParams(size, size))
        heart.animate().scaleX(1.4f).scaleY(1.4f).translationYBy(-size.toFloat()).alpha(0f)
            .setDuration(DURATION)
            .withEndAction { container.removeView(heart) }
            .start()
    }
}
