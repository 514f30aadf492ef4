/*
 * Clips its child views to a custom outline. dispatchDraw enables anti-aliasing and bitmap
 * filtering, clips the canvas to a path built from the measured size, and then lets FrameLayout
 * draw the children. Two corners use quarter arcs of size rig. The other two corners use pairs of
 * 45° arcs of size r, placed lef pixels from the corner. The three sizes come from dimension
 * resources and are read lazily.
 */
package com.mivarex.discovery.gamespaceview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mivarex.discovery.gamespaceview.R

class CutFrameLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null):FrameLayout(context, attributeSet) {
    private lateinit var path:Path
    private val lef:Float by lazy {
        resources.getDimensionPixelOffset(R.dimen.gxd_dimen_25).toFloat()
    }
    private val rig:Float by lazy {
        resources.getDimensionPixelOffset(R.dimen.gxd_dimen_18).toFloat()
    }
    private val r:Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.gxd_dimen_14)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.drawFilter= PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas?.clipPath(getPath())
        super.dispatchDraw(canvas)
    }

    // Clip outline: rounded top-right and bottom-left corners, cut top-left and bottom-right corners
    private fun getPath():Path{
        val w=this.measuredWidth.toFloat()
        val h=this.measuredHeight.toFloat()
        // A new Path is built on every draw, so the outline always follows the current measured
        // width and height.
        path = Path()
        path.moveTo(lef, 0f)
        path.arcTo(w-rig,0f,w,rig,-90f,90f, false)
        // Because r is an Int, r/2 uses integer division before it meets the Float terms. For
        // example, r = 15 offsets the arc by 7, not 7.5.
        path.arcTo(w-r,h-lef-r/2,w,h-lef+r/2,0f,45f, false)
        path.arcTo(w-lef-r/2,h-r,w-lef+r/2,h,45f,45f, false)
        path.arcTo(0f,h-rig,rig,h,90f,90f, false)
        path.arcTo(0f,lef-r/2,r.toFloat(),lef+r/2,180f,45f, false)
        path.arcTo(lef-r/2,0f,lef+r/2,r.toFloat(),225f,45f, false)
        return path
    }
}
