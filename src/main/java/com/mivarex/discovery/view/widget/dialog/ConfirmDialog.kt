/*
 * Shows a confirmation dialog anchored to the bottom of the screen. The title, subtitle, message
 * and two buttons appear only when the caller supplies text for them. Builder collects the texts,
 * gravities, button callbacks, cancelability and a hide-navigation flag. create() passes the
 * Builder to setBuilder, which fills and reveals the matching views, and then shows the dialog.
 * Each button click runs its Builder callback with the dialog's weakRef() value and then dismisses
 * the dialog.
 */
package com.mivarex.discovery.view.widget.dialog

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.weakRef
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.common.widget.span.CustomLinkMovementMethod
import com.blankj.utilcode.util.StringUtils

class ConfirmDialog(context: Context) :
        BaseDialog(context, R.style.CommonDialogBottom) {

    /**
     * Assigned only by setBuilder, and show() reads it, so calling show() before setBuilder throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBuilder: Builder

    init {
        setContentView(R.layout.layout_board_common_confirm)
        // window is nullable, so the gravity is skipped if there is no window.
        window?.setGravity(Gravity.BOTTOM)
    }

    fun setBuilder(builder: Builder): ConfirmDialog {
        this.mBuilder = builder
        // Only non-null fields make a view VISIBLE; parts with no text keep the visibility the
        // layout defines.
        builder.mTitleText?.let {
            findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).text = it
        }
        builder.mSubTitleText?.let {
            findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
            // Only a SpannableString gets CustomLinkMovementMethod, so spans in the text are
            // handled; plain resource strings are shown as they are.
            if (it is SpannableString) {
                findViewById<TextView>(R.id.tv_subtitle).setMovementMethod(CustomLinkMovementMethod.getInstance())
            }
            findViewById<TextView>(R.id.tv_subtitle).text = it
        }
        // Applied even when no subtitle text is set, because a resource setter can clear the text
        // and keep an earlier gravity.
        builder.mSubTitleGravity?.let {
            findViewById<TextView>(R.id.tv_subtitle).gravity = it
        }
        builder.mMsgText?.let {
            findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
            if (it is SpannableString) {
                findViewById<TextView>(R.id.tv_msg).setMovementMethod(CustomLinkMovementMethod.getInstance())
            }
            findViewById<TextView>(R.id.tv_msg).text = it
        }
        builder.mMsgGravity?.let { findViewById<TextView>(R.id.tv_msg).gravity = it }
        builder.mNegativeBtnText?.let {
            findViewById<Button>(R.id.qrb_negative).visibility = View.VISIBLE
            findViewById<Button>(R.id.qrb_negative).text = it
            // The handler reads mBuilder at click time rather than the captured builder. dismiss()
            // always follows the callback, so a callback does not need to close the dialog itself.
            findViewById<Button>(R.id.qrb_negative).clickThrottleFirst {
                mBuilder.mNegativeBlock(this@ConfirmDialog.weakRef())
                dismiss()
            }
        }
        builder.mPositiveBtnText?.let {
            findViewById<Button>(R.id.qrb_positive).visibility = View.VISIBLE
            findViewById<Button>(R.id.qrb_positive).text = it
            findViewById<Button>(R.id.qrb_positive).clickThrottleFirst {
                mBuilder.mPositiveBlock(this@ConfirmDialog.weakRef())
                dismiss()
            }
        }
        // Registered only when the Builder has a listener, so a dismiss listener set elsewhere on
        // the dialog is kept otherwise.
        builder.mDismissListener?.let { listener ->
            setOnDismissListener {
                listener()
            }
        }
        // The Builder default is false, so back and outside touches do not cancel the dialog
        // unless setCancelable(true) was called.
        setCancelable(builder.mCancelable)
        return this
    }

    override fun show() {
        adjustVerticalWith()
        if (mBuilder.mHideNavigation) {
            // Show without focus so the hidden system bars are not brought back
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // The immersive flags are set before super.show() so the dialog window starts with the
            // system bars hidden.
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            super.show()
            // Clearing the flag after showing lets the dialog take focus again, so keys and
            // buttons work.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } else {
            super.show()
        }
    }


    /**
     * Settings holder whose setters all return this for chaining. A null text field means the
     * matching view is left as the layout defines it.
     */
    class Builder {

        var mHideNavigation: Boolean = false
        var mCancelable: Boolean = false
        var mTitleText: CharSequence? = null
        var mSubTitleText: CharSequence? = null
        var mSubTitleGravity: Int? = null
        var mMsgText: CharSequence? = null
        var mMsgGravity: Int? = null
        var mNegativeBtnText: CharSequence? = null
        var mPositiveBtnText: CharSequence? = null
        /**
         * The default closes the dialog when the passed value is non-null; the click handler then
         * calls dismiss() again.
         */
        var mNegativeBlock: ((ConfirmDialog?) -> Unit) = { dialog ->
            dialog?.dismiss()
        }
        /**
         * The default does nothing; the click handler still dismisses the dialog.
         */
        var mPositiveBlock: (ConfirmDialog?) -> Unit = { _ ->
        }
        var mDismissListener: (() -> Unit)? = null

        fun setTitle(
                titleRes: Int? = null
        ): Builder {
            // The resource resolves immediately through StringUtils.getString; passing null clears
            // an earlier title.
            this.mTitleText = titleRes?.let { StringUtils.getString(it) }
            return this
        }

        fun setSubTitle(
                subTitleRes: Int? = null,
                gravity: Int? = null
        ): Builder {
            // A null resource clears the text but keeps any earlier gravity. For example,
            // setSubTitle(R.string.x, Gravity.START) and then setSubTitle(null) leaves no subtitle
            // but START gravity.
            val text = subTitleRes?.let { StringUtils.getString(it) }
            if (text != null) {
                this.mSubTitleGravity = gravity
            }
            this.mSubTitleText = text
            return this
        }

        fun setSubTitle(
                spanStr: SpannableString? = null,
                gravity: Int? = null
        ): Builder {
            // A null span leaves both the text and the gravity untouched, so this overload cannot
            // clear an earlier subtitle.
            if (spanStr != null) {
                this.mSubTitleGravity = gravity
                this.mSubTitleText = spanStr
            }
            return this
        }

        fun setMsg(
                msgRes: Int? = null,
                gravity: Int? = null
        ): Builder {
            val text = msgRes?.let { StringUtils.getString(it) }
            // Same rule as the resource subtitle setter: null clears the message but keeps an
            // earlier gravity.
            if (text != null) {
                this.mMsgGravity = gravity
            }
            this.mMsgText = text
            return this
        }

        fun setMsg(
                spanStr: SpannableString? = null,
                gravity: Int? = null
        ): Builder {
            if (spanStr != null) {
                this.mMsgGravity = gravity
                this.mMsgText = spanStr
            }
            return this
        }

        fun setNegativeBtn(
                btnText: Int? = null,
                block: ((ConfirmDialog?) -> Unit)? = null
        ): Builder {
            this.mNegativeBtnText = btnText?.let { StringUtils.getString(it) }
            // A null block keeps the current negative callback, while a null btnText still clears
            // the button text.
            block?.let { this.mNegativeBlock = it }
            return this
        }

        fun setPositiveBtn(
                btnText: Int? = null,
                block: (ConfirmDialog?) -> Unit
        ): Builder {
            this.mPositiveBtnText = btnText?.let { StringUtils.getString(it) }
            // block is required and replaces any earlier positive callback.
            this.mPositiveBlock = block
            return this
        }

        fun setOnDismissListener(
                block: () -> Unit
        ): Builder {
            this.mDismissListener = block
            return this
        }

        fun setCancelable(enable:Boolean):Builder{
            this.mCancelable = enable
            return this
        }

        fun setNavigationHided(hided:Boolean):Builder{
            this.mHideNavigation = hided
            return this
        }

        fun isNavigationHided():Boolean{
            return this.mHideNavigation
        }


        /**
         * Builds and immediately shows the dialog, so the caller gets an instance that is already
         * visible.
         */
        fun create(hostAct: Activity): ConfirmDialog {
            val dialog = ConfirmDialog(hostAct)
                    .setBuilder(this)
            dialog.show()
            return dialog
        }
    }
}
