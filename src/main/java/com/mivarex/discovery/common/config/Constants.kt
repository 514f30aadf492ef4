/*
 * Gathers app-wide constants: package names, preference keys, intent actions, bundle keys and the
 * storage folders for media files. Plain strings and numbers are const vals, which the compiler
 * inlines at each use, so reading them never starts the object. Most folder properties are lazy
 * and resolve through JunkUtil with the application from Utils.getApp(). The first read of a
 * non-const member must therefore happen after Utils holds the application. The nested SpKey and
 * ActivityAction objects group preference keys and intent targets.
 */
package com.mivarex.discovery.common.config

import android.os.Environment
import com.mivarex.discovery.common.util.JunkUtil
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Reading any non-const member runs the object initializer. That step eagerly evaluates
 * SAVE_ALBUM_REMOTE_PATH and EDITOR_PROCESS_VIDEO_PATH, and the second one calls Utils.getApp() at
 * that moment.
 */
object Constants {
    const val TENCENT_MARKET = "com.tencent.southpole.appstore"
    const val XIAOMI_MARKET = "com.xiaomi.market"
    const val XIAOMI_GAME_CENTERR = "com.xiaomi.gamecenter"
    const val BS_ACCT_PKG_NAME = "com.mivarex.bsaccount"

    /**
     * Although this is lazy, it is forced during object initialization, because
     * SAVE_ALBUM_REMOTE_PATH below reads it eagerly.
     */
    val EXTERNAL_PATH: String by lazy { Environment.getExternalStorageDirectory().absolutePath }
    /**
     * The path ends with a slash, so a file name can be appended directly with no separator.
     */
    val SAVE_ALBUM_REMOTE_PATH: String = "${EXTERNAL_PATH}/DCIM/SharkTime/"

    /**
     * Each lazy folder is computed once, on its first read. Kotlin's default synchronized mode
     * makes concurrent first reads share one result. The names passed in are const vals declared
     * further down, which works because consts are inlined rather than read from object fields.
     */
    val USER_BG_CACHE_DIR: File by lazy { JunkUtil.getCacheFolder(Utils.getApp(), USER_BG_CACHE_DIR_NAME) }
    val SCREEN_SHOT_CACHE_DIR: File by lazy { JunkUtil.getCacheFolder(Utils.getApp(), SCREEN_SHOT_CACHE_DIR_NAME) }
    val APK_CACHE_DIR: File by lazy { JunkUtil.getCacheFolder(Utils.getApp(), APK_CACHE_DIR_NAME) }
    /**
     * Unlike its neighbours, this folder name is a literal rather than a named constant, so it
     * does not appear among the *_DIR_NAME values.
     */
    val I19T_APK_CACHE_DIR: File by lazy { JunkUtil.getCacheFolder(Utils.getApp(), "i19t_apk") }
    val ONLINE_VIDEO_CACHE_DIR: File by lazy { JunkUtil.getCacheFolder(Utils.getApp(), ONLINE_VIDEO_CACHE_DIR_NAME) }

    /**
     * This is not lazy: it runs in the object initializer, so Utils.getApp() must already be
     * ready. It holds a String path rather than a File.
     */
    val EDITOR_PROCESS_VIDEO_PATH: String = JunkUtil.getFileFolder(Utils.getApp(), "liteav").toString()

    /**
     * The folders in this block alternate between getFileFolder and getCacheFolder. Check which
     * helper a property uses before assuming where its files are kept.
     */
    val DRAFT_VIDEO_CACHE_DIR: File by lazy {
        JunkUtil.getFileFolder(Utils.getApp(), DRAFT_VIDEO_CACHE_DIR_NAME)
    }

    val UPLOAD_CACHE_VIDEO_CACHE_DIR: File by lazy {
        JunkUtil.getCacheFolder(Utils.getApp(), UPLOAD_VIDEO_CACHE_DIR_NAME)
    }

    val DUBBING_AUDIO_CACHE_DIR: File by lazy {
        JunkUtil.getFileFolder(Utils.getApp(), DUBBING_AUDIO_CACHE_DIR_NAME)
    }

    val AUDIO_STORE_CACHE_DIR: File by lazy {
        JunkUtil.getFileFolder(Utils.getApp(), AUDIO_STORE_CACHE_DIR_NAME)
    }

    val EDITOR_TEMP_VIDEO_CACHE_DIR: File by lazy {
        JunkUtil.getCacheFolder(Utils.getApp(), EDITOR_TEMP_VIDEO_CACHE_DIR_NAME)
    }

    val EDITOR_ENCODE_TEMP_VIDEO_CACHE_DIR: File by lazy {
        JunkUtil.getCacheFolder(Utils.getApp(), EDITOR_ENCODE_TEMP_VIDEO_CACHE_DIR_NAME)
    }

    val ONLINE_MUSIC_CACHE_DIR: File by lazy {
        JunkUtil.getFileFolder(Utils.getApp(), ONLINE_MUSIC_CACHE_DIR_NAME)
    }

    val PUBLISH_MUTE_MUSIC_CACHE_DIR: File by lazy {
        JunkUtil.getFileFolder(Utils.getApp(), PUBLISH_MUTE_MUSIC_CACHE_DIR_NAME)
    }

    val LOCAL_ANIMATE_PASTER_CACHE_DIR: File by lazy {
        JunkUtil.getFileFolder(Utils.getApp(), LOCAL_ANIMATE_PASTER_CACHE_DIR_NAME)
    }

    val VIDEO_TAIL_VIDEO_CACHE_DIR: File by lazy {
        JunkUtil.getFileFolder(Utils.getApp(), VIDEO_TAIL_VIDEO_CACHE_DIR_NAME)
    }

    /**
     * The lazy properties above join these names into paths. The public ones can also be read
     * directly elsewhere, while the private ones are reachable only through their File property.
     */
    const val USER_BG_CACHE_DIR_NAME = "userbg"
    const val IMG_CACHE_DIR = "glide_cache"
    const val SCREEN_SHOT_CACHE_DIR_NAME = "screen_shot"
    const val APK_CACHE_DIR_NAME = "apk"
    const val ONLINE_VIDEO_CACHE_DIR_NAME = "cached_videos"
    private const val DRAFT_VIDEO_CACHE_DIR_NAME = "draft_videos"
    private const val UPLOAD_VIDEO_CACHE_DIR_NAME = "upload_videos"
    private const val DUBBING_AUDIO_CACHE_DIR_NAME = "dubbing_audio"
    private const val AUDIO_STORE_CACHE_DIR_NAME = "audio_store"
    const val EDITOR_TEMP_VIDEO_CACHE_DIR_NAME = "editor_preview_videos"
    private const val EDITOR_ENCODE_TEMP_VIDEO_CACHE_DIR_NAME = "editor_encode_videos"
    private const val ONLINE_MUSIC_CACHE_DIR_NAME = "cached_musics"
    private const val PUBLISH_MUTE_MUSIC_CACHE_DIR_NAME = "publish_mute_music"
    private const val LOCAL_ANIMATE_PASTER_CACHE_DIR_NAME = "local_animate_paster"
    private const val VIDEO_TAIL_VIDEO_CACHE_DIR_NAME = "video_tail_video"
    /**
     * ST_CACHE_FILE_NAME and ST_FILES_FILE_NAME hold the same string, so code using either one
     * gets an identical name.
     */
    const val ST_CACHE_FILE_NAME = "sharktime"
    const val ST_FILES_FILE_NAME = "sharktime"
    const val COVER_PATH = "saved_covers"

    /** 视频缩略图尺寸 **/
    const val VIDEO_THUMBNAIL_WIDTH = 512
    /**
     * A thumbnail of 512 by 384 keeps a 4:3 ratio, since 512 / 384 reduces to 4 / 3.
     */
    const val VIDEO_THUMBNAIL_HEIGHT = 384

    /** 视频过期天数 **/
    const val VIDEO_EXPIRED_DAY = 7


    // apk
    const val PKG_PUBG = "com.tencent.tmgp.pubgmhd"
    const val PKG_PUBG_GLOBAL = "com.tencent.ig"
    /**
     * PKG_KPL_CE is PKG_KPL followed by "ce", so a startsWith(PKG_KPL) check would match both
     * packages; only an equality check tells them apart.
     */
    const val PKG_KPL = "com.tencent.tmgp.sgame"
    const val PKG_KPL_CE = "com.tencent.tmgp.sgamece"
    const val MIVAREX_BSAMAGENT = "com.mivarex.bsamagent"

    /**
     * The stored key is the string value, not the constant name. Changing a value therefore stops
     * code from reaching entries already saved under the old string.
     */
    object SpKey {
        const val GLOBAL_NAME = "discovery"

        const val SAVED_ANDROID_ID = "fake_random_android_id"
        const val SAVED_IMEI = "fake_random_imei"

        const val CURRENT_VERSION_CODE = "current_version_code_int"
        const val FIRST_OPEN_APP_V2_5 = "first_open_app_v2_5"

        /**
         * Keys ending in an underscore act as prefixes that callers extend. For example,
         * LEAVE_PAGE_LAST_TIME_PREFIX + "home" gives "leave_page_last_time_prefix_home", so each
         * suffix gets its own entry.
         */
        const val LEAVE_PAGE_LAST_TIME_PREFIX = "leave_page_last_time_prefix_"
        const val CURRENT_DATE = "current_date"

        const val DOCK_APM_STATE_KEY = "dock_apm_state"
        const val MAX_APM = "max_apm" // 瞬时最大 apm

        const val SHARK_CREATE_DRAFT_HINT_SHOWED = "draft_hint_showed"//sp
        const val SHARK_CREATE_MOMENT_CLEAR_HINT = "moment_clear_hint"//sp
        const val SHARK_CREATE_BANNER_DATA = "create_banner_data"//sp
        const val SHARK_CREATE_LAST_DRAFT_ID = "last_draft_id"//sp

        // 引导页
        const val INTRO_GUIDE_SHOWED = "intro_guide_showed_"
        const val GUIDE_EDITOR_PREVIEW = "guide_editor_preview"
        // 新手引导
        const val NEWBIE_GUIDE_EDITOR = "newbie_guide_editor"

        // 剪辑页新手引导
        const val NEWBIE_GUIDE_EDITOR_BUBBLE = "newbie_guide_editor_bubble"
        const val NEWBIE_GUIDE_EDITOR_PASTER = "newbie_guide_editor_paster"
        const val NEWBIE_GUIDE_EDITOR_EFFECT = "newbie_guide_editor_effect"
        const val NEWBIE_GUIDE_EDITOR_MUSIC = "newbie_guide_editor_music"

        const val GAME_CONFIG_DOMAIN = "game_sp_main"
        const val HP_BANNER_DATA = "hp_banner_data"
        const val HP_GRID_DATA = "hp_grid_data"

        const val NETWORK_ACCESS_STATE = "network_access_state"

        //Publish选择的音乐信息
        const val APP_PUBLISH_CHOICE_MUSIC = "app_publish_choice_music"

        //publish的背景音乐开关
        const val APP_PUBLISH_MUSIC_SWITCH = "app_publish_music_switch"
        //APP暗黑模式
        const val APP_DARK_MODE = "dark_mode"

        // 刷新配置
        const val REFRESH_TIMESTAMP_NAME = "sp_refresh_timestamp"

        // 首页引导
        const val NEWBIE_GUIDE_HOME_PREFIX = "newbie_guide_home_"
        // 草稿箱引导
        const val NEWBIE_GUIDE_DRAFT_PREFIX = "newbie_guide_draft_"
        const val SQUARE_CHANNEL_LIST_DATA = "square_channel_list_data"
        /**
         * The two session prefixes keep their entries apart. With suffix "7", they give the
         * separate keys "square_session_7" and "landscape_square_session_7".
         */
        const val SQUARE_TAB_SESSION_KEY_PREFIX = "square_session_"
        const val LS_SQUARE_TAB_SESSION_KEY_PREFIX = "landscape_square_session_"

        const val CHECK_UPGRADE = "check_upgrade"

        const val FLOAT_GAME_VERSION = "float_game_version"

        const val KEY_NORMAL_REFRESH_DIALOG_HINT = "float_record_perform_hint"
        /**
         * This value equals RECORD_CONFIG_AI_HINT_KEY further down, so both constants read and
         * write the same stored entry.
         */
        const val KEY_HIGH_REFRESH_DIALOG_HINT = "record_perform_hint"
        const val KEY_MANUAL_CLICK_MANUAL_SWITCH_DIALOG_HINT = "float_open_perform_hint"

        const val TUTORIAL_NEWER_BOL = "tutorial_clicked"
        const val TUTORIAL_BANNER_DATA = "tutorial_banner_data"
        const val TUTORIAL_MULTI_DATA = "tutorial_multi_data"

        // 录制配置
        const val RECORD_CONFIG_AI_HINT_KEY = "record_perform_hint"
        const val RECORD_CONFIG_MANUAL_HINT_KEY = "record_config_manual_hint"
        /**
         * Unlike its neighbours, this value is upper case. The stored key is exactly this string,
         * so changing its case would point to a different entry.
         */
        const val RECORD_CONFIG_MANUAL_DURATION_KEY = "MAUNAL_RECORD_CONFIG"
        const val RECORD_CONFIG_MANUAL_STATE_KEY = "record_config_manual_state"
        const val RECORD_CONFIG_EFFECT_KEY = "key_record_effect"

        // 是否选择了新用户
        const val IS_CHOICE_NEW_USER = "is_choice_new_user"

        const val LANDSCAPE_GUIDE_SCROLL = "landscape_guide_scroll"
        const val LANDSCAPE_GUIDE_LIKE = "landscape_guide_like"
        const val LANDSCAPE_GUIDE_CHANGE_MODE = "landscape_guide_change_mode"

        // 下载的安装包
        const val DOWNLOAD_APK_FINISH_TIME = "download_apk_finish_time"
        const val DOWNLOAD_APK_PATH = "download_apk_path"

        // 记住选中的时刻位置
        const val MOMENT_SELECTED_POSITION = "moment_selected_position"
        // 用户协议与隐私政策摘要
        const val USER_AGREEMENT_AND_POLICY_SUMMARY = "user_agreement_and_policy_summary"

        // 是否绑定过小米
        const val XIAOMI_BIND_STATE = "xiaomi_bind_state"

        // 鲨时ID
        const val SHARK_ID = "shark_id"
    }

    /**
     * These are action strings and a deep-link URI for opening screens that are reached by intent
     * rather than by class reference.
     */
    object ActivityAction {
        // 黑鲨账号页面及绑定小米账号页面的跳转
        const val SYSTEM_BSACCOUNT_ACT = "com.mivarex.bsaccount.action.USERINFORMATION"
        /**
         * This is a URI carrying query parameters rather than an action name. Its accountType and
         * requestCaller values are fixed inside the string.
         */
        const val SYSTEM_BIND_XIAOMI_ACT =
            "bsaccount://bind.third/account?accountType=xiaomi&requestCaller=sharktime"

        // 引导用户跳转小米平台的引导 activity
        const val GUIDE_TO_BINDXIAOMI_ACT = "sharktime.guidetobindxiaomi.action"
    }

    // trans_flag
    const val TRANS_FLAG_1 = "trans_flag_1"
    /**
     * Each flag is a distinct key, so values put under several of them in one Bundle do not
     * overwrite each other.
     */
    const val TRANS_FLAG_2 = "trans_flag_2"
    const val TRANS_FLAG_3 = "trans_flag_3"
    const val TRANS_FLAG_4 = "trans_flag_4"
    const val TRANS_FLAG_5 = "trans_flag_5"
    const val TRANS_FLAG_6 = "trans_flag_6"
    const val TRANS_FLAG_BUNDLE = "trans_flag_BUNDLE"
    const val TRANS_FLAG_PUSH_TIME = "push_timestamp"

    // bsamagent
    const val MIVAREX_BSAMAGENT_PREFIX = "bsgc"
    /**
     * This is a format template with one %s for subFrom. For example,
     * String.format(MIVAREX_BSAMAGENT_SUFFIX, "home") yields
     * "&from=sharktime&subFrom=home&autoinstall=true". The leading & means it must be appended to
     * a string that already has a query.
     */
    const val MIVAREX_BSAMAGENT_SUFFIX = "&from=sharktime&subFrom=%s&autoinstall=true"
}
