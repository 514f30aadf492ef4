package com.mivarex.discovery.dataengine.bury

/**
 * eventId is the value reported. It does not follow declaration order, so code must not use
 * ordinal in its place. For example, SHARKBALL_TIMES is 1630000 but is declared after ids up to
 * 1630029.
 */
enum class BuriedEventEnum(val eventId:Long) {
    //1.1内容相关
    //1.1.1内容曝光
    CONTENT_IMPRESSION(1630004L),

    //    1.1.2内容点击
    CONTENT_CLICK(1630005L),

    //    1.1.3列表停留时长
    LIST_DWELL_TIME(1630006L),

    //    1.1.4内容浏览时长
    CONTENT_VIEW_TIME(1630007L),

    //    1.2活动页面停留时长
    ACT_STAY_TIME(1630008L),


    //    1.3运营位相关
    //轮播位曝光
    BANNER_CONTENT_IMPRESSION(1630009L),

    //    1.3.2轮播位点击
    BANNER_CONTENT_CLICK(1630010L),

    //    1.3.3图标曝光
    GRID_CONTENT_IMPRESSION(1630011L),

    //    1.3.4图标点击
    GRID_CONTENT_CLICK(1630012L),

    //    1.4内容操作
    //1.4.1新生产
    CONTENT_PRODUCE(1630013L),

    //    1.4.2本地保存
    CONTENT_LOCAL_SAVE(1630014L),

    //    1.4.3已上传
    CONTENT_UPLOADED(1630015L),

    //    1.4.4删除
    CONTENT_DELETE(1630016L),

    //    1.4.5点赞
    CONTENT_LIKE(1630017L),

    //    1.4.6取消点赞
    CONTENT_LIKE_CANCEL(1630023L),

    //    1.4.Z1评论点赞
    COMMENT_LIKE(1630024L),

    //    1.4.Z1评论点赞取消
    COMMENT_LIKE_CANCEL(1630025L),

    //    1.4.7关注
    ACCT_FOLLOW(1630026L),

    //    1.4.8关注取消
    ACCT_FOLLOW_CANCEL(1630027L),

    //    1.4.9评论
    CONTENT_COMMENT(1630028L),

    //    1.4.10追加评论
    CONTENT_COMMENT_SUCCESS(1630029L),




    //1.5版本点击相关
    //1.5.1升级请求
    UPDATE_REQUEST(1630018L),

    //    1.5.2升级请求结果
    UPDATE_REQUEST_RESULT(1630019L),

    //    1.5.3新版本下载
    NEW_VER_DOWNLOAD(1630020L),

    //    1.5.4新版本下载完成
    NEW_VER_DOWNLOADED(1630021L),

    //    1.5.5版本第一次启动
    VER_FIRST_LAUNCH(1630022L),


    //    2.1鲨鱼入口小球点击次数
    SHARKBALL_TIMES(1630000L),

    //    2.2鲨鱼入口小球点击点击率
    SHARKBALL_CLICK(1630001L),
//鲨鱼小球入口点击后停留时间
SHARKBALL_DWELL_TIME(1630002L),

    //    2.3鲨鱼小球入口曝光时长
    SHARKBALL_SHOW_TIME(1630003L),

    //    3.1数据点击相关
    //3.1.1AI语音准入注册
    //进入AI设置页面有显示准入，点击有效
    AI_REGISTER(1630031L),

    //    3.1.2AI语音准入注销
    AI_UN_REGISTER(1630032L),

    //    3.2录制相关
    //3.2.1录片预览
    //视频片段预览，视频片段导出展示
    RECORD_PREVIEW(1630034L),

    //    3.2.2AI开关状态
    //在视频片段预览时，AI状态是开/关
    AI_SWITCH_STATUS(1630035L),

    //    3.3剪辑相关
    //3.3.1剪辑导出
    //在视频预览界面有点击导出按钮，有效
    EDITOR_EXPORT(1630037L),

    //    3.4推广位点击
    //3.4.1展示推广位点击
    ////游戏内推广位显示
    GAME_PROMOTE_SHOW(1630038L),

    //    3.4.2游戏内推广书点击
    GAME_PROMOTE_CLICK(1630039L),

    //    3.5外部调用录制开关
    //3.5.1录制开关被调用
    ////通过广播或者音量键调用
    RECORD_SWITCH_CALLED(1630040L),

    //    3.6AI语音点击
    //3.6.1AI语音点击事件
    ////指有效的语音指令点击，有结果展示
    ////游戏中的语音指令不算，由特定格式标识
    AI_RECOGNIZE_EVENT(1630041L),

    //    3.6外部中止录制
    //3.6.1外部终止录制
    ////由其他应用/程序调用强制终止录制
    OUTER_STOP_RECORD(1630042L),

    //    3.7死亡回顾展示
    DEATH_REVIEW_SHOW(1630043L),

    //    3.8死亡回顾点击
    DEATH_REVIEW_CLICK(1630044L),

    //    3.9死亡播放器关闭
    DEATH_PLAYER_CLOSE(1630045L),

//    1.app启动
    APP_STARTUP(1630046L),
//    2.核心页面浏览
    CORE_PAGE_BROWSING(1630047L),

//    3.快捷操作入口点击
    KEY_ICON_CLICK(1630048L),

//    4.用户中心页面浏览
    USER_CENTER_BROWSING(1630049L),

//    视频快捷发布选项
    VIDEO_QUICK_RELEASE_OPTIONS(1630050L),
    /**
     * 控卡录屏发布操作
     */
    CONTROL_RECORD_SHARE_TO_STATISTICS(1630051),
    /**
     * Every eventId must stay unique. No constant here uses 1630030, 1630033 or 1630036. The
     * highest id is 1630052, held by this entry.
     */
    BACK_RECORD_MODE_SETTING(1630052L)


}
