/*
 * Shows one two-column or three-column grid of video-editor tool buttons and swaps its contents
 * between the cut, music, effect, sticker and bubble/text menus. Each initXxxMenu call resets the
 * grid's column count and hides or shows the RadioGroup header. It then pushes its own list into
 * the single shared MultiTypeAdapter and installs fresh callbacks on the binders, so the most
 * recent init call decides what a tap does. The cut and music beans are mutable and are edited in
 * place, and notifyMenuData(null) redraws them. State is read from and written to the
 * VideoEditRecode and VideoEditorManager singletons, and record events reach this view through its
 * EditorRecordChangeImpl overrides only between registerOnEditorRecordChangeImpl and
 * unRegisterOnEditorRecodeChangeImpl.
 */
package com.mivarex.discovery.view.widget

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.ugc.TXVideoEditConstants
import android.content.Intent
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.databinding.EditorActionMenu
import com.mivarex.discovery.databinding.TCBubble
import com.mivarex.discovery.databinding.TCPaster
import com.mivarex.discovery.view.activity.EditorMusicActivity
import com.pritelor.discovery.videoeditor.bean.EditorEffectBean
import com.pritelor.discovery.videoeditor.impl.EditorRecordChangeImpl
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditRecodeObserver
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.bubble.LoadConfigFromAssetManager
import com.pritelor.discovery.videoeditor.view.bubble.VideoBubbleInfo
import com.pritelor.discovery.videoeditor.view.sticker.StickerOperationView
import com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.dip

/**
 * Implements EditorRecordChangeImpl so the observer can push cut, volume, music and undo events
 * back into the button states held below.
 */
class EditorMenuView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defaultStyle: Int = 0
) : FrameLayout(context, attributeSet, defaultStyle), EditorRecordChangeImpl {

    internal val mVideoEditManager by lazy {
        VideoEditorManager.getInstance()
    }
    /**
     * Reads the night-mode bits of the application configuration, not this view's context, and is
     * evaluated only on first access; it only picks which icon the first sticker entry uses.
     */
    private val isDarkMode by lazy {
        (Utils.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
    }
    /**
     * Shared edit record that holds reverse, speed, volume, durations and the effect-marking
     * flags; most branches below read it and some write it.
     */
    internal val mVideoEditRecode by lazy { VideoEditRecode.getInstance() }
    private val mVideoEditRecodeObserver by lazy { VideoEditRecodeObserver.getInstance() }
    private val loadConfigFromAssetManager by lazy {
        LoadConfigFromAssetManager.getInstance()
    }

    /**
     * Mutable so handlers can change icon, label and enable in place and then redraw; isGif makes
     * MenuBinder load img as a GIF at 44dp instead of a static 24dp resource.
     */
    open class MenuActionBean(
        var img: Int = 0, var txt: String = "", var enable: Boolean = true,
        var isGif: Boolean = false
    )

    /**
     * Rebuilds the cut and music button states from the record, with reverse taking priority over
     * speed. It only edits the beans; the grid shows them the next time notifyMenuData runs.
     */
    fun initFromRecode() {
        /**
         * While reversed, the speed button is disabled, so only one of reverse and speed can be
         * active.
         */
        if (mVideoEditRecode.isReserve) {
            cutMenuData[0].enable = true
            cutMenuData[0].img = R.drawable.ic_editor_reverse_default
            cutMenuData[1].enable = false
            cutMenuData[1].img = R.drawable.ic_editor_speed_enable_false
        } else if (mVideoEditRecode.confirmSpeed != null) {
            cutMenuData[1].enable = true
            cutMenuData[1].img = R.drawable.ic_editor_speed_default
            //设值当前速度按钮文案
            var speedIndex = speedArray.indexOfFirst {
                // Matches the stored speed value against the second field of speedArray; for
                // example a videoSpeed of 4 gives index 4, label "2".
                it.second == mVideoEditRecode.videoSpeed
            }
            // An unknown speed value falls back to index 2, the "1" entry.
            if (speedIndex == -1) {
                speedIndex = 2
            }
            // Any speed other than the normal index 2 disables the reverse button.
            if (speedIndex != 2) {
                cutMenuData[0].enable = false
                cutMenuData[0].img = R.drawable.ic_editor_reverse_enable_false
            }
            currentSpeed = speedArray[speedIndex]
            // Normal speed shows the plain speed label; any other speed formats its label string,
            // so index 1 fills editor_speed_format with "0.5".
            cutMenuData[1].txt = if (speedIndex == 2) {
                context.getString(R.string.editor_speed_menu)
            } else {
                context.getString(R.string.editor_speed_format, currentSpeed!!.first)
            }
        }
        /**
         * A volume of zero or below switches the original-sound button to its open-sound icon and
         * text.
         */
        if (mVideoEditRecode.videoVolume <= 0) {
            musicMenuData[1].img = R.drawable.ic_editor_menu_open_music
            musicMenuData[1].txt = context.getString(R.string.editor_video_volume_closeed)
        }
    }

    fun unRegisterOnEditorRecodeChangeImpl() {
        mVideoEditRecodeObserver.unRegisterOnEditorRecordChangeImpl(this)
    }

    fun registerOnEditorRecordChangeImpl() {
        mVideoEditRecodeObserver.registerOnEditorRecordChangeImpl(this)
    }

    /**
     * Created once and registered with the adapter in init; the init methods only replace their
     * callbacks, never the binders.
     */
    private val menuBinderObj by lazy { MenuBinder() }
    private val txtColorBinder by lazy { TxtColorBinder() }
    private val stickerBinder by lazy { StickerBinder() }
    private val mBubbleBinder by lazy { BubbleBinder() }

    /**
     * Snapshots of the speed and reverse buttons that recordCurrentCutMenu fills and that
     * onCutStateChange(false) copies back; their empty default label means no snapshot was taken
     * yet.
     */
    private val currentSpeedMenu by lazy { MenuActionBean() }
    private val currentReverseMenu by lazy { MenuActionBean() }

    /**
     * Handlers address these beans by index: 0 is reverse, 1 is speed, 2 is cut, so the order must
     * stay as written.
     */
    internal val cutMenuData by lazy {
        arrayListOf(
            MenuActionBean(R.drawable.ic_editor_reverse_default,
                context.getString(R.string.editor_pushd)),
            MenuActionBean(R.drawable.ic_editor_speed_default,
                context.getString(R.string.editor_speed_menu)),
            MenuActionBean(R.drawable.ic_editor_cut_default,
                context.getString(R.string.editor_menu_cut_video))
        )
    }

    /**
     * Each pair holds the label shown on the speed button and the value compared with videoSpeed;
     * the index equals the value in every entry, and index 2 ("1", 2) is normal speed.
     */
    internal val speedArray = arrayListOf(
        Pair("0.25", 0), Pair("0.5", 1), Pair("1", 2), Pair("1.5", 3), Pair("2", 4)
    )

    /**
     * Index order matches the when in initMusicMenu: 0 choose or edit music, 1 original-sound
     * toggle, 2 voice recording, 3 text-to-speech.
     */
    private val musicMenuData by lazy {
        arrayListOf(
            MenuActionBean(R.drawable.ic_editor_menu_choice_music,
                context.getString(R.string.editor_menu_choice_music)),
            MenuActionBean(R.drawable.ic_editor_menu_close_music,
                context.getString(R.string.editor_close_video_volume)),
            MenuActionBean(
                R.drawable.ic_editor_menu_record_voice,
                context.getString(R.string.editor_menu_record_voice)
            ),
            MenuActionBean(
                R.drawable.ic_editor_tts,
                context.getString(R.string.editor_menu_tts)
            )
        )
    }
    /**
     * Paired with effectType by position, so both lists must keep the same length and order.
     */
    private val effectMenuData by lazy {
        arrayListOf(
            MenuActionBean(R.drawable.item_anim_hd, context.getString(R.string.effect_hd)),
            MenuActionBean(R.drawable.item_anim_train,
                context.getString(R.string.effect_train)),
            MenuActionBean(R.drawable.item_anim_bad,
                context.getString(R.string.effect_bad))
        )
    }
    /**
     * The first value repeats the list position and the second is the TXVideoEditConstants effect
     * type passed into EditorEffectBean.
     */
    private val effectType by lazy {
        arrayListOf(
            Pair(0, TXVideoEditConstants.TXEffectType_SOUL_OUT), Pair(1, TXVideoEditConstants.TXEffectType_SPLIT_SCREEN),
            Pair(2, TXVideoEditConstants.TXEffectType_LIGHTNING)
        )
    }
    /**
     * Loads the paster entries from the asset config, then inserts two entries at the front.
     * Because each add(0, …) pushes earlier items back, the named entry ends at 0, the empty
     * VideoStickerInfo at 1, and the loaded stickers follow.
     */
    private val stickerMenuData by lazy {
        val list = loadConfigFromAssetManager.getPasteInfoList(StickerOperationView.TYPE_CHILD_VIEW_PASTER)
        list.add(
            0,
            VideoStickerInfo()
        )
        list.add(
            0, VideoStickerInfo(
                if (isDarkMode) "ssj.png" else  "ssj_light.png",
                context.getString(R.string.app_factory_virtual)
            )
        )
        list
    }
    /**
     * Loaded once on first use and reused every time the bubble tab is shown.
     */
    private val bubbleTxtMenuData by lazy {
        loadConfigFromAssetManager.loadBubbles()
    }
    /**
     * Pairs each fill color with the stroke color at the same index, so txt_layer_stoke_colors
     * must have at least as many entries as txt_layer_colors or the lookup throws.
     */
    private val txtMenuData by lazy {
        val colors = resources.getIntArray(R.array.txt_layer_colors)
        val strokeColors = resources.getIntArray(R.array.txt_layer_stoke_colors)
        arrayListOf<MenuTxtLayerBean>().apply {
            colors.forEachIndexed { index, color ->
                add(MenuTxtLayerBean(color, strokeColors[index]))
            }
        }

    }
    /**
     * Window in MenuBinder during which further touch events are dropped after one is passed on.
     */
    internal val touchDelayMs = 300L

    /**
     * Speed pair shown on the speed button; null until a speed is restored or chosen.
     */
    internal var currentSpeed: Pair<String, Int>? = null

    /**
     * 0 shows the bubble tab and 1 the text-color tab; it survives between initBubbleMenu calls,
     * so the menu reopens on the last tab.
     */
    private var choiceTxtType = 0

    /**
     * Inflates the layout into this FrameLayout and sets up the one grid that every menu reuses.
     */
    init {
        inflate(context, R.layout.layout_editor_menu_view, this)
        // Turning off change animations stops the cross-fade when notifyDataSetChanged redraws
        // edited beans; the cast expects the default SimpleItemAnimator.
        findViewById<RecyclerView>(R.id.recycler_editor_child_menu).apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            layoutManager = GridLayoutManager(context, 2)
            // All four bean types are registered up front so any menu list can be pushed into the
            // same adapter.
            adapter = MultiTypeAdapter().apply {
                register(MenuActionBean::class, menuBinderObj)
                register(VideoBubbleInfo::class, mBubbleBinder)
                register(MenuTxtLayerBean::class, txtColorBinder)
                register(VideoStickerInfo::class, stickerBinder)
            }
        }
    }

    /**
     * Shows the reverse, speed and cut buttons; cutBlock is handed to CutMenuAction along with the
     * tapped position.
     */
    fun initCutMenu(cutBlock: ((Int) -> Unit)?) {
        findViewById<RecyclerView>(R.id.recycler_editor_child_menu).apply {
            layoutManager = GridLayoutManager(context, 2)
        }
        findViewById<RadioGroup>(R.id.layout_txt_layer_header).apply {
            visibility = View.GONE
        }
        notifyMenuData(cutMenuData)
        // Clicks are ignored once the preview has finished. Position 0 toggles reverse here;
        // CutMenuAction takes the others (1 opens the speed dialog, 2 toggles cut mode).
        menuBinderObj.setClickBlock { position ->
            if (!mVideoEditRecode.isPreviewFinished) {
                // Reverse toggle: flips isReserve, rewrites both buttons to match, applies it to
                // the player, then snapshots and redraws.
                if (position == 0) {
                    // When totalDuration is below 1000, a toast is shown and the state is left
                    // unchanged.
                    if (mVideoEditRecode.totalDuration < 1000) {
                        ToastUtils.showShort(R.string.app_editor_cant_be_reverse_too_short)
                        return@setClickBlock
                    }
                    // Turning reverse off re-enables speed and resets it to normal speed, except
                    // for isOneDotOneImage, where speed stays disabled at "1".
                    if (mVideoEditRecode.isReserve) {
                        cutMenuData[0].enable = true
                        cutMenuData[0].img = R.drawable.ic_editor_reverse_default
                        cutMenuData[1].img = R.drawable.ic_editor_speed_default
                        cutMenuData[1].enable = true
                        if (mVideoEditRecode.isOneDotOneImage) {
                            currentSpeed = Pair("1", 2)
                            cutMenuData[1].txt =
                                context.getString(R.string.editor_speed_menu)
                            cutMenuData[1].img = R.drawable.ic_editor_speed_enable_false
                            cutMenuData[1].enable = false
                        } else {
                            currentSpeed = speedArray[2]
                            cutMenuData[1].txt =
                                context.getString(R.string.editor_speed_menu)
                        }
                        mVideoEditRecode.isReserve = false
                    } else {
                        // Turning reverse on disables speed but keeps its label. For example, with
                        // currentSpeed ("1.5", 3) and a non-null confirmSpeed the label reads the
                        // formatted "1.5"; otherwise it reads the plain speed label.
                        cutMenuData[0].enable = true
                        cutMenuData[0].img = R.drawable.ic_editor_reverse_default
                        cutMenuData[1].img = R.drawable.ic_editor_speed_enable_false
                        cutMenuData[1].enable = false
                        cutMenuData[1].txt =
                            currentSpeed?.takeIf { mVideoEditRecode.confirmSpeed != null }?.first?.let {
                                context.getString(R.string.editor_speed_format, it)
                            } ?: context.getString(R.string.editor_speed_menu)
                        mVideoEditRecode.isReserve = true
                    }
                    // Runs after the flag flip, so the manager receives the new reverse state.
                    mVideoEditManager.onReserve(mVideoEditRecode.isReserve, true)
                    // The snapshot must be taken before any later onCutStateChange(true)
                    // overwrites the live beans.
                    recordCurrentCutMenu()
                    notifyMenuData(null)
                } else {
                    // Positions 1 and 2 go to CutMenuAction, which receives this view.
                    CutMenuAction(this, cutBlock).invoke(position)
                }
            }
        }
    }

    /**
     * Rebuilds reverse and speed from the record, used after undo. For example, videoSpeed 0
     * disables reverse and labels speed with "0.25", while videoSpeed 2 enables both with the
     * plain label.
     */
    internal fun checkedReverseAndSpeed() {
        // Reversed: reverse stays enabled and speed is disabled with the plain label, whatever
        // speed was stored.
        if (mVideoEditRecode.isReserve) {
            cutMenuData[0].enable = true
            cutMenuData[0].img = R.drawable.ic_editor_reverse_default

            cutMenuData[1].img = R.drawable.ic_editor_speed_enable_false
            cutMenuData[1].enable = false
            cutMenuData[1].txt = context.getString(R.string.editor_speed_menu)
        } else {
            val confirmSpeed = mVideoEditRecode.videoSpeed
            // A value of 2 is the normal-speed entry of speedArray.
            if (confirmSpeed != 2) {
                cutMenuData[0].enable = false
                cutMenuData[0].img = R.drawable.ic_editor_reverse_enable_false
                cutMenuData[1].img = R.drawable.ic_editor_speed_default
                cutMenuData[1].enable = true
                //设值当前速度按钮文案
                var speedIndex = speedArray.indexOfFirst {
                    it.second == mVideoEditRecode.videoSpeed
                }
                // A value that matches no entry shows "1" in the formatted label.
                if (speedIndex == -1) {
                    speedIndex = 2
                }
                currentSpeed =
                    speedArray[speedIndex]
                cutMenuData[1].txt =
                    context.getString(
                        R.string.editor_speed_format,
                        speedArray[speedIndex].first
                    )
            } else {
                cutMenuData[0].enable = true
                currentSpeed = speedArray[2]
                cutMenuData[0].img = R.drawable.ic_editor_reverse_default
                cutMenuData[1].img = R.drawable.ic_editor_speed_default
                cutMenuData[1].enable = true
                cutMenuData[1].txt =
                    context.getString(R.string.editor_speed_menu)
            }
        }
        // Snapshot first, then redraw, so leaving cut mode restores these states.
        recordCurrentCutMenu()
        notifyMenuData(null)

    }

    /**
     * Copies the fields rather than the beans, because onCutStateChange(true) later overwrites the
     * live beans in cutMenuData.
     */
    internal fun recordCurrentCutMenu() {
        currentReverseMenu.apply {
            enable = cutMenuData[0].enable
            img = cutMenuData[0].img
            txt = cutMenuData[0].txt
        }
        currentSpeedMenu.apply {
            enable = cutMenuData[1].enable
            img = cutMenuData[1].img
            txt = cutMenuData[1].txt
        }
    }

    /**
     * Shows the four music buttons; the three callbacks are invoked for positions 1, 2 and 3.
     */
    fun initMusicMenu(
        musicBlock: (Float) -> Unit,
        audioRecordBlock: () -> Unit,
        ttsBlock: () -> Unit
    ) {
        findViewById<RecyclerView>(R.id.recycler_editor_child_menu).apply {
            layoutManager = GridLayoutManager(context, 2)
        }
        findViewById<RadioGroup>(R.id.layout_txt_layer_header).apply {
            visibility = View.GONE
        }
        notifyMenuData(musicMenuData)
        menuBinderObj.setClickBlock { position ->
            when (position) {
                0 -> {
                    // Pauses playback before leaving for the music screen.
                    mVideoEditManager.pausePlay()
                    // With no background music path, the picker activity opens; otherwise the
                    // single-setting UI opens with -1.
                    if (mVideoEditRecode.bgmSetBean?.bgmMusicPath.isNullOrEmpty()) {
                        context.startActivity(
                            Intent(
                                context,
                                EditorMusicActivity::class.java
                            )
                        )
                    } else {
                        EditorMusicActivity.showSingleSettingUI(
                            -1,
                            context
                        )
                    }
                }
                1 -> {
                    toggleVideoOriginVolume(musicBlock)
                }
                2 -> { // 录音
                    audioRecordBlock()
                }
                3 -> {
                    ttsBlock()
                }
            }
        }
    }

    /**
     * Toggles the clip's own sound. musicBlock receives the volume from before the toggle, and the
     * change is refused with a toast while reversed.
     */
    fun toggleVideoOriginVolume(musicBlock: (Float) -> Unit) {
        if (mVideoEditRecode.isReserve) {
            ToastUtils.showShort(context.getString(R.string.app_editor_editor_reverse_set_video_volume))
            return
        }
        musicBlock(mVideoEditRecode.videoVolume)
        // Any positive volume mutes to 0f.
        if (mVideoEditRecode.videoVolume > 0) {
            mVideoEditManager.setVideoVolume(0f)
        } else {
            // Restores the background settings' video volume, treating 0f or a missing bgmSetBean
            // as 1f. For example 0.6 gives 0.6, 0f gives 1f and null gives 1f.
            val originVolume =
                if (mVideoEditRecode.bgmSetBean?.videoVolume == 0f) 1f else mVideoEditRecode.bgmSetBean?.videoVolume
                    ?: 1f
            mVideoEditManager.setVideoVolume(originVolume)
        }
    }

    /**
     * Effect buttons work on raw touch events, not clicks; setOnTouchBlock also clears the click
     * callback.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initEffectMenu() {
        findViewById<RecyclerView>(R.id.recycler_editor_child_menu).apply {
            layoutManager = GridLayoutManager(context, 2)
        }
        findViewById<RadioGroup>(R.id.layout_txt_layer_header).apply {
            visibility = View.GONE
        }
        notifyMenuData(effectMenuData)
        // touchState is the MotionEvent action forwarded by MenuBinder, so 0 is ACTION_DOWN and 1
        // is ACTION_UP.
        menuBinderObj.setOnTouchBlock { position, touchState ->
            val currentDuration =
                mVideoEditRecode.currentTime + mVideoEditRecode.cutStartTime
            // currentDuration is the playback time offset by cutStartTime. Every event except an
            // UP with no mark in progress is handled in this branch as press-and-hold marking.
            if (mVideoEditRecode.isMarkStart || touchState != 1) {
                // A press before the preview has finished opens a mark at currentDuration with end
                // 0 and plays, so the effect grows while held.
                if (touchState == 0 && !mVideoEditRecode.isPreviewFinished) {//按下,如果上次没抬起,禁用按钮
                    mVideoEditRecode.isMarkStart = true
                    mVideoEditManager.currentEffectBean = EditorEffectBean(
                        currentDuration, 0, effectType[position].second,
                        effectType[position].first, effectMenuData[position].txt
                    )
                    //按下时，不向下执行
                    mVideoEditManager.resumePlay()
                } else if (mVideoEditRecode.isMarkStart) {
                    //抬起按钮
                    mVideoEditManager.currentEffectBean?.endTime = currentDuration
                    // A later event closes the mark at the current time and pauses; addEndEffect
                    // gets the bean, and the bar is colored only when start and end differ.
                    mVideoEditRecode.isMarkStart = false
                    //抬起时，暂停播放
                    mVideoEditManager.pausePlay()
                    mVideoEditManager.currentEffectBean?.let { effectBean ->
                        mVideoEditManager.addEndEffect(effectBean)
                        if (mVideoEditManager.currentEffectBean?.startTime !=
                            mVideoEditManager.currentEffectBean?.endTime
                        ) {
                            mVideoEditManager.mThumbnailBar?.endEffectColor()
                        }
                        mVideoEditManager.currentEffectBean = null
                    }
                    mVideoEditManager.mThumbnailBar?.isFirstDraw = true
                } else {
                    // This covers, for example, a press after the preview has finished; it only
                    // clears state, and the following UP falls through to the fixed-length branch
                    // below.
                    mVideoEditManager.currentEffectBean = null
                    mVideoEditRecode.isMarkStart = false
                    mVideoEditManager.mThumbnailBar?.isFirstDraw = true
                }
                // Keeps isNeedMark in step with whether a mark is still open.
                mVideoEditRecode.isNeedMark = mVideoEditRecode.isMarkStart
                return@setOnTouchBlock
            }
            // Fixed-length effects are refused when isOutVideo is set, or when less than 1000 of
            // totalDuration remains after currentDuration.
            if (mVideoEditManager.isOutVideo) {
                ToastUtils.showShort(StringUtils.getString(R.string.app_editor_can_not_add_effect))
                return@setOnTouchBlock
            } else if (mVideoEditRecode.totalDuration - currentDuration < 1000) {
                ToastUtils.showShort(StringUtils.getString(R.string.app_editor_add_effect_too_short))
                return@setOnTouchBlock
            }
            // Adds a 1000-long segment starting at currentDuration. Reverse swaps the ends, so at
            // 5000 a normal clip gets 5000→6000 and a reversed one 6000→5000.
            mVideoEditManager.currentEffectBean =
                EditorEffectBean(
                    currentDuration + if (mVideoEditRecode.isReserve) 1000 else 0,
                    currentDuration + if (mVideoEditRecode.isReserve) 0 else 1000,
                    effectType[position].second, effectType[position].first,
                    effectMenuData[position].txt
                )
            mVideoEditManager.drawEffect(mVideoEditManager.currentEffectBean!!)
        }
    }

    /**
     * Sticker taps pass the tapped VideoStickerInfo to stickerClick; a null callback ignores taps.
     */
    fun initStickerMenu(stickerClick: ((VideoStickerInfo) -> Unit)? = null) {
        findViewById<RecyclerView>(R.id.recycler_editor_child_menu).apply {
            layoutManager = GridLayoutManager(context, 2)
        }
        findViewById<RadioGroup>(R.id.layout_txt_layer_header).apply {
            visibility = View.GONE
        }
        notifyMenuData(stickerMenuData)
        stickerBinder.setClickBlock { _, bean ->
            stickerClick?.invoke(bean)
        }
    }


    /**
     * The header switches between bubble styles in two columns and text colors in three. The
     * listener is reinstalled on each call, replacing the previous one.
     */
    fun initBubbleMenu(
        bubbleLayerClick: ((Int, VideoBubbleInfo) -> Unit)? = null,
        txtLayerClick: ((Int, Int) -> Unit)? = null
    ) {
        findViewById<RadioGroup>(R.id.layout_txt_layer_header).apply {
            setOnCheckedChangeListener { _, checkId ->
                if (checkId == R.id.tv_bubble_txt) {
                    choiceTxtType = 0
                    this@EditorMenuView.findViewById<RecyclerView>(R.id.recycler_editor_child_menu)?.apply {
                        layoutManager = GridLayoutManager(context, 2)
                    }
                    notifyMenuData(bubbleTxtMenuData)
                } else if (checkId == R.id.tv_txt) {
                    choiceTxtType = 1
                    this@EditorMenuView.findViewById<RecyclerView>(R.id.recycler_editor_child_menu)?.apply {
                        layoutManager = GridLayoutManager(context, 3)
                    }
                    notifyMenuData(txtMenuData)
                }
            }
        }
        // Opens on the tab recorded in choiceTxtType, so the list matches the header's last
        // choice.
        if (choiceTxtType == 0) {
            findViewById<RecyclerView>(R.id.recycler_editor_child_menu).apply {
                layoutManager = GridLayoutManager(context, 2)
            }
            notifyMenuData(bubbleTxtMenuData)
        } else {
            findViewById<RecyclerView>(R.id.recycler_editor_child_menu).apply {
                layoutManager = GridLayoutManager(context, 3)
            }
            notifyMenuData(txtMenuData)
        }
        findViewById<RadioGroup>(R.id.layout_txt_layer_header).apply {
            visibility = View.VISIBLE
        }
        // Bubble taps pass the adapter position and bean; color taps pass the fill and stroke
        // colors of the tapped entry.
        mBubbleBinder.setClickBlock { position, info ->
            bubbleLayerClick?.invoke(position, info)
        }
        txtColorBinder.setClickBlock { color, strokeColor ->
            txtLayerClick?.invoke(color, strokeColor)
        }
    }

    /**
     * A null list only redraws the current items after in-place edits; a non-null list is handed
     * to the notifyData extension. If the adapter is not a MultiTypeAdapter, nothing happens.
     */
    private fun notifyMenuData(data: List<Any>?) {
        if (data == null) {
            (findViewById<RecyclerView>(R.id.recycler_editor_child_menu).adapter as? MultiTypeAdapter)?.notifyDataSetChanged()
        } else {
            (findViewById<RecyclerView>(R.id.recycler_editor_child_menu).adapter as? MultiTypeAdapter)?.run {
                notifyData(data)
            }
        }
    }

    /**
     * Binds MenuActionBean rows for the cut, music and effect menus. The click and touch callbacks
     * exclude each other, because setting one clears the other.
     */
    inner class MenuBinder :
        MultiDataBindBinder<MenuActionBean, EditorActionMenu>(
            R.layout.item_video_editor_menu,
            29
        ) {
        internal var clickBlock: ((Int) -> Unit)? = null
        internal var onTouchBlock: ((Int, Int) -> Unit)? = null
        /**
         * Throttle flag shared by all rows: while true, touch events are dropped.
         */
        internal var mIsOnTouch = false
        fun setClickBlock(clickBlock: ((Int) -> Unit)?) {
            onTouchBlock = null
            this.clickBlock = clickBlock
        }

        fun setOnTouchBlock(
            longClickBlock: ((Int, Int) -> Unit)?
        ) {
            clickBlock = null
            onTouchBlock = longClickBlock
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(
            holder: MultiDataBindBinder<MenuActionBean, EditorActionMenu>.VH,
            item: MenuActionBean
        ) {
            super.onBindViewHolder(holder, item)
            // Reads enable from adapterItems at the holder's current position rather than the
            // bound item, so later in-place edits apply without rebinding; it also clears the
            // touch throttle.
            holder.viewData.root.setOnClickListener {
                if ((adapterItems[holder.adapterPosition] as MenuActionBean).enable) {
                    mIsOnTouch = false
                    clickBlock?.invoke(holder.adapterPosition)
                }
            }
            // Icon size is set on every bind because recycled views may come from the other kind
            // of row.
            if (item.isGif) {
                holder.viewData.ivMenu.apply {
                    layoutParams = layoutParams.apply {
                        width = context.dip(44)
                        height = context.dip(44)
                    }
                }

                Glide.with(Utils.getApp()).asGif().load(item.img)
                    .into(holder.viewData.ivMenu)
            } else {
                holder.viewData.ivMenu.apply {
                    layoutParams = layoutParams.apply {
                        width = context.dip(24)
                        height = context.dip(24)
                    }
                }
                holder.viewData.ivMenu.setImageResource(item.img)
            }

            // The touch listener returns true and consumes every event, so in effect mode the
            // click listener above does not fire.
            if (onTouchBlock != null) {//触摸点击特效
                holder.viewData.root.setOnTouchListener { _, event: MotionEvent ->
                    if ((adapterItems[holder.adapterPosition] as MenuActionBean).enable) {
                        // Passes one event, then drops the rest until the delayed post on the icon
                        // clears the flag touchDelayMs later.
                        if (!mIsOnTouch) {
                            mIsOnTouch = true
                            onTouchBlock?.invoke(holder.adapterPosition, event.action)
                            holder.viewData.ivMenu.postDelayed({
                                mIsOnTouch = false
                            }, touchDelayMs)
                        }
                    }
                    true
                }
            } else {
                // Removes any listener left from effect mode when the row is recycled into a click
                // menu.
                holder.viewData.root.setOnTouchListener(null)
            }
            // Disabled buttons get the gray text color, and their clicks and touches are ignored
            // above.
            if (item.enable) {
                holder.viewData.tvMenuTxt.setTextColor(
                    ContextCompat.getColor(context, R.color.editor_menu_text_normal)
                )
            } else {
                holder.viewData.tvMenuTxt.setTextColor(
                    ContextCompat.getColor(context, R.color.editor_menu_text_gray)
                )
            }
        }
    }

    /**
     * Fill and stroke color pair for one text-color swatch.
     */
    open class MenuTxtLayerBean(
        val color: Int,
        val strokeColor: Int
    )

    inner class TxtColorBinder :
        MultiCommonBinder<MenuTxtLayerBean>(R.layout.item_video_editor_txt_color_menu) {
        internal var clickBlock: ((Int, Int) -> Unit)? = null
        fun setClickBlock(clickBlock: ((Int, Int) -> Unit)?) {
            this.clickBlock = clickBlock
        }

        override fun onBindViewHolder(
            holder: MultiCommonBinder<MenuTxtLayerBean>.VH,
            item: MenuTxtLayerBean
        ) {
            super.onBindViewHolder(holder, item)
            // Only the fill color is drawn on the swatch; the stroke color travels to the click
            // callback.
            holder.itemView.findViewById<EditorTxtColorView>(R.id.view_txt_color).apply {
                setMode(0)
                setColor(item.color)
            }
            // Passes the colors of the bean bound to this holder.
            holder.itemView.setOnClickListener {
                clickBlock?.invoke(
                    item.color,
                    item.strokeColor
                )
            }
        }
    }

    inner class BubbleBinder :
        MultiDataBindBinder<VideoBubbleInfo, TCBubble>(
            R.layout.item_video_editor_bubble_menu,
            29
        ) {
        internal var clickBlock: ((Int, VideoBubbleInfo) -> Unit)? = null
        fun setClickBlock(clickBlock: ((Int, VideoBubbleInfo) -> Unit)?) {
            this.clickBlock = clickBlock
        }

        /**
         * Reports the holder's adapter position at tap time together with the bound bubble bean.
         */
        override fun onBindViewHolder(
            holder: MultiDataBindBinder<VideoBubbleInfo, TCBubble>.VH,
            item: VideoBubbleInfo
        ) {
            super.onBindViewHolder(holder, item)
            holder.viewData.root.setOnClickListener {
                clickBlock?.invoke(holder.adapterPosition, item)
            }
        }
    }

    inner class StickerBinder :
        MultiDataBindBinder<VideoStickerInfo, TCPaster>(
            R.layout.item_video_editor_paster_menu,
            29
        ) {
        internal var clickBlock: ((Int, VideoStickerInfo) -> Unit)? = null
        fun setClickBlock(clickBlock: ((Int, VideoStickerInfo) -> Unit)?) {
            this.clickBlock = clickBlock
        }

        /**
         * Reports the holder's adapter position at tap time together with the bound sticker bean.
         */
        override fun onBindViewHolder(
            holder: MultiDataBindBinder<VideoStickerInfo, TCPaster>.VH,
            item: VideoStickerInfo
        ) {
            super.onBindViewHolder(holder, item)
            holder.viewData.root.setOnClickListener {
                clickBlock?.invoke(holder.adapterPosition, item)
            }
        }
    }

    /**
     * Entering cut mode disables reverse and speed. Leaving it restores the snapshot from
     * recordCurrentCutMenu, if one was taken, so the buttons return to their state before the cut.
     */
    override fun onCutStateChange(inCut: Boolean) {
        if (inCut) {
            cutMenuData[1].enable = false
            cutMenuData[1].img = R.drawable.ic_editor_speed_enable_false
            cutMenuData[0].enable = false
            cutMenuData[0].img = R.drawable.ic_editor_reverse_enable_false
        } else {
            // An empty snapshot label means recordCurrentCutMenu has not run yet, so the beans are
            // left as they are.
            if (currentReverseMenu.txt.isNotEmpty()) {
                cutMenuData[1].apply {
                    enable = currentSpeedMenu.enable
                    txt = currentSpeedMenu.txt
                    img = currentSpeedMenu.img
                }
                cutMenuData[0].apply {
                    enable = currentReverseMenu.enable
                    txt = currentReverseMenu.txt
                    img = currentReverseMenu.img
                }
            }
        }
        notifyMenuData(null)
    }

    /**
     * Switches the original-sound button between its close-sound and open-sound icon and label.
     */
    override fun onOriginalVolumeChange(isHaveVolume: Boolean) {
        if (isHaveVolume) {
            musicMenuData[1].img = R.drawable.ic_editor_menu_close_music
            musicMenuData[1].txt = context.getString(R.string.editor_close_video_volume)
        } else {
            musicMenuData[1].img = R.drawable.ic_editor_menu_open_music
            musicMenuData[1].txt = context.getString(R.string.editor_video_volume_closeed)
        }
        notifyMenuData(null)
    }

    /**
     * Shows edit-music once background music is set and choose-music otherwise.
     */
    override fun onMusicEffectChange(isSetMusic: Boolean) {
        if (isSetMusic) {
            musicMenuData[0].img = R.drawable.ic_editor_menu_editor_music
            musicMenuData[0].txt = context.getString(R.string.editor_menu_editor_music)
        } else {
            musicMenuData[0].img = R.drawable.ic_editor_menu_choice_music
            musicMenuData[0].txt = context.getString(R.string.editor_menu_choice_music)
        }
        notifyMenuData(null)
    }

    /**
     * Play-state changes do not affect this menu.
     */
    override fun onVideoPlayStateChange(isPlay: Boolean) {

    }

    /**
     * Only the first action of the pair is examined; reverse and speed undo rebuild both cut
     * buttons from the record.
     */
    override fun onRevokeLast(actions: Pair<EditorActionRecode.ActionBean?, EditorActionRecode.ActionBean?>) {
        actions.first?.apply {
            when (this) {
                is EditorActionRecode.ReverseActionBean -> {
                    checkedReverseAndSpeed()
                }
                is EditorActionRecode.SpeedActionBean -> {
                    checkedReverseAndSpeed()
                }
                is EditorActionRecode.OriginalVolumeActionBean -> {
                    // Reapplies the undone volume, and any value of zero or below becomes 0f; for
                    // example -1 is applied as 0f.
                    if (videoVolume > 0){
                        mVideoEditManager.setVideoVolume(videoVolume)
                    }  else {
                        mVideoEditManager.setVideoVolume(0F)
                    }
                }
            }
        }

    }
}
