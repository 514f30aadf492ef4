/*
 * Turns touches on a menu row into a delayed press report and immediate release and cancel reports
 * for the binder's onTouchBlock. A press is reported only if mIsOnTouch is still set once
 * touchDelayMs has passed. The flag lives on the binder rather than on this listener, so any rows
 * sharing one binder share it.
 */
package com.mivarex.discovery.view.widget

import android.view.MotionEvent
import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MenuTouchListener(
    private val binder: EditorMenuView.MenuBinder,
    private val holder: MultiDataBindBinder<*, *>.VH,
    private val menuView: EditorMenuView
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // While the flag is set, a further down is ignored, so no second delayed press report can
        // start.
        if (binder.mIsOnTouch && event.action == MotionEvent.ACTION_DOWN) {
            return false
        }
        // Other actions, such as move, leave the flag unchanged and report nothing.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binder.mIsOnTouch = true
                // Report the press only if the finger is still down after the delay
                GlobalScope.launch(Dispatchers.Main) {
                    // Because the coroutine runs on Dispatchers.Main, the flag is read on the same
                    // thread that onTouch writes it. With a 300 ms delay, a release at 100 ms
                    // clears the flag, so only ACTION_UP reaches the callback.
                    delay(menuView.touchDelayMs)
                    if (binder.mIsOnTouch)
                        binder.onTouchBlock?.invoke(holder.adapterPosition, MotionEvent.ACTION_DOWN)
                }
            }
            MotionEvent.ACTION_UP -> {
                binder.mIsOnTouch = false
                binder.onTouchBlock?.invoke(holder.adapterPosition, MotionEvent.ACTION_UP)
            }
            MotionEvent.ACTION_CANCEL -> {
                binder.mIsOnTouch = false
                binder.onTouchBlock?.invoke(holder.adapterPosition, MotionEvent.ACTION_CANCEL)
            }
        }
        // Returning false leaves the event unconsumed, so the view's other handling, such as a
        // click listener, still receives it.
        return false
    }

}
