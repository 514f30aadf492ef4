/*
 * Binds values from data-binding layout expressions onto views. Image URLs, bitmaps or resource
 * ids are loaded through Glide, with per-attribute crop, decode format, corner radius and blur
 * settings. A boolean and ints drive a Lottie like animation and the follow-button text and
 * selected state, a video item picks a badge icon, and hashtag-like fragments of a title become
 * touchable green spans. Most image adapters return early on a null or empty URL and when the
 * view's context is a destroyed or finishing Activity, then wrap the Glide call in Anko's attempt
 * so any throwable is only printed. The object holds lazily built shared values: the cross-fade
 * transition, one tint and the compiled pattern.
 */
package com.mivarex.discovery.view.adapter

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.TopicVo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import jp.wasabeef.glide.transformations.BlurTransformation
import org.jetbrains.anko.attempt
import org.jetbrains.anko.dip
import java.util.regex.Pattern

object BindingAdapter {

    /**
     * Built on first use, then reused by every adapter that calls transition() here.
     */
    private val crossFadeTransition: DrawableTransitionOptions by lazy {
        DrawableTransitionOptions.withCrossFade()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadGameInfoIcon")
    fun loadGameInfoIcon(imageView: ImageView, url: String?) {
        // On a missing URL nothing is loaded, so the view keeps whatever drawable it already
        // shows.
        if (url == null || url.isEmpty()) return
        // Glide refuses to start a load for a destroyed Activity, so the request is skipped when
        // the view's context is one that is destroyed or finishing.
        if (imageView.isActDestroyed()) return
        // attempt catches any Throwable and returns it in the result's error, which is only
        // printed and never rethrown.
        attempt {
            Glide.with(imageView)
                .load(url)
                .transition(crossFadeTransition)
                .apply(
                    RequestOptions()
                        .error(R.drawable.layerlist_bg_default_bs_tiny)
                )
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadAvatar")
    fun loadAvatar(imageView: ImageView, url: String?) {
        if (url == null || url.isEmpty()) return
        if (imageView.isActDestroyed()) return
        attempt {
            // circleCrop leaves transparent pixels outside the circle, and ARGB_8888 keeps that
            // alpha, which RGB_565 would drop.
            Glide.with(imageView)
                .load(url)
                .transition(crossFadeTransition)
                .apply(
                    RequestOptions()
                        .error(R.drawable.ic_app_user_avatar_default)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .circleCrop()
                )
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadCertificateFlag")
    fun loadCertificateFlag(imageView: ImageView, url: String?) {
        if (imageView.isActDestroyed()) return
        // There is no early return on a missing URL here: the view is hidden, and the load below
        // still runs with the null or empty value.
        imageView.visibility = if (url == null || url.isEmpty()) View.GONE else View.VISIBLE

        attempt {
            Glide.with(imageView)
                .load(url)
                .transition(crossFadeTransition)
                .into(imageView)
        }.error?.printStackTrace()
    }


    @JvmStatic
    @androidx.databinding.BindingAdapter("loadAvatarNoplaceholder")
    fun loadAvatarNoplaceholder(imageView: ImageView, url: String?) {
        if (url == null || url.isEmpty()) {
            // This runs before the destroyed-Activity check, so the default avatar is set even
            // when the load itself would be skipped.
            imageView.setImageResource(R.drawable.ic_app_user_avatar_default)
            return
        }
        if (imageView.isActDestroyed()) return
        attempt {
            Glide.with(imageView)
                .load(url)
                .transition(crossFadeTransition)
                .apply(
                    RequestOptions()
                        .error(R.drawable.ic_app_user_avatar_default)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .centerCrop()
                        .circleCrop()
                )
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadVideoCover")
    fun loadVideoCover(imageView: ImageView, coverUrl: String?) {
        if (coverUrl == null || coverUrl.isEmpty()) return
        if (imageView.isActDestroyed()) return
        attempt {
            // The suffix test runs on the whole string and ignores case, so "a.GIF" matches while
            // "a.gif?x=1" does not.
            val isGif = coverUrl.endsWith("gif", ignoreCase = true)
            Glide.with(imageView).apply {
                if (isGif) asGif()
            }.load(coverUrl)
                .centerCrop()
                .transition(crossFadeTransition)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadAdjustVertical")
    fun loadAdjustVertical(imageView: ImageView, coverUrl: String?) {
        if (coverUrl == null || coverUrl.isEmpty()) return
        if (imageView.isActDestroyed()) return
        attempt {
            val isGif = coverUrl.endsWith("gif", ignoreCase = true)
            Glide.with(imageView).apply {
                if (isGif) asGif()
            }.load(coverUrl)
                .transition(crossFadeTransition)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(
                            (JunkUtil.getSCREEN_SIZE().x - imageView.paddingStart - imageView.paddingEnd),
                            Target.SIZE_ORIGINAL
                        )
                )
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter(value = ["loadRoundCoverUrl", "loadRoundCoverRadius"], requireAll = true)
    fun loadRoundCover(imageView: ImageView, coverUrl: String?, radius: Int) {
        if (coverUrl == null || coverUrl.isEmpty()) return
        if (imageView.isActDestroyed()) return
        attempt {
            Glide.with(imageView).load(coverUrl)
                .centerCrop()
                .transition(crossFadeTransition)
                .transform(
                    CenterCrop(),
                    RoundedCorners(imageView.context.dip(radius))
                )
                .apply(
                    RequestOptions()
                        .fallback(R.drawable.layerlist_bg_default_bs_full)
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadBlurPic")
    fun loadBlurPic(imageView: ImageView, imgUrl: String?) {
        if (imgUrl == null || imgUrl.isEmpty()) return
        if (imageView.isActDestroyed()) return
        attempt {
            Glide.with(imageView).load(imgUrl)
                .centerCrop()
                .apply(
                    RequestOptions()
                        .fallback(R.drawable.layerlist_bg_default_bs_full)
                        .placeholder(R.drawable.layerlist_bg_default_bs_full)
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .apply(RequestOptions.bitmapTransform(BlurTransformation(15, 1)))
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadBlurBg")
    fun loadBlurBg(imageView: ImageView, imgRes: Bitmap) {
        if (imageView.isActDestroyed()) return
        attempt {
            Glide.with(imageView).load(imgRes)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(BlurTransformation(15, 1)))
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadIcon")
    fun loadIcon(imageView: ImageView, coverUrl: String?) {
        if (coverUrl == null || coverUrl.isEmpty()) return
        if (imageView.isActDestroyed()) return
        attempt {
            Glide.with(imageView).load(coverUrl)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(crossFadeTransition)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadIcon")
    fun loadIcon(imageView: ImageView, coverUrl: Int?) {
        if (coverUrl == null) return
        if (imageView.isActDestroyed()) return
        attempt {
            Glide.with(imageView).load(coverUrl)
                .centerInside()
                .into(imageView)
        }.error?.printStackTrace()
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter(value = ["loadVideoCoverCorners", "videoRoundedCorner"], requireAll = true)
    fun loadVideoCoverCorners(imageView: ImageView, coverUrl: String?, round: Int?) {
        if (coverUrl == null || coverUrl.isEmpty()) return

        if (imageView.isActDestroyed()) return
        attempt {
            // The request is scoped to the view's Context rather than to the view itself.
            Glide.with(imageView.context ?: Utils.getApp())
                .load(coverUrl)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(imageView.context.dip(round ?: 5))
                        )
                )
                .skipMemoryCache(false)
                .into(imageView)
        }.error?.printStackTrace()
    }

    /**
     * This returns false for a null receiver and for any context that is not directly an Activity,
     * such as the application context or a wrapper around an Activity.
     */
    private fun <T : Context> T?.isActDestroyed(): Boolean {
        val act = (this as? Activity?)
        return (act != null && (act.isDestroyed || act.isFinishing))
    }

    /**
     * This uses the same rule as the Context version, applied to the view's own context.
     */
    private fun <T : View> T.isActDestroyed(): Boolean {
        val act = (this.context as? Activity?)
        return (act != null && (act.isDestroyed || act.isFinishing))
    }

    private val commonGreen: ColorStateList by lazy {
        ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_common_base_green_color))
    }
    /**
     * This value is built eagerly when the object is first touched, as is mSpanFgColor, so the app
     * must be reachable through Utils.getApp() by then.
     */
    private var commonTint: ColorStateList =
        ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_common_black_night_light))

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadLikeAnim")
    fun loadLikeAnim(view: LottieAnimationView, isLike: Boolean) {
        // Lottie leaves merge paths off by default. This turns them on once per view.
        if (!view.isMergePathsEnabledForKitKatAndAbove) {
            view.enableMergePathsForKitKatAndAbove(true)
        }
        // Progress 1 is the liked end of the animation and 0 the unliked end.
        val progress = if (isLike) 1F else 0F
        // Rebinding with an unchanged state does nothing.
        if (view.progress == progress) return
        view.repeatMode = LottieDrawable.REVERSE
        // A running animation is left to finish. Otherwise the view jumps straight to the end
        // frame, so true on an idle view at 0 shows frame 1 without playing.
        if (!view.isAnimating) {
            view.progress = progress
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadFollowState")
    fun loadFollowState(textView: TextView, state: Int) {
        // 0 shows the follow text unselected, while 1 and 2 both show the followed text selected.
        // Any other value hides the view and logs an error.
        when (state) {
            0 -> {
                textView.text =
                    Utils.getApp().getString(R.string.app_common_follow_text)
                textView.isSelected = false
            }
            1, 2 -> {
                textView.isSelected = true
                textView.text =
                    Utils.getApp().getString(R.string.app_common_followed_text)
            }
            else -> {
                textView.visibility = View.GONE
                LogUtils.e("undefined state")
            }
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("loadFollowStateThorough")
    fun loadFollowStateThorough(textView: TextView, state: Int) {
        // This differs from loadFollowState only in that 2 shows the mutual-follow text instead of
        // the followed text.
        when (state) {
            0 -> {
                textView.isSelected = false
                textView.text = Utils.getApp().getString(R.string.app_common_follow_text)
            }
            1 -> {
                textView.isSelected = true
                textView.text =
                    Utils.getApp().getString(R.string.app_common_followed_text)
            }
            2 -> {
                textView.isSelected = true
                textView.text =
                    Utils.getApp().getString(R.string.app_common_follow_mutual_text)
            }
            else -> {
                textView.visibility = View.GONE
                LogUtils.e("undefined state")
            }
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("showCloudOrFinger")
    fun showCloudOrFinger(imageView: ImageView, vo: MomentItemVo.VideoVo) {
        // The cloud check comes first, so a cloud video with type MANUAL_MOMENT still shows the
        // cloud icon.
        when {
            vo.isCloud -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.ic_app_moment_item_cloud)
            }
            vo.videoType == RecordEnum.VideoType.MANUAL_MOMENT -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.ic_app_moment_item_hand)
            }
            else -> {
                imageView.visibility = View.GONE
            }
        }
    }

    /**
     * The pattern matches "#", then the shortest run of any characters, newlines included, up to a
     * "#" followed by one whitespace. In "go #fun run# now" the match is "#fun run# " with its
     * trailing space.
     */
    private val spanPattern: Pattern by lazy { Pattern.compile("#[\\w\\W]+?#\\s") }
    private val mSpanFgColor = com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_common_base_green_color)

    @JvmStatic
    @androidx.databinding.BindingAdapter(value = ["showTitle", "showTopicSpan"], requireAll = true)
    fun showTopicSpan(
        textView: QMUISpanTouchFixTextView,
        title: String?,
        topicList: List<TopicVo>?
    ) {
        // A null title returns early and leaves the text untouched. topicList is not read by this
        // method.
        title ?: return
        val spannableString = SpannableString(title)
        val matcher = spanPattern.matcher(title)
        while (matcher.find()) {
            // Each match gets its own span, green when idle and gray when pressed, with no
            // background in either state. Its click handler does nothing. EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge out of the span.
            spannableString.setSpan(
                object :
                    QMUITouchableSpan(mSpanFgColor, Color.GRAY,
                        0,
                        0
                    ) {
                    override fun onSpanClick(widget: View?) {
                    }
                },
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // This installs the QMUI view's default movement method, through which the touchable spans
        // receive touches.
        textView.setMovementMethodDefault();
        textView.text = spannableString
    }
}
