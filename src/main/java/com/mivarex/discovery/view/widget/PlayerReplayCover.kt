/*
 * Covers the player with a replay button. showReplayButton makes the cover visible and binds the
 * click callback. hide clears that callback and removes the cover from layout. While the cover is
 * visible it takes every touch.
 */
package com.mivarex.discovery.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.mivarex.discovery.R
import kotlin.jvm.JvmOverloads

class PlayerReplayCover @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle){

    init {
        LayoutInflater.from(context).inflate(R.layout.player_replay_view, this, true)

    }

    fun hide(){
        // Drops the callback, so a hidden cover keeps no old action that could fire later.
        this.findViewById<LinearLayout>(R.id.player_replay_button).setOnClickListener(null)
        this.visibility = GONE
    }


    fun showReplayButton(btnClickAction: ()->Unit): PlayerReplayCover {
        this.visibility = VISIBLE
        this.findViewById<LinearLayout>(R.id.player_replay_button).setOnClickListener {
            btnClickAction()
        }
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true while visible consumes touches, so they do not reach the views beneath.
        // When hidden, it returns false and passes them on.
        return visibility == VISIBLE
    }
}
