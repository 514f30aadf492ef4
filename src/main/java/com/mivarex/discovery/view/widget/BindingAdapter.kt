/*
 * Binds data-binding attributes to view state: Glide image loads with their own placeholders,
 * crops and decode formats, a Lottie like toggle, like text colour, follow-button styling and a
 * moment badge icon. Colour lists and the cross-fade transition are built lazily once from the
 * application context and shared by all adapters. Each image adapter wraps its Glide chain in
 * runCatching, so an exception while starting a load is logged instead of escaping the binding.
 * The follow adapters work only when the button's background is a QMUIRoundButtonDrawable and
 * otherwise leave the view as it is.
 */
package com.mivarex.discovery.view.widget

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Configs
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.view.widget.banner.GlideRoundTransform
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import org.jetbrains.anko.dip

object BindingAdapter {

    /**
     * Resolved once from the application context on first use, then reused by setLikeTextColor and
     * by state 0 of both follow adapters.
     */
    private val commonGreen: ColorStateList by lazy {
        ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_common_base_green_color))
    }

    private val commonTint: ColorStateList by lazy {
        ColorStateList.valueOf(
            Utils.getApp().getColor(R.color.app_common_item_actionbar_icon_tint)
        )
    }

    private val commonTextTint: ColorStateList by lazy {
        ColorStateList.valueOf(
            Utils.getApp().getColor(
                R.color.app_btn_follow_selected_text_color
            )
        )
    }

    private val commonStrokeTint: ColorStateList by lazy {
        ColorStateList.valueOf(
            Utils.getApp().getColor(
                R.color.app_btn_follow_selected_stroke_color
            )
        )
    }

    /**
     * A single cross-fade instance shared by every request that applies a transition.
     */
    private val crossFadeTransition: DrawableTransitionOptions by lazy {
        DrawableTransitionOptions.withCrossFade()
    }


    @JvmStatic
    @androidx.databinding.BindingAdapter("loadGameInfoIcon")
    @Suppress("CheckResult")
    fun loadGameInfoIcon(view: ImageView, url: String?) {
        // A null url shows the fallback drawable and a failed load shows the error drawable; only
        // exceptions thrown while building or starting the request reach onFailure.
        runCatching {
            val options =
                RequestOptions().error(R.drawable.layerlist_bg_default_bs_tiny)
                    .fallback(R.drawable.layerlist_bg_default_bs_tiny)
                    .placeholder(R.drawable.layerlist_bg_default_bs_tiny)
            // Falls back to the application context when the view gives none, which ties the
            // request to the app's lifecycle rather than a screen's.
            Glide.with(view.context ?: Utils.getApp())
                .load(url)
                .transition(crossFadeTransition)
                .apply(options)
                .into(view)
        }
            .onFailure { LogUtils.w(it.printStackTrace()) }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadImageWidthRoundCorner")
    @Suppress("CheckResult")
    fun loadImageWidthRoundCorner(view: ImageView, url: String?) {
        runCatching {
            // Unlike the other loaders, a failed load shows a not-available drawable, while a null
            // url and loading both show the full default background; RGB_565 decodes at two bytes
            // per pixel instead of four.
            val options = RequestOptions().error(R.drawable.layerlist_bg_not_available)
                .fallback(R.drawable.layerlist_bg_default_bs_full)
                .placeholder(R.drawable.layerlist_bg_default_bs_full)
                .format(DecodeFormat.PREFER_RGB_565)
            Glide.with(view.context ?: Utils.getApp())
                .load(url)
                .apply(options)
                .dontAnimate()
                .transform(CenterCrop(), GlideRoundTransform(6))
                .into(view)
        }.onFailure {
            LogUtils.w(it.printStackTrace())
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadAvatar")
    @Suppress("CheckResult")
    fun loadAvatar(view: ImageView, url: String?) {
        runCatching {
            // The same avatar default covers the error, null and loading states.
            val options =
                RequestOptions().error(R.drawable.ic_app_user_avatar_default)
                    .fallback(R.drawable.ic_app_user_avatar_default)
                    .placeholder(R.drawable.ic_app_user_avatar_default)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .centerCrop()
                    .circleCrop()
            Glide.with(view.context ?: Utils.getApp())
                .load(url)
                .transition(crossFadeTransition)
                .apply(options)
                .into(view)
        }
            .onFailure { LogUtils.w(it.printStackTrace()) }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadVideoCover")
    @Suppress("CheckResult")
    fun loadVideoCover(view: ImageView, coverUrl: String?) {
        runCatching {
            val options =
                RequestOptions()
                    .fallback(R.drawable.layerlist_bg_default_bs_full)
                    .placeholder(R.drawable.layerlist_bg_default_bs_full)
                    .format(DecodeFormat.PREFER_RGB_565)
            Glide.with(view.context ?: Utils.getApp())
                .load(coverUrl)
                .transition(crossFadeTransition)
                .apply(options)
                .into(view)
        }.onFailure {
            LogUtils.w(it.printStackTrace())
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadLikeAnim")
    fun loadLikeAnim(view: LottieAnimationView, isLike: Boolean) {
        // Progress 1 is the liked end frame and 0 the unliked start frame.
        val targetProgress = if (isLike) 1f else 0f
        view.repeatMode = LottieDrawable.REVERSE
        // An animation that is already playing is left to finish, and the progress is set only
        // when it differs. For example, isLike true with progress already at 1 changes nothing.
        if (!view.isAnimating && view.progress != targetProgress) {
            view.progress = targetProgress
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("setLikeTextColor")
    fun setLikeTextColor(view: TextView, isLike: Boolean) {
        val textColors = if (isLike) commonGreen else commonTint
        // Colours are compared against the shared instances, so repeated binds with the same value
        // can skip the setTextColor call.
        if (view.textColors != textColors) {
            view.setTextColor(textColors)
        }
    }

    @Suppress("NonExhaustiveWhen")
    @JvmStatic
    @androidx.databinding.BindingAdapter("loadFollowState")
    fun loadFollowState(view: QMUIRoundButton, state: Int) {
        val background = view.background
        // With any other background the method returns before text or visibility are touched.
        if (background !is QMUIRoundButtonDrawable) {
            return
        }
        // Visibility is restored first because the else branch hides the view. Without this, a
        // view hidden by an earlier unknown state would stay gone.
        view.visibility = View.VISIBLE
        // 0: not followed, 1: followed, 2: mutually followed
        when (state) {
            0 -> {
                view.text = Utils.getApp().getString(R.string.app_common_follow_text)
                view.setTextColor(commonGreen)
                // dip(1) converts 1dp into pixels for the stroke width.
                background.setStrokeData(view.context.dip(1), commonGreen)
            }
            // Followed and mutually followed look the same here; loadFollowStateThorough gives
            // state 2 its own text.
            1, 2 -> {
                view.text = Utils.getApp().getString(R.string.app_common_followed_text)
                view.setTextColor(commonTextTint)
                background.setStrokeData(view.context.dip(1), commonStrokeTint)
            }
            else -> {
                view.visibility = View.GONE
                LogUtils.e("undefined state")
            }
        }
    }

    @Suppress("NonExhaustiveWhen")
    @JvmStatic
    @androidx.databinding.BindingAdapter("loadFollowStateThorough")
    fun loadFollowStateThorough(view: QMUIRoundButton, state: Int) {
        // This variant never sets the view visible. It only hides it on an unknown state, so a
        // button hidden once stays gone when a valid state is bound later.
        val background = view.background
        if (background !is QMUIRoundButtonDrawable) {
            return
        }
        // 0: not followed, 1: followed, 2: mutually followed
        when (state) {
            0 -> {
                view.text = Utils.getApp().getString(R.string.app_common_follow_text)
                view.setTextColor(commonGreen)
                background.setStrokeData(view.context.dip(1), commonGreen)
            }
            1 -> {
                view.text = Utils.getApp().getString(R.string.app_common_followed_text)
                view.setTextColor(commonTextTint)
                background.setStrokeData(view.context.dip(1), commonStrokeTint)
            }
            2 -> {
                // Mutual follow gets its own text but uses the same colours as a plain follow.
                view.text = Utils.getApp().getString(R.string.app_common_follow_mutual_text)
                view.setTextColor(commonTextTint)
                background.setStrokeData(view.context.dip(1), commonStrokeTint)
            }
            else -> {
                view.visibility = View.GONE
                LogUtils.e("undefined state")
            }
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("showCloudOrFinger")
    fun showCloudOrFinger(view: ImageView, vo: MomentItemVo.VideoVo) {
        // The cloud check comes first, so a cloud video whose gameType matches CUSTOM still shows
        // the cloud icon.
        when {
            vo.isCloud() -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.ic_app_moment_item_cloud)
            }
            vo.gameType == Configs.STGameEnum.CUSTOM.gameType -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.ic_app_moment_item_hand)
            }
            else -> {
                // Videos that are neither cloud nor custom show no badge, and GONE frees the
                // badge's layout space.
                view.visibility = View.GONE
            }
        }
    }

}
