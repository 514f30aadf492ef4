/*
 * Builds and shows a bottom-anchored alert dialog whose title, buttons, colors, custom content and
 * callbacks all come from a nested Builder. The Builder's setters only record values, and create()
 * makes the dialog, attaches the Builder and shows it. The first show() triggers onCreate, which
 * reads the Builder once to configure the inflated layout, so the Builder must be attached before
 * then. show() can make the window immersive before it appears, and it calls adjustVerticalWith()
 * on every path.
 */
package com.mivarex.discovery.common.base

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.mivarex.discovery.common.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.weakRef
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.common.widget.BsRoundButtonDrawable
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import kotlinx.android.synthetic.main.layout_board_common_alert.*
import org.jetbrains.anko.setTextColorResource

open class BaseAlertDialog : BaseDialog {
    constructor(context: Context) : super(
        context,
        R.style.CommonDialogBottom
    )

    /**
     * Null until setBuilder(). With no builder, onCreate hides the title and custom area and makes
     * the dialog cancelable, and show() takes the immersive path.
     */
    private var mBuilder: Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_board_common_alert)

        //背景
        mBuilder?.let {
            // The stored value is a color resource id, resolved with the dialog's theme. It takes
            // effect only when the parent's background is a BsRoundButtonDrawable.
            it.mBackgroundColor?.run {
                (layout_parent.background as? BsRoundButtonDrawable)?.setBgData(
                    Utils.getApp().resources.getColorStateList(this, context.theme)
                )
            }
        }

        //自定义view
        if (mBuilder?.mCustomView != null) {
            layout_custom.visibility = View.VISIBLE
            // A View can have only one parent, so the custom view must not already be attached
            // elsewhere when onCreate runs.
            layout_custom.addView(mBuilder!!.mCustomView)
        } else {
            layout_custom.visibility = View.GONE
        }

        window?.setGravity(Gravity.BOTTOM)

        // 标题
        mBuilder?.mTitleText?.run {
            tv_title.visibility = View.VISIBLE
            tv_title.text = this
            mBuilder?.mTitleColor?.run {
                tv_title.setTextColorResource(this)
            }
        }
        // Both null and empty titles end hidden: an empty string passes the block above and is
        // made visible, then it is hidden here.
        if (mBuilder?.mTitleText.isNullOrEmpty()) {
            tv_title.visibility = View.GONE
        } else {
            // The extra bottom margin from gxd_dimen_30 is added only when no custom view is
            // shown.
            if (mBuilder?.mCustomView == null) {
                tv_title.layoutParams = (tv_title.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_30)
                }
            }
        }

        // 按钮文字
        mBuilder?.mNegativeBtnText?.run {
            qrb_negative.visibility = View.VISIBLE
            qrb_negative.text = this
            // The negative button appears only if text was set. After the block runs, the dialog
            // is always dismissed, whatever mAutoDismiss holds.
            qrb_negative.clickThrottleFirst {
                mBuilder?.mNegativeBlock?.invoke(this@BaseAlertDialog)
                dismiss()
            }

            // The color resource is resolved to a single color and wrapped as a one-state
            // ColorStateList.
            mBuilder?.mNavigateBtnColorRes?.run {
                (qrb_negative.background as? BsRoundButtonDrawable)?.setBgData(ColorStateList.valueOf(ColorUtils.getColor(this)))
            }
        }

        // 按钮颜色
        mBuilder?.mPositiveBtnText?.run {
            qrb_positive.visibility = View.VISIBLE
            qrb_positive.text = this
            qrb_positive.clickThrottleFirst {
                mBuilder?.mPositiveBlock?.invoke(this@BaseAlertDialog)
                // Written as != false because mBuilder? makes the value nullable, and null counts
                // as dismiss. With setAutoDismiss(false) the dialog stays open, so the positive
                // block must dismiss it itself.
                if (mBuilder?.mAutoDismiss != false) {
                    dismiss()
                }
            }

            mBuilder?.mPositiveBtnColorRes?.run {
                (qrb_positive.background as? BsRoundButtonDrawable)?.setBgData(ColorStateList.valueOf(ColorUtils.getColor(this)))
            }
            mBuilder?.mPositiveBtnTextColorRes?.run {
                qrb_positive.setTextColorResource(this)
            }
        }

        // 监听事件
        mBuilder?.mDismissListener?.run {
            // This is set during onCreate, so it replaces any dismiss listener set directly on the
            // dialog before the first show.
            setOnDismissListener {
                this()
            }
        }

        // Builder defaults mCancelable to false, so a built dialog can't be cancelled unless
        // setCancelable(true) was called. Only a missing builder falls back to true.
        setCancelable(mBuilder?.mCancelable ?: true)
    }

    fun getCustomView() = mBuilder?.mCustomView

    /**
     * Call this before the first show(), because onCreate reads the builder only once.
     */
    open fun setBuilder(builder: Builder): BaseAlertDialog {
        mBuilder = builder
        return this
    }

    override fun show() {
        // The window is made not focusable while it is shown with the hide-navigation and
        // fullscreen flags on its decor view, so it doesn't take focus as it appears. The flag is
        // cleared right after show so the buttons can get input again.
        if (mBuilder == null || mBuilder!!.mHideNavigation) {
            window?.setFlags(
                FLAG_NOT_FOCUSABLE,
                FLAG_NOT_FOCUSABLE
            )
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            super.show()
            window?.clearFlags(FLAG_NOT_FOCUSABLE)
        } else {
            super.show()
        }

        adjustVerticalWith()
    }

    /**
     * Holds every setting onCreate and show() read. Setters return this for chaining, and values
     * stay until overwritten.
     */
    open class Builder {

        var mTitleText: CharSequence? = null

        /**
         * A color resource id, applied to the title only when a title text is set.
         */
        var mTitleColor: Int? = null

        var mNegativeBtnText: CharSequence? = null

        var mPositiveBtnText: CharSequence? = null

        var mCancelable: Boolean = false

        /**
         * The default negative action dismisses the dialog. onCreate also dismisses after it, so
         * the default path calls dismiss twice.
         */
        var mNegativeBlock: (BaseAlertDialog) -> Unit = { it?.dismiss() }

        var mPositiveBlock: (BaseAlertDialog) -> Unit = {}

        var mAutoDismiss: Boolean = true

        var mDismissListener: (() -> Unit)? = null

        var mPositiveBtnColorRes: Int? = null

        var mPositiveBtnTextColorRes: Int? = null

        var mNavigateBtnColorRes: Int? = null

        var mHideNavigation : Boolean = false

        var mBackgroundColor: Int? = null

        var mCustomView: View? = null

        fun setTitle(@StringRes titleRes: Int? = null): Builder {
            // A null resource id clears any earlier title.
            mTitleText = titleRes?.run { StringUtils.getString(this) }
            return this
        }

        fun setTitle(title: String? = null): Builder {
            mTitleText = title
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            mAutoDismiss = autoDismiss
            return this
        }

        fun setCustomView(view: View): Builder {
            mCustomView = view
            return this
        }

        fun setNegativeBtn(
            @StringRes btnText: Int? = null,
            block: ((BaseAlertDialog) -> Unit)? = null
        ): Builder {
            mNegativeBtnText = btnText?.run { StringUtils.getString(this) }
            // A null block keeps the previously set negative action instead of resetting it.
            block?.run { mNegativeBlock = this }
            return this
        }

        fun setNegativeBtn(
            @StringRes btnText: Int? = null,
            @ColorRes btnColor: Int? = null,
            block: ((BaseAlertDialog) -> Unit)? = null
        ): Builder {
            // Passing null clears a negative button color set earlier.
            mNavigateBtnColorRes = btnColor
            mNegativeBtnText = btnText?.run { StringUtils.getString(this) }
            block?.run { mNegativeBlock = this }
            return this
        }

        fun setPositiveBtn(
            @StringRes btnText: Int? = null,
            block: ((BaseAlertDialog) -> Unit)
        ): Builder {
            mPositiveBtnText = btnText?.run { StringUtils.getString(this) }
            // Unlike the negative setters, this always replaces the positive action.
            mPositiveBlock = block
            return this
        }

        fun setPositiveBtn(
            @StringRes btnText: Int? = null,
            @ColorRes btnTextColor: Int? = null,
            @ColorRes btnColor: Int? = null,
            block: ((BaseAlertDialog) -> Unit)
        ): Builder {
            mPositiveBtnColorRes = btnColor
            mPositiveBtnTextColorRes = btnTextColor
            mPositiveBtnText = btnText?.run { StringUtils.getString(this) }
            mPositiveBlock = block
            return this
        }

        fun setOnDismissListener(block: (() -> Unit)): Builder {
            mDismissListener = block
            return this
        }

        fun setCancelable(enable: Boolean): Builder {
            mCancelable = enable
            return this
        }

        /**
         * show() reads this value. When it is true, the dialog opens in immersive mode.
         */
        fun setNavigationHided(hided: Boolean): Builder {
            mHideNavigation = hided
            return this
        }

        fun isNavigationHided() : Boolean {
            return mHideNavigation
        }

        fun setBackgroundColor(@ColorRes colorRes: Int): Builder {
            mBackgroundColor = colorRes
            return this
        }

        fun setTitleTxtColor(@ColorRes colorRes: Int): Builder {
            mTitleColor = colorRes
            return this
        }

        /**
         * Shows the dialog immediately and returns it already shown. Subclasses can override this
         * to build a different dialog type.
         */
        open fun create(hostAct: Activity): BaseAlertDialog {
            return BaseAlertDialog(hostAct)
                .setBuilder(this)
                .apply {
                    show()
                }
        }
    }
}
