/*
 * Hosts a VideoView together with the landscape controls around it: a channel tab strip, recommend
 * and square buttons, a floating menu with a render-mode switch and a portrait shortcut, and
 * full-screen sizing. A channel change goes through updateChannel, which hands the channel to the
 * VideoDataImpl for loading, tells the VideoView to switch and clear its list, and rebinds the
 * tabs so the highlight moves. Lifecycle calls, data refreshes and share/follow results are passed
 * straight to the VideoView. The code reads mCurrentChannel, isFullScreen, mPlayUiMode and the tab
 * auto-hide job from several click paths. setVideoViewImpl must run before show or any channel
 * change, or no data is requested.
 */
package com.mivarex.discovery.gamespaceview.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.gamespaceview.R
import com.mivarex.discovery.gamespaceview.impl.GameSpaceViewLifeImpl
import com.mivarex.discovery.gamespaceview.impl.VideoDataImpl
import com.mivarex.discovery.gamespaceview.pojo.ChannelVo
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo
import com.mivarex.discovery.gamespaceview.utils.SharkPlayerConstants
import com.mivarex.discovery.gamespaceview.viewmodel.PlayVideoVM
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

class PlayVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    GameSpaceViewLifeImpl {

    /**
     * Set by fullScreen and exitFullScreen; togglePlayUi reads it to decide whether the back
     * button is shown.
     */
    private var isFullScreen = false
    /**
     * Pending auto-hide for the tab strip; it is cancelled before each restart, when the strip
     * closes and in onDestroy.
     */
    private var mTabJob: Job? = null
    /**
     * Stays null until setVideoViewImpl is called, so initData calls before that are skipped by
     * the safe call.
     */
    private var mVideoDataImpl: VideoDataImpl? = null
    /**
     * Menu width measured once after the first layout; toggleMenuAnim uses it for the scale pivot,
     * so a toggle before measuring pivots from 0 minus the logo width.
     */
    private var layoutMenuWidth: Int = 0
    /**
     * Checked when the status icon rotation ends, so in pure mode the icon is hidden once it has
     * turned.
     */
    private var mPlayUiMode = SharkPlayerConstants.PLAY_MODE_PURE
    //tab自动隐藏时间
    private var mTabDismissControlTime = 5 * 1000L
    /**
     * Shared view model that supplies the channel list.
     */
    private val mLsVM by lazy { PlayVideoVM.getInstance() }
    /**
     * A copy taken on first access, which happens in init through initTab; later changes to
     * allChannelInfo are not seen. Index 0 is treated as the recommend channel and index 1 as the
     * first square channel.
     */
    private val channelList by lazy {
        mLsVM.allChannelInfo.toList()
    }
    /**
     * Tabs compare their channelId with this to pick the highlight colour; show treats a channelId
     * of -1 as no channel chosen yet.
     */
    internal var mCurrentChannel: ChannelVo.Info = ChannelVo.Info()

    private val mSelectTextColor by lazy {
        ColorUtils.getColor(R.color.game_space_tab_select_color)
    }

    private val mTextColor by lazy {
        ColorUtils.getColor(R.color.game_space_tab_text_color)
    }

    /**
     * Icon shown on the render button while the adjust-resolution mode is active, that is, the
     * icon of the mode a tap would switch to.
     */
    private val mFullDrawable by lazy {
        Utils.getApp().getDrawable(R.drawable.ic_landscape_full)!!
    }

    /**
     * Icon shown on the render button while any other render mode is active.
     */
    private val mAdjustDrawable by lazy {
        Utils.getApp().getDrawable(R.drawable.ic_game_space_landscape_adjust)!!
    }

    /**
     * Inflates the layout into this FrameLayout first, because every findViewById below and in
     * later methods relies on those child views.
     */
    init {
        View.inflate(context, R.layout.game_space_play_video, this)
        val recyclerView = findViewById<RecyclerView>(R.id.tab_landscape_square)
        initTab(recyclerView)

        findViewById<TextView>(R.id.tv_landscape_square).setOnClickListener {
            clickSquare()
        }

        findViewById<ImageView>(R.id.iv_landscape_status).setOnClickListener {
            // The status arrow has no handler of its own and reuses the square button's behaviour.
            findViewById<TextView>(R.id.tv_landscape_square).callOnClick()
        }

        findViewById<ImageButton>(R.id.ib_landscape_back).setOnClickListener {
            exitFullScreen()
        }

        // Posted so the menu is measured after its first layout pass; hiding it with GONE first
        // would give a width of 0.
        findViewById<LinearLayout>(R.id.layout_menu).post {
            layoutMenuWidth = findViewById<LinearLayout>(R.id.layout_menu).width
            findViewById<LinearLayout>(R.id.layout_menu).visibility = View.GONE
        }

        // Recommend selects channel 0, greys the status arrow, highlights the recommend label and
        // closes the tab strip.
        findViewById<TextView>(R.id.tv_landscape_recommend)
            .setOnClickListener {
                updateChannel(channelList[0])
                findViewById<ImageView>(R.id.iv_landscape_status).setColorFilter(mTextColor)
                updateClickStatus(true)
                showAnimation(true)
            }

        // Opens the menu when it is GONE and closes it otherwise.
        findViewById<ImageView>(R.id.iv_bg)
            .setOnClickListener {
                if (findViewById<LinearLayout>(R.id.layout_menu) == null) return@setOnClickListener
                val layout = findViewById<LinearLayout>(R.id.layout_menu)
                toggleMenuAnim(layout != null && layout.visibility == View.GONE)
            }

        // Starts the main screen by action with a new-task flag, since this view's context is not
        // assumed to be an Activity; a failure is only logged.
        findViewById<TextView>(R.id.tv_landscape_parse_portrait)
            .setOnClickListener {
                kotlin.runCatching {
                    val intent = Intent("com.mivarex.discovery.main")
                    intent.putExtra("trans_flag_1", 1)
                    intent.putExtra("trans_flag_2", "ss_window")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }.fold({
                }, {
                    LogUtils.e("start main home activity error")
                })
            }

        // Switches the global render mode, then relabels the button and shows a toast naming the
        // mode now in use, then closes the menu.
        findViewById<TextView>(R.id.tv_landscape_render)
            .setOnClickListener {
                SharkPlayGlobalConfig.getInstance().changeRenderMode()
                updatePlayRender(SharkPlayGlobalConfig.getInstance().renderMode)
                if (SharkPlayGlobalConfig.getInstance()
                        .renderMode == SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION){
                    ToastUtils.showLong(StringUtils.getString(R.string.game_space_landscape_fit_mode_play))
                }else{
                    ToastUtils.showLong(StringUtils.getString(R.string.game_space_landscape_full_mode_play))
                }
                toggleMenuAnim(false)
            }

        // Tapping the backdrop shown behind the open menu hides it and closes the menu.
        findViewById<View>(R.id.view_float_background)
            .setOnClickListener {
                findViewById<View>(R.id.view_float_background).visibility = View.GONE
                toggleMenuAnim(false)
            }
    }

    /**
     * Shows or hides the floating menu: the logo shrinks while the close icon and menu grow, or
     * the reverse, all over 250 ms. The pivotX animator has equal start and end values, so it only
     * pins the pivot at the menu width minus the logo width; with a menu 300 px wide and a 40 px
     * logo, the menu scales out from x = 260, next to the logo.
     */
    private fun toggleMenuAnim(isShow: Boolean) {
        findViewById<View>(R.id.view_float_background).visibility =
            if (isShow) View.VISIBLE else View.GONE
        val animatorX = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.layout_menu), "pivotX",
            (layoutMenuWidth - findViewById<ImageView>(R.id.iv_logo).width).toFloat(),
            (layoutMenuWidth - findViewById<ImageView>(R.id.iv_logo).width).toFloat()
        )
        // Both lists hold six animators in the same order (logo X, logo Y, close X, close Y, menu
        // alpha, menu scaleX), so the destructuring below reads the same roles in either case.
        val animators =
            if (isShow) {
                listOf(
                    ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_logo), "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_logo), "scaleY", 1f, 0f),
                    ObjectAnimator.ofFloat(
                        findViewById<ImageView>(R.id.iv_close),
                        "scaleX",
                        0f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        findViewById<ImageView>(R.id.iv_close),
                        "scaleY",
                        0f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        findViewById<LinearLayout>(R.id.layout_menu),
                        "alpha",
                        0f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        findViewById<LinearLayout>(R.id.layout_menu),
                        "scaleX",
                        0f,
                        1f
                    )
                )
            } else {
                listOf(
                    ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_logo), "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_logo), "scaleY", 0f, 1f),
                    ObjectAnimator.ofFloat(
                        findViewById<ImageView>(R.id.iv_close),
                        "scaleX",
                        1f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        findViewById<ImageView>(R.id.iv_close),
                        "scaleY",
                        1f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        findViewById<LinearLayout>(R.id.layout_menu),
                        "alpha",
                        1f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        findViewById<LinearLayout>(R.id.layout_menu),
                        "scaleX",
                        1f,
                        0f
                    )
                )
            }
        // A List only offers component1 to component5 for destructuring, so the sixth animator is
        // read by index.
        val (logoAnimatorX, logoAnimatorY, closeAnimatorX, closeAnimatorY, animatorAlpha) = animators
        val animatorScaleX = animators[5]
        val set = AnimatorSet()
        set.duration = 250
        set.playTogether(
            animatorAlpha,
            logoAnimatorX,
            logoAnimatorY,
            closeAnimatorX,
            closeAnimatorY,
            animatorScaleX,
            animatorX
        )
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // Visibility is settled at the end: after showing, the logo is removed; after hiding,
            // the menu and close icon are removed and the logo is kept visible.
            override fun onAnimationEnd(animation: Animator?) {
                if (isShow) {
                    if (findViewById<ImageView>(R.id.iv_logo).visibility == View.VISIBLE) {
                        findViewById<ImageView>(R.id.iv_logo).visibility = View.GONE
                    }
                } else {
                    if (findViewById<LinearLayout>(R.id.layout_menu).visibility == View.VISIBLE) {
                        findViewById<LinearLayout>(R.id.layout_menu).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                    }
                    findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        set.start()
        // Menu and close icon are made visible right after start so the show animation can be
        // seen; on hide the logo comes back at once while the menu fades out.
        if (isShow) {
            findViewById<LinearLayout>(R.id.layout_menu).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
        }
    }

    /**
     * Fills the horizontal tab strip with every channel except index 0. subList(1, size) needs the
     * list to hold at least one channel.
     */
    private fun initTab(tab: RecyclerView) {
        //第0个是《推荐》暂时不加入列表
        val list = channelList.subList(1, channelList.size)
        val binder =
            object : MultiCommonBinder<ChannelVo.Info>(R.layout.game_space_item_tab) {
                // Each bind sets the name, a throttled click that switches channel and restarts
                // the auto-hide timer, and the text colour. The colour is set in both branches
                // because recycled item views keep the previous colour.
                override fun onBindViewHolder(holder: VH, item: ChannelVo.Info) {
                    super.onBindViewHolder(holder, item)
                    holder.itemView.findViewById<TextView>(R.id.tv_tab).text = item.channelName

                    JunkUtil.clickThrottleFirst(holder.itemView) {
                        updateChannel(item)
                        startDismissControlViewTimer()
                    }

                    if (item.channelId == mCurrentChannel.channelId) {
                        holder.itemView.findViewById<TextView>(R.id.tv_tab)
                            .setTextColor(mSelectTextColor)
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_tab)
                            .setTextColor(mTextColor)
                    }
                }
            }
        tab.layoutManager = WrapLinearLayoutManager(
            tab.context,
            RecyclerView.HORIZONTAL
        )
        tab.adapter = MultiTypeAdapter(list).apply {
            register(binder)
        }
    }

    /**
     * 更新频道和更新频道选中高亮，清空数据，请求接口等
     */
    internal fun updateChannel(currentChannel: ChannelVo.Info) {
        // Returns early when the new channel equals the current one, so tapping the selected tab
        // neither clears the list nor requests data again.
        if (mCurrentChannel == currentChannel) return
        mCurrentChannel = currentChannel

        // Asks the data source to load the new channel before the VideoView clears its list, so
        // the old items are gone before new ones arrive.
        mVideoDataImpl?.initData(currentChannel)
        //清除adpater data数据
        findViewById<VideoView>(com.mivarex.discovery.gamespaceview.R.id.video_view)?.setCurrentChannel(
            mCurrentChannel
        )
        findViewById<VideoView>(com.mivarex.discovery.gamespaceview.R.id.video_view)?.clearData()

        // Rebinds every tab so the highlight follows mCurrentChannel.
        findViewById<RecyclerView>(R.id.tab_landscape_square)?.run {
            this.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * tab列表显示时，在mTabDismissControlTime之后自动隐藏
     */
    internal fun startDismissControlViewTimer() {
        // Any running timer is cancelled first, so only one hide is ever pending and each tap
        // pushes the hide back by the full time.
        if (mTabJob != null) {
            cancelDismissControlViewTimer()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.tab_landscape_square)
        // Only schedules when the strip is visible; after 5000 ms on the main thread it calls
        // showAnimation(true), which closes the strip.
        if (recyclerView.visibility == View.VISIBLE) {
            mTabJob = GlobalScope.launch(Dispatchers.Main) {
                delay(mTabDismissControlTime)
                showAnimation(true)
            }
        }
    }

    private fun cancelDismissControlViewTimer() {
        // The job reference is kept after cancel; cancelling an already finished or cancelled job
        // does nothing.
        mTabJob?.cancel()
    }

    private fun clickSquare() {
        // Read before anything changes, so the strip closes if it was open and opens if it was
        // closed.
        val isTabVisible =
            findViewById<RecyclerView>(R.id.tab_landscape_square).visibility == View.VISIBLE
        // Leaving recommend switches to channel 1, so square never stays on the recommend channel;
        // this needs at least two channels.
        if (mCurrentChannel == channelList[0]) {
            updateChannel(channelList[1])
        }

        findViewById<ImageView>(R.id.iv_landscape_status).setColorFilter(mSelectTextColor)
        updateClickStatus(false)
        showAnimation(isTabVisible)
    }

    /**
     * Highlights exactly one of the two labels: true picks recommend, false picks square.
     */
    private fun updateClickStatus(isRecommend: Boolean) {
        if (isRecommend) {
            findViewById<TextView>(R.id.tv_landscape_recommend).setTextColor(mSelectTextColor)
            findViewById<TextView>(R.id.tv_landscape_square).setTextColor(mTextColor)
        } else {
            findViewById<TextView>(R.id.tv_landscape_recommend).setTextColor(mTextColor)
            findViewById<TextView>(R.id.tv_landscape_square).setTextColor(mSelectTextColor)
        }
    }

    /**
     * Opens or closes the tab strip and turns the status arrow to match. isClose rotates the arrow
     * to 0 degrees, otherwise to -90; fillAfter keeps the final angle. The strip slides 50 px and
     * fades over 120 ms.
     */
    private fun showAnimation(isClose: Boolean) {
        val iconAnim = RotateAnimation(
            0f,
            (if (isClose) 0 else -90).toFloat(),
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        iconAnim.interpolator = LinearInterpolator()
        iconAnim.duration = 120
        iconAnim.fillAfter = true
        iconAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // In pure play mode the arrow is hidden once it has turned, as togglePlayUi keeps
                // it hidden in that mode.
                if (mPlayUiMode == SharkPlayerConstants.PLAY_MODE_PURE) {
                    findViewById<ImageView>(com.mivarex.discovery.gamespaceview.R.id.iv_landscape_status)
                        .visibility = View.INVISIBLE
                }
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
        findViewById<ImageView>(com.mivarex.discovery.gamespaceview.R.id.iv_landscape_status)
            .startAnimation(iconAnim)

        val translation = AnimatorSet()
        if (isClose) {
            translation.play(
                ObjectAnimator.ofFloat(
                    findViewById<RecyclerView>(R.id.tab_landscape_square),
                    "translationX",
                    0f,
                    -50f
                )
            ).with(
                ObjectAnimator.ofFloat(
                    findViewById<RecyclerView>(R.id.tab_landscape_square),
                    "alpha",
                    1f,
                    0f
                )
            )

            // Closing stops the auto-hide timer, since there is nothing left to hide.
            cancelDismissControlViewTimer()
        } else {
            translation.play(
                ObjectAnimator.ofFloat(
                    findViewById<RecyclerView>(R.id.tab_landscape_square),
                    "translationX",
                    -50f,
                    0f
                )
            ).with(
                ObjectAnimator.ofFloat(
                    findViewById<RecyclerView>(R.id.tab_landscape_square),
                    "alpha",
                    0f,
                    1f
                )
            )

            // The strip must be VISIBLE before the timer starts, because
            // startDismissControlViewTimer only schedules for a visible strip.
            findViewById<RecyclerView>(R.id.tab_landscape_square).visibility = View.VISIBLE
            startDismissControlViewTimer()
        }
        translation.setDuration(120).start()

        // Added after start, but the end comes 120 ms later, so this listener still receives it
        // and sets the strip to GONE after a close.
        translation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) {
                if (isClose) {
                    findViewById<RecyclerView>(com.mivarex.discovery.gamespaceview.R.id.tab_landscape_square).visibility =
                        View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    /**
     * The label and icon name the mode a tap would switch to: while adjust-resolution is active
     * the button offers full mode, and otherwise fit mode.
     */
    private fun updatePlayRender(renderMode: Int) {
        if (renderMode == SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION) {
            findViewById<TextView>(R.id.tv_landscape_render).text =
                StringUtils.getString(R.string.game_space_landscape_full_mode)
            findViewById<TextView>(R.id.tv_landscape_render).setCompoundDrawablesWithIntrinsicBounds(
                null,
                mFullDrawable,
                null,
                null
            )
        } else {
            findViewById<TextView>(R.id.tv_landscape_render).text =
                StringUtils.getString(R.string.game_space_landscape_fit_mode)
            findViewById<TextView>(R.id.tv_landscape_render).setCompoundDrawablesWithIntrinsicBounds(
                null,
                mAdjustDrawable,
                null,
                null
            )
        }
    }

    /**
     * Pure mode uses INVISIBLE rather than GONE so the layout keeps its space, and clears the
     * arrow's stored rotation. The other modes bring back the labels, arrow and float panel, with
     * the back button only in full screen. The tab strip is not restored here; only
     * showAnimation(false) shows it again.
     */
    fun togglePlayUi(playUiMode: Int) {
        mPlayUiMode = playUiMode
        if (playUiMode == SharkPlayerConstants.PLAY_MODE_PURE) {
            findViewById<ImageButton>(R.id.ib_landscape_back)
                .visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_landscape_recommend)
                .visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_landscape_square)
                .visibility = View.INVISIBLE
            findViewById<RecyclerView>(R.id.tab_landscape_square)
                .visibility = View.INVISIBLE
            // Drops the fillAfter rotation, which would otherwise keep the arrow drawn at its last
            // angle.
            findViewById<ImageView>(R.id.iv_landscape_status).setAnimation(null)
            findViewById<ImageView>(R.id.iv_landscape_status).visibility = View.INVISIBLE

            findViewById<ConstraintLayout>(R.id.cl_landscape_float).visibility = View.INVISIBLE
        } else {
            findViewById<ImageButton>(R.id.ib_landscape_back).visibility =
                if (isFullScreen) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_landscape_recommend).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_landscape_square).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_landscape_status).visibility = View.VISIBLE

            findViewById<ConstraintLayout>(R.id.cl_landscape_float).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        findViewById<VideoView>(com.mivarex.discovery.gamespaceview.R.id.video_view).onResume()
    }

    override fun onPause() {
        findViewById<VideoView>(com.mivarex.discovery.gamespaceview.R.id.video_view).onPause()
    }

    /**
     * Releases the shared global player, stops the pending tab hide so it cannot run on a dead
     * view, then destroys the VideoView.
     */
    override fun onDestroy() {
        SharkPlayGlobalConfig.INSTANCE.releaseTXPlayer()
        cancelDismissControlViewTimer()
        findViewById<VideoView>(com.mivarex.discovery.gamespaceview.R.id.video_view).onDestroy()
    }

    /**
     * Forwards to the VideoView, chooses channel 0 when none is set, and loads data only when the
     * VideoView has none, so showing the view again keeps the loaded list. The default channel is
     * assigned directly, so the VideoView is not cleared and the tabs are not rebound.
     */
    override fun show(direction: Int, isOpenGame: Boolean) {
        LogUtils.d("PlayVideoView show isOpenGame $isOpenGame")
        findViewById<VideoView>(com.mivarex.discovery.gamespaceview.R.id.video_view).show(
            direction,
            isOpenGame
        )
        //还没有选中频道时默认使用第一个频道
        if (mCurrentChannel.channelId == -1L) {
            mCurrentChannel = channelList[0]
        }
        LogUtils.d("PlayVideoView hasData ${findViewById<VideoView>(com.mivarex.discovery.gamespaceview.R.id.video_view).hasData()}")
        if (!findViewById<VideoView>(com.mivarex.discovery.gamespaceview.R.id.video_view).hasData()) {
            mVideoDataImpl?.initData(mCurrentChannel)
        }
    }

    override fun hide(direction: Int) {
        findViewById<VideoView>(com.mivarex.discovery.gamespaceview.R.id.video_view).hide(direction)
    }

    /**
     * Shows the back button and logo group and enlarges both labels to 18sp before the VideoView
     * goes full screen.
     */
    fun fullScreen() {
        this.isFullScreen = true
        findViewById<ImageButton>(R.id.ib_landscape_back).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_landscape_square).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        findViewById<TextView>(R.id.tv_landscape_recommend).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

        findViewById<Group>(R.id.icon_logo).visibility = View.VISIBLE
        findViewById<VideoView>(R.id.video_view).fullScreen()
    }


    /**
     * Undoes fullScreen: labels back to 15sp, back button and logo hidden, and the VideoView and
     * data source told to leave full screen.
     */
    private fun exitFullScreen() {
        this.isFullScreen = false
        findViewById<ImageButton>(R.id.ib_landscape_back).visibility = View.GONE

        findViewById<TextView>(R.id.tv_landscape_recommend).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        findViewById<TextView>(R.id.tv_landscape_square).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

        findViewById<Group>(R.id.icon_logo).visibility = View.GONE

        findViewById<VideoView>(R.id.video_view).exitFullScreen()

        findViewById<VideoView>(R.id.video_view).videoDataImpl?.exitFullScreen()
        // Restores the windowed size: height from the space_height dimension, or 250dp only if the
        // resources are null, and width fixed at 544dp. The params are set again so a new layout
        // pass runs.
        val lp = this.layoutParams
        lp.height =
            context?.resources?.getDimension(R.dimen.space_height)?.toInt() ?: context.dip(250)
        lp.width = context.dip(544)
        this.layoutParams = lp
    }

    /**
     * Stores the data source here for channel changes and gives the same object to the VideoView.
     */
    fun setVideoViewImpl(videoDataImpl: VideoDataImpl) {
        mVideoDataImpl = videoDataImpl
        findViewById<VideoView>(R.id.video_view).videoDataImpl = videoDataImpl
    }

    /**
     * Passes a loaded page of videos to the VideoView, with the flag saying whether it came from
     * the server.
     */
    fun refreshVideoView(
        isFromServer: Boolean,
        it: List<GameSpaceLandscapeVideoVo>
    ) {
        findViewById<VideoView>(R.id.video_view).refreshVideoView(isFromServer, it)
    }

    /**
     * Passes a share or favourite result for one video to the VideoView.
     */
    fun shareResult(fav: Boolean, videoId: Long) {
        findViewById<VideoView>(R.id.video_view).shareResult(fav, videoId)
    }

    /**
     * Passes a follow result for a video to the VideoView.
     */
    fun followResult(result: Int, gameSpaceLandSpaceVideoVo: GameSpaceLandscapeVideoVo) {
        findViewById<VideoView>(R.id.video_view).followResult(result, gameSpaceLandSpaceVideoVo)
    }
}
