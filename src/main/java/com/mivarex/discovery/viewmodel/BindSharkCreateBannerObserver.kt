/*
 * Adapts a plain HeaderVo callback into a LiveData Observer that ignores null values.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.Observer

import com.mivarex.discovery.pojo.HeaderVo

internal class BindSharkCreateBannerObserver(val observer: (HeaderVo) -> Unit) : Observer<HeaderVo> {
    override fun onChanged(vo: HeaderVo?) {
        vo?.let(observer)
    }
}
