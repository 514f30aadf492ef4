/*
 * Holds the string constants passed as tracking parameters (channels, content providers, content
 * types, page paths and scenarios), plus helpers that build a de-duplication key, map a flow type
 * number to a provider name, and report which RecyclerView items are visible enough to count. For
 * visibility, calItemVisiblePercent gathers item views, keeps those that isViewVisibility accepts,
 * and measures each one's visible share along the list's orientation from global visible rects. It
 * then passes each qualifying view's tag to the caller's block. The object stores no mutable
 * state, so calls do not depend on order.
 */
package com.mivarex.discovery.dataengine.bury

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils

/**
 * Every member is a const val or a function that keeps nothing between calls, so nothing in the
 * object changes at run time.
 */
object BuriedHelper {

    /**
     * 浏览去重缓存最大数量
     */
    const val DE_WEIGHT_CACHE_MAXIMUM_SIZE = 300

    //---------------埋点参数-----------------
    // 获取渠道

    //相关推荐（九宫格上部分）
    const val CHANNEL_DETAIL_RECOMMEND = "detail_recommend"
    //相关推荐（详情页）
    const val CHANNEL_HOMEPAGE_RECOMMEND = "homepage_recommend"
    //详情页
    const val CHANNEL_DETAIL_PAGE = "detail_page"

    //教程列表页（从首页的单图教程模块点击"更多"）
    const val CHANNEL_TUTORIAL_SINGLE_LIST = "course_block_feed"
    //教程流页（教程列表页点击教程视频以后）
    const val CHANNEL_TUTORIAL_HP_LIST = "course_feed"
    //教程详情页
    const val CHANNEL_TUTORIAL_DETAIL = "course_detail"

    //推送
    const val CHANNEL_PUSH = "push"

    const val CHANNEL_DESKTOP = "desktop"     // 游戏外悬浮套件
    const val CHANNEL_GAME_DOCK = "gamedock"  // 游戏内悬浮套件

    //个人中心喜欢
    const val CHANNEL_PERSONAL_LIKED = "user_center_tab_liked"
    //个人中心分享
    const val CHANNEL_PERSONAL_SHARED = "user_center_tab_shared"
    //个人中心收藏
    const val CHANNEL_PERSONAL_COLLECTED = "user_center_tab_collected"

    //双端社区推荐
    const val CHANNEL_SQUARE_OTHER = "square_other"
    //KPL游戏社区
    const val CHANNEL_SQUARE_KPL = "square_kpl"
    //PUBG游戏社区
    const val CHANNEL_SQUARE_PUBG = "square_pubg"
    //曜石游戏专区
    const val CHANNEL_SQUARE_GAME_HOST = "square_game_host"
    //发现页
    const val CHANNEL_SQUARE_FRXY = "square_frxy"
    //关注页
    const val CHANNEL_SQUARE_FOLLOW = "square_follow"

    //owner_type为game的社区：社区推荐tab
    const val CHANNEL_GAME_SPACE_RECOMMEND = "recommend"
    //owner_type为game的社区，专属游戏，专属游戏为kpl
    const val CHANNEL_GAME_SPACE_KPL = "square_kpl"
    //owner_type为game的社区，专属游戏，专属游戏为pubg
    const val CHANNEL_GAME_SPACE_PUBG = "square_pubg"
    //owner_type为game的社区，专属游戏，专属游戏为other
    const val CHANNEL_GAME_SPACE_OTHER = "square_other"

    //当moment类型为人工deliver，默认曝光渠道
    //当moment类型为人工deliver，手动选取曝光渠道
    const val CHANNEL_MOMENT_MANUAL = "moment_manual"
    //当moment类型为本地data，默认曝光渠道
    const val CHANNEL_MOMENT_LOCAL = "moment_local"
    //当moment类型为ai，默认曝光渠道
    const val CHANNEL_MOMENT_AI = "moment_ai"
    //当moment类型为最近，默认曝光渠道
    const val CHANNEL_3_2_MOMENTS = "moment_recently"
    //游戏结束界面
    const val CHANNEL_GAME_OVER = "game_over"

    // v3.0 首页渠道
    const val CHANNEL_3_0_HOMEPAGE = "v3.0_homepage"

    // 横屏tab 渠道
    const val CHANNEL_LS_KPL = "landscape_tab_kpl"
    /**
     * The landscape channels use the "landscape_tab_" prefix followed by the suffixes used by the
     * square channels (kpl, pubg, other), plus recommend.
     */
    const val CHANNEL_LS_PUBG = "landscape_tab_pubg"
    const val CHANNEL_LS_RECOMMEND = "landscape_tab_recommend"
    const val CHANNEL_LS_OTHER = "landscape_tab_other"

    // 专区劫持数据的渠道
    const val CHANNEL_SPECIAL_PREFIX = "special_tgl_"

    //--------内容提供方相关--------
    //SharkTime刷流
    const val CONTENT_PROVIDER_ST = "sharktime"
    //UC刷流
    const val CONTENT_PROVIDER_UC = "uc"
    //TGL刷流
    const val CONTENT_PROVIDER_TGL = "tgl"
    //H5刷流
    const val CONTENT_PROVIDER_H5 = "h5"

    /**--------内容类型相关--------
    视频类型content，详情页埋点使用
     */
    const val CONTENT_TYPE_VIDEO = "video"
    //新闻类型content，详情页埋点使用
    const val CONTENT_TYPE_NEWS = "news"
    //教程类型content，详情页埋点使用
    const val CONTENT_TYPE_TUTORIAL = "tutorial"
    //专区劫持数据的类型
    const val CONTENT_TYPE_SPECIAL = "special"
    //广告数据的类型
    const val CONTENT_TYPE_AD = "ad"
    //合集的类型
    const val CONTENT_TYPE_VIDEO_GROUP = "video_group"

    //--------------BSFeedSdk埋点参数--------
    const val SHARE_TYPE_WECHAT = "wechat"
    const val SHARE_TYPE_WECHAT_MOMENTS = "wechat_moments"
    const val SHARE_TYPE_SAVE_TO_LOCAL = "save_to_local"

    //--------------BSRecordA埋点参数--------
    const val RECORD_TYPE_MANUAL = "manual"
    /**
     * RECORD_TYPE_MANUAL and DELETE_TYPE_MANUAL below hold the same string "manual", so a receiver
     * can only tell them apart by the parameter that carries them.
     */
    const val RECORD_TYPE_AI = "ai"

    const val DELETE_TYPE_MANUAL = "manual"
    const val DELETE_TYPE_AUTO = "automatic"

    // M页面
    const val PAGE_MY = "my"
    /**
     * PAGE_MY is the bare token "my", but the paths from here on start with a slash and nest under
     * "/my", so each child path is its parent plus one segment.
     */
    const val PAGE_MY_CONTROL_RECORD = "/my/control_record"
    const val PAGE_MY_GAME_ALBUM = "/my/game_album"
    const val PAGE_MY_USER_CENTER = "/my/user_center"
    const val PAGE_MY_USER_CENTER_WORKS = "/my/user_center/works"
    const val PAGE_MY_USER_CENTER_LIKED = "/my/user_center/liked"
    const val PAGE_MY_USER_CENTER_COLLECTED = "/my/user_center/collected"

    // 互动记录相关
    const val PAGE_MY_CONTROL_RECORD_CONTROL_RECORD_DETAIL = "/my/control_record/control_record_detail"
    const val PAGE_CONTROL_RECORD_DETAIL_SHARE_BUTTON = "/my/control_record/control_record_detail/share_button"

    // 内容相关
    const val PAGE_CONTENT_VIDEO = "video"
    /**
     * These content values are single tokens without slashes, unlike the page paths above.
     */
    const val PAGE_CONTENT_PICTURE = "picture"
    const val PAGE_CONTENT_ALL = "all"
    const val PAGE_CONTENT_SQUARE_KPL = "square_kpl"
    const val PAGE_CONTENT_SQUARE_PUBG = "square_pubg"
    const val PAGE_CONTENT_LOCAL = "local"
    const val PAGE_CONTENT_AUDITION = "audition"
    const val PAGE_CONTENT_SHARE_ICON = "share_icon"
    const val PAGE_CONTENT_SHARE_BUTTON = "share_button"

    /**
     * These values name the kind of element (button, icon, input box), kept apart from the element
     * names above.
     */
    const val PAGE_CONTENT_TYPE_BUTTON = "button"
    const val PAGE_CONTENT_TYPE_ICON = "icon"
    const val PAGE_CONTENT_TYPE_INPUT_BOX = "input_box"

    const val PAGE_CONTENT_HORIZONTAL_SCREEN_BUTTON = "horizontal_screen_button"

    const val PAGE_CONTENT_TRIGGER_INPUT_BOX = "trigger_input_box"
    const val PAGE_CONTENT_CHANGE_BACKGROUND_BUTTON = "change_background_button"
    const val PAGE_CONTENT_SAVE_BUTTON = "save_button"
    const val PAGE_CONTENT_GENERATE_BUTTON = "generate_button"

    // 创作相关
    const val PAGE_CONTENT_START_RECORDING = "start_recording"
    const val PAGE_CONTENT_SCREENSHOT_RECORDING = "screenshot_recording"
    const val PAGE_CONTENT_RECORDING = "recording"
    const val PAGE_CONTENT_SAVE_RECORD = "save_record"

    // 游戏结束页
    const val PAGE_GAME_OVER = "game_over"
    // 游戏结束页按钮
    const val PAGE_GAME_OVER_SHARE_BUTTON = "/game_over/share_button"
    // 音游悬浮窗页面
    const val PAGE_GAME_FREE_RECORDING_FLOATING_WINDOW = "game/free_recording_floating_window"

    /**
     * Source-page values are flat lowercase tokens, not slash paths.
     */
    const val SOURCE_PAGE_HOME_PAGE = "home_page"
    const val SOURCE_PAGE_GAMESPACEVIEW = "gamespaceview"
    const val SOURCE_PAGE_DRAFT = "draft"

    /**
     * 生成浏览去重key
     */
    fun generateDeWightKey(vararg elements: String?): String{
        // Drops null elements and appends the rest in argument order with no separator, so ("v1",
        // null, "feed") becomes "v1feed".
        return elements.filterNotNull().fold("") { acc, element ->
            acc + element
        }
    }


    /**
     * 详情页埋点 -- 场景使用常量
     */
    // 游戏结束页
    const val SCENARIO_GAMEOVER = "gameover"
    // 游戏基础场景页
    const val SCENARIO_GAME_SPACE = "ss_window"
    // 视频详情页
    const val SCENARIO_DETAILPAGE = "detailpage"
    // 个人中心
    const val SCENARIO_USERCENTER = "usercenter"
    // 消息推送页
    const val SCENARIO_PUSH = "push"
    // 信息流页
    const val SCENARIO_NEWSFEED = "newsfeed"

    /**
     * 游戏基础场景页埋点
     */
    const val PAGE_SS_WINDOW = "ss_window"
    /**
     * Built as PAGE_SS_WINDOW plus "/configurate_centre" with no leading slash, unlike the
     * newsfeed and creation paths below.
     */
    const val PAGE_SS_WINDOW_CONFIGURATE_CENTRE = "ss_window/configurate_centre"
    const val PAGE_APP_MY_CONFIGURATE = "app/my/configurate"

    /**
     * 广告推广渠道
     */
    const val GAME_PROMOTE_SQUARE_DETAIL = "square_detail"

    /**
     * 视频详情页页面标记（新版信息流）
     */
    const val PAGE_VIDEO_QUICKRELEASE_PAGE = "video_quickrelease_page"

    /**
     *
     * 详情页埋点使用常量
     */
    const val PAGE_NEWSFEED = "newsfeed"   // 信息流

    /**
     * Holds "detail_page" with an underscore, while SCENARIO_DETAILPAGE holds "detailpage", so the
     * two are distinct strings.
     */
    const val PAGE_DETAIL_PAGE = "detail_page"   // 视频详情页

    const val PAGE_CREATION = "creation" // 创作中心

    /**
     * Each newsfeed path is written out as "/newsfeed/" plus a sub-page name rather than built
     * from PAGE_NEWSFEED.
     */
    const val PAGE_NEWSFEED_NEWSFEED = "/newsfeed/newsfeed"  // 动态列表页面
    const val PAGE_NEWSFEED_DISCOVERY = "/newsfeed/discovery"  // 发现页面
    const val PAGE_NEWSFEED_FOLLOW = "/newsfeed/follow"  // 关注页面

    /**
     * Creation paths nest the same way under "/creation", and each "create/detail_page" path
     * extends its "create" path.
     */
    const val PAGE_CREATION_CREATE = "/creation/create"  // 视频创作
    const val PAGE_CREATION_CREATE_DETAIL_PAGE = "/creation/create/detail_page"  // 视频创作之详情页


    const val PAGE_CREATION_RECORDING_LIBRARY = "/creation/recording_library"  // 录音库
    const val PAGE_CREATION_RECORDING_LIBRARY_CREATE = "/creation/recording_library/create"  // 创作链接
    const val PAGE_CREATION_RECORDING_LIBRARY_CREATE_DETAIL_PAGE = "/creation/recording _library/create/detail_page"  // 录音库之详情页

    const val PAGE_CREATION_VIRTUAL_DOLL = "/creation/virtual_doll"  // 虚拟人
    const val PAGE_CREATION_VIRTUAL_DOLL_CREATE = "/creation/virtual_doll/create"  // 虚拟人创作链接
    const val PAGE_CREATION_VIRTUAL_DOLL_CREATE_DETAIL_PAGE = "/creation/virtual_doll/create/detail_page"  // 虚拟人之详情页


    const val PAGE_CREATION_TTS = "/creation/tts"  //TTS文本转语音

    const val PAGE_CREATION_RECORD = "/creation/record"  //志愿者录音

    const val PAGE_TYPE_MY_USER_CENTER = "my_user_center"  // 个人中心

    const val PAGE_TYPE_OTHERS_USER_CENTER = "others_user_center"  // 他人主页

    /**
     * 根据刷流类型获取内容提供方，未知类型返回空字符串
     */
    fun contentProvider(flowType:Int):String{
        // Matches the flow type by value, so flowType 2 gives "tgl", while 4 or -1 fall to the
        // else branch.
        return when(flowType){
            0 -> CONTENT_PROVIDER_ST
            1 -> CONTENT_PROVIDER_UC
            2 -> CONTENT_PROVIDER_TGL
            3 -> CONTENT_PROVIDER_H5
            else ->""
        }
    }





    /**
     * 计算目标View可见比例
     * @param rv rv
     * @param lowerPercent 最低可见比例
     * @param block 符合上述要求的itemView所对应的数据
     */
    inline fun <reified T> calItemVisiblePercent(
        rv: RecyclerView,
        lowerPercent: Int,
        block: (data: T?) -> Unit
    ) {
        // Only LinearLayoutManager and its subclasses are handled; with any other layout manager,
        // or none, the call ends before block runs.
        val manager = (rv.layoutManager as? LinearLayoutManager) ?: return
        // When no item is visible, both calls return RecyclerView.NO_POSITION.
        val start = manager.findFirstVisibleItemPosition()
        val end = manager.findLastVisibleItemPosition()
        val views = mutableListOf<View>().apply {
            for (i in start..end) {
                // Positions with no attached view give null and are skipped rather than added.
                manager.findViewByPosition(i)?.let {
                    add(it)
                }
            }
        }.toTypedArray()

        val rvRect = Rect()
        // rvRect now holds the list's on-screen area in global coordinates, and each item's edges
        // are measured against it.
        rv.getGlobalVisibleRect(rvRect)

        val orientation = (rv.layoutManager as? LinearLayoutManager?)?.orientation ?: return

        mutableListOf<View>().apply {
            for (view in views) {
                // isViewVisibility rejects every view when fewer than two positions are visible,
                // so with a single visible item block never runs.
                if (isViewVisibility(view, rv)) {
                    add(view)
                }
            }
        }.forEach {
            // The reified T makes this cast real at run time, and a view whose tag is null or of
            // another type is skipped without calling block or logging.
            val data = it.tag as? T ?: return@forEach
            val viewRect = Rect()
            // getGlobalVisibleRect fills in only the clipped, on-screen part of the item, so an
            // item cut off at the list's edge shares that edge.
            it.getGlobalVisibleRect(viewRect)
            val percent = when (orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    val width = it.width
                    // A zero width would divide by zero below, so such a view is skipped.
                    if (width == 0) return@forEach
                    // An item cut off at the right edge is measured from its left edge to the
                    // list's right edge: with rvRect.right 1080, viewRect.left 900 and width 300,
                    // the result is 180 * 100 / 300 = 60.
                    if (viewRect.right >= rvRect.right) {
                        (rvRect.right - viewRect.left) * 100 / width
                    } else {
                        (viewRect.right - rvRect.left) * 100 / width
                    }
                }

                // The same rule applies on the vertical axis. An item cut off at the top with
                // viewRect.bottom 150, rvRect.top 0 and height 300 gets 150 * 100 / 300 = 50.
                LinearLayoutManager.VERTICAL -> {
                    val height = it.height
                    if (height == 0) return@forEach
                    if (viewRect.bottom >= rvRect.bottom) {
                        (rvRect.bottom- viewRect.top) * 100 / height
                    } else {
                        (viewRect.bottom - rvRect.top) * 100 / height
                    }
                }

                else -> 0
            }.let { v ->
                if (v > 100) {
                    // The clamp is needed because the else branches measure from the list's
                    // leading edge to the item's far edge. A fully shown item with rvRect.left 0,
                    // viewRect.right 600 and width 300 yields 200, which becomes 100. Integer
                    // division truncates, so 179 px of 300 gives 59.
                    100
                } else {
                    v
                }
            }
            // The threshold is inclusive, so a lowerPercent of 50 accepts an item at exactly 50.
            // Because percent is at most 100, a lowerPercent above 100 never calls block.
            if (percent >= lowerPercent) {
                block(data)
            }
            // Logs every measured item, including items that fell below the threshold.
            LogUtils.v("percent:$percent,data:$data")
        }
    }


    /**
     * 计算目标View可见比例
     * @param views 目标View
     * @param rv rv
     * @param lowerPercent 最低可见比例
     * @param block 符合上述要求的itemView所对应的数据
     */
    inline fun <reified T> calItemVisiblePercent(
        views: Array<View> = arrayOf(),
        rv: RecyclerView?,
        lowerPercent: Int,
        block: (data: T?) -> Unit
    ) {
        // Does the same measurement as the overload above, but the caller supplies the item views;
        // with the default empty array nothing is measured.
        val rvRect = Rect()
        // The elvis catches only a null rv. getGlobalVisibleRect returns a non-null Boolean, so a
        // false result does not stop the method and rvRect is used as it stands.
        rv?.getGlobalVisibleRect(rvRect) ?: return

        // From here rv is smart-cast to non-null, and a layout manager that is not a
        // LinearLayoutManager ends the call.
        val orientation = (rv.layoutManager as? LinearLayoutManager?)?.orientation ?: return

        mutableListOf<View>().apply {
            for (view in views) {
                // Passed-in views outside the current first-to-last visible range are dropped
                // here, before any tag is read.
                if (isViewVisibility(view, rv)) {
                    add(view)
                }
            }
        }.forEach {
            // The tag is the only data block receives, so callers must set each item view's tag to
            // a T when binding it.
            val data = it.tag as? T ?: return@forEach
            val viewRect = Rect()
            it.getGlobalVisibleRect(viewRect)
            val percent = when (orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    val width = it.width
                    if (width == 0) return@forEach
                    if (viewRect.right >= rvRect.right) {
                        (rvRect.right - viewRect.left) * 100 / width
                    } else {
                        (viewRect.right - rvRect.left) * 100 / width
                    }
                }

                LinearLayoutManager.VERTICAL -> {
                    val height = it.height
                    if (height == 0) return@forEach
                    if (viewRect.bottom >= rvRect.bottom) {
                        (rvRect.bottom - viewRect.top) * 100 / height
                    } else {
                        (viewRect.bottom - rvRect.top) * 100 / height
                    }
                }

                else -> 0
            }.let { v ->
                if (v > 100) {
                    100
                } else {
                    v
                }
            }
            if (percent >= lowerPercent) {
                block(data)
            }
            // Logs every measured view, including views that fell below the threshold.
            LogUtils.v("percent:$percent,data:$data")
        }
    }

    /**
     * 判断item是不是可见。（item位于第一个与最后一个可见位置之间就算可见，可见item少于两个时均视为不可见）
     * @param rv rv
     * @return true item可见 false item不可见
     */
    fun isViewVisibility(view: View?, rv: RecyclerView): Boolean {
        return try {
            // Any LinearLayoutManager subclass passes this check; any other manager makes the
            // method return false.
            val layoutManager = when (val manager = rv.layoutManager) {
                is LinearLayoutManager -> {
                    manager
                }
                else -> {
                    null
                }
            } ?: return false
            val start = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            // A span of fewer than two visible positions counts as nothing visible: start 3 and
            // end 3 gives 0 and returns false, while start 3 and end 4 goes on to the position
            // check.
            if(end - start < 1) {
                false
            } else if (view == null) {
                false
            } else {
                // The view's adapter position is tested against the inclusive start..end range, so
                // an item at position 7 counts when start is 5 and end is 9.
                val position = rv.getChildAdapterPosition(view)
                position in start..end
            }
        } catch (e: Throwable) {
            // Any Throwable from the layout manager or the position lookup is reported as not
            // visible instead of reaching the caller.
            false
        }
    }


}
