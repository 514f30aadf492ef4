/*
 * Binds each landscape video row and drives its like, follow, share and playback callbacks. Data
 * enters through onBindViewHolder, which fills the cover, uploader and title views and hooks the
 * player's LandScapeCallBack, whose events go to the ILandscapePlay listener and the GlobalDotRepo
 * reports. Follow state lives in the shared collectMap, keyed by uploader sharkId. Likes and
 * follows change the local item first and are then reported through LandscapeItemVM. setWithUrl
 * works on the most recently bound holder, so it needs at least one bind before it is called.
 */
package com.mivarex.discovery.view.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.common.util.weakRef
import com.mivarex.discovery.databinding.LandscapeItem
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.LandscapeVideoVo
import com.mivarex.discovery.pojo.ShareInfoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.discovery.view.widget.LikeLayout
import com.mivarex.discovery.view.widget.dialog.ShareBoard
import com.mivarex.discovery.viewmodel.LandscapeItemVM
import com.mivarex.discovery.viewmodel.LandscapeVM
import com.mivarex.player.core.LandScapeCallBack
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.mivarex.player.utils.SharkPlayerConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.rtmp.TXLiveConstants
import java.lang.ref.WeakReference

/**
 * collectMap is kept by reference, so follow changes written here are seen by whoever passed the
 * map in. ILandscapePlay calls are skipped until attachListener has been called.
 */
class LandscapeAdapter(
    host: BaseFragment,
    collectMap: HashMap<String, Boolean>,
    private val mChannelInfo: ChannelVo.Info
) :
    MultiDataBindBinder<LandscapeVideoVo, LandscapeItem>(
        R.layout.layout_app_landscape_item,
        18
    ) {
    val mHostRef = WeakReference(host)
    private var mILandscapePlay: ILandscapePlay? = null
    // 记录最近一次绑定的holder
    private lateinit var mVH: MultiDataBindBinder<LandscapeVideoVo, LandscapeItem>.VH
    /**
     * Maps sharkId to whether it is followed. A missing entry counts as not followed.
     */
    private var mCollectMap = collectMap
    private val mDisposable = host.getDisposable()

    private val mFollowColor by lazy {
        ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_common_base_green_color))
    }
    private val mUnFollowColor by lazy {
        ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_common_summary_color))
    }

    private val mLikeDrawable by lazy {
        Utils.getApp().getDrawable(R.drawable.ic_like_touch)
    }
    private val mGlobalVM by lazy {
        GlobalVM.getInstance()
    }

    /**
     * Scoped to the host fragment, so every adapter under the same fragment gets the same
     * LandscapeItemVM instance.
     */
    private val mLandscapeVm by lazy {
        ViewModelProvider(host).get(LandscapeItemVM::class.java).initParams(mChannelInfo)
    }

    /**
     * Activity-scoped, so the play mode posted in updatePlayModeUi reaches observers outside this
     * fragment.
     */
    private val mLsVm by lazy {
        ViewModelProvider(host.requireActivity()).get(LandscapeVM::class.java)
    }

    fun attachListener(iLandscapePlay: ILandscapePlay) {
        mILandscapePlay = iLandscapePlay
    }

    override fun onBindViewHolder(
        holder: VH,
        item: LandscapeVideoVo
    ) {
        super.onBindViewHolder(holder, item)
        mVH = holder
        holder.viewData.playerLandscapeItem.preloadCover(item.coverKey)
        holder.viewData.playerLandscapeItem.setCover(item.coverKey)
        // Runs on every bind of row 0. When notifyFollows rebinds row 0 from position 1 or 2,
        // clickFirstPlay fires again.
        if (holder.adapterPosition == 0) {
            mILandscapePlay?.clickFirstPlay(holder.viewData.playerLandscapeItem)
        }
        // Only iFlowType 0 rows show the uploader avatar. Other types hide both the avatar and the
        // follow button.
        if (item.iFlowType == 0) {
            holder.viewData.ivLandscapeItemUserAvatar.visibility = View.VISIBLE
            BindingAdapter.loadAvatar(holder.viewData.ivLandscapeItemUserAvatar,item.uploader.avatar)

        }else{
            holder.viewData.ivLandscapeItemUserAvatar.visibility = View.GONE
            holder.viewData.tvLandscapeItemFollow.visibility = View.GONE
        }
        // 判断是否是作者
        if (!mGlobalVM.isSelf(item.uploader.sharkId) && item.iFlowType == 0) {
            holder.viewData.tvLandscapeItemFollow.visibility = View.VISIBLE
        } else {
            holder.viewData.tvLandscapeItemFollow.visibility = View.GONE
        }
        holder.viewData.tvLandscapeItemNickname.text = item.uploader.nickname.toString()
        holder.viewData.tvLandscapeItemTitle.text = item.description

        // init UI
        updatePlayModeUi(item, SharkPlayGlobalConfig.INSTANCE.playMode, holder)
        updateFollowStatus(item, holder)

        // The like state changes before the report is sent, and a failed report only shows a
        // toast. For example, an unliked item with likeNum 5 becomes liked with 6, and a second
        // tap brings it back to 5.
        holder.viewData.lavLandscapeItemLike.clickThrottleFirst(mDisposable) {
            if (!isAllowOperation()) return@clickThrottleFirst
            mILandscapePlay?.likeClick()
            item.isLike = !item.isLike
            item.likeNum += if (!item.isLike) -1 else 1
            holder.viewData.lavLandscapeItemLike.toggleState()
            clickLikes(item)
        }
        // Follow needs network and sign-in, just like like.
        holder.viewData.tvLandscapeItemFollow.clickThrottleFirst(mDisposable) {
            if (!isAllowOperation()) return@clickThrottleFirst
            clickFollow(item, holder)
        }

        // Sharing is not gated by isAllowOperation.
        holder.viewData.ivLandscapeItemShare.clickThrottleFirst(mDisposable) {
            val shareInfoVo = ShareInfoVo(
                videoType = item.videoType,
                shareUri = item.shareUrl,
                title = item.title,
                subTitle = item.subTitle,
                imagePath = item.coverKey
            )
            // The collect callback writes to the captured item, not to the holder's currently
            // bound landscapeVo.
            val actionVo = ActionVo(item.videoId,item.isCollected,item.originData)
            GlobalHelper.showSharePanel(context,false,shareInfoVo,actionVo,null,
                ShareBoard.ShowType.VERTICAL_FOR_HORIZONTAL, true, doFavCb = { videoId, isCollect->
                    item.isCollected = isCollect
                    item.videoId = videoId
                })?.setOnDismissListener {
                    // When the panel closes, full screen is restored only if the host fragment and
                    // its activity still exist.
                    mHostRef.get()?.activity.weakRef()?.let { activity -> ScreenUtils.setFullScreen(activity) }
                }
        }

        holder.viewData.playerLandscapeItem.setListener(object : LandScapeCallBack {
            override fun onPause() {
            }

            // The heart animation is drawn on every allowed double tap, but a double tap can only
            // like, never unlike. An item already liked with likeNum 7 stays at 7 and is not
            // reported again.
            override fun onDoubleTap(e: MotionEvent) {
                if (!isAllowOperation()) return
                val topActivity = ActivityUtils.getTopActivity()
                LikeLayout.addHeartView(
                    e,
                    topActivity,
                    mLikeDrawable!!, holder.viewData.flLandscapeContainerItem
                )
                val likeNum = item.likeNum
                if (!item.isLike) {
                    item.isLike = true
                    item.likeNum = likeNum + 1
                    BindingAdapter.loadLikeAnim(holder.viewData.lavLandscapeItemLike, true)
                    clickLikes(item)
                }
            }

            override fun onSingleTap() {
                mILandscapePlay?.singleTopClick(holder.viewData.playerLandscapeItem)
            }

            override fun onResume() {
            }

            override fun onStartPlay() {
                GlobalDotRepo.videoClickDot(mChannelInfo.channelEventId, item, "first_page")
            }

            override fun onPlayEvent(event: Int, param: Bundle?) {
                // 2006: 播放结束
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    mILandscapePlay?.playComplete()
                }
            }

            // Reports watch time when the player releases this item, tagged "ad" or "video" from
            // item.isAd.
            override fun releasePlay(
                enterTime: Long,
                startPlayTime: Long,
                duration: Long,
                progress: Long
            ) {
                GlobalDotRepo.viewTimeDot(
                    item.iFlowType,
                    item.videoId.toString(),
                    mChannelInfo.channelEventId,
                    if (item.isAd) "ad" else "video",
                    "newsfeed",
                    enterTime,
                    startPlayTime,
                    duration,
                    progress)
            }

            // Each milestone fires only when time equals exactly 2 or 10.
            override fun onPlayProgress(time: Int, duration: Long) {
                if (time == 2) {
                    mILandscapePlay?.playTwoSeconds(holder.viewData.playerLandscapeItem)
                }
                if (time == 10) {
                    mILandscapePlay?.playTenSeconds(holder.viewData.playerLandscapeItem)
                }
            }

            // A mode change updates this row and rebinds up to two neighbours on each side, so
            // their overlays follow the new mode.
            override fun onPlayMode(playUiMode: Int) {
                updatePlayModeUi(item, playUiMode, holder)
                notifyFollows(holder.adapterPosition)
            }

        })
    }

    /**
     * Notifies up to two rows on each side of pos, but never pos itself. Pos 0 in a 3-item list
     * notifies rows 1 and 2. A pos of -1 (RecyclerView.NO_POSITION) still notifies rows 0 and 1
     * when they exist.
     */
    fun notifyFollows(pos:Int){
        if (pos>0){
            adapter.notifyItemChanged(pos-1)
        }
        if (pos>1){
            adapter.notifyItemChanged(pos-2)
        }
        if (pos+1 < adapter.items.size ){
            adapter.notifyItemChanged(pos+1)
        }
        if (pos+2 < adapter.items.size){
            adapter.notifyItemChanged(pos+2)
        }
    }

    // 给视频源赋值
    fun setWithUrl(item: LandscapeVideoVo) {
        // iFlowType 3 items get no play URL here.
        if(item.iFlowType != 3) {
            // When isNeedSecondReq is set, no videoKey is passed, only subId, originData and the
            // flow type.
            if (item.isNeedSecondReq) {
                mVH.viewData.playerLandscapeItem.setPlayUrl(
                    "",
                    item.subId,
                    item.originData,
                    item.iFlowType,
                    true
                )
            } else {
                mVH.viewData.playerLandscapeItem.setPlayUrl(
                    item.videoKey,
                    item.subId,
                    item.originData,
                    item.iFlowType,
                    true
                )
            }
        }
    }

    /**
     * Sends the already toggled isLike. The callback gets a throwable on failure and null
     * otherwise.
     */
    private fun clickLikes(item: LandscapeVideoVo) {
        mLandscapeVm.reportLikeState(item.isLike, item) {
            it?.let { throwable -> ToastUtils.showShort("reportLike error:${throwable.message}") }
        }
    }

    /**
     * Flips the follow state recorded in mCollectMap for the uploader and updates the UI only
     * after the reported state comes back.
     */
    private fun clickFollow(
        item: LandscapeVideoVo,
        holder: VH
    ) {
        // Nothing happens when the uploader has no sharkId.
        item.uploader.sharkId?.let { shark ->
            val doFollow = !(mCollectMap[shark] ?: false)
            // newState of 0 or more counts as success. It is stored in followState, recorded in
            // mCollectMap, and refreshes this button and its neighbours. A negative value only
            // shows a failure toast and changes nothing.
            mLandscapeVm.reportFollowState(shark, doFollow) { newState ->
                if (newState > (-1)) {
                    if (doFollow) {
                        // A new follow shows the snackbar prompt, and an unfollow shows a plain
                        // toast.
                        showLandscapeCollect(shark)
                    } else {
                        ToastUtils.showShort(R.string.app_cancel_follow_success_text)
                    }
                    item.uploader.followState = newState
                    mCollectMap[shark] = doFollow
                    updateFollowStatus(item, holder)
                    notifyFollows(holder.adapterPosition)

                } else {
                    ToastUtils.showLong(if (doFollow) R.string.app_follow_fail_text else R.string.app_cancel_follow_fail_text)
                }
            }
        }
    }

    /**
     * PLAY_MODE_NATURAL shows the overlay views, and any other mode hides them.
     */
    private fun updatePlayModeUi(
        item: LandscapeVideoVo,
        playUiMode: Int,
        holder: VH
    ) {
        val showStatus = when (playUiMode) {
            SharkPlayerConstants.PLAY_MODE_NATURAL -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        // 通知外层UI
        mLsVm.postPlayUiModeValue(playUiMode)

        // For rows other than iFlowType 0, the avatar and follow button are not touched here, so
        // they stay as onBindViewHolder left them (GONE).
        if (item.iFlowType == 0){
            holder.viewData.ivLandscapeItemUserAvatar.visibility = showStatus
            // 是否作者自己
            if (mGlobalVM.isSelf(item.uploader.sharkId)) {
                // 作者模式： 隐藏follow button
                holder.viewData.tvLandscapeItemFollow.visibility = View.GONE
            } else {
                // show
                holder.viewData.tvLandscapeItemFollow.visibility = showStatus
            }
        }

        holder.viewData.tvLandscapeItemNickname.visibility = showStatus
        holder.viewData.tvLandscapeItemTitle.visibility = showStatus
        holder.viewData.lavLandscapeItemLike.visibility = showStatus
        holder.viewData.ivLandscapeItemShare.visibility  = showStatus
    }

    // 根据关注记录刷新关注按钮
    private fun updateFollowStatus(
        item: LandscapeVideoVo,
        holder: VH
    ) {
        // 当前关注状态
        val followState =
            holder.viewData.tvLandscapeItemFollow
        // The text and colour come only from mCollectMap, not from uploader.followState. An
        // unrecorded uploader shows the follow text in mFollowColor.
        val isCollect = mCollectMap[item.uploader.sharkId ?: ""] ?: false
        if (!isCollect) {
            followState.text = Utils.getApp().getString(R.string.app_add_xin_follow)
            followState.setTextColor(mFollowColor)
        } else {
            followState.text = Utils.getApp().getString(R.string.app_add_xin_unfollow)
            followState.setTextColor(mUnFollowColor)
        }
    }

    /**
     * Runs inside LandscapeItemVM.uiCoroutine. It builds a transparent snackbar on the top
     * activity's content view with the custom toast layout added at full width.
     */
    private fun showLandscapeCollect(shark: String) {
        mLandscapeVm.uiCoroutine {
            val card = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            SnackbarUtils.with(ActivityUtils.getTopActivity().findViewById(android.R.id.content))
                .setBgColor(Color.TRANSPARENT)
                .setDuration(0).setBottomMargin(150)
                .show()
            SnackbarUtils.addView(R.layout.layout_landscape_collect_toast, card)
            val view = SnackbarUtils.getView()
            view.findViewById<TextView>(R.id.tv_landscape_toast_hint)
                .setText(R.string.app_landscape_follow_hint)
            // The hint opens the user centre for the uploader who was just followed.
            view.findViewById<TextView>(R.id.tv_landscape_collect_hint).clickThrottleFirst {
                val topActivity = ActivityUtils.getTopActivity()
                UserCenterActivity.start(topActivity, shark)
            }
        }
    }

    /**
     * With no network it returns false without any message. When not signed in, it shows the login
     * dialog and returns false.
     */
    private fun isAllowOperation(): Boolean {
        // 无网络判断
        if (!GlobalHelper.isNetWorkEnable()) {
            return false
        }

        // 是否登录
        if (!mGlobalVM.hasSignIn()) {
            mGlobalVM.showToLoginDialog(null, 2000L, false) {}
            return false
        }
        return true
    }
}
