/*
 * Binds each landscape video row: its cover, uploader avatar, nickname, title, follow, like, share
 * and full-screen controls, and a player whose callbacks drive playback hooks, analytics dots and
 * a foreground service. User actions go out through two listeners: ILandscapePlay handles playback
 * flow, and OnAdapterBlockListener handles login, follow, like, share and double-tap. Results come
 * back through followResult and shareResult, which write to currentVH, the holder whose follow or
 * share was tapped last. Follow state is read from the collectMap passed in, keyed by uploader
 * sharkId. One adapter-wide isFullScreen flag chooses which of two fixed size sets uiSizeChange
 * applies to each row.
 */
package com.mivarex.discovery.gamespaceview.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.gamespaceview.BR
import com.mivarex.discovery.gamespaceview.R
import com.mivarex.discovery.gamespaceview.databinding.LandscapeItem
import com.mivarex.discovery.gamespaceview.dot.GameSpaceDot
import com.mivarex.discovery.gamespaceview.pojo.ChannelVo
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo
import com.mivarex.discovery.gamespaceview.service.GameSpacePlayerForegroundService
import com.mivarex.discovery.gamespaceview.utils.GameSpaceBindingAdapter
import com.mivarex.discovery.gamespaceview.utils.GameSpaceUtils
import com.mivarex.discovery.view.adapter.ILandscapePlay
import com.mivarex.player.core.LandScapeCallBack
import com.mivarex.player.core.LandScapePlayer
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.mivarex.player.utils.SharkPlayerConstants
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.dip

/**
 * collectMap is kept as the same map object, so the follow results written in followResult are
 * visible to whoever passed the map in.
 */
class GameSpaceLandscapeAdapter(collectMap: HashMap<String, Boolean?>, channelInfo: ChannelVo.Info?) : MultiDataBindBinder<GameSpaceLandscapeVideoVo, LandscapeItem>(R.layout.game_space_item_video_view, BR.landscapeVo) {

    /**
     * Stays null until attachListener is called, so first-play, like, single-tap and
     * playback-milestone hooks are skipped through ?. before then.
     */
    private var mILandscapePlay: ILandscapePlay? = null
    /**
     * Reassigned on every bind, so it holds whichever holder was bound most recently, not the
     * visible or playing one.
     */
    private var mVH: MultiDataBindBinder<GameSpaceLandscapeVideoVo, LandscapeItem>.VH? = null
    /**
     * Set only when share or follow is tapped; shareResult and followResult act on it, so a result
     * must follow the tap it belongs to, or it lands on another row.
     */
    private var currentVH: MultiDataBindBinder<GameSpaceLandscapeVideoVo, LandscapeItem>.VH? = null

    var onAdapterBlockListener: OnAdapterBlockListener? = null
    private val mChannelInfo = channelInfo
    /**
     * One flag for the whole adapter, not one per row; every bind passes through uiSizeChange, so
     * rows bound while it is true also get the full-screen sizes.
     */
    private var isFullScreen = false
    /**
     * Lazy, so the color is looked up from the application context on first use; it is used for
     * the label shown when the uploader is not followed.
     */
    private val mFollowColor by lazy {
        ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_common_base_green_color))
    }
    /**
     * Used for the label shown when the uploader is already followed.
     */
    private val mUnFollowColor by lazy {
        ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_common_summary_color))
    }

    /**
     * Handed to the listener's onDoubleTap for it to draw; getDrawable returns a nullable
     * Drawable, so the listener must accept null.
     */
    private val mLikeDrawable by lazy { Utils.getApp().getDrawable(R.drawable.ic_like_touch) }
    private val mCollectMap = collectMap

    fun attachListener(iLandscapePlay: ILandscapePlay) {
        this.mILandscapePlay = iLandscapePlay
    }

    /**
     * The flag is set before resizing so uiSizeChange takes the full-screen branch; only this
     * itemView is resized now, and other rows pick up the new sizes when they are rebound.
     */
    fun inToFullScreen(itemView: View) {
        isFullScreen = true
        uiSizeChange(itemView)

    }

    /**
     * Accepts null: the flag is still cleared, but uiSizeChange returns early and resizes nothing.
     */
    fun exitFullScreen(itemView: View?) {
        isFullScreen = false
        uiSizeChange(itemView)
    }


    /**
     * Order matters: sizes first, then content and visibility, then the play-mode override, then
     * follow text, then click and player handlers that capture this bind's item and holder.
     */
    override fun onBindViewHolder(holder: MultiDataBindBinder<GameSpaceLandscapeVideoVo, LandscapeItem>.VH, item: GameSpaceLandscapeVideoVo) {
        super.onBindViewHolder(holder, item)
        mVH = holder
        // Re-applied on every bind because views are recycled and may still carry the other mode's
        // sizes.
        uiSizeChange(holder.itemView)

        // The cover is preloaded and then set on the player view, so the row shows an image before
        // playback starts.
        holder.viewData.playerLandscapeItem.preloadCover(item.coverKey)
        holder.viewData.playerLandscapeItem.setCover(item.coverKey)
        // Only the row at adapter position 0 triggers clickFirstPlay, and it does so every time
        // that row is bound.
        if (holder.adapterPosition == 0) {
            mILandscapePlay?.clickFirstPlay(holder.viewData.playerLandscapeItem)
        }

        // Only rows with iFlowType 0 show the uploader avatar; other types hide both the avatar
        // and the follow button.
        if (item.iFlowType == 0) {
            holder.viewData.ivLandscapeItemUserAvatar.visibility = View.VISIBLE

            with(GameSpaceBindingAdapter) { holder.viewData.ivLandscapeItemUserAvatar.gameSpaceloadAvatar(item.uploader.avatar) }
        } else {
            holder.viewData.ivLandscapeItemUserAvatar.visibility = View.GONE
            holder.viewData.tvLandscapeItemFollow.visibility = View.GONE
        }
        // Replaces the follow visibility set just above: the button shows only when a listener is
        // set, the uploader is not the signed-in user and iFlowType is 0. With no listener it
        // stays hidden.
        if (onAdapterBlockListener != null && !onAdapterBlockListener!!.isSelf(item.uploader.sharkId) && item.iFlowType == 0) {
            holder.viewData.tvLandscapeItemFollow.visibility = View.VISIBLE
        } else {
            holder.viewData.tvLandscapeItemFollow.visibility = View.GONE
        }
        holder.viewData.tvLandscapeItemNickname.text = item.getAuthorName().toString()
        holder.viewData.tvLandscapeItemTitle.text = item.description

        // Runs after the visibility choices above so that the global play mode can still hide the
        // overlays.
        updatePlayModeUi(item, SharkPlayGlobalConfig.INSTANCE.playMode, holder)

        // Sets the follow label and color from mCollectMap, not from uploader.followState.
        updateFollowStatus(item, holder)


        // The like state is changed locally before clickLikes tells the listener. Example: isLike
        // false, likeNum 5 → true, 6; a second tap → false, 5.
        holder.viewData.lavLandscapeItemLike.clickThrottleFirst {
            // Nothing changes unless the network is up and the user is signed in; a signed-out
            // user gets the login dialog instead.
            if (!isAllowOperation()) {
                return@clickThrottleFirst
            }
            mILandscapePlay?.likeClick()

            item.isLike = !item.isLike
            item.likeNum = item.likeNum + if (item.isLike) 1 else -1

            // Flips the like view so it matches the new isLike value.
            holder.viewData.lavLandscapeItemLike.toggleState()
            clickLikes(item)
        }
        // Passes the same gate as like but changes no state here; the label only changes once
        // followResult reports back.
        holder.viewData.tvLandscapeItemFollow.clickThrottleFirst {
            if (!isAllowOperation()) {
                return@clickThrottleFirst
            }
            clickFollow(item, holder)

        }

        // Share has no network or login gate; it records the holder so shareResult can write to
        // this row's data.
        holder.itemView.findViewById<FrameLayout>(R.id.layout_landscape_share).clickThrottleFirst() {
            currentVH = holder
            onAdapterBlockListener?.share(item)
        }

        // The listener is told first, then only this row is resized; other rows change when they
        // are next bound.
        holder.itemView.findViewById<ImageView>(R.id.iv_full_screen).clickThrottleFirst {
            onAdapterBlockListener?.clickFull()
            inToFullScreen(holder.itemView)
        }

        // A new callback is set on every bind, so its events refer to the item and holder of the
        // latest bind of this view.
        holder.viewData.playerLandscapeItem.setListener(object : LandScapeCallBack {
            override fun onDoubleTap(e: MotionEvent) {
                // Double-tap liking uses the same network and login gate as the like button.
                if (!isAllowOperation()) {
                    return
                }
                onAdapterBlockListener?.onDoubleTap(e, item, mLikeDrawable, holder.viewData.flLandscapeContainerItem, holder.viewData.lavLandscapeItemLike)
            }

            override fun onSingleTap() {
                mILandscapePlay?.singleTopClick(holder.viewData.playerLandscapeItem)
            }

            override fun onStartPlay() {
                // An empty event id is sent when no channel info was given.
                GameSpaceDot.videoClickDot(mChannelInfo?.channelEventId ?: "", item, "first_page")
            }

            override fun onPause() {
                // Pausing stops the foreground service and resuming shows it again; playback
                // progress also keeps it shown.
                GameSpacePlayerForegroundService.stopService()
            }

            override fun onResume() {
                GameSpacePlayerForegroundService.showForeground("onResume")
            }

            override fun onPlayEvent(event: Int, param: Bundle?) {
                // 2006: 播放结束
                if (event == 2006) {
                    mILandscapePlay?.playComplete()
                }
            }

            override fun releasePlay(clickPlayTime: Long, firstBufferTime: Long, videoDuration: Long, playTime: Long) {
                // Reports watch timing tagged "ad" or "video" by item.isAd, with "ss_window" as
                // the place and an empty channel id when there is no channel info.
                GameSpaceDot.viewTimeDot(item.iFlowType, item.videoId.toString(), mChannelInfo?.channelEventId ?: "",
                        if (item.isAd) "ad" else "video", "ss_window",
                        clickPlayTime, firstBufferTime, videoDuration, playTime)
            }

            override fun onPlayProgress(current: Int, duration: Long) {
                // Each callback is checked against three values. Example: current 0 or 20 only
                // refreshes the service; 2 fires playTwoSeconds; 10 refreshes the service and
                // fires playTenSeconds.
                if (current % 10 == 0) {
                    GameSpacePlayerForegroundService.showForeground("progress $current")
                }
                if (current == 2) {
                    mILandscapePlay?.playTwoSeconds(holder.viewData.playerLandscapeItem)
                }
                if (current == 10) {
                    mILandscapePlay?.playTenSeconds(holder.viewData.playerLandscapeItem)
                }
            }

            // After a mode change this row's overlays are updated right away; the rows next to it
            // are rebound so that their overlays follow the new mode too.
            override fun onPlayMode(playUiMode: Int) {
                updatePlayModeUi(item, playUiMode, holder)
                val adapterPosition = holder.adapterPosition

                notifyFollows(adapterPosition)
            }

        })

    }
    /**
     * Rebinds up to two rows on each side of pos, with bounds checked against adapter.items.
     * Example: with 5 items, pos 1 rebinds 0, 2 and 3, and pos 4 rebinds 3 and 2.
     */
    fun notifyFollows(pos:Int) {
        // 相邻条目的关注状态也要刷新
        if (pos > 0) {
            adapter.notifyItemChanged(pos - 1)
        }
        if (pos > 1) {
            adapter.notifyItemChanged(pos - 2)
        }
        if (pos + 1 < adapter.items.size) {
            adapter.notifyItemChanged(pos + 1)
        }
        if (pos + 2 < adapter.items.size) {
            adapter.notifyItemChanged(pos + 2)
        }
    }

    /**
     * Forwards to the listener only after the item's like fields have already been changed.
     */
    private fun clickLikes(item: GameSpaceLandscapeVideoVo) {
        onAdapterBlockListener?.clickLikes(item)
    }

    /**
     * currentVH must be set before the listener is called so that followResult can find this row.
     */
    private fun clickFollow(item: GameSpaceLandscapeVideoVo, holder: MultiDataBindBinder<GameSpaceLandscapeVideoVo, LandscapeItem>.VH) {
        currentVH = holder
        onAdapterBlockListener?.clickFollow(item)
    }

    private fun updatePlayModeUi(item: GameSpaceLandscapeVideoVo, playUiMode: Int, holder: MultiDataBindBinder<GameSpaceLandscapeVideoVo, LandscapeItem>.VH) {
        // Overlays are visible only in PLAY_MODE_NATURAL; any other mode hides them all.
        var visibility = if (playUiMode == SharkPlayerConstants.PLAY_MODE_NATURAL) View.VISIBLE else View.GONE
        // The avatar and follow button are touched only for iFlowType 0; the follow button stays
        // hidden for the user's own videos even in natural mode.
        if (item.iFlowType == 0) {
            holder.viewData.ivLandscapeItemUserAvatar.visibility = visibility
            if (onAdapterBlockListener != null && onAdapterBlockListener!!.isSelf(item.uploader.sharkId)) {
                holder.viewData.tvLandscapeItemFollow.visibility = View.GONE
            } else {
                holder.viewData.tvLandscapeItemFollow.visibility = visibility
            }
        }
        // Nickname, title, like, share and full-screen follow the mode for every flow type.
        holder.viewData.tvLandscapeItemNickname.visibility = visibility
        holder.viewData.tvLandscapeItemTitle.visibility = visibility
        holder.viewData.lavLandscapeItemLike.visibility = visibility
        holder.itemView.findViewById<FrameLayout>(R.id.layout_landscape_share).visibility = visibility
        holder.viewData.ivFullScreen.visibility = visibility

    }

    private fun updateFollowStatus(item: GameSpaceLandscapeVideoVo, holder: MultiDataBindBinder<GameSpaceLandscapeVideoVo, LandscapeItem>.VH) {
        val tvFollow = holder.viewData.tvLandscapeItemFollow
        // A missing key or a null value counts as not followed; a null sharkId is looked up under
        // "".
        val isFollowed: Boolean = mCollectMap[item.uploader.sharkId ?: ""] ?: false
        if (!isFollowed) {
            tvFollow.text = Utils.getApp().getString(R.string.game_space_add_xin_follow)
            tvFollow.setTextColor(mFollowColor)
        } else {
            tvFollow.text = Utils.getApp().getString(R.string.game_space_add_xin_unfollow)
            tvFollow.setTextColor(mUnFollowColor)
        }
    }

    /**
     * The network check comes first and gives no prompt; with no listener, hasSignIn() == false
     * evaluates false, so the action is allowed.
     */
    private fun isAllowOperation(): Boolean {
        if (!GameSpaceUtils.isNetWorkEnable()) {
            return false
        }
        if (onAdapterBlockListener?.hasSignIn() == false) {
            onAdapterBlockListener?.showLoginDialog()
            return false
        }
        return true
    }

    /**
     * Writes into the data object bound to the last share-tapped holder; does nothing when no
     * share has been tapped.
     */
    fun shareResult(fav: Boolean, videoId: Long) {
        currentVH?.viewData?.landscapeVo?.isCollected = fav
        currentVH?.viewData?.landscapeVo?.videoId = videoId
    }

    /**
     * result > -1 means success, and result becomes the new followState of every listed item by
     * the same uploader. toFollow is read before that loop: followState 0 means the request was a
     * follow. Nothing happens when sharkId is null.
     */
    fun followResult(result: Int, gameSpaceLandSpaceVideoVo: GameSpaceLandscapeVideoVo) {
        val id = gameSpaceLandSpaceVideoVo.uploader.sharkId
        id?.let {
            val toFollow = gameSpaceLandSpaceVideoVo.uploader.followState == 0

            if (result > -1) {
                if (!toFollow) {
                    // Only a successful unfollow shows a toast.
                    ToastUtils.showShort(R.string.game_space_cancel_follow_success_text)
                }
                // Every loaded item by this uploader is updated, so other rows match when they are
                // rebound.
                for (listItem in adapterItems) {

                    //其它的关注状态也要变化
                    if ((listItem as? GameSpaceLandscapeVideoVo)?.uploader?.sharkId == id) {
                        (listItem as? GameSpaceLandscapeVideoVo)?.uploader?.followState = result

                    }

                }
                // Stores true after a follow and false after an unfollow; updateFollowStatus reads
                // this map, not followState.
                mCollectMap[id] = toFollow

                // The label is refreshed only if the last follow-tapped holder still shows this
                // uploader, since a recycled holder may now hold another item; neighbours are
                // rebound too.
                currentVH?.takeIf { it.viewData.landscapeVo?.uploader?.sharkId == id }?.let {
                    updateFollowStatus(gameSpaceLandSpaceVideoVo, it)
                    notifyFollows(currentVH!!.adapterPosition)
                }

            } else {
                // On failure the toast text depends on whether a follow or an unfollow was tried;
                // no state changes.
                ToastUtils.showLong(if (toFollow) R.string.game_space_follow_fail_text else R.string.game_space_cancel_follow_fail_text)
            }
        }
    }

    /**
     * Applies one of two fixed size sets, chosen by isFullScreen, to the status icon, avatar,
     * nickname, follow, title, share, like and both guides. dip turns dp into pixels for the
     * view's context.
     */
    fun uiSizeChange(itemView: View?) {
        if (itemView == null) {
            return
        }

        // Full-screen values are the larger set; for example, the status icon is 48 dp here
        // against 36 dp in the normal branch.
        if (isFullScreen) {
            //状态图标
            var layoutParams = itemView.findViewById<LandScapePlayer>(R.id.player_landscape_item).ivStatus.layoutParams
            // Width and height are changed on the player's ivStatus, then the params are assigned
            // back so the view lays out again.
            layoutParams.width = itemView.context.dip(48)
            layoutParams.height = itemView.context.dip(48)
            itemView.findViewById<LandScapePlayer>(R.id.player_landscape_item).ivStatus.layoutParams = layoutParams
            //头像
            var avatarLayoutParams = itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).layoutParams as ViewGroup.MarginLayoutParams
            // Each block reads the view's MarginLayoutParams, changes them and sets them back; the
            // cast fails if the layout gives a view params that are not MarginLayoutParams.
            avatarLayoutParams.width = itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).context.dip(50f)
            avatarLayoutParams.height = itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).context.dip(33)
            avatarLayoutParams.bottomMargin = itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).context.dip(10f)
            itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).layoutParams = avatarLayoutParams

            //昵称
            var nickLayoutParams = itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).layoutParams as ViewGroup.MarginLayoutParams
            nickLayoutParams.height = itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).context.dip(33)
            nickLayoutParams.bottomMargin = itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).context.dip(10f)
            itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).layoutParams = nickLayoutParams
            // Text sizes are in sp, so they also scale with the user's font setting.
            itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            //关注
            var followLayoutParams = itemView.findViewById<TextView>(R.id.tv_landscape_item_follow).layoutParams as ViewGroup.MarginLayoutParams
            followLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            followLayoutParams.height = itemView.findViewById<TextView>(R.id.tv_landscape_item_follow).context.dip(33)
            itemView.findViewById<TextView>(R.id.tv_landscape_item_follow).layoutParams = followLayoutParams
            itemView.findViewById<TextView>(R.id.tv_landscape_item_follow).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            //标题
            var titleLayoutParams = itemView.findViewById<TextView>(R.id.tv_landscape_item_title).layoutParams as ViewGroup.MarginLayoutParams
            titleLayoutParams.bottomMargin = itemView.findViewById<TextView>(R.id.tv_landscape_item_title).context.dip(20f)
            itemView.findViewById<TextView>(R.id.tv_landscape_item_title).layoutParams = titleLayoutParams
            itemView.findViewById<TextView>(R.id.tv_landscape_item_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            //分享图标
            var shareLayoutParams = itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).layoutParams as ViewGroup.MarginLayoutParams
            shareLayoutParams.width = itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).context.dip(26f)
            shareLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            shareLayoutParams.topMargin = itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).context.dip(40f)
            shareLayoutParams.rightMargin = itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).context.dip(13)
            itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).layoutParams = shareLayoutParams
            //点赞
            var likeLayoutParams = itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).layoutParams as ViewGroup.MarginLayoutParams
            likeLayoutParams.width = itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).context.dip(50)
            likeLayoutParams.height = itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).context.dip(50)
            likeLayoutParams.topMargin = itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).context.dip(50f)
            itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).layoutParams = likeLayoutParams
            //左右guideLine

            var guideLineBottomLayoutParams = itemView.findViewById<View>(R.id.guide_left).layoutParams as ViewGroup.MarginLayoutParams
            // Both guides get the same side margin, so the overlay content is inset evenly on the
            // left and right.
            guideLineBottomLayoutParams.leftMargin = itemView.findViewById<View>(R.id.guide_left).context.dip(33.69f)
            itemView.findViewById<View>(R.id.guide_left).layoutParams = guideLineBottomLayoutParams

            // Inside apply, layoutParams and context belong to guide_right.
            itemView.findViewById<View>(R.id.guide_right).apply {
                var guideLineTopLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                guideLineTopLayoutParams.rightMargin = context.dip(33.69f)
                layoutParams = guideLineTopLayoutParams
            }
        } else {
            //状态图标
            var layoutParams = itemView.findViewById<LandScapePlayer>(R.id.player_landscape_item).ivStatus.layoutParams
            // Normal-mode values; each one here must match its full-screen counterpart in the
            // branch above so that switching modes fully restores the row.
            layoutParams.width = itemView.context.dip(36)
            layoutParams.height = itemView.context.dip(36)
            itemView.findViewById<LandScapePlayer>(R.id.player_landscape_item).ivStatus.layoutParams = layoutParams
            //头像
            var avatarLayoutParams = itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).layoutParams as ViewGroup.MarginLayoutParams
            avatarLayoutParams.width = itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).context.dip(26.5f)
            avatarLayoutParams.height = itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).context.dip(21)
            avatarLayoutParams.bottomMargin = itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).context.dip(6.25f)
            itemView.findViewById<ImageView>(R.id.iv_landscape_item_user_avatar).layoutParams = avatarLayoutParams

            //昵称
            var nickLayoutParams = itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).layoutParams as ViewGroup.MarginLayoutParams
            nickLayoutParams.height = itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).context.dip(21)
            nickLayoutParams.bottomMargin = itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).context.dip(6.25f)
            itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).layoutParams = nickLayoutParams
            itemView.findViewById<TextView>(R.id.tv_landscape_item_nickname).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

            //关注
            var followLayoutParams = itemView.findViewById<TextView>(R.id.tv_landscape_item_follow).layoutParams as ViewGroup.MarginLayoutParams
            followLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            followLayoutParams.height = itemView.findViewById<TextView>(R.id.tv_landscape_item_follow).context.dip(21)
            itemView.findViewById<TextView>(R.id.tv_landscape_item_follow).layoutParams = followLayoutParams
            itemView.findViewById<TextView>(R.id.tv_landscape_item_follow).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            //标题
            var titleLayoutParams = itemView.findViewById<TextView>(R.id.tv_landscape_item_title).layoutParams as ViewGroup.MarginLayoutParams
            titleLayoutParams.bottomMargin = itemView.findViewById<TextView>(R.id.tv_landscape_item_title).context.dip(13f)
            itemView.findViewById<TextView>(R.id.tv_landscape_item_title).layoutParams = titleLayoutParams
            itemView.findViewById<TextView>(R.id.tv_landscape_item_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            //分享图标
            var shareLayoutParams = itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).layoutParams as ViewGroup.MarginLayoutParams
            shareLayoutParams.width = itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).context.dip(16.6f)
            shareLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            shareLayoutParams.topMargin = itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).context.dip(17.6f)
            shareLayoutParams.rightMargin = itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).context.dip(8)
            itemView.findViewById<ImageView>(R.id.iv_landscape_item_share).layoutParams = shareLayoutParams
            //点赞
            var likeLayoutParams = itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).layoutParams as ViewGroup.MarginLayoutParams
            likeLayoutParams.width = itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).context.dip(32)
            likeLayoutParams.height = itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).context.dip(32)
            likeLayoutParams.topMargin = itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).context.dip(32f)
            itemView.findViewById<LottieAnimationView>(R.id.lav_landscape_item_like).layoutParams = likeLayoutParams
            //左右guideLine

            var guideLineBottomLayoutParams = itemView.findViewById<View>(R.id.guide_left).layoutParams as ViewGroup.MarginLayoutParams
            // Side inset is 19 dp here against 33.69 dp in full screen.
            guideLineBottomLayoutParams.leftMargin = itemView.findViewById<View>(R.id.guide_left).context.dip(19)
            itemView.findViewById<View>(R.id.guide_left).layoutParams = guideLineBottomLayoutParams

            itemView.findViewById<View>(R.id.guide_right).apply {
                var guideLineTopLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                guideLineTopLayoutParams.rightMargin = context.dip(19)
                layoutParams = guideLineTopLayoutParams
            }
        }
    }

    /**
     * Host callbacks: hasSignIn and isSelf are queried during binding and action gating, the
     * others fire on user taps or double-taps.
     */
    interface OnAdapterBlockListener {
        fun hasSignIn(): Boolean
        /**
         * Receives the uploader's sharkId, which may be null.
         */
        fun isSelf(sharkId: String?): Boolean

        /**
         * Called after currentVH is set; the host should answer through followResult.
         */
        fun clickFollow(item: GameSpaceLandscapeVideoVo)
        fun clickLikes(item: GameSpaceLandscapeVideoVo)
        fun showLoginDialog()
        /**
         * Called after currentVH is set; the host should answer through shareResult.
         */
        fun share(item: GameSpaceLandscapeVideoVo)
        /**
         * Receives the row's container and like view along with the like drawable, so the host can
         * draw the double-tap effect in that row.
         */
        fun onDoubleTap(e: MotionEvent, item: GameSpaceLandscapeVideoVo, mLikeDrawable: Drawable?, flLandscapeContainerItem: FrameLayout, lavLandscapeItemLike: LottieAnimationView)

        //进入全屏
        fun clickFull()
    }
}
