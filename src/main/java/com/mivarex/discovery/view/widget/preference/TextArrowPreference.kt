/*
 * Preference that shows extra text in a tv_arrow_text view and tints that view's compound
 * drawables with a dot color. The dot color comes from attributes and is made transparent unless
 * show_dot is true. The setters skip unchanged values and otherwise call notifyChanged, so the
 * next bind applies them through fillData.
 */
package com.mivarex.discovery.view.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.mivarex.discovery.R

/**
 * 自定义文字加右方箭头并可以控制箭头更新小红点展示的preference 类
 */
class TextArrowPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Preference(context, attrs, defStyleAttr) {


    /**
     * This is null when arrow_summary is absent, because init overwrites this initial value.
     */
    private var mArrowSummary: String? = ""
    private var mDotColor:Int = Color.RED

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TextArrowPreference)
        mArrowSummary = ta.getString(R.styleable.TextArrowPreference_arrow_summary)
        mDotColor = ta.getColor(R.styleable.TextArrowPreference_dot_color,mDotColor)
        val isShowDot =ta.getBoolean(R.styleable.TextArrowPreference_show_dot,false)

        // The dot is hidden with a transparent tint, so a dot_color given without show_dot stays
        // invisible until showRedDot or setDotColor is called.
        if(!isShowDot){
            mDotColor = Color.TRANSPARENT
        }
        ta.recycle()

    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
       val arrowTextView =   holder?.findViewById(R.id.tv_arrow_text) as? TextView
       arrowTextView?.apply { fillData(arrowTextView) }
    }

    /**
     * 填充数据
     *
     * @param summaryView summary view
     */
    private fun fillData(summaryView: TextView) {
        summaryView.text = mArrowSummary
        // The tint applies to every compound drawable of the text view, not to one drawable alone.
        summaryView.compoundDrawableTintList= ColorStateList.valueOf(mDotColor)

    }

    /**
     * 设置箭头的summary文字信息 String
     * @param arrowSummary String
     */
    fun setArrowSummary(arrowSummary: String) {
        // TextUtils.equals treats two nulls as equal, so unchanged text triggers no rebind.
        if (TextUtils.equals(mArrowSummary, arrowSummary)) {
            return
        }
        this.mArrowSummary = arrowSummary
        notifyChanged()
    }

    /**
     * 设置箭头的summary文字信息 resID
     * @param arrowSummary Int
     */
    fun setArrowSummary(@StringRes arrowSummary: Int) {
        setArrowSummary(context.getString(arrowSummary))
    }

    /**
     * 设置红点的颜色
     * @param dotColor Int
     */
    fun setDotColor(@ColorInt dotColor:Int){
        if(mDotColor==dotColor) return
        mDotColor = dotColor
        notifyChanged()
    }
    /**
     * 设置红点的颜色
     * @param dotColor Int
     */
    fun setDotColorRes(@ColorRes dotColor:Int){
        setDotColor(context.getColor(dotColor))
    }

    /**
     * 目前内置颜色是红色，代表显示红点，直接更新即可
     */
    fun showRedDot(){
        // Always sets plain red, replacing any dot_color from attributes.
        setDotColor(Color.RED)
    }

    /**
     * 目前内置颜色是transparent，代表隐藏红点，直接更新即可
     */
    fun hideDot(){
        setDotColor(Color.TRANSPARENT)
    }

}
