/*
 * Shows a dialog with a title, a message, a confirm button and a cancel button, all configured
 * through a Builder. Builder.create() makes the fragment and gives it the builder. initOnce then
 * copies the builder's values into the inflated views and wires each button to run its callback
 * and then dismiss. The fragment holds the builder itself, not a copy, so values are read when
 * initOnce runs and callbacks when a button is clicked.
 */
package com.mivarex.discovery.view.fragment

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseDialogFragment

class CommonDialogFragment : BaseDialogFragment() {

    /**
     * Only create() assigns this; an instance made any other way, including one the framework
     * recreates, is dismissed when initOnce finds it unset.
     */
    lateinit var builder: Builder

    /**
     * Each view!! lookup throws if the layout from layoutResId has not been inflated yet.
     */
    override fun initOnce() {
        super.initOnce()
        if (!this::builder.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // This defaults to false, so the back button and outside taps do not dismiss the dialog
        // unless setCancelAble(true) was called.
        isCancelable = builder.cancel
        view!!.findViewById<TextView>(R.id.dialog_title).text = builder.title
        view!!.findViewById<TextView>(R.id.dialog_message).text = builder.message

        view!!.findViewById<Button>(R.id.button_confirm).apply {
            text = builder.textConfirm
            // The callback runs before the dismissal, and dismissAllowingStateLoss still dismisses
            // if the state has already been saved.
            setOnClickListener {
                builder.onConfirm()
                dismissAllowingStateLoss()
            }
        }
        view!!.findViewById<Button>(R.id.button_cancel).apply {
            text = builder.textCancel
            setOnClickListener {
                builder.onCancel()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun layoutResId(): Int = R.layout.frg_common_dialog

    class Builder(val context: Context) {

        var cancel: Boolean = false
        var title: CharSequence? = null
        var message: CharSequence? = null
        /**
         * The default labels are read when the Builder is constructed, so the context must already
         * be usable then.
         */
        var textConfirm: CharSequence = context.getText(R.string.common_confirm_text)
        var textCancel: CharSequence = context.getText(R.string.common_cancel_text)
        var onConfirm: () -> Unit = {}
        var onCancel: () -> Unit = {}

        /**
         * Titles and messages go through getString, which drops styled spans; the button setters
         * use getText, which keeps them.
         */
        fun setTitle(@StringRes titleId: Int): Builder {
            this.title = context.getString(titleId)
            return this
        }

        fun setTitleText(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setMessage(@StringRes messageId: Int): Builder {
            this.message = context.getString(messageId)
            return this
        }

        fun setMessageText(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun setPositiveButton(@StringRes textId: Int, onConfirm: () -> Unit): Builder {
            this.textConfirm = context.getText(textId)
            this.onConfirm = onConfirm
            return this
        }

        fun setNegativeButton(@StringRes textId: Int, onCancel: () -> Unit): Builder {
            this.textCancel = context.getText(textId)
            this.onCancel = onCancel
            return this
        }

        fun setCancelAble(can: Boolean): Builder {
            this.cancel = can
            return this
        }

        /**
         * Every call makes a new fragment that shares this same builder, so later changes to the
         * builder affect all such fragments.
         */
        fun create(): CommonDialogFragment {
            return CommonDialogFragment().also { it.builder = this }
        }
    }


}
