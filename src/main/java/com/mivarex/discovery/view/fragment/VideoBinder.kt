package com.mivarex.discovery.view.fragment

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.SharedItemVideo
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.mivarex.discovery.view.widget.dialog.ExtraMoreBoard
import com.mivarex.discovery.view.widget.dialog.generateVideoDeleteDialog
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Binds one video of the shared tab of [UserItemSharedFragment]: its player, like, comment,
 * share, publish and more actions.
 */
class VideoBinder(val fragment: UserItemSharedFragment, layoutId: Int, bindBrId: Int) :
    MultiDataBindBinder<SelfVideoVo, SharedItemVideo>(layoutId, bindBrId) {

    override fun onBindViewHolder(holder: VH, item: SelfVideoVo) {
        super.onBindViewHolder(holder, item)
        // The impression check reads the item back from the row's tag.
        holder.itemView.tag = item
        val rv = fragment.view?.findViewById<RecyclerView>(R.id.rv_container)
        GlobalScope.launch(Dispatchers.Main) { singleDot(holder.itemView, rv, this@VideoBinder) }

        val data = holder.viewData
        data.tvUploadSquare.clickThrottleFirst(fragment.mDis) { MomentPublishClickListener(this@VideoBinder, item).invoke(this) }
        data.ivActionbarMore.clickThrottleFirst(fragment.mDis) { MoreClickListener(this@VideoBinder, holder).invoke(this) }
        data.tvActionbarShare.clickThrottleFirst(fragment.mDis) {
            GlobalHelper.showSharePanel(fragment.context) { ClickShareInfoSetter(item).invoke(this) }
        }
        data.tvActionbarComment.clickThrottleFirst(fragment.mDis) { openDetail(item, true) }
        data.tvTitle.clickThrottleFirst(fragment.mDis) { openDetail(item, false) }
        data.llActionbarLikeAnim.clickThrottleFirst(fragment.mDis) {
            val doLike = !item.isLike
            fragment.mUserCenterVM.reportLikeState(item.id, doLike, false) { e ->
                if (e != null) {
                    ToastUtils.showShort(e.message)
                    return@reportLikeState
                }
                item.isLike = doLike
                item.likeNum += if (doLike) 1 else -1
                data.videoVo = item
                data.executePendingBindings()
            }
        }
        data.playerAppSelf.apply {
            setPlayTag(TAG)
            setPlayPosition(holder.bindingAdapterPosition)
            setLazyUrl(item.videoKey, item.coverKey)
            setPlayCallBack(VideoPlayCallback(this@VideoBinder, holder, item))
        }
    }

    private fun openDetail(item: SelfVideoVo, showComment: Boolean) {
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }
        OnlineVideoDetailActivity.start(item.id, showComment, fragment.mChannel, "usercenter", fragment.activity)
    }

    /**
     * The more board: favour, then delete on the user's own page or report on another's.
     */
    fun moreContent(holder: VH, isSelf: Boolean) {
        val item = holder.viewData.videoVo ?: return
        val favItem = ExtraMoreBoard.genFavItemData(ActionVo(item.id, item.isCollected, item.originData)) { _, isFav ->
            item.isCollected = isFav
        }
        val second = if (isSelf) ExtraMoreBoard.genDelItemData { DeleteItemAction(this, item).invoke(it) }
        else ExtraMoreBoard.genReportItemData(item.id, 1)
        ExtraMoreBoard(fragment.context ?: return).setItem(favItem, second).show()
    }

    fun showDeleteDialog(activity: Activity, videoId: Long) {
        activity.generateVideoDeleteDialog {
            fragment.mUserCenterVM.removeSharedVideo(videoId) { e ->
                e?.message?.let { ToastUtils.showShort(it) }
            }
        }?.show()
    }

    /**
     * Releases the fragment's current player.
     */
    fun destroy() {
        fragment.mCurPlayer?.release()
        fragment.mCurPlayer = null
    }

    companion object {
        const val TAG = "UserItemShared"
    }
}
