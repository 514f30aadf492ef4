/*
 * Binds a timeline day header by writing dayStr into its single text view.
 */
package com.mivarex.discovery.view.fragment.moment

import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.GameAlbumDay
import com.mivarex.discovery.pojo.MomentItemVo
import org.jetbrains.anko.textSizeDimen

class EditMomentItemDayBinder(layoutRes: Int) : MultiDataBindBinder<MomentItemVo.TimeLineDay, GameAlbumDay>(layoutRes) {
	
	override fun onBindViewHolder(holder: VH, item: MomentItemVo.TimeLineDay) {
		super.onBindViewHolder(holder, item)
		holder.viewData.tvDateLineDay.text = item.dayStr
		
		// "12" parses, so the larger gxd_dimen_88 applies; text that doesn't parse as an integer,
		// such as one with letters, gets gxd_dimen_56.
		val isDouble = item.dayStr.toIntOrNull() != null
		holder.viewData.tvDateLineDay.textSizeDimen = if (isDouble) R.dimen.gxd_dimen_88 else R.dimen.gxd_dimen_56
	}
}
