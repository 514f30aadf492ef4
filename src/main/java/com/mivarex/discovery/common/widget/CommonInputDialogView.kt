/*
 * Builds and manages the content view of a text-input dialog; it does not show a dialog itself.
 * setBuilder inflates the layout, fills the EditText with the initial value, and watches every
 * edit. Whenever the length goes above mMaxLength, it passes this view to the Builder's callback,
 * which can then call showErrorTip. Otherwise the tip is hidden again. The two tip methods switch
 * the rounded frame's stroke between red and green, and callers read the result through getInput
 * and isLengthOverFlow.
 */
package com.mivarex.discovery.common.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mivarex.discovery.common.R
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils

class CommonInputDialogView(val context: Context) {
    private var mBuilder: Builder? = null
    var contentView: View? = null
    private var errorTip: TextView? = null
    private var roundLayout: BsRoundLinearLayout? = null
    var edit: EditText? = null

    /**
     * All views stay null until this runs, so the other methods do nothing before it is called.
     */
    fun setBuilder(builder: Builder): CommonInputDialogView = apply {
        mBuilder = builder
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_common_input, null, false)
        edit = contentView?.findViewById(R.id.et_input)
        errorTip = contentView?.findViewById(R.id.tv_error)
        roundLayout = contentView?.findViewById(R.id.round_layout)
        // The text is set before the watcher is added, so a too-long initial value does not call
        // the callback.
        edit?.setText(builder.mInitValue)
        edit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = edit?.text?.length ?: 0
                // With the default of Int.MAX_VALUE the length can never exceed the limit, so the
                // tip is always hidden.
                if (length > builder.mMaxLength) {
                    // The callback runs again after every edit while the text stays too long.
                    builder.mLengthFullBlock?.invoke(this@CommonInputDialogView)
                } else {
                    hideErrorTip()
                }
            }
        })
    }

    /**
     * The stroke changes only when the frame's background is a BsRoundButtonDrawable. In every
     * case the tip text is still shown.
     */
    fun showErrorTip(tip: String) {
        (roundLayout?.background as? BsRoundButtonDrawable)?.setStrokeData(
            Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_6),
            ColorStateList.valueOf(ColorUtils.getColor(R.color.app_common_base_red_color))
        )
        errorTip?.visibility = View.VISIBLE
        errorTip?.text = tip
    }

    fun hideErrorTip() {
        (roundLayout?.background as? BsRoundButtonDrawable)?.setStrokeData(
            Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_6),
            ColorStateList.valueOf(ColorUtils.getColor(R.color.app_common_base_green_color))
        )
        // INVISIBLE keeps the tip's space in the layout, unlike GONE.
        errorTip?.visibility = View.INVISIBLE
    }

    fun getInput(): String = edit?.text.toString()

    fun isLengthOverFlow(): Boolean {
        val length = edit?.text?.length ?: 0
        // Without a builder the limit falls back to 0, so any non-empty text counts as overflow.
        return length > (mBuilder?.mMaxLength ?: 0)
    }
    class Builder() {
        var mInitValue = ""
        var mMaxLength: Int = Int.MAX_VALUE
        var mLengthFullBlock: ((dialog: CommonInputDialogView) -> Unit)? = null

        fun setInitValue(initValue: String) = apply {
            mInitValue = initValue
        }

        fun setMaxLength(maxLength: Int) = apply {
            mMaxLength = maxLength
        }

        fun setLengthFullBlock(lengthFullBlock: ((dialog: CommonInputDialogView) -> Unit)? = null) = apply {
            mLengthFullBlock = lengthFullBlock
        }

        /**
         * The host Activity becomes the context used to inflate the layout.
         */
        fun create(hostAct: Activity): CommonInputDialogView =
            CommonInputDialogView(hostAct).setBuilder(this)

    }
}
