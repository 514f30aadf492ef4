/*
 * A sealed observable model holds one feed entry, either a video or a picture-text item. It
 * carries shared content, counters, uploader and ad fields. Its getters turn isAd and adStyleType
 * into View visibility values and build the caption text for data binding.
 */
package com.mivarex.discovery.pojo

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.record.protocol.RecordEnum
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.util.Date

/**
 * In TextAdVo, equals and hashCode use only isVideo. VideoVo also compares videoId, so two
 * VideoVo items with different videoId values are not equal.
 */
sealed class ForeignVo : BaseObservable() {
    var dbId: Int = 0
    var videoId = 0L        // 当前视频ID
    var iFlowType: Int = -1  // 信息流类型

    var subId: String? = ""
    var isCollected: Boolean = false
    var description: String? = ""
    var title: String? = ""
    var subTitle: String? = ""

    var videoKey: String? = ""
    var coverKey: String? = ""
    var shareUrl: String? = ""
    var duration: Long = 0
    var playNum: Long = 0L   // 播放量
    var videoType = RecordEnum.VideoType.KILL_MOMENT

    var createAt: Date? = null
    var model: String = ""     // 手机型号
    var isLike = false
    var likeNum = 0L
    var commentNum = 0L
    var index = 0
    var status = 0
    var isOpenShare = false      // 是否允许分享

    var uploader: CommonUserVo = CommonUserVo()
    var isAd = false
    var adStyleType = 0
    var adTittle: String? = ""
    var adThumbnails: String? = ""    // 原生广告素材
    var adSourceName: String? = ""
    var adUrl: String? = ""
    var adMark: String? = ""
    var adMarkColor: Int? = 0
    var adAppDownloadUrl: String? = ""
    var adShowImpressionUrl: String? = ""
    var adShowAdUrlArray: String? = ""
    var originData: String? = ""
    var extraParams: String? = ""
    var topic: List<TopicVo> = ArrayList()

    fun getDurationStr(): String = DateUtil.strFromTime(duration.toInt())

    fun getVideoVisibility() = if (isAd) View.GONE else View.VISIBLE

    fun getAdVisibility() = if (isAd) View.VISIBLE else View.GONE

    // 广告显示来源名，有下载地址时追加高亮的下载提示
    fun getSource(): SpannableString = if (isAd) {
        // For an ad with a null or empty download URL, the caption is just the source name, and a
        // null name becomes an empty string.
        if (adAppDownloadUrl.isNullOrEmpty()) {
            SpannableString(adSourceName ?: "")
        } else {
            // With source name "X" the prefix "X · " has length 4, so the span runs from 4 to the
            // end and colours only the download tip.
            val prefix = "${adSourceName ?: ""} · "
            val enterTime = prefix + StringUtils.getString(R.string.app_tip_download_now)

            val spannableString = SpannableString(enterTime)
            val color =
                Utils.getApp().getColor(R.color.app_common_base_green_color)
            val styleSpan = ForegroundColorSpan(color)
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span start take the colour, while
            // text appended at the end does not.
            spannableString.setSpan(
                styleSpan,
                prefix.length,
                enterTime.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString
        }
    } else {
        // A non-ad item shows the uploader nickname instead, so it never gets a coloured span.
        SpannableString(uploader.nickname ?: "")
    }

    /**
     * Only ads with style type 1 hide the picture, and every non-ad item shows it.
     */
    fun getPictureVisibility() = if (isAd && adStyleType == 1) View.GONE else View.VISIBLE

    /**
     * 视频
     * */
    data class VideoVo(val isVideo: Boolean = true) : ForeignVo() {
        /**
         * Apart from isVideo, only videoId counts, so two VideoVo items with the same videoId are
         * equal even if titles or counters differ.
         */
        override fun equals(other: Any?): Boolean =
            other is VideoVo && other.isVideo == isVideo && other.videoId == videoId

        /**
         * The hash is built from the same two values as equals, so equal items hash alike.
         */
        override fun hashCode(): Int = 31 * isVideo.hashCode() + videoId.hashCode()
    }

    /**
     * 图文
     * */
    data class TextAdVo(val isVideo: Boolean = false) : ForeignVo()
}
