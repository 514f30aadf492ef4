/*
 * Runs an in-game overlay made of two window-manager views: the decor view of a dialog window that
 * hosts GameSpaceView, and a separate PlayVideoView window. A remote host drives it through the
 * IWindowOverlayCallback stub, and each stub method only posts a message to a main-looper Handler,
 * so all view work runs on the UI thread. onActivityCreated leads to windowInit, which builds the
 * window and views; show leads to showView, setWindowAnimations and addDecorView; hide leads to
 * hideView and removeDecorView; destroy tears everything down. initHelper must run before the stub
 * is handed out. mDialogShowing, isAttaching and the companion flag needShowState coordinate the
 * show and hide requests.
 */
package com.mivarex.discovery.view.gamespace

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.gamespaceview.impl.OnVideoListImpl
import com.mivarex.discovery.gamespaceview.impl.VideoDataImpl
import com.mivarex.discovery.gamespaceview.pojo.ChannelVo
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo
import com.mivarex.discovery.gamespaceview.pojo.VideoVo
import com.mivarex.discovery.gamespaceview.view.GameSpaceView
import com.mivarex.discovery.gamespaceview.view.PlayVideoView
import com.mivarex.discovery.gamespaceview.view.VideoView
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.LandscapeVideoVo
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.ShareInfoVo
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.repo.convert
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.mivarex.discovery.view.activity.LandScapeMomentVideoDetailActivity
import com.mivarex.discovery.view.activity.MainTutorialActivity
import com.mivarex.discovery.view.activity.SettingsHostActivity
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.discovery.view.adapter.BindingAdapter
import com.mivarex.discovery.view.gamespace.bean.GameSpaceFollowResult
import com.mivarex.discovery.view.gamespace.bean.GameSpaceShareResult
import com.mivarex.discovery.view.widget.LikeLayout
import com.mivarex.discovery.viewmodel.LandscapeItemVM
import com.mivarex.gamelauncher.IWindowOverlay
import com.mivarex.gamelauncher.IWindowOverlayCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.Orientation
import org.jetbrains.anko.dip

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Process-wide singleton: the constructor is private, and the only instance comes from
 * getInstance.
 */
class GameSpaceHelper private constructor() {
    /**
     * Preference store that the permission-granted message writes its two boolean flags into.
     */
    private val mSp: SPUtils = SPUtils.getInstance("discovery")
    private var mWindowManager: WindowManager? = null
    private var mContext: Context? = null
    /**
     * Overlay bounds set by windowInit: full screen width, top taken from a dimension resource,
     * bottom taken from the host rect. They size the main window and give the play window its y.
     */
    private val mShowRect: Rect = Rect()
    /**
     * The dialog is never shown itself; it is created only to obtain a Window whose decor view is
     * added to the window manager by hand.
     */
    private var mDialog: Dialog? = null
    private var mWindow: Window? = null
    /**
     * Built from mWindow.attributes by generateLayoutParams every time setWindowAnimations runs.
     */
    private var mLayoutParams: LayoutParams? = null
    /**
     * Rebuilt fresh on each setWindowAnimations call; fullScreen and exitFullScreen change its
     * size and position in place and reapply it.
     */
    private var playVideoViewParams: LayoutParams? = null
    private var mContainer: GameSpaceView? = null
    private var mPlayVideoView: PlayVideoView? = null
    private var mDecorView: View? = null

    private val mGameSpaceVm by lazy { GameSpaceVM() }
    private val mGlobalVM by lazy { GlobalVM.getInstance() }

    /**
     * Remote host handle received in onActivityCreated; used to report viewPrepare results and to
     * send WHAT_PERMISSION_DENIED back.
     */
    private var mWindowOverlay: IWindowOverlay? = null

    /**
     * Makes onDestroy finish all activities at most once per session; onActivityCreated resets it
     * to false.
     */
    private var isDestroy = false

    /**
     * Stays null until initHelper runs, and a new stub instance is created on every successful
     * initHelper call.
     */
    var windowOverlayCallback: IWindowOverlayCallback.Stub? = null
        private set

    companion object {
        /**
         * Bit-style direction codes received as arg1 of show and hide; setWindowAnimations acts
         * only on LEFT and RIGHT and returns false for any other value.
         */
        private const val DIRECTION_LEFT = 1
        private const val DIRECTION_TOP = 2
        private const val DIRECTION_RIGHT = 4
        private const val DIRECTION_BOTTOM = 8

        /**
         * Message codes handled by mHandler. WHAT_DETACH_WINDOW and WHAT_PERMISSION_GRANTED are
         * never posted by the stub's own methods, so they can arrive only through execute.
         */
        private const val WHAT_ATTACH_WINDOW = 1
        private const val WHAT_DETACH_WINDOW = 2
        private const val WHAT_ON_RESUME = 3
        private const val WHAT_ON_PAUSE = 4
        private const val WHAT_SHOW_WINDOW = 5
        private const val WHAT_HIDE_WINDOW = 6
        /**
         * Written directly on the binder thread in show and hide, before the message is queued, so
         * it always holds the latest request. addDecorView and the attach listener read it to drop
         * a show that a later hide has overtaken.
         */
        var needShowState = false
        private const val WHAT_ON_DESTROY = 7
        private const val WHAT_PERMISSION_GRANTED = 1001
        /**
         * Sent back to the host from onResume when the protocol has not been agreed.
         */
        private const val WHAT_PERMISSION_DENIED = 1002

        private val lockObj = Any()

        private val gameSpaceHelper by lazy { GameSpaceHelper() }

        /**
         * The lazy delegate creates the instance on first call; later calls return that same
         * object.
         */
        fun getInstance(): GameSpaceHelper {
            synchronized(lockObj) {
                return gameSpaceHelper
            }
        }
    }

    private var mHandler: Handler? = null
    private var mDialogShowing = false

    /**
     * Does nothing while mContext is set. onDestroy clears mContext, so a later call builds a new
     * handler and a new callback stub, and the host must then be given the new
     * windowOverlayCallback.
     */
    fun initHelper(context: Context) {
        if (this.mContext != null) return
        LogUtils.i("init")
        this.mContext = context.applicationContext

        // Bound to the main looper so messages posted from binder threads run UI code on the main
        // thread.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT_DETACH_WINDOW -> {
                        LogUtils.i("DETACH")
                        // A detach request takes the same teardown path as WHAT_ON_DESTROY.
                        onDestroy()
                    }

                    WHAT_ATTACH_WINDOW -> {
                        LogUtils.i("init")
                        val bundle = msg.data
                        // The keys "attrs" and "rect" must match the ones onActivityCreated puts
                        // into the bundle.
                        val windowParams = bundle.getParcelable<LayoutParams>("attrs")
                        val rect = bundle.getParcelable<Rect>("rect")
                        windowInit(windowParams, rect)
                    }

                    WHAT_ON_RESUME -> {
                        LogUtils.i("RESUME")
                        onResume()
                    }

                    WHAT_ON_PAUSE -> {
                        LogUtils.i("PAUSE")
                        onPause()
                    }

                    WHAT_SHOW_WINDOW -> {
                        LogUtils.i("SHOW")
                        showView(msg.arg1)
                    }

                    WHAT_HIDE_WINDOW -> {
                        LogUtils.i("HIDE")
                        hideView(msg.arg1)
                    }

                    WHAT_ON_DESTROY -> {
                        LogUtils.i("DESTROY")
                        onDestroy()
                    }

                    WHAT_PERMISSION_GRANTED -> {
                        // The third argument asks SPUtils to commit synchronously, so both flags
                        // are stored before the handler returns.
                        mSp.put(
                            "user_agreement_and_policy_summary",
                            true,
                            true
                        )
                        mSp.put("network_access_state", true, true)
                        LogUtils.d("handleMessage: 已同意联网、用户协议、隐私政策")
                    }
                }
            }
        }
        initCallBack()
    }

    private fun initCallBack() {
        // Stub methods run on binder threads and mostly just post to mHandler. When mHandler is
        // null, before initHelper or after onDestroy, the requests are silently dropped.
        windowOverlayCallback = object : IWindowOverlayCallback.Stub() {
            override fun onActivityCreated(
                windowOverlay: IWindowOverlay,
                attrs: LayoutParams,
                rect: Rect
            ) {
                LogUtils.i("onActivityCreated, $rect")
                // Clearing isDestroy lets the next teardown finish activities again.
                isDestroy = false
                // The receiver is unregistered before it is registered so a repeated
                // onActivityCreated never leaves a double registration; both calls swallow their
                // exceptions.
                unRegisterExitBroadCast()
                registerExitBroadCast()
                mWindowOverlay = windowOverlay
                val msg = mHandler?.obtainMessage(WHAT_ATTACH_WINDOW)
                val bundle = Bundle()
                bundle.putParcelable("attrs", attrs)
                bundle.putParcelable("rect", rect)
                msg?.data = bundle
                msg?.sendToTarget()
            }

            override fun onResume() {
                LogUtils.i("onResume")
                mHandler?.sendEmptyMessage(WHAT_ON_RESUME)
            }

            override fun onPause() {
                LogUtils.i("onPause")
                mHandler?.sendEmptyMessage(WHAT_ON_PAUSE)
            }

            override fun execute(msg: Message?) {
                LogUtils.i("execute")
                // The incoming message is copied (what, args, data) and the copy is posted, so the
                // handler dispatches on its what, for example 1001 to store the permission flags
                // or 2 to tear down.
                val message = Message.obtain(msg)
                mHandler?.sendMessage(message)
            }

            override fun onDestroy() {
                LogUtils.i("onDestroy")
                mHandler?.sendEmptyMessage(WHAT_ON_DESTROY)
            }

            override fun show(direction: Int) {
                LogUtils.i("show")
                // Set before the message is posted, so a hide that arrives during a pending attach
                // is still visible to addDecorView and the attach listener.
                needShowState = true
                Message.obtain().apply {
                    what = WHAT_SHOW_WINDOW
                    arg1 = direction
                }.also {
                    mHandler?.sendMessage(it)
                }
            }

            override fun hide(direction: Int) {
                LogUtils.i("hide")
                needShowState = false
                Message.obtain().apply {
                    what = WHAT_HIDE_WINDOW
                    arg1 = direction
                }.also {
                    mHandler?.sendMessage(it)
                }
            }

            override fun onClick() {
                LogUtils.i("onClick")
            }
        }
    }


    /**
     * Tears the overlay down when the system broadcasts ACTION_CLOSE_SYSTEM_DIALOGS with a reason
     * extra equal to "smartswitchoff"; other reasons are ignored. onReceive runs on the main
     * thread, so calling onDestroy directly is consistent with the handler path.
     */
    private val mCloseSystemDialogsReceiver = object : BroadcastReceiver() {

        val SYSTEM_DIALOG_REASON_SMART_SWITCH_OFF: String =
            "smartswitchoff"

        // 实现 onReceive 回调方法
        override fun onReceive(context: Context?, intent: Intent?) {
            // 检查这是不是想要的意图
            if (intent?.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS){
                val reason = intent?.getStringExtra("reason")
                if (reason == SYSTEM_DIALOG_REASON_SMART_SWITCH_OFF) {
                   onDestroy()
                }
            }
        }
    }


    /**
     * Navigation callbacks from the overlay's video list. Each one first finishes all app
     * activities, then starts the target screen from the application context held in mContext.
     */
    private val videoListImpl = object : OnVideoListImpl {
        override fun jumpHorizontalMomentDetail(
            item: VideoVo?,
            videos: ArrayList<VideoVo>?
        ) {
            // A null or empty list opens nothing and finishes no activities.
            if (videos.isNullOrEmpty()) return
            ActivityUtils.finishAllActivities()
            LandScapeMomentVideoDetailActivity.start(
                mContext,
                Orientation.LANDSCAPE,
                item?.convert(MomentItemVo.VideoVo()),
                videos.map { it.convert(MomentItemVo.VideoVo()) },
                ""
            )
        }

        override fun jumpSwitchAct() {
            ActivityUtils.finishAllActivities()
            mContext?.let {
                SettingsHostActivity.startAISwitch(it)
            }

        }

        override fun jumpVideoEditorChoiceAct() {
            ActivityUtils.finishAllActivities()
            mContext?.let {
                EditorVideoActivity.start(
                    it,
                    "game_space",
                    "ss_window"
                )
                AppNormalDot.dotCorePageBrowsing(
                    "ss_window",
                    "detail_page",
                    GlobalVM.getInstance().loginStateInt
                )
            }
        }

        override fun jumpTutorial() {
            ActivityUtils.finishAllActivities(true)
            mContext?.let {
                MainTutorialActivity.starter(it, "gamespaceview")
            }
        }
    }

    /**
     * Data and interaction callbacks for the video views. Results flow back through mGameSpaceVm
     * and then into mContainer.
     */
    private val videoViewImpl = object : VideoDataImpl {
        override fun initData(channel: ChannelVo.Info) {
            LogUtils.d("initData playVideoView request data ")
            // Rebuilds the view-layer channel info as the app-layer ChannelVo.Info that the view
            // model takes.
            val info = com.mivarex.discovery.pojo.ChannelVo.Info(
                channel.channelId,
                channel.channelName,
                channelEventId = channel.channelEventId
            )
            mGameSpaceVm.initParams(info) { isFromServer, data ->
                LogUtils.d("initData playVideoView request callback size ${data?.size ?: 0} isFromServer $isFromServer")
                // The callback converts each returned item to GameSpaceLandscapeVideoVo; null data
                // passes null through to refreshVideoView.
                mContainer?.refreshVideoView(isFromServer, data?.map { it.convert(GameSpaceLandscapeVideoVo()) })
            }
        }

        override fun isSelf(sharkId: String): Boolean {
            return mGlobalVM.isSelf(sharkId)
        }

        override fun hasSignIn(): Boolean {
            return mGlobalVM.hasSignIn()
        }

        override fun gotoLogin() {
            ActivityUtils.finishAllActivities()
            mContext?.let { GameSpaceShowDialogActivity.showLoginDialog(it) }
        }

        // Stretches the separate play window to the full screen at the origin, then lets the
        // container switch its own layout.
        override fun fullScreen() {
            playVideoViewParams?.let {
                it.width = ScreenUtils.getScreenWidth()
                it.height = ScreenUtils.getScreenHeight()
                it.x = 0
                it.y = 0
            }
            mWindowManager?.updateViewLayout(mPlayVideoView, playVideoViewParams)
            mContainer?.fullScreen()
        }

        // Restores the docked geometry from dp constants and mShowRect.top, not from the dimension
        // resources used on show. Example at density 3 with a 2400 px screen: 327 dp is 981 px,
        // giving width 1419 and x 906 (302 × 3).
        override fun exitFullScreen() {
            playVideoViewParams?.let {
                it.width =
                    (ScreenUtils.getScreenWidth() - (mContext?.dip(327) ?: 0))
                it.height =
                    (mContext?.resources?.getDimension(R.dimen.space_height)?.toInt() ?: 0)
                it.x = mContext?.dip(302) ?: 0
                it.y = mShowRect.top
            }
            mWindowManager?.updateViewLayout(mPlayVideoView, playVideoViewParams)
            mContainer?.exitFullScreen()
        }


        override fun share(item: GameSpaceLandscapeVideoVo) {
            val shareInfoVo = ShareInfoVo()
            shareInfoVo.videoType = RecordEnum.VideoType.costCode(item.videoType)
            shareInfoVo.shareUri = item.shareUrl
            shareInfoVo.title = item.title
            shareInfoVo.subTitle = item.subTitle
            shareInfoVo.imagePath = item.coverKey
            val actionVo = ActionVo(item.videoId, item.isCollected, item.originData)
            // The observer is registered before the dialog opens; onShareResult delivers the
            // result and then unregisters it.
            GameSpaceObservable.getInstance().addObserver(observable)
            ActivityUtils.finishAllActivities()
            mContext?.let { GameSpaceShowDialogActivity.startShareDialog(it, shareInfoVo, actionVo) }
        }


        override fun onDoubleTap(
            e: MotionEvent,
            item: GameSpaceLandscapeVideoVo,
            mLikeDrawable: Drawable?,
            flLandscapeContainerItem: FrameLayout,
            lavLandscapeItemLike: LottieAnimationView
        ) {
            // Returns without changing the item if mContext or the drawable is null; otherwise it
            // draws the heart at the tap point.
            LikeLayout.addHeartView(e, mContext ?: return, mLikeDrawable ?: return, flLandscapeContainerItem)
            item.isLike = true
            var likeNum = item.likeNum
            if (item.isLike) {
                // Example: likeNum 5 becomes 6, the like animation plays, and the liked state is
                // reported through clickLikes.
                likeNum++
                item.likeNum = likeNum
                BindingAdapter.loadLikeAnim(lavLandscapeItemLike, true)
                clickLikes(item)
            }
        }

        override fun clickLikes(item: GameSpaceLandscapeVideoVo) {
            // The callback receives an error or null; a toast with the error message is shown only
            // when the error is non-null.
            mGameSpaceVm.reportLikeState(item.isLike, item.convert(LandscapeVideoVo())
            ) { it ->
                it?.let {
                    ToastUtils.showShort("reportLike error:${it.message}")
                }
            }
        }

        override fun clickFollow(item: GameSpaceLandscapeVideoVo) {
            // Does nothing when the uploader has no sharkId.
            item.uploader.sharkId?.let {
                // A followState of 0 makes this a follow request; any other value makes it an
                // unfollow.
                val isFollow = item.uploader.followState == 0
                GameSpaceObservable.getInstance().addObserver(observable)
                mGameSpaceVm.reportFollowState(it,isFollow){ code ->
                    GameSpaceObservable.getInstance().setFollowResult(GameSpaceFollowResult(code,item))
                    if (isFollow) showLandscapeCollect(it)
                }

            }
        }

        override fun swipe(swipeType: Int,swipeItemCount:Int) {
          // Maps VideoView swipe codes to view-model actions; any unknown code counts as a
          // load-more without a swipe.
          val action =  when(swipeType) {
                VideoView.LOAD_MORE_SWIPE -> LandscapeItemVM.SwipeAction.LOADMORE_SWIPE
                VideoView.REFRESH_SWIPE -> LandscapeItemVM.SwipeAction.REFRESH_SWIPE
                else -> LandscapeItemVM.SwipeAction.LOADMORE_NOT_SWIPE
            }
            mGameSpaceVm.swipe(action,swipeItemCount)
        }

        override fun singleTopClick() {
            mContainer?.togglePlayMode()
        }

    }

    /**
     * One-shot observer: after each share or follow result it removes itself, so every share or
     * follow call has to add it again.
     */
    val observable = object : GameSpaceObserver() {
        override fun onShareResult(gameSpaceShareResult: GameSpaceShareResult?) {
            super.onShareResult(gameSpaceShareResult)
            gameSpaceShareResult?.apply {
                mContainer?.shareResult(isFav, videoId)
            }
            GameSpaceObservable.getInstance().deleteObserver(this)
        }

        override fun onFollowResult(followResult: GameSpaceFollowResult?) {
            super.onFollowResult(followResult)
            followResult?.apply {
                mContainer?.followResult(result,gameSpaceLandSpaceVideoVo)
            }
            GameSpaceObservable.getInstance().deleteObserver(this)
        }
    }

    /**
     * runCatching keeps a duplicate registration or a null context from throwing to the caller.
     */
    private fun registerExitBroadCast() = kotlin.runCatching {
        mContext?.registerReceiver(
            mCloseSystemDialogsReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    /**
     * Unregistering a receiver that is not registered throws; runCatching swallows that.
     */
    private fun unRegisterExitBroadCast() = kotlin.runCatching {
        mContext?.let { it.unregisterReceiver(mCloseSystemDialogsReceiver) }
    }

    /**
     * Teardown order: stop the receiver, mark the overlay hidden, destroy the container, clear and
     * drop the handler so queued show or hide messages never run, dismiss the dialog, remove both
     * windows, and drop the view and context references. Everything sits in one runCatching, so an
     * exception silently skips the remaining steps.
     */
    private fun onDestroy() {
        kotlin.runCatching {
            unRegisterExitBroadCast()
            mDialogShowing = false
            mContainer?.onDestroy()
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null
            mDialog?.dismiss()
            removeDecorView("destroy")
            mPlayVideoView = null
            mContainer = null
            mContext = null
        }
        // Finishes all activities only once per session, and only when the app is in the
        // background.
        if (!isDestroy && !AppUtils.isAppForeground()) {
            isDestroy  = true
            ActivityUtils.finishAllActivities()
        }
    }

    /**
     * Stays true while a system-account authorization is in flight, so checkSystemAccount never
     * starts a second one.
     */
    private var isRequestLogin = false
    /**
     * The last direction passed to showView; onResume reuses it to show the overlay again.
     */
    private var currentDirection = DIRECTION_LEFT

    /**
     * If the protocol has not been agreed, the host receives WHAT_PERMISSION_DENIED and nothing
     * else happens. Otherwise the account is synced; a hidden overlay is shown again in
     * currentDirection, and a visible one refreshes its switch state and resumes the container.
     */
    private fun onResume() {

        if (!GlobalHelper.isProtocolAgreed()) {
            try {
                val msg = Message.obtain()
                msg.what = WHAT_PERMISSION_DENIED
                mWindowOverlay?.callback(msg)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            return
        }

        checkSystemAccount()
        if (!mDialogShowing && GlobalHelper.isProtocolAgreed()) {
            showView(currentDirection)
        } else {
            mGlobalVM.obtainSharkGameList {
                // The switch counts as on if any game in the list has isSwitchState set, or if the
                // float ball's manual switch is on.
                val switch = it.find { it.isSwitchState } != null
                mContainer?.show(
                    0,
                    switch || FloatBallHelper.getManualSwitchState()
                )
            }
            mContainer?.onResume()
        }
    }

    private fun onPause() {
        mContainer?.onPause()
    }

    /**
     * When the protocol has not been agreed, the agreement dialog opens instead and no window is
     * added. The windows are added only on the transition from hidden to showing, but the
     * container's switch state is refreshed on every call.
     */
    private fun showView(direction: Int) {
        currentDirection = direction
        if (!GlobalHelper.isProtocolAgreed()) {
            LogUtils.i("need agree protocol")
            ActivityUtils.finishAllActivities()
            mContext?.let { GameSpaceShowDialogActivity.showAgreementPrivacyHorizontalDialog(it) }
            return
        }
        checkSystemAccount()
        LogUtils.i("isShowing $mDialogShowing")
        if (!mDialogShowing) {
            mDialogShowing = true
            setWindowAnimations(direction, false)
            addDecorView(mLayoutParams)
        }
        mGlobalVM.obtainSharkGameList {
            val switch = it.find { it.isSwitchState } != null
            mContainer?.show(
                0,
                switch || FloatBallHelper.getManualSwitchState()
            )
        }
    }

    private fun checkSystemAccount() {
        // Three cases. If the system account is logged in but the app is not signed in, and no
        // request is pending, authorization starts and the flag clears in its callback. If the
        // system account is logged out while the app is signed in, the app logs out. Otherwise
        // nothing happens.
        if (!isRequestLogin && !mGlobalVM.hasSignIn() && AppUtil.getSystemBsAccLoginState(Utils.getApp()) == true) {
            isRequestLogin = true
            mGlobalVM.requestBsAuthorize(Utils.getApp(), true) {
                isRequestLogin = false
            }
        } else {
            if (AppUtil.getSystemBsAccLoginState(Utils.getApp()) == false && mGlobalVM.hasSignIn()) {
                mGlobalVM.loginOut()
            }
        }
    }

    /**
     * The direction's animation is applied to both attached windows before they are removed, so
     * the exit animation matches the requested side. The flags and the container are updated even
     * when no window exists.
     */
    private fun hideView(direction: Int) {
        if (mWindowManager != null && mDecorView != null) {
            // 设置window属性修改，播放退出动画
            setWindowAnimations(direction, true)
            removeDecorView("hideView")
        }
        mDialogShowing = false
        mContainer?.hide(0)
    }

    /**
     * Set when both windows are added and cleared by the decor view's attach or detach callback;
     * while it is set, further add requests are ignored.
     */
    private var isAttaching = false
    private fun addDecorView(layoutParams: LayoutParams?) {
        LogUtils.i("addDecorView $needShowState")
        // needShowState is false when a hide arrived after this show was queued; the add is then
        // cancelled and any attached views are removed.
        if (!needShowState) {
            mDialogShowing =  false
            removeDecorView("addDecorView false")
            return
        }
        kotlin.runCatching {
            if (isAttaching) {
                return@runCatching
            }
            isAttaching =  true
            // The decor window is added before the play window, so the play window sits above it.
            mWindowManager?.addCusView(mDecorView, layoutParams)
            mWindowManager?.addCusView(mPlayVideoView, playVideoViewParams)
            LogUtils.i("addDecorView $mDecorView")
            mDecorView?.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    LogUtils.i("$v attach to window needShowState $needShowState")
                    // Covers a hide that lands between addView and the actual attach: the views
                    // are removed as soon as they attach.
                    if (!needShowState) removeDecorView("attach to window but need remove")
                    isAttaching = false
                    v.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    isAttaching = false
                    v.removeOnAttachStateChangeListener(this)
                }
            })
        }.getOrElse {
            it.printStackTrace()
        }
    }

    /**
     * Also finishes GameSpaceShowDialogActivity, so a dialog opened from the overlay does not
     * outlive it. Any exception is printed, not thrown.
     */
    private fun removeDecorView(reason: String) = kotlin.runCatching {
        LogUtils.i("removeDecorView $reason")
        LogUtils.i("removeDecorView $mDecorView ${mDecorView?.isAttachedToWindow}")
        ActivityUtils.finishActivity(GameSpaceShowDialogActivity::class.java)
        mWindowManager?.removeCusView(mDecorView)
        mWindowManager?.removeCusView(mPlayVideoView)
    }.exceptionOrNull()?.printStackTrace()

    /**
     * Regenerates both layout params first, so the sizes follow mShowRect and any full-screen
     * geometry is discarded. The two windows get opposite slide styles. When hide is true, the
     * params are pushed to the windows that are still attached so their removal uses these
     * animations. Returns true only when a style was applied.
     */
    private fun setWindowAnimations(direction: Int, hide: Boolean): Boolean {
        generateLayoutParams()
        generatePlayViewLayoutParams()
        LogUtils.i("setWindowAnimations $direction $mDecorView")
        when (direction) {
            DIRECTION_LEFT -> {
                if (mDecorView != null) {
                    if (mLayoutParams == null) {
                        return false
                    }
                    mLayoutParams?.windowAnimations = R.style.OverlayWindowAnimLeft
                    playVideoViewParams?.windowAnimations = R.style.OverlayWindowAnimRight

                    if (hide) {
                        if (mDecorView != null && mDecorView!!.isAttachedToWindow) {
                            mWindowManager?.updateViewLayout(mDecorView, mLayoutParams)
                        }
                        if (mPlayVideoView != null && mPlayVideoView!!.isAttachedToWindow) {
                            mWindowManager?.updateViewLayout(mPlayVideoView, playVideoViewParams)
                        }
                    }
                    return true
                }
            }

            // Mirror of the LEFT case with the two styles swapped; it bails out when the main
            // params already carry the right-slide style.
            DIRECTION_RIGHT -> {
                if (mDecorView != null) {
                    if (mLayoutParams != null
                        && mLayoutParams?.windowAnimations == R.style.OverlayWindowAnimRight
                    ) {
                        return false
                    }
                    mLayoutParams?.windowAnimations = R.style.OverlayWindowAnimRight
                    playVideoViewParams?.windowAnimations = R.style.OverlayWindowAnimLeft

                    if (hide) {
                        if (mDecorView != null && mDecorView!!.isAttachedToWindow) {
                            mWindowManager?.updateViewLayout(mDecorView, mLayoutParams)
                        }

                        if (mPlayVideoView != null && mPlayVideoView!!.isAttachedToWindow) {
                            mWindowManager?.updateViewLayout(mPlayVideoView, playVideoViewParams)
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Null params or rect from the host, or a dialog without a window, make this report
     * viewPrepare(false). On success it reports viewPrepare(true) once the container is set as the
     * window content.
     */
    private fun windowInit(windowParams: LayoutParams?, rect: Rect?) {
        ActivityUtils.finishAllActivities()
        if (windowParams == null || rect == null) {
            try {
                mWindowOverlay?.viewPrepare(false)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            return
        }
        mDialogShowing = false
        val context = mContext ?: return
        // The dialog is built on the application context with R.style.TestTheme only to get its
        // Window.
        mDialog = Dialog(context.applicationContext, R.style.TestTheme).apply {
            mWindow = window
        }
        removeDecorView("init")
        mWindow?.let { window ->
            window.setWindowManager(null, windowParams.token, context.packageName, true)
            mWindowManager = window.windowManager
            hideNavigationBar(window)
            // Example: host rect (100, 50, 2000, 1080), a 2400 px screen and a dimension of 220 px
            // give mShowRect (0, 220, 2400, 1080), which is 2400 × 860. rect.top is used only when
            // resources are null.
            val top = context.resources?.getDimension(R.dimen.gxd_dimen_220)?.toInt() ?: rect.top
            rect.set(0, top, ScreenUtils.getScreenWidth(), rect.bottom)
            mShowRect.set(rect)
            LogUtils.v("width:${mShowRect.width()} height:${mShowRect.height()}")

            mContainer = GameSpaceView(context)

            // video
            mPlayVideoView = PlayVideoView(context)
            mPlayVideoView?.apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }.also { mContainer?.addPlayVideoView(it!!) }

            mContainer?.setVideoViewImpl(videoViewImpl)
            mContainer?.setVideoListImpl(videoListImpl)
            // Disables decor fitting so the container can lay out under the system bars.
            setDecorFitsSystemWindows(window, false)
            window.setContentView(mContainer)
            mDecorView = window.decorView
            LogUtils.i("$mContainer $mDecorView")
            mDecorView?.setOnSystemUiVisibilityChangeListener { visibility ->
                LogUtils.i("onSystemUiVisibilityChange, new:" + Integer.toHexString(visibility))
            }
            LogUtils.i("mLayoutParams.flags5 $mLayoutParams")

            try {
                mWindowOverlay?.viewPrepare(true)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            return
        }
        // No window could be obtained from the dialog
        try {
            mWindowOverlay?.viewPrepare(false)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Main window params: size and position from mShowRect, top-left gravity, and a short-edges
     * cutout mode on Android P and later. FLAG_NOT_FOCUSABLE leaves key focus with the underlying
     * game window, and TYPE_DRAWN_APPLICATION ties the window to the host token set in windowInit.
     */
    private fun generateLayoutParams() {
        mLayoutParams = mWindow?.attributes?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            width = mShowRect.width()
            height = mShowRect.height()
            flags = flags or
                LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                LayoutParams.FLAG_NOT_FOCUSABLE
            type = LayoutParams.TYPE_DRAWN_APPLICATION
            softInputMode = LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            format = PixelFormat.RGBA_8888
            windowAnimations = R.style.OverlayWindowAnimLeft
            x = mShowRect.left
            y = mShowRect.top
            gravity = Gravity.START or Gravity.TOP
        }
    }

    /**
     * Play window params: width is the screen width minus one dimension resource, height and x
     * come from two others, and y is mShowRect.top. Each dimension falls back to 0 when mContext
     * is null.
     */
    private fun generatePlayViewLayoutParams() {
        playVideoViewParams = LayoutParams().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            width = ScreenUtils.getScreenWidth() - (mContext?.resources?.getDimension(R.dimen.gxd_dimen_902)?.toInt() ?: 0)
            height = mContext?.resources?.getDimension(R.dimen.gxd_dimen_660)?.toInt() ?: 0
            flags = flags or
                LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                LayoutParams.FLAG_NOT_FOCUSABLE
            type = LayoutParams.TYPE_DRAWN_APPLICATION
            softInputMode = LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            windowAnimations = R.style.OverlayWindowAnimLeft
            format = PixelFormat.RGBA_8888
            x = mContext?.resources?.getDimension(R.dimen.gxd_dimen_832)?.toInt() ?: 0
            y = mShowRect.top
            gravity = Gravity.START or Gravity.TOP
        }
    }

    /**
     * Sticky immersive flags hide both system bars and let the content lay out under them.
     */
    fun hideNavigationBar(window: Window) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun showLandscapeCollect(sharkId: String) {
        // Runs on the main dispatcher because the snackbar and its views must be built on the UI
        // thread, whatever thread the follow callback arrives on.
        GlobalScope.launch(Dispatchers.Main) {
            val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mDecorView?.let {
                // The snackbar is anchored to the overlay's decor view with a transparent
                // background; the custom layout added next supplies the visible toast.
                SnackbarUtils.with(it)
                    .setBgColor(Color.TRANSPARENT)
                    .setDuration(SnackbarUtils.LENGTH_LONG)
                    .setBottomMargin(150)
                    .show()
                SnackbarUtils.addView(R.layout.layout_gamespace_collect_toast, layoutParams)
                SnackbarUtils.getView().apply {
                    findViewById<TextView>(R.id.tv_landscape_toast_hint).setText(R.string.app_landscape_follow_hint)
                    // The throttled click finishes all activities and opens the followed
                    // uploader's user page.
                    findViewById<TextView>(R.id.tv_landscape_collect_hint).clickThrottleFirst {
                        ActivityUtils.finishAllActivities()
                        mContext?.let {
                            UserCenterActivity.start(it,sharkId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls Window.setDecorFitsSystemWindows through reflection; on a platform without that method
     * the exception is printed and nothing changes.
     */
    private fun setDecorFitsSystemWindows(w: Window, fits: Boolean) {
        try {
            val c = Class.forName("android.view.Window")
            val method: Method = c.getMethod("setDecorFitsSystemWindows", Boolean::class.javaPrimitiveType)
            method.invoke(w, fits)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    private fun dp2px(dp: Float): Int {
        val resources = mContext?.resources
        val displayMetrics = resources?.displayMetrics
        // Adds 0.5 before truncating so the result is rounded. Example: 10 dp at density 2.75
        // gives 28.0, returned as 28. With no context, the dp value is returned unscaled.
        val f = dp * (displayMetrics?.density ?: return dp.toInt()) + 0.5f
        return f.toInt()
    }

    /**
     * Public teardown entry; runs onDestroy directly on the caller's thread, not through the
     * handler.
     */
    fun onUnbind() {
        onDestroy()
    }

    /**
     * Adds the view only when it is not already attached, so a repeated show does not add it
     * twice. A null view is a no-op, and exceptions are printed, not thrown.
     */
    fun WindowManager.addCusView(
            view: View? = null,
            layoutParams: ViewGroup.LayoutParams? = null
    ): Unit? = kotlin.runCatching {
        if (view == null) return@runCatching
        val isAttachWindow = view.isAttachedToWindow
        if (!isAttachWindow) {
            addView(view, layoutParams)
        }
    }.exceptionOrNull()?.printStackTrace()

    fun WindowManager.removeCusView(view: View?): Unit? =
        kotlin.runCatching {
            if (view == null) return@runCatching
            if (view.isAttachedToWindow) {
                // removeViewImmediate detaches synchronously, so a following addCusView sees
                // isAttachedToWindow as false.
                removeViewImmediate(view)
            }
        }.exceptionOrNull()?.printStackTrace()
}
