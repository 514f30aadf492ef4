/*
 * Data-binding adapters for game space views. One moves a Lottie like-animation between its first
 * and last frame from a boolean. The other loads a circle-cropped avatar with Glide. Both are
 * @JvmStatic extension functions, so binding code can call them statically.
 */
package com.mivarex.discovery.gamespaceview.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.mivarex.discovery.gamespaceview.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

object GameSpaceBindingAdapter {
    /**
     * One lazily created cross-fade, reused by every avatar load.
     */
    private val crossFadeTransition by lazy {
        DrawableTransitionOptions.withCrossFade()
    }

    @JvmStatic
    @BindingAdapter("gameSpaceloadLikeAnim")
    fun LottieAnimationView.gameSpaceloadLikeAnim(isLike: Boolean) {
        if (!isMergePathsEnabledForKitKatAndAbove) {
            enableMergePathsForKitKatAndAbove(true)
        }
        // Like maps to the final frame (1.0) and unlike to the first (0.0), so progress mirrors
        // the boolean; an unchanged value returns early.
        val targetFrame = if (isLike) {
            1.0f
        } else {
            0.0f
        }
        if (progress == targetFrame) {
            return
        }
        repeatMode = LottieDrawable.REVERSE
        // Progress jumps only when the view is idle. While an animation is running, the call only
        // sets the repeat mode and leaves that animation playing.
        if (!isAnimating) {
            progress = targetFrame
        }
    }

    @JvmStatic
    @BindingAdapter("gameSpaceloadAvatar")
    fun ImageView.gameSpaceloadAvatar(url: String?) {
        // A null or empty URL leaves whatever image the view already shows.
        if(url.isNullOrEmpty()){
            return
        }
        // Any exception thrown while building or starting the Glide request is printed instead of
        // escaping the binding call.
        runCatching {
            val options = RequestOptions()
                .error(R.drawable.ic_game_space_user_avatar_default)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .circleCrop()

            Glide.with(this)
                .load(url)
                .transition(crossFadeTransition)
                .apply(options)
                .into(this)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
