/*
 * Glide bitmap transformation that redraws each image with rounded corners. The radius is given in
 * dp and turned into pixels once, at construction, from the system display density. roundCrop
 * paints the source through a clamped BitmapShader into a same-sized ARGB_8888 bitmap, so the area
 * outside the rounded rectangle stays transparent.
 */
package com.mivarex.discovery.view.widget.banner

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GlideRoundTransform(dp: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        // The requested output size is not used, so the result keeps the source's dimensions.
        return roundCrop(pool, toTransform)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) {
            return null
        }
        // A pooled bitmap of the source size is reused when Glide has one; only otherwise is a new
        // bitmap allocated.
        var bitmap = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap!!)
        val paint = Paint()
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        // 圆角半径
        canvas.drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
        return bitmap
    }

    private var radius = 0f

    init {
        // Example: dp = 8 on a density-2.0 display gives a 16 px radius; the system density is
        // used because no Context is passed in.
        radius = dp * Resources.getSystem().displayMetrics.density
    }
}
