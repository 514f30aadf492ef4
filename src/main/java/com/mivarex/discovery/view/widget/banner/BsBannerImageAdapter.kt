/*
 * Binds each banner item to its image view according to the item's runtime type. Int values are
 * set as drawable resources, while String values and the img of HeaderVo.ItemData are loaded with
 * Glide. Any other type leaves the view as it was.
 */
package com.mivarex.discovery.view.widget.banner

import android.widget.ImageView
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.HeaderVo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class BsBannerImageAdapter : BannerImageAdapter<Any>(mutableListOf()) {

    /**
     * Built once on first use and shared by every load; the header background color shows while an
     * image is pending, and RGB_565 decoding halves memory per pixel compared with ARGB_8888.
     */
    private val mOption by lazy {
        RequestOptions()
                .fallback(R.color.app_header_default_bg)
                .placeholder(R.color.app_header_default_bg)
                .format(DecodeFormat.PREFER_RGB_565)
    }
    override fun onBindView(holder: BannerImageHolder?, data: Any?, position: Int, size: Int) {
        val imageView = holder?.imageView

        when (data) {
            is Int -> imageView?.setImageResource(data)
            is String -> imageView?.loadImageByUri(data)
            is HeaderVo.ItemData -> data.img?.let { imageView?.loadImageByUri(it) }
            else -> {
                // do nothing
            }
        }
    }

    private fun ImageView.loadImageByUri(uri: String) {
        // Any exception thrown while building the Glide request is printed instead of escaping
        // onBindView.
        runCatching {
            context?.let {
                Glide.with(it)
                        .load(uri)
                        .apply(mOption)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
