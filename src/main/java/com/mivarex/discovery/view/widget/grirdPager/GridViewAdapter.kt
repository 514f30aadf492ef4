/*
 * Supplies the cells of one GridPager page. Each adapter reads a fixed slice of the shared item
 * list that starts at curIndex × pageSize. It binds each item's description and icon into a
 * recycled cell and shows placeholder backgrounds when either one is missing.
 */
package com.mivarex.discovery.view.widget.grirdPager

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.discovery.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import org.jetbrains.anko.attempt

class GridViewAdapter(
    context: Context,
    private val dataList: List<GridPager.ItemData>,
    private val curIndex: Int,
    private val pageSize: Int
) : BaseAdapter() {
    private val inflater = LayoutInflater.from(context)
    private val crossFadeTransition : DrawableTransitionOptions by lazy {
        DrawableTransitionOptions.withCrossFade()
    }

    /**
     * Positions are page-local; at 12 per page, position 3 on page 2 maps to item 27.
     */
    override fun getItem(position: Int) = dataList[position + (curIndex * pageSize)]

    override fun getItemId(position: Int) = (position + (curIndex * pageSize)).toLong()

    override fun getCount(): Int {
        // The last page holds the remainder: with 25 items at 12 per page, page 2 gets 25 − 24 = 1
        // cell, and pages 0 and 1 get 12.
        return if (dataList.size <= (curIndex + 1) * pageSize) {
            dataList.size - (curIndex * pageSize)
        } else {
            pageSize
        }
    }

    override fun getView(p: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        // A new cell stores its holder as its tag, so a recycled cell skips the view lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.layout_app_homepage_gridpager_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val index = p + (curIndex * pageSize)
        holder.tvDesc.apply {
            val iconName = dataList[index].iconDesc
            // Each branch sets both the text and the background, so a recycled cell never keeps
            // the other state.
            if (iconName == null || iconName.isEmpty()) {
                this.text = ""
                this.setBackgroundResource(R.drawable.shape_bg_main_page_text_area)
            } else {
                this.text = iconName
                this.setBackgroundResource(R.drawable.common_solid_transparent)
            }
        }
        holder.ivImage.apply {
            val iconUri = dataList[index].iconRes
            if(iconUri == null){
                // Clearing the drawable keeps a recycled cell from showing the previous item's
                // icon.
                this.setImageDrawable(null)
                this.setBackgroundResource(R.drawable.shape_bg_main_page_game_item)
            }else {
                this.loadIcon(iconUri)
                this.setBackgroundResource(R.drawable.common_solid_transparent)
            }
        }
        return view
    }

    private inner class ViewHolder(parent: View) {
        internal val ivImage: ImageView = parent.findViewById(R.id.iv_image)
        internal val tvDesc: TextView = parent.findViewById(R.id.tv_desc)
    }

    private fun ImageView.loadIcon(uri: Uri){
        // attempt catches any exception from building the request and only prints it, so binding
        // goes on.
        attempt {
            var options = RequestOptions()
            // RGB_565 needs half the memory per pixel of ARGB_8888.
            options = options.format(DecodeFormat.PREFER_RGB_565)
            Glide.with(this@loadIcon)
                .load(uri)
                .transition(crossFadeTransition)
                .apply(options)
                .into(this@loadIcon)
        }.error?.printStackTrace()
    }

}
