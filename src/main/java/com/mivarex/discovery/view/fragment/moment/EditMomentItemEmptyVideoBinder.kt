/*
 * Supplies the layout for VideoEmptyVo rows and leaves binding to the base binder; the fragment
 * gives these rows two grid spans.
 */
package com.mivarex.discovery.view.fragment.moment

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.LayoutAppAlbumEmptyVideoBinding
import com.mivarex.discovery.pojo.MomentItemVo

class EditMomentItemEmptyVideoBinder(layoutRes: Int) : MultiDataBindBinder<MomentItemVo.VideoEmptyVo, LayoutAppAlbumEmptyVideoBinding>(layoutRes)
