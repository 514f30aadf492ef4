/*
 * Category preference whose binding only defers to PreferenceCategory, so it shows and behaves
 * exactly like its parent class.
 */
package com.mivarex.discovery.view.widget.preference

import android.content.Context
import android.util.AttributeSet

import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder

/**
 * 自定义title preference类
 */
class BsPreferenceCategory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PreferenceCategory(context, attrs) {
    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
    }
}
