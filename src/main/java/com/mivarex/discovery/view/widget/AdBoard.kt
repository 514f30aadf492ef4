/*
 * A full-width dialog, 127dp tall, that sits at the bottom of the screen and shows the
 * dialog_app_interested layout. show takes an action that runs when the uninterested view is
 * tapped, just before the dialog closes itself.
 */
package com.mivarex.discovery.view.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.mivarex.discovery.R
import org.jetbrains.anko.attempt
import org.jetbrains.anko.dip

class AdBoard(context: Context) : Dialog(context, R.style.ShareBoard) {
    init {
        setContentView(R.layout.dialog_app_interested)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            val layoutParams = attributes.apply {
                x = 0
                y = 0
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = context.dip(127)
            }
            attributes = layoutParams
        }
    }

    fun show(action: () -> Unit) {
        if (isShowing) dismiss()
        // The listener is bound again on every show, so a tap runs the action passed most
        // recently.
        findViewById<TextView>(R.id.uninterested).setOnClickListener {
            action.invoke()
            dismiss()
        }
        // attempt catches any exception from super.show and only prints its stack trace, so a
        // failed show does not crash.
        attempt {
            super.show()
        }.error?.printStackTrace()
    }
}
