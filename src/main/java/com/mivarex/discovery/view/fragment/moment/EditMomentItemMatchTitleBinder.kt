/*
 * Binds the title row of a game group by writing gameName into tvGameName. The fragment gives
 * these rows 4 of the grid's 5 spans.
 */
package com.mivarex.discovery.view.fragment.moment

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.MomentSubtitleItem
import com.mivarex.discovery.pojo.MomentItemVo

class EditMomentItemMatchTitleBinder(layoutRes: Int) : MultiDataBindBinder<MomentItemVo.VideoItemVo, MomentSubtitleItem>(layoutRes) {
	
	override fun onBindViewHolder(holder: VH, item: MomentItemVo.VideoItemVo) {
		super.onBindViewHolder(holder, item)
		holder.viewData.tvGameName.text = item.gameName
	}
}
