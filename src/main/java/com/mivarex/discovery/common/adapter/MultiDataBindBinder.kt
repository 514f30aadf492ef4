/*
 * MultiType item binder that inflates its layout through data binding and, when a binding variable
 * id is given, assigns each item to that variable. onCreateViewHolder builds the binding and runs
 * the optional mExeBeforeCreate hook on it. onBindViewHolder sets the variable and applies it at
 * once.
 */
package com.mivarex.discovery.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewBinder

open class MultiDataBindBinder<VO, VIEW : ViewBinding> @JvmOverloads constructor(val layoutId: Int, private val bindBrId: Int? = null) : ItemViewBinder<VO, MultiDataBindBinder<VO, VIEW>.VH>() {
    /**
     * When non-null, this is run once on each newly inflated binding.
     */
    private var mExeBeforeCreate: ((VIEW) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        // The cast is unchecked, so VIEW must match the binding class generated for layoutId.
        val bindView = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false) as VIEW
        return VH(bindView).apply {
            mExeBeforeCreate?.invoke(bindView)
        }
    }

    override fun onBindViewHolder(holder: VH, item: VO) {
        // Without bindBrId nothing is bound; executePendingBindings applies the new item now, so a
        // recycled row does not show the old one when drawn.
        bindBrId?.apply {
            (holder.viewData as? ViewDataBinding)?.setVariable(this, item)
            (holder.viewData as? ViewDataBinding)?.executePendingBindings()
        }
    }

    /** The holder's position in the adapter (NO_POSITION while it is not bound). */
    fun getPosition(holder: RecyclerView.ViewHolder): Int = holder.adapterPosition

    inner class VH(val viewData: VIEW)
        : RecyclerView.ViewHolder(viewData.root)
}
