/*
 * Binds video rows of the square list. Each bind tags the row, launches one impression dot and
 * configures the row's embedded player. It also hooks share, like, title, comment, follow,
 * user-info, more and full-screen controls to throttled clicks tied to the fragment's
 * mDisposables. State is shared through fragment fields such as mDisposables, mChannel and
 * mCurPlayer, and through the static impression job. updateButtonUI restyles the follow button,
 * and destroy releases the fragment's player.
 */
package com.mivarex.discovery.view.fragment

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.SquareItemVideo
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.blankj.utilcode.util.Utils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.dip

class SquareItemFragmentVideoBinder(val fragment: SquareItemFragment, viewType: Int, layoutRes: Int?) :
    MultiDataBindBinder<ShowedVideoVo, SquareItemVideo>(viewType, layoutRes){

    /**
     * These tints are built on first use and reused by every updateButtonUI call.
     */
    private val commonGreen: ColorStateList by lazy {
        com.mivarex.discovery.common.util.commonGreenColor()
    }
    private val commonTextTint: ColorStateList by lazy {
        com.mivarex.discovery.common.util.commonTextTintColor()
    }
    private val commonStrokeTint: ColorStateList by lazy {
        com.mivarex.discovery.common.util.commonStrokeTintColor()
    }

    /**
     * 当前播放View的TAG,用于一个页面的多个列表播放，可判断是否为当前列表的播放
     */
    val TAG="SquareItem"

    override fun onBindViewHolder(holder: VH, item: ShowedVideoVo) {
        super.onBindViewHolder(holder, item)
        // Tags the row view with its item, replacing any tag left from a recycled row.
        holder.itemView.tag = item

        //先记录单条上报
        val rvContainer = fragment.requireView().findViewById(R.id.rv_container) as RecyclerView? ?: return
        // Each bind overwrites the single shared ContentImpression.sSingleDelayDotJob. If the
        // fragment view has no rv_container, the bind returns above, leaving the row without
        // listeners or player setup.
        ContentImpression.sSingleDelayDotJob = GlobalScope.launch(Dispatchers.Main) {
            singleDot(holder.itemView, rvContainer, this@SquareItemFragmentVideoBinder, item)
        }

        holder.parent.tvActionbarShare.clickThrottleFirst(fragment.mDisposables) {
            shareClick(holder)
        }

        // The like area uses a 1000 ms throttle window, while the other controls use
        // clickThrottleFirst's default.
        holder.parent.llActionbarLikeAnim.clickThrottleFirst(fragment.mDisposables, 1000) {
            likeClick(item, holder)
        }
        holder.parent.tvTitle.clickThrottleFirst(fragment.mDisposables) {
            clickIntoDetail(holder, item, false)
        }
        holder.parent.tvActionbarComment.clickThrottleFirst(fragment.mDisposables) {
            clickIntoDetail(holder, item, true)
        }
        val qrbFollow = holder.parent.qrbFollow
        // The follow button is set up only when the uploader has a sharkId. Otherwise it is hidden.
        val targetUserId = Ref.ObjectRef<String>()
        // Hidden first because RecyclerView reuses row views, so a button shown for an earlier
        // item would otherwise stay visible.
        qrbFollow.visibility = View.GONE
        // The uploader id is read from the binding's videoVo, not from item.
        holder.parent.videoVo?.uploader?.sharkId?.let {
            targetUserId.element = it
            // Also hidden for the current user's own uploads or when isFollowItem is true for
            // mTabName. The click listener is attached in either case.
            qrbFollow.visibility =
                if (fragment.mGlobalVM.isSelf(targetUserId.element) ||
                    fragment.mSquareVM.isFollowItem(fragment.mTabName))
                    View.GONE
                else
                    View.VISIBLE
            qrbFollow.clickThrottleFirst(fragment.mDisposables) {
                followClick(qrbFollow, targetUserId, holder, item)
            }
        }
        holder.parent.areaUserInfo.clickThrottleFirst(fragment.mDisposables) {
            areaUserInfoClick(holder)
        }
        holder.parent.llActionbarMore.clickThrottleFirst(fragment.mDisposables) {
            moreClick(item)
        }
        // Player setup: landscape lock on, automatic rotation off, automatic full-screen sizing
        // on, and no full-screen animation.
        holder.parent.flPlayerContainer.currentPlayer.setLockLand(true)
        holder.parent.flPlayerContainer.currentPlayer.isRotateViewAuto = false
        holder.parent.flPlayerContainer.currentPlayer.isAutoFullWithSize = true
        holder.parent.flPlayerContainer.currentPlayer.setShowFullAnimation(false)
        //这个播放承载view位于盒子内的哪一个列表,主要用于监听事件的一个区分判断.
        holder.parent.flPlayerContainer.setPlayTag(TAG)
        holder.parent.flPlayerContainer.setPlayPosition(getPosition(holder))

        holder.parent.flPlayerContainer.setLazyUrl(item.videoKey, item.coverKey)
        holder.parent.flPlayerContainer.fullscreenButton.clickThrottleFirst(fragment.mDisposables) {
            fullscreenClick(holder)
        }
        holder.parent.flPlayerContainer.setPlayCallBack(playCallBack(holder, item))
        // Forces pending data-binding changes to apply now rather than on the next frame, so the
        // row is current before it is drawn.
        holder.parent.executePendingBindings()

    }

    /**
     * Stops the like animation when the row leaves the window, so a recycled row does not keep
     * playing it.
     */
    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.parent.lavActionbarLikeAnim.cancelAnimation()
    }

    /**
     * 点击关注/已关注之后更新UI
     */
    public fun updateButtonUI(btn: QMUIRoundButton, isFollow: Boolean) {
        // Only a QMUIRoundButtonDrawable background is restyled. With any other background the
        // call changes nothing, not even the text.
        val drawable = btn.background
        if (drawable is QMUIRoundButtonDrawable) {
            val qmuiRoundButtonDrawable = drawable as QMUIRoundButtonDrawable
            // When followed, the button shows the followed text in the text tint with a 1 dp
            // stroke in the stroke tint. When not followed, it shows the follow text and a 1 dp
            // stroke, both green.
            if (isFollow) {
                btn.text = Utils.getApp().getString(R.string.app_common_followed_text)
                btn.setTextColor(commonTextTint)
                qmuiRoundButtonDrawable.setStrokeData(
                    btn.context.dip(1), commonStrokeTint
                )
            } else {
                btn.text = Utils.getApp().getString(R.string.app_common_follow_text)
                btn.setTextColor(commonGreen)
                qmuiRoundButtonDrawable.setStrokeData(btn.context.dip(1), commonGreen)
            }
        }
    }


    /**
     * 跳转到详情页
     * showComment 是否拉起评论
     */
    private fun clickIntoDetail(holder: VH, item: ShowedVideoVo, showComment: Boolean) {
        // Without a videoVo id the click does nothing, not even the click dot. The id comes from
        // the binding, while the dot uses item.
        val itemId = holder.parent.videoVo?.id ?: return
        OnlineVideoDetailActivity.start(itemId, showComment, fragment.mChannel, "newsfeed")
        //跳转详情页的上报节点。埋点表：点击曝光
        GlobalDotRepo.squareClickDot(fragment.mChannel, item, true)
    }

    /**
     * Releases whatever player the fragment holds in mCurPlayer and clears the field, so a second
     * call does nothing.
     */
    fun destroy(){
        fragment.mCurPlayer?.run {
            release()
        }
        fragment.mCurPlayer = null
    }
}
