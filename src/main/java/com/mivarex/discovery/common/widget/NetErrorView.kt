/*
 * Inflates a fixed network-error layout into this frame and lets callers attach a click listener
 * to its action view.
 */
package com.mivarex.discovery.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.mivarex.discovery.common.R

class NetErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_net_error, this, true)
    }

    fun setButton(onClickListener: View.OnClickListener?) {
        findViewById<TextView>(R.id.btn_dv_action).apply {
            // A null listener is ignored, so any listener set earlier stays attached.
            onClickListener?.let { setOnClickListener(it) }
        }
    }
}
