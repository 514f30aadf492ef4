/*
 * Declares the actions that a landscape video feed hands to its host: loading a channel's data,
 * double-tap handling, full-screen toggling, share, follow and like, and sign-in checks. The
 * interface fixes only signatures, and implementers supply all behaviour.
 */
package com.mivarex.discovery.gamespaceview.impl

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.discovery.gamespaceview.pojo.ChannelVo
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo

interface VideoDataImpl {
    fun initData(channel: ChannelVo.Info)
    fun onDoubleTap(e: MotionEvent, item: GameSpaceLandscapeVideoVo, mLikeDrawable: Drawable?, flLandscapeContainerItem: FrameLayout, lavLandscapeItemLike: LottieAnimationView)
    fun singleTopClick()
    fun fullScreen()
    fun exitFullScreen()
    fun share(item: GameSpaceLandscapeVideoVo)
    fun clickFollow(item: GameSpaceLandscapeVideoVo)
    fun clickLikes(item: GameSpaceLandscapeVideoVo)
    /**
     * Callers that omit swipeItemCount get 1, and Kotlin overrides inherit this default without
     * redeclaring it.
     */
    fun swipe(position: Int, swipeItemCount: Int = 1)
    fun gotoLogin()
    fun hasSignIn(): Boolean
    fun isSelf(sharkId: String): Boolean
}
