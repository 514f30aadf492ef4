/*
 * Holds constants used for sharing: package and activity names of target apps, two action strings,
 * extra keys for the data type, URL, description, title, bitmap and target choice, and two integer
 * target values.
 */
package com.mivarex.discovery.view.widget.dialog

object ShareSocialConstant {
    const val WECHAT_PKG = "com.tencent.mm"
    const val QQ_PKG = "com.tencent.mobileqq"
    const val WECHAT_ACT_NAME = "com.tencent.mm.ui.tools.ShareImgUI"
    const val FRIEND_GROUP_ACT_NAME = "com.tencent.mm.ui.tools.ShareToTimeLineUI"
    const val QQ_ACT_NAME = "com.tencent.mobileqq.activity.JumpActivity"


    const val JUI_ACTION_SHARE_TO_WECHAT = "journeyui.share_to_wechat"
    const val JUI_ACTION_SHARE_TO_QQ = "journeyui.share_to_qq"

    /**
     * Senders and receivers must use these exact key strings for the extras to match.
     */
    const val JUI_KEY_DATA_TYPE = "zs_dataType"
    const val JUI_KEY_WEB_URL = "zs_webUrl"
    const val JUI_KEY_DESC = "zs_description"
    const val JUI_KEY_TITLE = "zs_title"
    const val JUI_KEY_BITMAP = "zs_bitmap"


    const val JUI_KEY_IS_FRIEND_GROUP = "zs_isFriendGroup"
    const val JUI_KEY_SHARE_TO_WHICH = "zs_shared_to_which"


    /**
     * The two values differ, so a receiver can tell the targets apart.
     */
    const val JUI_VALUE_SHARE_TO_WECHAT = 2
    const val JUI_VALUE_SHARE_TO_QQ = 1
}
