/*
 * Holds one landscape video feed item, which is either an uploaded video or an ad, as an
 * observable data class with mutable, defaulted fields. Its one method builds the author line for
 * display: an ad shows its source name, plus a download hint when it has a download URL, and any
 * other item shows the uploader's nickname.
 */
package com.mivarex.discovery.pojo

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import com.mivarex.discovery.record.protocol.RecordEnum
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.util.Date

/**
 * Every property has a default, so a no-argument construction gives an empty, non-ad item.
 */
data class LandscapeVideoVo(
    var dbId: Int = 0,
    var videoId: Long = 0,
    var iFlowType: Int = -1,
    var subId: String? = "",
    var isCollected: Boolean = false,
    var description: String? = "",
    var title: String? = "",
    var subTitle: String? = "",
    var videoKey: String? = "",
    var coverKey: String? = "",
    var shareUrl: String? = "",
    var duration: Long = 0,
    var playNum: Long = 0,
    var videoType: RecordEnum.VideoType = RecordEnum.VideoType.KILL_MOMENT,
    var createAt: Date? = null,
    var model: String = "",
    var isLike: Boolean = false,
    var likeNum: Long = 0,
    var commentNum: Long = 0,
    var index: Int = 0,
    var status: Int = 0,
    var isOpenShare: Boolean = false,
    var uploader: CommonUserVo = CommonUserVo(),
    var isAd: Boolean = false,
    var adStyleType: Int = 0,
    var adTittle: String? = "",
    var adThumbnails: String? = "",
    var adSourceName: String? = "",
    var adUrl: String? = "",
    var adMark: String? = "",
    var adMarkColor: Int? = 0,
    var adAppDownloadUrl: String? = "",
    var adShowImpressionUrl: String? = "",
    var adShowAdUrlArray: String? = "",
    var originData: String? = "",
    var extraParams: String? = "",
    var isNeedSecondReq: Boolean = false,
) :
    BaseObservable() {

    /**
     * Null names become empty text instead of failing.
     */
    fun getAuthorName(): SpannableString {
        val string = if (isAd) {
            // A null or an empty download URL both take this plain branch.
            if (adAppDownloadUrl.isNullOrEmpty()) {
                SpannableString(adSourceName ?: "")
            } else {
                // For source "Foo", adName is "Foo · " with length 6, so the span below starts at
                // index 6 and colours only the hint through the end of content.
                val adName = (adSourceName ?: "") + " · "
                val content = adName + StringUtils.getString(R.string.app_tip_download_now)

                // the "download now" hint after the source name is shown in green
                val sp = SpannableString(content)
                // With INCLUSIVE_EXCLUSIVE, text later inserted at the span start is coloured, but
                // text inserted at its end is not.
                sp.setSpan(
                    ForegroundColorSpan(
                        Utils.getApp().getColor(R.color.app_common_base_green_color)
                    ),
                    adName.length,
                    content.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                sp
            }
        } else {
            SpannableString(uploader.nickname ?: "")
        }
        return string
    }

}
