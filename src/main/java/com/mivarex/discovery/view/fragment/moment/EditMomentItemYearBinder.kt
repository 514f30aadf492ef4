/*
 * Binds a timeline year header by writing yearStr into tvDateLineYear. The fragment lets this row
 * span the whole 5-column grid.
 */
package com.mivarex.discovery.view.fragment.moment

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.GameAlbumYear
import com.mivarex.discovery.pojo.MomentItemVo

class EditMomentItemYearBinder(layoutRes: Int) : MultiDataBindBinder<MomentItemVo.TimeLineYear, GameAlbumYear>(layoutRes) {
	
	override fun onBindViewHolder(holder: VH, item: MomentItemVo.TimeLineYear) {
		super.onBindViewHolder(holder, item)
		holder.viewData.tvDateLineYear.text = item.yearStr
	}
}
