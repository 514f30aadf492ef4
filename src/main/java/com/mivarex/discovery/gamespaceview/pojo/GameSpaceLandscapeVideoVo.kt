/*
 * Holds one item of a landscape video feed, either a regular video or an ad, as a data-binding
 * observable, and builds the author label shown for it. getAuthorName chooses its source from
 * isAd: ads show adSourceName, plus a green download prompt when adAppDownloadUrl is set, while
 * regular videos show the uploader's nickname. Null strings become empty text rather than failing.
 */
package com.mivarex.discovery.gamespaceview.pojo

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.databinding.BaseObservable
import com.mivarex.discovery.gamespaceview.R
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.util.Date

data class GameSpaceLandscapeVideoVo(
    var dbId: Int = 0,              //本地数据库的id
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
    var gameTag: String? = "",
    var videoType: Int = 0,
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
    var adSourceName: String? = "",//  "adSourceName":"222 \u00b7 3333",
    var adUrl: String? = "",
    var adMark: String? = "",
    var adMarkColor: Int? = 0,
    var adAppDownloadUrl: String? = "",
    var adShowImpressionUrl: String? = "",
    var adShowAdUrlArray: String? = "",
    var originData: String? = "",
    var extraParams: String? = "",
    var isNeedSecondReq: Boolean = false,   //是否需要检测更新
) : BaseObservable() {


    /**
     * 返回作者名称：普通视频为上传用户的昵称，广告为广告来源名称
     */
    fun getAuthorName(): SpannableString {
        if (isAd) {
            // Without a download URL, the ad label is just the source name with no styling.
            return if (adAppDownloadUrl.isNullOrEmpty()) {
                SpannableString(adSourceName ?: "")
            } else {
                // The prefix length marks where coloring begins; for source "Abc" the prefix "Abc
                // · " has length 6, so the green span runs from index 6 to the end of the tip.
                val prefix = (adSourceName ?: "") + " · "
                // The download prompt comes from a string resource, so it follows the app's
                // locale.
                val showText = prefix + StringUtils.getString(R.string.game_space_tip_download_now)
                val spannableString = SpannableString(showText)
                //second变色
                spannableString.setSpan(
                    ForegroundColorSpan(Utils.getApp().getColor(R.color.app_common_base_green_color)),
                    prefix.length,
                    showText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString

            }
        } else {
            // A null nickname yields an empty label.
            return SpannableString(uploader.nickname ?: "")
        }
    }

}
