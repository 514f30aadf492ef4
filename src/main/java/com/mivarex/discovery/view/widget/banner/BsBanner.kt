/*
 * Banner that binds items through BsBannerImageAdapter and keeps a private copy of its data, so
 * removeAt can drop one item by index and resubmit the shortened list.
 */
package com.mivarex.discovery.view.widget.banner

import android.content.Context
import android.util.AttributeSet
import com.youth.banner.Banner

class BsBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    Banner(context, attrs) {
    var mDatas: MutableList<Any>? = null
    override fun setDatas(datas: MutableList<Any>?): Banner {
        mDatas = datas?.toMutableList()
        return super.setDatas(datas)
    }

    init {
        setAdapter(BsBannerImageAdapter())
    }

    fun removeAt(pos: Int) {
        mDatas?.removeAt(pos)
        setDatas(mDatas)
    }

}
