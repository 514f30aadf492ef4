/*
 * Holds string and integer constants for sharing to WeChat and QQ: two action names, extra keys
 * for URL, title, description, bitmap, data type, share target and friend-group flag, numeric
 * target codes, and the package and activity names used to build a ComponentName.
 */
package com.mivarex.discovery.common.config

object ShareSocialConstant {
    const val JUI_ACTION_SHARE_TO_WECHAT = "journeyui.share_to_wechat"
    const val JUI_ACTION_SHARE_TO_QQ = "journeyui.share_to_qq"

    const val JUI_KEY_WEB_URL = "zs_webUrl"
    const val JUI_KEY_TITLE = "zs_title"
    const val JUI_KEY_DESC = "zs_description"
    const val JUI_KEY_BITMAP = "zs_bitmap"
    const val JUI_KEY_DATA_TYPE = "zs_dataType"
    const val JUI_KEY_SHARE_TO_WHICH = "zs_shared_to_which"
    const val JUI_KEY_IS_FRIEND_GROUP = "zs_isFriendGroup"

    const val JUI_VALUE_SHARE_TO_WECHAT = 2

    const val JUI_VALUE_SHARE_TO_QQ = 1

    // element of ComponentName object
    const val WECHAT_PKG = "com.tencent.mm"

    /**
     * Both WeChat activity names pair with WECHAT_PKG above.
     */
    const val WECHAT_ACT_NAME = "com.tencent.mm.ui.tools.ShareImgUI"
    const val FRIEND_GROUP_ACT_NAME = "com.tencent.mm.ui.tools.ShareToTimeLineUI"


    const val QQ_PKG = "com.tencent.mobileqq"
    const val QQ_ACT_NAME = "com.tencent.mobileqq.activity.JumpActivity"
}
