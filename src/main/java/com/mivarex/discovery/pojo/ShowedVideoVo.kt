/*
 * Holds one video work's data for data-binding layouts and derives display text and visibility
 * flags from its fields. The derived getters recompute on every read, so they reflect the current
 * field values. TopicVideoVo pairs a topic video id with one such work.
 */
package com.mivarex.discovery.pojo

import android.view.View
import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.record.protocol.RecordEnum
import com.blankj.utilcode.util.Utils
import java.util.Date

/**
 * @Description 作品实体类
 */
data class ShowedVideoVo(
    var id: Long = 0,
    var description: String? = "",
    var title: String? = "",
    var subTitle: String? = "",
    var isCollected: Boolean = false,// 是否已收藏
    var videoKey: String? = "",      //视频Key
    var coverKey: String? = "",      //封面Key
    var size: Long = 0,
    var shareUrl: String? = "",      //分享视频地址
    var duration: Long = 0,
    var playNum: Long = 0,           //播放人数
    var videoType: RecordEnum.VideoType = RecordEnum.VideoType.KILL_MOMENT,
    var createAt: Date? = null,
    var model: String = "",          //录制时设备机型
    var isLike: Boolean = false,     //是否已点赞
    var likeNum: Long = 0,         //点赞人数
    var commentNum: Long = 0,      //评论人数
    var index: Int = 0,
    var status: Int = 0,
    var isOpenShare: Boolean = false,
    var uploader: CommonUserVo = CommonUserVo(),
    var originData: String? = "",
    var topicList: List<TopicVo> = mutableListOf()
) : BaseObservable() {
    /**
     * Only a null coverKey hides the icon; any non-null key, including the default, shows it.
     */
    val showIcon: Int
        get() = if (coverKey == null) View.GONE else View.VISIBLE

    /**
     * Duration is converted to Int before DateUtil formats it.
     */
    val durationStr: String
        get() = DateUtil.strFromTime(duration.toInt())

    /**
     * Inserts the formatted play count into an app string resource, resolved through the global
     * application context.
     */
    val playCount: String
        get() = Utils.getApp().getString(R.string.app_common_item_video_playnum, JunkUtil.getFormatNumStr(playNum))

    val likeNumStr
        get() = JunkUtil.getFormatNumStr(likeNum)

    val commentNumStr
        get() = JunkUtil.getFormatNumStr(commentNum)

    /**
     * INVISIBLE rather than GONE keeps the view's space in the layout when the uploader is the
     * current user.
     */
    val followViewVisibility: Int
        get() = if (GlobalVM.getInstance().isSelf(uploader.sharkId)) View.INVISIBLE else View.VISIBLE

    /**
     * Joins the formatted creation time and device model with a separator character padded by two
     * spaces on each side.
     */
    val timeAndDevice: String
        get() = JunkUtil.format2Str(createAt) + "  " + 0x00B7.toChar() + "  " + model
}
