/*
 * Holds the state of one video editing session in a single shared instance that editor screens
 * read and write directly. Four properties (cut state, original volume, play state and background
 * music) send a notification through the VideoEditRecodeObserver singleton whenever they are
 * assigned, so registered listeners follow those changes. clear() resets the session for reuse by
 * assigning through those same setters, so it also fires their notifications.
 */
package com.pritelor.discover_videoeditor.util

import com.pritelor.discover_videoeditor.bean.EditorBGMSetBean
import com.pritelor.discover_videoeditor.bean.EditorBubbleBean
import com.pritelor.discover_videoeditor.bean.EditorEffectBean
import com.pritelor.discover_videoeditor.bean.EditorPasterBean
import com.tencent.ugc.TXVideoEditConstants

class VideoEditRecode {
    companion object{
        private val LOCK_OBJ = Any()
        private val videoEditRecode: VideoEditRecode by lazy {
            VideoEditRecode()
        }
        /**
         * Each call returns the same lazily created instance, so every caller shares one set of
         * session fields.
         */
        fun getInstance(): VideoEditRecode {
            synchronized(LOCK_OBJ) {
                return videoEditRecode
            }
        }
    }
    var dbId: Long = 0L                                                         //记录id
    /**
     * The setter notifies on every assignment, even when the value is unchanged, so listeners may
     * receive repeated identical cut-state events.
     */
    var isInCut: Boolean = false                                                //当前是否裁剪状态
        get() = field
        set(value){
            field = value
            mVideoEditRecodeObserver.notifyOnCutStateChange(value)
        }
    var dubbingVolume: Float = 1.0f                                             //当前配音音量
    var fadeInOutTime: Float = 3000f
    var createType: String? = ""                                                //编辑器类型
    var draftFilePath: String? = ""                                             //草稿箱数据文件路径
    private val mVideoEditRecodeObserver: VideoEditRecodeObserver by lazy {
        VideoEditRecodeObserver.getInstance()
    }
    var videoSpeed: Int = TXVideoEditConstants.SPEED_LEVEL_NORMAL               //当前的视频速度
    var isMarkStart: Boolean = false                                            //哨兵是否插入了数据
    var isPreviewFinished: Boolean = false                                      //预览是否播放完成
    var isReserve: Boolean=false
    /**
     * Listeners receive only whether any volume remains: 0f sends false, while 0.5f or 1.0f sends
     * true.
     */
    var videoVolume: Float = 1.0f                                               //当前的原视频音量
        get() = field
        set(value) {
            field = value
            mVideoEditRecodeObserver.notifyOnOriginalVolumeChange(videoVolume>0)
        }
    var playState = false                                                       //当前播放的状态
        get() = field
        set(value) {
            field = value
            mVideoEditRecodeObserver.notifyOnVideoPlayStateChange(playState)
        }

    var currentTime = 0L                                                       //当前播放时间
    var confirmSpeed: TXVideoEditConstants.TXSpeed? = null                      //速率
    var bubbleList: List<EditorBubbleBean>? = null                              //气泡数据
    var staticPasterList: List<EditorPasterBean>? = null                        //贴纸数据
    var effectList: ArrayList<EditorEffectBean>? = null                          //特效数据
    /**
     * The flag sent is true only when the bean and its bgmMusicPath are non-null and the path is
     * non-empty; assigning null sends false.
     */
    var bgmSetBean: EditorBGMSetBean? = null                                    //本地音乐模型
        get() = field
        set(value) {
            field = value
            mVideoEditRecodeObserver.notifyOnMusicEffectChange(field?.bgmMusicPath?.isNotEmpty() == true)
        }
    var totalDuration: Long = 0                                                //视频总时长
    var cutEndTime = 0L                                                        //裁剪的结束时间
    var cutStartTime = 0L                                                      //裁剪的开始时间
    var packName: String? = ""                                                  //游戏包名
    var gameType = ""                                                           //游戏类型
    var videoOutPutFileName = ""                                                //输出视频文件的名称
    var matchMd5: String? = ""                                                  //匹配md5
    var coverPath: String? = ""                                                 //封面路径
    var effectStartTime = 0L                                           //特效开始时间
    var effectEndTime = 0L                                           //特效结束时间
    var killNumber: Int = 0                                         //击杀个数
    var isNeedMark: Boolean = false                                         //哨兵是否需要进行插入操作
    var isVictory: Boolean = false                                         //是否胜利
    var videoHeight: Int = 0                                         //原视频高度
    var videoWidth: Int = 0                                         //原视频宽度
    var thumbnailCount: Int = 0                                         //缩略图数量
    /**
     * 获取当前所有的气泡内容，以逗号分隔
     */
    fun getAllBubbleContent(): String? {
        // Each name is followed by a comma, so names "a" and "b" give "a,b,". An empty list gives
        // "", and a null list gives null.
        bubbleList?.let {
            val temp: StringBuffer = StringBuffer()
            for (item in it) {
                val content = item.bubbleName
                temp.append(content).append(",")
            }
            return temp.toString()
        } ?: run {
            return null
        }
    }

    /**
     * Only some fields are reset here: dubbingVolume, fadeInOutTime, createType, totalDuration,
     * the output name, effect times, kill count, dimensions and thumbnail count keep their values.
     * The isInCut, playState, bgmSetBean and videoVolume assignments each notify listeners.
     */
    fun clear(){
        isInCut = false
        isMarkStart = false
        isPreviewFinished = false
        isReserve = false
        videoSpeed = TXVideoEditConstants.SPEED_LEVEL_NORMAL
        playState = false
        currentTime = 0L
        confirmSpeed = null
        bubbleList = null
        staticPasterList = null
        effectList = null
        bgmSetBean = null
        videoVolume = 1.0f
        cutEndTime = 0L
        cutStartTime = 0L
        packName = ""
        gameType = ""
        matchMd5 = ""
        coverPath = ""
        draftFilePath = ""
        // After clear() the id is -1, not the initial 0, so code reading dbId sees two different
        // "no record" values depending on whether the session was cleared.
        dbId = -1L
    }
}
