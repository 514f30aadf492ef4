/*
 * Shows a tip banner with a message and an action button, taking its starting colors, text and
 * warning flag from XML attributes. The colors are kept in fields and only applied to the
 * background, text and button icon when show() runs, so showWarning() or color changes take effect
 * on the next show(). When attached, the view applies the stored text and installs a default close
 * action that hides it. It also calls show() if the view is already visible. Appearing and
 * disappearing fade alpha while scaling between 0.8 and 1. dismiss() sets the final visibility
 * only once the fade-out ends.
 */
package com.mivarex.discovery.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.widget.BsRoundFrameLayout
import com.google.android.material.animation.AnimationUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class TipBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Applied by show(). It starts from the bgColor attribute or a default, and is replaced by the
     * warning color when the warning attribute is true or showWarning() runs.
     */
    private var mNormalBgColor: ColorStateList

    /**
     * Lazy, so the warning colors are parsed only when the warning style is used.
     */
    private val mWarningBgColor by lazy { ColorStateList.valueOf(Color.parseColor("#1AFFAD00")) }

    private val mWarningTextColor by lazy { Color.parseColor("#FFAD00") }

    private var mNormalTextColor: Int = context.getColor(R.color.app_common_base_green_color)

    /**
     * Called with this view when the action button is tapped. If still null at attach time, a
     * default that dismisses with GONE is installed.
     */
    private var mCloseAction: ((TipBarView) -> Unit)? = null

    /**
     * Attribute text held until attach, where setContent applies it.
     */
    private var content: String? = null

    init {
        inflate(context, R.layout.layout_tips_content, this)
        val attr = context.obtainStyledAttributes(attrs, R.styleable.TipBarView)
        mNormalBgColor = if (attr.hasValue(R.styleable.TipBarView_bgColor)) {
            // hasValue was checked first, so the non-null assertion is expected to hold.
            attr.getColorStateList(R.styleable.TipBarView_bgColor)!!
        } else {
            ColorStateList.valueOf(Color.parseColor("#22473A"))
        }
        // attribute index 1: text color
        if (attr.hasValue(1)) {
            mNormalTextColor = attr.getColor(1, mNormalTextColor)
        }
        // attribute index 3: content text
        if (attr.hasValue(3)) {
            content = attr.getString(3)
        }
        // attribute index 2: warning style
        val warning = attr.getBoolean(2, false)
        // The warning style overrides both colors read above, including a custom bgColor.
        if (warning){
            mNormalBgColor = mWarningBgColor
            mNormalTextColor = mWarningTextColor
        }
        attr.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        content?.let {
            setContent(it)
        }
        // Keeps any action set before the view was attached.
        if (mCloseAction == null) {
            setCloseAction {
                // 默认点击关闭时隐藏
                dismiss(true)
            }
        }
        // An already VISIBLE view only gets its colors and click listener here, because show()
        // skips the fade-in when visibility does not change.
        if (visibility == VISIBLE) {
            show()
        }
    }

    fun setContent(contentRes: Int): TipBarView {
        val text = context.getString(contentRes)
        return setContent(text)
    }

    fun setContent(content: String): TipBarView {
        val textView = findViewById<TextView>(R.id.tv_tips_message)
        textView.text = content
        return this
    }

    /**
     * The default argument dismisses with isViewGone = true, the same as the attach-time default.
     */
    fun setCloseAction(closeAction: (TipBarView) -> Unit = { dismiss() }): TipBarView {
        mCloseAction = closeAction
        return this
    }

    /**
     * Overwrites the normal colors for good, so later show() calls keep the warning style.
     */
    fun showWarning(): TipBarView {
        mNormalBgColor = mWarningBgColor
        mNormalTextColor = mWarningTextColor
        show()
        return this
    }

    fun show() {
        val qrFrameLayout = findViewById<BsRoundFrameLayout>(R.id.qrfl_root_container)
        val background = qrFrameLayout.background
        (background as? QMUIRoundButtonDrawable)?.setBgData(mNormalBgColor)
        val textView = findViewById<TextView>(R.id.tv_tips_message)
        textView.setTextColor(mNormalTextColor)
        val imageButton = findViewById<ImageButton>(R.id.ib_tips_action)
        imageButton.setOnClickListener {
            mCloseAction?.let {
                // The action runs only when JunkUtil.weakRef(this) returns non-null.
                JunkUtil.weakRef(this)?.let(it)
            }
        }
        val drawable = findViewById<ImageButton>(R.id.ib_tips_action).drawable
        drawable?.setTint(mNormalTextColor)
        // The fade-in runs only on a change from INVISIBLE or GONE, so repeated show() calls just
        // refresh colors.
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            fadeInWithAnim {}
        }
    }

    fun dismiss(isViewGone: Boolean = true) {
        // Visibility changes only when the fade-out ends, so the view stays VISIBLE until then.
        if (visibility != VISIBLE) {
            return
        }
        fadeOutWithAnim {
            visibility = if (isViewGone) {
                GONE
            } else {
                INVISIBLE
            }
        }
    }

    private fun fadeInWithAnim(block: () -> Unit) {
        val alphaAnimator = getAlphaAnimator(0f, 1f)
        val scaleAnimator = getScaleAnimator(0.8f, 1f)
        AnimatorSet().apply {
            playTogether(alphaAnimator, scaleAnimator)
            // The set's duration overrides both child animators: 150 ms to fade in, 75 ms to fade
            // out.
            duration = 150L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    block.invoke()
                }
            })
            start()
        }
    }

    private fun fadeOutWithAnim(block: () -> Unit) {
        val alphaAnimator = getAlphaAnimator(1f, 0f)
        val scaleAnimator = getScaleAnimator(1f, 0.8f)
        AnimatorSet().apply {
            playTogether(alphaAnimator, scaleAnimator)
            duration = 75L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    block.invoke()
                }
            })
            start()
        }
    }

    private fun getAlphaAnimator(vararg alphaValues: Float): ValueAnimator {
        return ValueAnimator.ofFloat(*alphaValues).apply {
            interpolator = AnimationUtils.LINEAR_INTERPOLATOR
            addUpdateListener {
                alpha = (animatedValue as? Float) ?: 0f
            }
        }
    }

    private fun getScaleAnimator(vararg scaleValues: Float): ValueAnimator {
        return ValueAnimator.ofFloat(*scaleValues).apply {
            interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
            addUpdateListener {
                // The same factor on both axes, for example 0.8 to 1 on fade-in.
                val scale = (animatedValue as? Float) ?: 0f
                scaleX = scale
                scaleY = scale
            }
        }
    }

    /**
     * Also true during a fade-out, because visibility changes only after the animation.
     */
    fun isShowing(): Boolean {
        return visibility == VISIBLE
    }
}
