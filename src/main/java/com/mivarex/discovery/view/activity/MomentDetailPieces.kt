package com.mivarex.discovery.view.activity

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.databinding.ItemMomentDetailsPictureBinding
import com.mivarex.discovery.databinding.MomentDetailItem
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.viewmodel.MomentVM

internal fun createGlobalVM(): GlobalVM = GlobalVM.getInstance()

/**
 * A copy of the list handed over through MomentVM.toDetailsVideos, so the screen can change it.
 */
internal fun createMomentVideos(): ArrayList<MomentItemVo.VideoVo> =
    synchronized(MomentVM.LOCK_OBJ) { ArrayList(MomentVM.toDetailsVideos) }

/**
 * Deletes the shown moment (its rows and files) and moves on to the next one; the screen closes
 * once nothing is left.
 */
internal fun MomentVideoDetailActivity.deleteConfirmAction(): (BaseAlertDialog) -> Unit = { dialog ->
    dialog.dismiss()
    mMomentVideos.getOrNull(mIndex)?.let { video ->
        mMomentVM.deleteMomentByVideoAndTabMd5(video) { deleted ->
            if (deleted) {
                currentVideoPlayer?.releaseVideo()
                mMomentVideos.remove(video)
                if (mMomentVideos.isEmpty()) {
                    finish()
                } else {
                    mIndex = mIndex.coerceAtMost(mMomentVideos.lastIndex)
                    notifyDataAdapter()
                    updateActionBar()
                }
            }
        }
    }
}

/**
 * A screenshot or GIF page of the detail screen: the picture at the bound path.
 */
internal class MomentPictureBinder(layoutId: Int, brId: Int) :
    MultiDataBindBinder<String, ItemMomentDetailsPictureBinding>(layoutId, brId)

/**
 * A card of the strip under the player; a tap shows that moment.
 */
internal class MomentCardBinder(val activity: MomentVideoDetailActivity, layoutId: Int, brId: Int) :
    MultiDataBindBinder<MomentItemVo.VideoVo, MomentDetailItem>(layoutId, brId) {
    override fun onBindViewHolder(holder: VH, item: MomentItemVo.VideoVo) {
        super.onBindViewHolder(holder, item)
        holder.itemView.isSelected = holder.adapterPosition == activity.mIndex
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position in activity.mMomentVideos.indices && position != activity.mIndex) {
                activity.lastClickIndex = activity.mIndex
                activity.mIndex = position
                activity.updateActionBar()
            }
        }
    }
}
