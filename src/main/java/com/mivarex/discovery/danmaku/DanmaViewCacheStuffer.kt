/*
 * Renders each danmaku as an inflated Android view instead of plain drawn text. SKDanmaParser
 * stores each DanmaVo as JSON in the danmaku text, and onBindViewHolder parses that JSON back to
 * fill the comment TextView. onCreateViewHolder inflates the text layout into a DamaViewHolder,
 * and the library then binds danmaku into it. The holder sets the text shadow once, when it is
 * built, and the text color is set on each bind.
 */
package com.mivarex.discovery.danmaku

import android.graphics.Canvas
import android.text.TextPaint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.mGson
import com.mivarex.discovery.pojo.DanmaVo
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions

import com.google.gson.reflect.TypeToken

import java.lang.ref.WeakReference

import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer

class DanmaViewCacheStuffer(danmakuView: IDanmakuView) : ViewCacheStuffer<DanmaViewCacheStuffer.DamaViewHolder>() {

    private var wekRefView: WeakReference<IDanmakuView> = WeakReference(danmakuView)

    override fun onBindViewHolder(
        viewType: Int, viewHolder: DamaViewHolder?, danmaku: BaseDanmaku?,
        displayerConfig: AndroidDisplayer.DisplayerConfig?, paint: TextPaint?
    ) {
        // Without both a danmaku and a holder it returns at once and leaves the holder unchanged.
        if (danmaku == null || viewHolder == null) return
        val danmuText = danmaku.text.toString()
        var danmaVo: DanmaVo? = null
        try {
            // Text that is not valid JSON throws, the exception is caught, and danmaVo stays null,
            // so nothing is bound.
            danmaVo = mGson.fromJson(danmuText, object : TypeToken<DanmaVo>() {}.type)
        } catch (ex: Exception) {
        }
        danmaVo?.run {
            viewHolder.userCommonet?.run {
                this.text = content
                // The user's own comments get the highlight color and every other comment is
                // white.
                setTextColor(if (isMyself) ContextCompat.getColor(context, R.color.app_danma_hight_light) else
                    ContextCompat.getColor(context, R.color.app_color_white))

            }

        }
    }

    override fun onCreateViewHolder(viewType: Int): DamaViewHolder {
        // Passing a null root means the XML root's layout params are not applied to any parent.
        val view = View.inflate(Utils.getApp(), R.layout.layout_app_danma_text, null)
        return DamaViewHolder(view)
    }

    /**
     * findViewById may return null if the layout lacks the id, so every use of userCommonet is
     * null-safe.
     */
    class DamaViewHolder(itemView: View) :
        ViewHolder(itemView) {
        /** * 别人弹幕的昵称 评论 */
        var userCommonet: TextView? = itemView.findViewById(R.id.danma_other_comment)

        init {
            // The zero x and y offsets center the shadow under the text, so it reads as a halo
            // whose radius comes from the dimen resource.
            userCommonet?.run {
                setShadowLayer(
                    resources.getDimension(R.dimen.app_danma_shadow_radius), 0f, 0f,
                    ContextCompat.getColor(context, R.color.app_danma_text_shadow_color)
                )
            }
        }
    }


    //自己的弹幕带头像
    class DamaImgViewHolder(itemView: View) :
        ViewHolder(itemView) {

        /** * 自己弹幕的头像 */
        var userImage: ImageView = itemView.findViewById(R.id.danma_user_image)
        var userCommonet: TextView = itemView.findViewById(R.id.danma_user_comment)

        /**
         * Any exception thrown while drawing is caught, so that danmaku is not drawn for this pass
         * and rendering goes on.
         */
        override fun draw(canvas: Canvas?, displayerConfig: AndroidDisplayer.DisplayerConfig?) {
            try {
                super.draw(canvas, displayerConfig)
            } catch (ex: Exception) {

            }
        }
    }

    //圆形图片
    fun ImageView.loadAvatar(url: String?) {
        // The default avatar shows while loading, on error, and for a null url. centerCrop runs
        // before circleCrop, so the image becomes round.
        val options = RequestOptions()
            .error(R.drawable.ic_app_user_avatar_default)
            .fallback(R.drawable.ic_app_user_avatar_default)
            .placeholder(R.drawable.ic_app_user_avatar_default)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .centerCrop().circleCrop()
        // With the application context, the request is not bound to an activity's lifecycle.
        Glide.with(context.applicationContext).load(url).apply(options).into(this)
    }
}
