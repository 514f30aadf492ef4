/*
 * Builds a status panel from a layout holding a loading spinner, an icon, a title, a summary and
 * an action button, and switches it between loading, content and hidden states. The constructor
 * reads styled attributes and passes them through the same private setters that show() and hide()
 * use. Later calls pass null for size, color, width and background, so the styling set from XML
 * stays in place and only text, icon, listener and visibility change. Each setter decides its own
 * child's visibility from whether it received content.
 */
package com.mivarex.discovery.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.discovery.common.R
import com.qmuiteam.qmui.widget.QMUILoadingView

import org.jetbrains.anko.sp

class DefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        // Attaches the inflated children to this view, so every findViewById below depends on this
        // line running first.
        LayoutInflater.from(context).inflate(R.layout.layout_default_view, this, true)
        // All attribute values are read into locals before recycle(), because the TypedArray must
        // not be used after it is recycled.
        context.obtainStyledAttributes(attrs, R.styleable.DefaultView).apply {
            val loading = getBoolean(R.styleable.DefaultView_showLoading, false)
            val icon = getDrawable(R.styleable.DefaultView_iconDrawable)

            val title = getString(R.styleable.DefaultView_titleText)
            // Defaults are 18sp for the title and 14sp for the summary and button. They are
            // converted to pixels here and later applied with COMPLEX_UNIT_PX, so they are not
            // scaled twice.
            val titleSize =
                getDimensionPixelSize(R.styleable.DefaultView_titleTextSize, context.sp(18))
            val titleColor = getColorStateList(R.styleable.DefaultView_titleTextColor)

            val summary = getString(R.styleable.DefaultView_summaryText)
            val summarySize =
                getDimensionPixelSize(R.styleable.DefaultView_summaryTextSize, context.sp(14))
            val summaryColor = getColorStateList(R.styleable.DefaultView_summaryTextColor)

            val buttonWidth =
                getDimensionPixelSize(R.styleable.DefaultView_buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            val button = getString(R.styleable.DefaultView_buttonText)
            val buttonSize =
                getDimensionPixelSize(R.styleable.DefaultView_buttonTextSize, context.sp(14))
            val buttonColor = getColorStateList(R.styleable.DefaultView_buttonTextColor)
            val buttonBgColor = getColorStateList(R.styleable.DefaultView_buttonBackgroundColor)
            // 0 equals View.VISIBLE, so by default the button shows when it has text; the value is
            // later used directly as a visibility constant.
            val buttonShowType = getInt(R.styleable.DefaultView_buttonShowType, 0)

            recycle()

            setIconView(icon)
            setTitle(title, titleSize.toFloat(), titleColor)
            setSummary(summary, summarySize.toFloat(), summaryColor)
            setButton(button, buttonSize.toFloat(), buttonColor, buttonWidth, null,buttonBgColor,buttonShowType)
            // Runs last so that, when showLoading is true, it hides the icon, texts and button
            // that the setters above may have made visible.
            showLoading(loading)
        }
    }

    fun isShowing(): Boolean = visibility == VISIBLE

    /**
     * False when the spinner is hidden or the view is not found.
     */
    fun isLoading(): Boolean =
        findViewById<QMUILoadingView>(R.id.lv_dv_loading)?.visibility == VISIBLE

    fun loading() = show(isLoading = true)

    fun show(
        isLoading: Boolean = false,
        icon: Drawable? = null,
        title: String? = null,
        summary: String? = null,
        button: String? = null,
        buttonAction: View.OnClickListener? = null,
        smallIcon: Boolean = false
    ): DefaultView {
        // Loading is applied first, and the setters after it re-show any part that has content.
        // For example, show(isLoading = true, title = "x") shows both the spinner and the title.
        showLoading(isLoading)
        setIconView(icon, smallIcon)
        // Null size and color keep the current styling. A null title hides the view but leaves its
        // old text in place.
        setTitle(title, null, null)
        setSummary(summary, null, null)
        setButton(button, null, null, null, buttonAction,null,View.VISIBLE)
        show()
        return this
    }

    fun show(
        isLoading: Boolean = false,
        icon: Drawable? = null,
        title: String? = null,
        summary: String? = null,
        button: String? = null,
        buttonAction: View.OnClickListener? = null,
        buttonShowType : Int? = View.VISIBLE,
        smallIcon: Boolean = false
    ): DefaultView {
        showLoading(isLoading)
        setIconView(icon, smallIcon)
        setTitle(title, null, null)
        setSummary(summary, null, null)
        // A null buttonShowType falls back to VISIBLE; INVISIBLE or GONE keep a button that has
        // text off screen.
        setButton(button, null, null, null, buttonAction,null,buttonShowType ?: View.VISIBLE)
        show()
        return this
    }

    fun show() {
        if (visibility != VISIBLE) visibility = VISIBLE
    }
    /**
     * Sets the listener without touching the button's text or visibility, so a button that is
     * currently hidden stays hidden.
     */
    fun showClick(buttonAction: View.OnClickListener) {
        visibility = View.VISIBLE
        findViewById<BsRoundButton>(R.id.btn_dv_action).setOnClickListener(buttonAction)
    }

    fun hide() {
        // Each child is hidden through its setter with nulls. Old texts, styling and the button's
        // click listener remain set, because the setters skip null values.
        if (visibility != GONE) visibility = GONE
        showLoading(false)
        setIconView(null, false)
        setTitle(null, null, null)
        setSummary(null, null, null)
        setButton(null, null, null, null, null,null,View.VISIBLE)
    }

    /**
     * Turning loading off only hides the spinner. The other children keep their current visibility
     * until their own setters run.
     */
    private fun showLoading(isVisible: Boolean) {
        findViewById<QMUILoadingView>(R.id.lv_dv_loading).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        if (isVisible){
            findViewById<ImageView>(R.id.iv_dv_icon).visibility = View.GONE
            findViewById<TextView>(R.id.tv_dv_title).visibility = View.GONE
            findViewById<TextView>(R.id.tv_dv_summary).visibility = View.GONE
            findViewById<BsRoundButton>(R.id.btn_dv_action).visibility = View.GONE
        }
    }

    private fun setIconView(drawableRes: Drawable?,smallIcon: Boolean = false) {
        // A recycled bitmap cannot be drawn, so the icon is left untouched
        ((drawableRes as? BitmapDrawable)?.bitmap)?.let {
            if (it.isRecycled) return
        }
        findViewById<ImageView>(R.id.iv_dv_icon).apply {
            // The icon is made square, sized from one of two dimension resources depending on
            // smallIcon. This resize also happens when the drawable is null.
            val params = layoutParams
            params.width =
                if (smallIcon) resources.getDimensionPixelOffset(R.dimen.gxd_dimen_330)
                else resources.getDimensionPixelOffset(R.dimen.gxd_dimen_500)
            params.height = params.width
            layoutParams = params

            // A null drawable leaves the previous image in place and only hides the view.
            drawableRes?.let { setImageDrawable(it) }
            visibility = if (drawableRes == null) View.GONE else View.VISIBLE
        }
    }

    private fun setTitle(text: String?, size: Float?, color: ColorStateList?) {
        findViewById<TextView>(R.id.tv_dv_title).apply {
            text?.let { setText(it) }
            size?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            color?.let { setTextColor(it) }
            // An empty string still counts as text here and shows an empty title, while the button
            // hides on empty text.
            visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }

    private fun setSummary(text: String?, size: Float?, color: ColorStateList?) {
        findViewById<TextView>(R.id.tv_dv_summary).apply {
            text?.let { setText(it) }
            size?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            color?.let { setTextColor(it) }
            visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }

    private fun setButton(
        text: String?,
        size: Float?,
        color: ColorStateList?,
        width: Int?,
        onClickListener: View.OnClickListener?,
        backGroundColor: ColorStateList?,
        showType:Int
    ) {
        // Null or empty text hides the button and returns before any listener, width, color or
        // showType is applied.
        if (text.isNullOrEmpty()){
            findViewById<BsRoundButton>(R.id.btn_dv_action).apply {
                visibility = View.GONE
            }
            return
        }
        findViewById<BsRoundButton>(R.id.btn_dv_action).apply {
            text.let { setText(it) }
            width?.let { setWidth(it) }
            size?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            color?.let { setTextColor(it) }
            onClickListener?.let { setOnClickListener(it) }
            // The color is applied only when the background is a BsRoundButtonDrawable; any other
            // background ignores it.
            backGroundColor?.let {
                (background as? BsRoundButtonDrawable)?.setBgData(it)
            }
            visibility = showType
        }
    }

    /**
     * @param showType visibility value applied to the action button
     */
    fun updateBtnVisibility(showType:Int){
        // Does not check the button's text, so passing VISIBLE shows the button even after
        // setButton hid it for having no text.
        findViewById<BsRoundButton>(R.id.btn_dv_action).apply {
            visibility = showType
        }
    }
}
