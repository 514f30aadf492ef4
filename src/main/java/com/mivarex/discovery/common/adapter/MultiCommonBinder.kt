/*
 * Generic MultiType item binder that inflates layoutId into a plain holder and binds nothing
 * itself, leaving subclasses to fill the view in onBindViewHolder.
 */
package com.mivarex.discovery.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

open class MultiCommonBinder<VO>(val layoutId: Int? = null) : ItemViewBinder<VO, MultiCommonBinder<VO>.VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        // layoutId must be set: with the default null, the !! throws a NullPointerException on the
        // first inflate.
        val root = inflater.inflate(layoutId!!, parent , false)
        return VH(root)
    }

    override fun onBindViewHolder(holder: VH, item: VO) {
        
    }

    /** The holder's position in the adapter (NO_POSITION while it is not bound). */
    fun getPosition(holder: RecyclerView.ViewHolder): Int = holder.adapterPosition

    inner class VH(val parent: View) : RecyclerView.ViewHolder(parent)
}
