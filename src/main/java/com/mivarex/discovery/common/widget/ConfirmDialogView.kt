/*
 * Inflates a confirm-dialog body layout and fills its subtitle and message views from a Builder.
 * The result is a View, not a dialog, so the caller must host it. The Builder collects text and
 * gravity from string resources, SpannableStrings or a plain String. create hands the Builder to
 * setBuilder, using the activity as the inflation context. Spannable text gets the
 * CustomLinkMovementMethod instance, and plain text does not.
 */
package com.mivarex.discovery.common.widget

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.mivarex.discovery.common.R
import com.mivarex.discovery.common.widget.span.CustomLinkMovementMethod
import com.blankj.utilcode.util.StringUtils

class ConfirmDialogView(
        val context: Context
) {

    fun setBuilder(builder: Builder): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_confrim, null, false)
        // A view is made visible only when its text is non-null; otherwise its visibility stays as
        // inflated.
        if (builder.mSubTitleText != null) {
            view.findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
            if (builder.mSubTitleText is SpannableString) {
                view.findViewById<TextView>(R.id.tv_subtitle).movementMethod = CustomLinkMovementMethod.getInstance()
            }
            view.findViewById<TextView>(R.id.tv_subtitle).text = builder.mSubTitleText
        }

        // Gravity is applied independently of the text, so it still reaches a view whose text was
        // later cleared.
        if (builder.mSubTitleGravity != null) {
            view.findViewById<TextView>(R.id.tv_subtitle).gravity = builder.mSubTitleGravity!!
        }

        if (builder.mMsgText != null) {
            view.findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
            if (builder.mMsgText is SpannableString) {
                view.findViewById<TextView>(R.id.tv_msg).movementMethod = CustomLinkMovementMethod.getInstance()
            }
            view.findViewById<TextView>(R.id.tv_msg).text = builder.mMsgText
        }

        if (builder.mMsgGravity != null) {
            view.findViewById<TextView>(R.id.tv_msg).gravity = builder.mMsgGravity!!
        }

        return view
    }

    class Builder {
        var mSubTitleText: CharSequence? = null
        var mMsgText: CharSequence? = null
        var mMsgGravity: Int? = null
        var mSubTitleGravity: Int? = null
        fun setSubTitle(subTitleRes: Int? = null, gravity: Int? = null): Builder {
            // Passing null, or a resource that resolves to null, clears any earlier subtitle but
            // keeps the earlier gravity.
            val string = if (subTitleRes != null) {
                val value = StringUtils.getString(subTitleRes)
                if (value != null) {
                    mSubTitleGravity = gravity
                }
                value
            } else {
                null
            }
            mSubTitleText = string
            return this
        }

        fun setSubTitle(spanStr: SpannableString? = null, gravity: Int? = null): Builder {
            // Unlike the resource overload, a null span leaves the earlier subtitle and gravity
            // untouched.
            if (spanStr != null) {
                mSubTitleGravity = gravity
                mSubTitleText = spanStr
            }
            return this
        }

        fun setMsg(msgRes: Int? = null, gravity: Int? = null): Builder {
            val string = if (msgRes != null) {
                val value = StringUtils.getString(msgRes)
                if (value != null) {
                    mMsgGravity = gravity
                }
                value
            } else {
                null
            }
            mMsgText = string
            return this
        }

        fun setMsg(spanStr: SpannableString? = null, gravity: Int? = null): Builder {
            if (spanStr != null) {
                mMsgGravity = gravity
                mMsgText = spanStr
            }
            return this
        }

        /**
         * Sets the text only; gravity from an earlier setMsg call is kept.
         */
        fun setMsg(text: String): Builder {
            mMsgText = text
            return this
        }

        /**
         * The activity serves only as the context for inflating the layout.
         */
        fun create(hostAct: Activity): View {
            return ConfirmDialogView(hostAct).setBuilder(this)
        }
    }
}
