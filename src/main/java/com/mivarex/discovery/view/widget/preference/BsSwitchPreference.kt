/*
 * A two-state preference shown with a BsSwitchCompat. Its summaries, switch texts and dependents
 * flag come from SwitchPreference attributes, each taking the app attribute first and the android
 * one as fallback. On bind it reloads the checked state from shared preferences, finds the switch,
 * summary and title views and syncs them. notifyChanged later re-syncs the switch and restyles it.
 * A toggle notifies any click listener, then asks the change listener, and either applies the new
 * state or flips the switch back.
 */
package com.mivarex.discovery.view.widget.preference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.TextView

import androidx.preference.PreferenceViewHolder
import androidx.preference.TwoStatePreference

import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.BsSwitchCompat

/**
 * 自定义
 */
class BsSwitchPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TwoStatePreference(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A single listener instance lets the same object be detached and reattached around
     * programmatic isChecked changes.
     */
    private val mListener = Listener()


    /**
     * These views are captured in onBindViewHolder and stay null until the first bind, so the ?.
     * calls before then do nothing.
     */
    private var mSwitchView: BsSwitchCompat? = null
    private var mSummaryView: TextView? = null
    private var mTitleView: TextView? = null
    private var mSwitchOn: CharSequence? = null
    private var mSwitchOff: CharSequence? = null

    init {
        val sa = context.obtainStyledAttributes(
            attrs, R.styleable.SwitchPreference, defStyleAttr,
            defStyleRes
        )
        setSummaryOn(getString(sa, R.styleable.SwitchPreference_summaryOn,
            R.styleable.SwitchPreference_android_summaryOn))
        setSummaryOff(
            getString(sa, R.styleable.SwitchPreference_summaryOff,
            R.styleable.SwitchPreference_android_summaryOff))
        setSwitchTextOn(
            getString(sa, R.styleable.SwitchPreference_switchTextOn,
            R.styleable.SwitchPreference_android_switchTextOn))
        setSwitchTextOff(
            getString(sa, R.styleable.SwitchPreference_switchTextOff,
            R.styleable.SwitchPreference_android_switchTextOff))
        setDisableDependentsState(
            getBoolean(sa, R.styleable.SwitchPreference_disableDependentsState,
            R.styleable.SwitchPreference_android_disableDependentsState, false))
        sa.recycle()

    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The checked state is reloaded from storage on every bind and is false when the key has
        // no stored value.
        mChecked = sharedPreferences.getBoolean(getKey(), false)
        mSwitchView= holder.findViewById(android.R.id.switch_widget) as? BsSwitchCompat
        mSwitchView?.let { syncSwitchView(it)}
        syncSummaryView(holder)

        // The summary and title views are assigned after the switch sync, so checkEnable has to
        // run last to color them.
        mSummaryView= holder.findViewById(android.R.id.summary) as? TextView

        mTitleView= holder.findViewById(android.R.id.title) as? TextView
        checkEnable()
    }

    /**
     * 设置打开switch展示的文字
     * @param onText CharSequence?
     */
    fun setSwitchTextOn(onText: CharSequence?) {
        mSwitchOn = onText
        notifyChanged()
    }

    /**
     * 设置关闭switch展示的文字
     * @param offText CharSequence?
     */
    fun setSwitchTextOff(offText: CharSequence?) {
        mSwitchOff = offText
        notifyChanged()
    }

    /**
     * 返回开启switch的文字
     * @return CharSequence?
     */
    fun getSwitchTextOn(): CharSequence? {
        return mSwitchOn
    }

    /**
     * 设置打开switch展示的文字
     * @param resId Int
     */
    fun setSwitchTextOn(resId: Int) {
        setSwitchTextOn(context.getString(resId))
    }

    /**
     * 返回关闭switch的文字
     * @return CharSequence?
     */
    fun getSwitchTextOff(): CharSequence? {
        return mSwitchOff
    }

    /**
     * 设置关闭switch展示的文字
     * @param resId Int
     */
    fun setSwitchTextOff(resId: Int) {
        setSwitchTextOff(context.getString(resId))
    }

    /**
     * 同步switchView
     * @param switchView BsSwitchCompat
     */
    private fun syncSwitchView(switchView: BsSwitchCompat) {

        // Avoid accidental state change on first bind.
        switchView.setOnCheckedChangeListener(null)

        switchView.setTextOn(mSwitchOn)
        switchView.setTextOff(mSwitchOff)
        switchView.isChecked = isChecked
        // The listener is reattached only after the state is set, so later user toggles reach
        // Listener.
        switchView.setOnCheckedChangeListener(mListener)
    }

    /**
     * The setSwitchText setters also reach here. It mirrors isChecked onto the bound switch with
     * the listener detached, so Listener is not fired, then restyles the views.
     */
    override fun notifyChanged() {
        super.notifyChanged()
        mSwitchView?.setOnCheckedChangeListener(null)
        mSwitchView?.isChecked = isChecked
        mSwitchView?.setOnCheckedChangeListener(mListener)
        checkEnable()

    }

    /**
     * When checked, the on drawables are used whether or not the preference is enabled. When
     * unchecked, enabled picks the off drawables and disabled the enable_false ones. Disabled
     * titles take the summary color and disabled summaries the unfocused color.
     */
    private fun checkEnable() {
        mSummaryView?.setTextColor(
            if (isEnabled) context.getColor(R.color.app_common_summary_color)
            else context.getColor(R.color.app_common_unfocused_color)
        )
        mTitleView?.setTextColor(
            if (isEnabled) context.getColor(R.color.app_common_title_color)
            else context.getColor(R.color.app_common_summary_color)
        )

        if (isChecked) {
            mSwitchView?.setTrackResource(R.drawable.switch_track_on)
        }else{
            mSwitchView?.setTrackResource(if(isEnabled)R.drawable.switch_track_off else R.drawable.switch_track_enable_false )
        }


        if (isChecked) {
            mSwitchView?.setThumbResource(R.drawable.switch_thumb)
        }else{
            mSwitchView?.setThumbResource(if(isEnabled) R.drawable.switch_thumb_false else R.drawable.switch_thumb_enable_false)
        }
    }

    private inner class Listener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

            // The click listener's return value is ignored. It is only notified, before the change
            // check.
            if (onPreferenceClickListener != null) {
                onPreferenceClickListener?.onPreferenceClick(this@BsSwitchPreference)
            }

            if (!callChangeListener(isChecked)) {

                // Listener didn't like it, change it back.
                // CompoundButton will make sure we don't recurse.
                buttonView.isChecked = !isChecked
                return
            }

            // The accepted value goes through the preference's own setChecked, not just the view.
            this@BsSwitchPreference.setChecked(isChecked)
        }
    }
    companion object {

        /**
         * Returns the string at index, or at fallbackIndex when the first is unset, or null when
         * neither is set.
         */
        fun getString(a: TypedArray, index: Int, fallbackIndex: Int): String? {
            var value: String? = a.getString(index)
            if (value == null) {
                value = a.getString(fallbackIndex)
            }
            return value
        }
        /**
         * 取布尔值，index未设置时取fallbackIndex的值
         */
        fun getBoolean(a: TypedArray, index: Int, fallbackIndex: Int, defaultValue: Boolean): Boolean {
            // The fallback value, or defaultValue if that is unset too, is the default for index,
            // so index wins whenever it is set.
            return a.getBoolean(index, a.getBoolean(fallbackIndex, defaultValue))
        }


    }
}
