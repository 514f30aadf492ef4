/*
 * Shows a network-error panel inflated from a layout. It has an icon, a message and an action
 * button. Callers attach the button's click handler through setButton. They can switch between a
 * compact and a large presentation, which resizes the icon and the two texts.
 */
package com.mivarex.discovery.gamespaceview.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.discovery.gamespaceview.R
import org.jetbrains.anko.dip

class GameSpaceNetErrorView constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {
    init{
        LayoutInflater.from(context).inflate(R.layout.game_space_layout_net_error, this, true)
    }

    /**
     * A null listener is ignored, so any listener set earlier stays attached.
     */
    fun setButton(onClickListener: View.OnClickListener?) {
        val btnAction = findViewById<TextView>(R.id.btn_dv_action)
        if (onClickListener != null) {
            btnAction.setOnClickListener(onClickListener)
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null): this(context, attrs, 0)

    fun changeToSmall() = changeSize(0)

    fun changeToLarge() = changeSize(1)

    /**
     * Mode 0 gives a 72dp icon, 13sp message text and 11sp button text. Any other value gives
     * 145dp, 16sp and 13sp.
     */
    private fun changeSize(mode:Int){
        if (mode==0){
            findViewById<ImageView>(R.id.iv_error_icon).apply {
                val layoutParams=this.layoutParams
                layoutParams.width= context.dip(72)
                layoutParams.height=context.dip(72)
                // Setting layoutParams again requests a new layout, so the changed width and
                // height take effect.
                this.layoutParams=layoutParams
            }
            findViewById<TextView>(R.id.tv_error_txt).setTextSize(TypedValue.COMPLEX_UNIT_SP,13F)
            findViewById<TextView>(R.id.btn_dv_action).setTextSize(TypedValue.COMPLEX_UNIT_SP,11F)
        }else{
            findViewById<ImageView>(R.id.iv_error_icon).apply {
                val layoutParams=this.layoutParams
                layoutParams.width= context.dip(145)
                layoutParams.height=context.dip(145)
                this.layoutParams=layoutParams
            }
            findViewById<TextView>(R.id.tv_error_txt).setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)
            findViewById<TextView>(R.id.btn_dv_action).setTextSize(TypedValue.COMPLEX_UNIT_SP,13F)
        }
    }
}
