/*
 * Binds one selectable video cell in the edit grid. A tap flips the video's shared check flag in
 * the fragment and moves its group's selected counter up or down. It then asks the fragment to
 * publish the new total.
 */
package com.mivarex.discovery.view.fragment.moment

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.EditMomentItemAtomic
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.repo.GlobalDotRepo

class EditMomentItemAtomicBinder(
	private val fragment: EditMomentItemFragment,
	layoutRes: Int
) : MultiDataBindBinder<MomentItemVo.VideoVo, EditMomentItemAtomic>(layoutRes) {
	
	override fun onBindViewHolder(holder: VH, item: MomentItemVo.VideoVo) {
		super.onBindViewHolder(holder, item)
		
		holder.viewData.videoVo = item
		// This is null when setBasicData never registered this video; the cell then binds with no
		// check state, and taps change no counts.
		holder.viewData.checked = fragment.mCheckList[item]
		
		holder.itemView.setOnClickListener {
			fragment.mCheckList[item]?.let { checked ->
				checked.set(!checked.get())
				
				// The counter is keyed by group, not by video, so checking two videos of one group
				// raises its counter from 0 to 2. updateChoiceStatus then sums the counters of
				// every group.
				fragment.mCheckListSize[item.itemKey]?.let {
					if (checked.get()) {
						it.set(it.get() + 1)
					} else {
						it.set(it.get() - 1)
					}
				}
				
				fragment.updateChoiceStatus()
			}
			holder.viewData.executePendingBindings()
		}
		holder.viewData.executePendingBindings()
		
	}
	
	override fun onViewAttachedToWindow(holder: VH) {
		super.onViewAttachedToWindow(holder)
		
		// videoVo stays null until a bind has run, and the impression is reported only while the
		// fragment is visible to the user.
		holder.viewData.videoVo?.let {videoVo ->
			if (fragment.isVisibleToUser) {
				GlobalDotRepo.momentImpressionDot(fragment.mChannel, videoVo)
			}
		}
	}
}
