/*
 * Reads the dark_mode flag from the "discovery" preferences file, giving false if it was never
 * stored.
 */
package com.mivarex.discovery.view.widget

import com.blankj.utilcode.util.SPUtils

internal object DarkModeLookup : () -> Boolean {
    override fun invoke(): Boolean {
        return SPUtils.getInstance("discovery")
            .getBoolean("dark_mode", false)
    }
}
