/*
 * A Toolbar that adds a single-line, ellipsized title view in its center. The title's text and an
 * optional back-to-finish behavior come from the CommonToolbar styleable attributes at
 * construction. setCenterTitle later replaces the text.
 */
package com.mivarex.discovery.view.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.mivarex.discovery.R

class CommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private var centerTitle: AppCompatTextView? = null

    init {
        // The attributes are resolved with defStyleAttr, so theme toolbar style values apply. The
        // TypedArray is recycled as soon as both values are read.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar, defStyleAttr, 0)
        val title = typedArray.getString(R.styleable.CommonToolbar_centerTitle)
        val isFinish = typedArray.getBoolean(R.styleable.CommonToolbar_pressBackToFinish, false)
        typedArray.recycle()
        centerTitle = AppCompatTextView(context).apply {
            setSingleLine(true)
            setTextColor(ContextCompat.getColor(context, R.color.app_common_title_color))
            ellipsize = TextUtils.TruncateAt.END
            // setTextSize with a plain float uses sp units.
            textSize = 18f
            text = title
        }
        if (isFinish) {
            // The navigation click finishes the host only when the context is itself an Activity.
            // A wrapped context makes the click do nothing.
            setNavigationOnClickListener {
                if (context is Activity) {
                    context.finish()
                }
            }
        }
        // The title is inserted at index 0 with Toolbar.LayoutParams gravity, so it is centered in
        // the bar instead of placed after the navigation icon.
        addView(centerTitle, 0, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
            })
    }

    /**
     * centerTitle is always created in init, so the text is always applied.
     */
    fun setCenterTitle(centerText: String) {
        centerTitle?.let {
            it.text = centerText
        }
    }
}
