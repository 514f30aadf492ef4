/*
 * Binds each editor tab item to its list row, setting the row's top drawable from the tab's icon
 * and attaching a throttled click. On click, the handler leaves cut mode and refreshes the current
 * bubble and sticker views. It then makes dubbing, stickers and bubbles non-editable, shows the
 * menu fragment and opens the tab's quick tab.
 */
package com.mivarex.discovery.view.activity

import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.drawableTop
import com.mivarex.discovery.databinding.ItemVideoEditorTabBinding
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar

class EditorTabBinder(
    private val activity: EditorVideoActivity,
    layoutResId: Int,
    brId: Int?
) : MultiDataBindBinder<EditorVideoActivity.EditorTab, ItemVideoEditorTabBinding>(
    layoutResId,
    brId
) {
    override fun onBindViewHolder(
        holder: VH,
        item: EditorVideoActivity.EditorTab
    ) {
        super.onBindViewHolder(holder, item)
        holder.viewData.cbVideoEditor.drawableTop(item.tabIconRes)
        holder.viewData.root.clickThrottleFirst {
            // Every layer's editable state is cleared before the menu appears, so no dubbing,
            // sticker or bubble stays selected while switching tabs.
            activity.mVideoEditRecode.isInCut = false
            activity.updateCurrentEditBubbleView()
            activity.updateCurrentEditStickerView()
            activity.findViewById<VideoProgressControlBar>(R.id.thumbnail_bar).setAllDubbingEditableFalse()
            activity.mStickerManager.toggleAllStickerEditable(false)
            activity.mBubbleManager.toggleAllBubbleEditable(false)
            activity.showMenuFragment()
            activity.initQuickTab(item.tabType)
        }
    }
}
