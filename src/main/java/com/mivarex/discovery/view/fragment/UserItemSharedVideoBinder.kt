/*
 * Binds one shared-video row of the user page list and wires its actions: sharing, liking with an
 * animation, opening the player screen, comments, a more menu and inline playback. Rows whose item
 * is not open to sharing hide the comment, like and detail areas and offer an upload button
 * instead, which marks the item open locally. Inline playback goes through the shared GSY video
 * manager and is tagged with this binder's TAG and the row position. onViewDetachedFromWindow uses
 * that tag and position to release video only when the detached row is the one playing.
 */
package com.mivarex.discovery.view.fragment

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.DiscoveryApplication
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.navigate
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.common.util.vibrateTick
import com.mivarex.discovery.databinding.SharedItemVideo
import com.mivarex.discovery.dataengine.LocalDataRepository
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.dataengine.bury.shareVideoEvent
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.view.widget.dialog.ExtraMoreBoard
import com.mivarex.discovery.view.widget.dialog.ShareBoard
import com.mivarex.discovery.view.widget.dialog.generateVideoDeleteDialog
import com.mivarex.discovery.view.widget.dialog.showSubCommentBoard
import com.mivarex.player.SharkPlayCallBack
import com.blankj.utilcode.util.ActivityUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.kodein.di.generic.instance

class UserItemSharedVideoBinder(
    private val fragment: UserItemSharedFragment,
    viewType: Int,
    subType: Int?
) : MultiDataBindBinder<SelfVideoVo, SharedItemVideo>(viewType, subType) {

    /**
     * Play tag given to each row's player; the detach check compares the manager's current tag
     * against it.
     */
    val TAG: String = "UserItem"

    override fun onBindViewHolder(holder: VH, item: SelfVideoVo) {
        super.onBindViewHolder(holder, item)

        holder.itemView.tag = item

        ContentImpression.singleDot(
            holder.itemView,
            fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)
        )

        // the video size is only shown on the user's own page
        holder.viewData.tvVideoSize.apply {
            // This only ever hides the label; nothing here sets it visible again.
            if (!fragment.mUserCenterVM.isSelf() && visibility != View.GONE) visibility = View.GONE
        }

        // A true isOpenShare shows the social actions; any other value hides them and wires the
        // upload button.
        when (item.isOpenShare) {
            true -> holder.viewData.apply {
                tvActionbarComment.visibility = View.VISIBLE
                llActionbarLikeAnim.visibility = View.VISIBLE
                areaVideoDetail.visibility = View.VISIBLE
            }
            else -> {
                holder.viewData.apply {
                    tvActionbarComment.visibility = View.GONE
                    llActionbarLikeAnim.visibility = View.GONE
                    areaVideoDetail.visibility = View.GONE
                    // The upload click sets the in-memory flag and persists the open status for
                    // this single id; nothing in this handler rebinds the row.
                    holder.viewData.tvUploadSquare.clickThrottleFirst(fragment.mDis) {
                        fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.vibrateNotify()
                        item.isOpenShare = true
                        val localDataRepository: LocalDataRepository =
                            (fragment.requireActivity().application as DiscoveryApplication).appDI.instance()
                        localDataRepository.updateVideoOpenStatus(
                            listOf(item.id),
                            true
                        )
                    }
                }
            }
        }
        holder.viewData.tvActionbarShare.clickThrottleFirst(fragment.mDis) {
            // Reads the video from the binding rather than the captured item; with no video bound,
            // the click does nothing.
            val vo = holder.viewData.videoVo ?: return@clickThrottleFirst
            // Missing cover size entries become -1; for example, a coverSizeInt of [720] gives
            // width 720 and height -1.
            val data = DiscoveryApplication.toShareDataVideo(
                vo.id,
                vo.cover,
                vo.coverSizeInt.getOrElse(0) { -1 },
                vo.coverSizeInt.getOrElse(1) { -1 },
                vo.content,
                ""
            )
            val shareBoard = ShareBoard(it.context)
            // Once a share type is picked, its name and a result of 0 are written to the data
            // before the share event is logged on the top activity.
            shareBoard.setVideoInfo(data) { type ->
                data.shareType = type.name
                data.shareResult = 0
                ActivityUtils.getTopActivity().shareVideoEvent(data, true)
            }.show()
        }

        holder.viewData.llActionbarLikeAnim.clickThrottleFirst(fragment.mDis) {
            fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.vibrateTick(true)
            // The target state is fixed at click time. item.isLiked changes only after a
            // successful request, so a failure leaves it unchanged.
            val toLike = !item.isLiked
            fragment.mUserCenterVM.requestLikeAsync(
                item.id, toLike,
                null
            ) { _, throwable ->
                if (throwable == null) {
                    holder.viewData.lavActionbarLikeAnim.cancelAnimation()
                    if (toLike) {
                        // Liking plays only the 0.35 to 0.75 progress segment; unliking just
                        // cancels the animation.
                        holder.viewData.lavActionbarLikeAnim.setMinAndMaxProgress(.35f, .75f)
                        holder.viewData.lavActionbarLikeAnim.playAnimation()
                    }
                    fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.vibrateNotify()
                    item.isLiked = toLike

                } else {
                    // Only weak-network failures show the hint, but every failure calls
                    // vibrateNotify(false).
                    if (throwable.networkWeak) fragment.showNetworkWeak()
                    fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.vibrateNotify(false)
                }
            }
        }

        // Shared by the detail area and the title: it opens the player screen for the bound video,
        // starting from that video, with DESTINATION_FAV_USER_CENTER.
        val clickBlock: (View) -> Unit = {
            holder.viewData.videoVo?.also { vo ->
                val bundle = VideoPlayerFragment.ArgumentsBuilder(
                    id = vo.id,
                    destination = VideoPlayerFragment.DESTINATION_FAV_USER_CENTER,
                    entityId = "",
                    startFromContentId = vo.id
                ).build()
                navigate(
                    fragment.requireView(),
                    R.id.videoPlayerFragment, bundle
                )
            }
        }
        holder.viewData.areaVideoDetail.clickThrottleFirst(fragment.mDis) { clickBlock(it) }
        holder.viewData.tvTitle.clickThrottleFirst(fragment.mDis) { clickBlock(it) }

        holder.viewData.tvActionbarComment.clickThrottleFirst(fragment.mDis) {
            fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.vibrateTick(false)
            val vo = holder.viewData.videoVo ?: return@clickThrottleFirst
            fragment.requireActivity().showSubCommentBoard(vo.id, this@UserItemSharedVideoBinder)
        }

        holder.viewData.ivActionbarMore.clickThrottleFirst(fragment.mDis) {
            fragment.view!!.findViewById<RecyclerView>(R.id.rv_container)?.vibrateTick(false)
            // Whether the page is the user's own decides between delete and report in the more
            // menu.
            moreContent(holder, fragment.mUserCenterVM.isSelf())
        }

        with(holder.viewData.playerAppSelf) {
            with(currentPlayer) {
                setLockLand(true)
                setRotateViewAuto(false)
                setAutoFullWithSize(true)
            }
            playTag = this@UserItemSharedVideoBinder.TAG
            // The detach check compares this recorded position with the holder's adapter position.
            playPosition = this@UserItemSharedVideoBinder.getPosition(holder)

            holder.viewData.playerAppSelf.setLazyUrl(
                item.videoKey,
                item.coverKey
            )

            fullscreenButton.clickThrottleFirst(fragment.mDis) {
                holder.viewData.playerAppSelf.startWindowFullscreen(it.context, true, true)
            }

            // The cover hides when playback starts and reappears on completion or on a failure
            // with code -1; other failure codes leave it unchanged.
            setPlayCallBack(object : SharkPlayCallBack {
                override fun onPlayStart() {
                    holder.viewData.ivCover.visibility = View.GONE
                }

                override fun onPlayProgress(currentMillis: Long, totalMillis: Long) {}
                override fun onPlayCompletion() {
                    holder.viewData.ivCover.visibility = View.VISIBLE
                }

                override fun onPlayFailure(code: Int, message: String) {
                    when (code) {
                        -1 -> holder.viewData.ivCover.visibility = View.VISIBLE
                    }
                }

                override fun onPlayBuffering() {
                }

                override fun onPlayerRelease() {
                }
            })
        }

        holder.viewData.executePendingBindings()
    }

    private fun moreContent(holder: VH, isSelf: Boolean) {
        val actionItem = holder.viewData.videoVo ?: return
        actionItem.let { item ->

            val actionVo = ActionVo(
                item.id,
                item.isCollected,
                item.originData
            )

            // The favourite result is written to the video the board was opened for.
            val actionFavItem = ExtraMoreBoard.genFavItemData(actionVo) { _, isFav ->
                item.isCollected = isFav
            }
            // Own videos get favourite and delete. Other users' videos get favourite and report,
            // which is passed the id and 1.
            if (isSelf) {
                val actionDelItem =
                    ExtraMoreBoard.genDelItemData {
                        fragment.activity?.let { activity -> showDeleteDialog(activity, item.id) }
                    }
                val board =
                    ExtraMoreBoard(fragment.context ?: return).setItem(actionFavItem, actionDelItem)
                board.show()
            } else {
                val actionReportItem =
                    ExtraMoreBoard.genReportItemData(item.id, 1)
                val board =
                    ExtraMoreBoard(fragment.context ?: return).setItem(actionFavItem, actionReportItem)
                board.show()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.viewData.lavActionbarLikeAnim.cancelAnimation()
        // Videos are released only when something is playing at this row's position under this
        // binder's tag and the top activity is not in full screen, so a full-screen video survives
        // the row scrolling away.
        if (GSYVideoManager.instance().playPosition >= 0 &&
            GSYVideoManager.instance().playPosition == holder.getAdapterPosition() &&
            GSYVideoManager.instance()
                .playTag == TAG && !GSYVideoManager.isFullState(ActivityUtils.getTopActivity())
        ) {
            GSYVideoManager.releaseAllVideos()
        }
    }

    private fun showDeleteDialog(activity: Activity, videoId: Long): BaseAlertDialog =
        activity.generateVideoDeleteDialog {
            // Confirming the dialog asks the view model to delete the video by its id.
            fragment.mUserCenterVM.requestDeleteVideoAsync(videoId)
        }

    fun destroy() {
        // The reference is cleared after release, so a second call does nothing.
        fragment.mCurPlayer?.release()
        fragment.mCurPlayer = null
    }
}
