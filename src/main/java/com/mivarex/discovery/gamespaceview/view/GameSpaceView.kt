/*
 * Acts as a container screen that forwards lifecycle and show/hide calls to two views. One is an
 * optional PlayVideoView attached through addPlayVideoView. The other is the VideoListView found
 * in its inflated layout. Until addPlayVideoView is called, every call aimed at the player does
 * nothing, while the list still receives its calls. The view also owns a "more" button, whose
 * background and text colour switch between scrolled and normal looks.
 */
package com.mivarex.discovery.gamespaceview.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mivarex.discovery.dataengine.bury.ActStayTime
import com.mivarex.discovery.gamespaceview.R
import com.mivarex.discovery.gamespaceview.impl.GameSpaceViewLifeImpl
import com.mivarex.discovery.gamespaceview.impl.OnVideoListImpl
import com.mivarex.discovery.gamespaceview.impl.VideoDataImpl
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.blankj.utilcode.util.LogUtils

class GameSpaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), GameSpaceViewLifeImpl {
    /**
     * Stays null until addPlayVideoView is called, so every player call before then is skipped.
     */
    private var mPlayVideoView: PlayVideoView? = null
    /**
     * Holds the last background applied to tv_more. Starting at 0 matches neither drawable, so the
     * first showMoreState call always applies a style.
     */
    private var mMoreBg = 0

    init {
        View.inflate(context, R.layout.game_space_parent_view, this)
    }

    override fun onResume() {
        mPlayVideoView?.onResume()
        findViewById<VideoListView>(R.id.video_list).onResume()
    }

    override fun onPause() {
        mPlayVideoView?.onPause()
        findViewById<VideoListView>(R.id.video_list).onPause()
    }

    override fun onDestroy() {
        mPlayVideoView?.onDestroy()
        findViewById<VideoListView>(R.id.video_list).onDestroy()
    }

    override fun show(direction: Int, isOpenGame: Boolean) {
        LogUtils.d("gameSpaceView show")
        // Records a stay-time event tagged with the page name each time the view is shown.
        ActStayTime.dot {
            pageName = "gamespaceview"
        }
        mPlayVideoView?.show(direction, isOpenGame)
        findViewById<VideoListView>(R.id.video_list).show(direction, isOpenGame)
        // The list gets a reference back to this view on every show.
        findViewById<VideoListView>(R.id.video_list).setParent(this)
        // The click listener is set again on each show and replaces the earlier one. A tap opens
        // the list's details screen.
        findViewById<TextView>(R.id.tv_more).setOnClickListener {
            findViewById<VideoListView>(R.id.video_list)?.jumpToDetailsActivity()
        }
    }

    fun showMoreState(isScroll: Boolean) {
        val moreBg: Int =
            if (isScroll) R.drawable.ic_game_space_more_bg_scroll else R.drawable.ic_game_space_more_normal
        // Repeated calls with the same state return here, skipping the background and colour
        // updates.
        if (moreBg == mMoreBg) return
        mMoreBg = moreBg
        findViewById<TextView>(R.id.tv_more).setBackgroundResource(mMoreBg)
        // Scrolled text is opaque white. Normal text is white with alpha 0x66, which is 102 of
        // 255, about 40%.
        findViewById<TextView>(R.id.tv_more).setTextColor(if (isScroll) Color.parseColor("#ffffff") else Color.parseColor("#66ffffff"))
    }

    override fun hide(direction: Int) {
        mPlayVideoView?.hide(direction)
        findViewById<VideoListView>(R.id.video_list).hide(direction)
    }

    fun setVideoViewImpl(videoDataImpl: VideoDataImpl) {
        mPlayVideoView?.setVideoViewImpl(videoDataImpl)
    }

    fun setVideoListImpl(videoDataImpl: OnVideoListImpl){
        findViewById<VideoListView>(R.id.video_list).onVideoListListener = videoDataImpl
    }

    /**
     * A null list is turned into an empty list, so the player always receives a non-null list.
     */
    fun refreshVideoView(isFromServer: Boolean, it: List<GameSpaceLandscapeVideoVo>?) {
        mPlayVideoView?.refreshVideoView(isFromServer, it ?: emptyList())
    }

    fun fullScreen() {
        mPlayVideoView?.fullScreen()
    }

    fun exitFullScreen() {

    }

    fun shareResult(fav: Boolean, videoId: Long){
        mPlayVideoView?.shareResult(fav,videoId)
    }

    fun followResult(result: Int, gameSpaceLandSpaceVideoVo: GameSpaceLandscapeVideoVo){
        mPlayVideoView?.followResult(result, gameSpaceLandSpaceVideoVo)
    }

    fun togglePlayMode() {
        // Passes the current play mode from the global player config singleton.
        mPlayVideoView?.togglePlayUi(SharkPlayGlobalConfig.getInstance().playMode)
    }

    fun showMoreVisible(visibility:Int){
        findViewById<TextView>(R.id.tv_more)?.visibility=visibility
    }

    /**
     * Replaces any earlier player. The new view is not shown or resumed here; that only happens on
     * the next show or onResume.
     */
    fun addPlayVideoView(playVideoView: PlayVideoView) {
        mPlayVideoView = playVideoView
    }
}
