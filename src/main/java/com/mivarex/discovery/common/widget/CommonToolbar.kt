/*
 * A Toolbar that adds a bold, single-line, end-ellipsized title centered in the bar. Its text and
 * its back behavior come from the CommonToolbar XML attributes. The constructor reads and recycles
 * those attributes, and setCenterTitle replaces the text later.
 */
package com.mivarex.discovery.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.mivarex.discovery.common.R

/**
 * 工具
 */
class CommonToolbar : Toolbar {
    private var centerTitle: AppCompatTextView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null,
                defStyleAttr: Int = R.attr.toolbarStyle) : super(context, attrs, defStyleAttr) {

        val titleAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.CommonToolbar, defStyleAttr, 0)

        val centerTitleStr = titleAttrs.getString(R.styleable.CommonToolbar_centerTitle)
        val pressBackToFinish = titleAttrs.getBoolean(R.styleable.CommonToolbar_pressBackToFinish, false)
        // Both values are read before recycle, since the TypedArray must not be used afterwards.
        titleAttrs.recycle()

        centerTitle = AppCompatTextView(context)
        centerTitle?.let {
            it.isSingleLine = true
            it.setTextColor(ContextCompat.getColor(context, R.color.app_common_title_color))
            it.ellipsize = TextUtils.TruncateAt.END
            // The float overload of setTextSize takes scaled pixels, so this is 18sp.
            it.textSize = 18f
            it.typeface = Typeface.DEFAULT_BOLD
            it.text = centerTitleStr
        }

        if (pressBackToFinish) {
            setNavigationOnClickListener({
                // Because of the safe cast, a toolbar inflated with a context that is not an
                // Activity, such as a theme wrapper, does nothing on back.
                val activity = context as? Activity
                activity?.finish()
            })
        }

        val layoutParamsCenterTitle = Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
        layoutParamsCenterTitle.gravity = Gravity.CENTER
        // Index 0 places the title first among the toolbar's children.
        addView(centerTitle, 0, layoutParamsCenterTitle)
    }

    //  设置中间的title展示文案
    fun setCenterTitle(centerText: String) {
        centerTitle?.text = centerText
    }
}
