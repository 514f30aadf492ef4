/*
 * Supplies the layout for EmptyVo rows; all binding is left to the base binder, with no override.
 */
package com.mivarex.discovery.view.fragment.moment

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.LayoutAppAlbumEmptyBinding
import com.mivarex.discovery.pojo.MomentItemVo

class EditMomentItemEmptyBinder(layoutRes: Int) : MultiDataBindBinder<MomentItemVo.EmptyVo, LayoutAppAlbumEmptyBinding>(layoutRes)
