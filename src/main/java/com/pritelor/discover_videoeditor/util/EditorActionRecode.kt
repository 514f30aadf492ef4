/*
 * Keeps an in-memory undo history of video-editing operations in one shared list. Each add method
 * builds a typed ActionBean subclass, stamps it with an ACTION_* id and a message, and appends it
 * to actions. revokeLast pops the newest entry and returns the one now beneath it, and clear
 * empties the history. Callers reach the single instance through getInstance, so entries persist
 * across callers until cleared. Readers branch on actionId to know which subclass fields to read.
 */
package com.pritelor.discover_videoeditor.util

import com.pritelor.discover_videoeditor.bean.EditorBGMSetBean
import com.pritelor.discover_videoeditor.bean.EditorBubbleBean
import com.pritelor.discover_videoeditor.bean.EditorPasterBean

/**
 * 编辑视频时操作动作的记录
 */
class EditorActionRecode {

    /**
     * Stores the reverse state after the change, not a toggle, so the earlier entry that
     * revokeLast returns carries the state before it.
     */
    fun addReverseAction(isReverse: Boolean) {
        ReverseActionBean(isReverse).apply {
            actionId = ACTION_REVERSE
            actionMsg = ""
            actions.add(this)
        }
    }

    /**
     * The speed is stored as the caller gives it, with no range check.
     */
    fun addSpeedAction(speed: Int) {
        SpeedActionBean(speed).apply {
            actionId = ACTION_SPEED
            actionMsg = ""
            actions.add(this)
        }
    }

    /**
     * The start and end are stored as given; nothing checks that startTime is below endTime.
     */
    fun addCutAction(startTime: Long, endTime: Long) {
        CutActionBean(startTime, endTime).apply {
            actionId = ACTION_CUT
            actionMsg = ""
            actions.add(this)
        }
    }

    /**
     * 撤销操作
     * @return Pair<被撤销的Action，返回上一个Action>
     */
    fun revokeLast(): Pair<ActionBean?, ActionBean?> {
        // Example: with actions [cut, speed, effect] this returns (effect, speed) and leaves [cut,
        // speed]. With one entry it returns (entry, null), and with none it returns (null, null)
        // and changes nothing.
        var revokeAction: ActionBean? = actions.lastOrNull()
        var lastAction: ActionBean? = null
        if (revokeAction != null) {
            actions.removeAt(actions.size - 1)
            lastAction = actions.lastOrNull()
        }

        return Pair(revokeAction, lastAction)
    }

    /**
     * 清除记录
     */
    fun clear() {
        actions.clear()
    }

    /**
     * 添加应用特效的操作记录
     */
    fun addEffectAction(startTime: Long, msg: String) {
        // Only the effect's start time is kept; the caller-supplied msg is the text shown for this
        // record.
        EffectActionBean(startTime).apply {
            actionId = ACTION_EFFECT
            actionMsg = msg
            actions.add(this)
        }
    }

    /**
     * 添加配乐的操作记录（新添加）
     */
    fun addMusicAction(musicSetBean: EditorBGMSetBean?) {
        MusicActionBean(musicSetBean).apply {
            actionId = ACTION_ADD_MUSIC
            actionMsg = ""
            actions.add(this)
        }
    }

    /**
     * 添加去除配乐的操作记录
     */
    fun addRemoveMusicAction() {
        // Removal shares MusicActionBean with add and edit, leaving musicSetBean null, so only
        // actionId tells the three apart.
        MusicActionBean().apply {
            actionId = ACTION_REMOVE_MUSIC
            actionMsg = ""
            actions.add(this)
        }
    }

    /**
     * 添加编辑配乐信息的操作记录
     */
    fun addEditMusicAction(musicSetBean: EditorBGMSetBean?) {
        MusicActionBean(musicSetBean).apply {
            actionId = ACTION_EDITOR_MUSIC
            actionMsg = ""
            actions.add(this)
        }
    }

    /**
     * 添加调整原声编辑的操作记录
     */
    fun addOriginalVolumeActionBean(videoVolume: Float) {
        OriginalVolumeActionBean(videoVolume).apply {
            actionId = ACTION_EDITOR_ORIGINAL_VOLUME
            actionMsg = ""
            actions.add(this)
        }
    }

    /**
     * 添加贴纸的操作记录
     */
    fun addStickerActionBean(viewId: Int, msg: String) {
        AddStickerActionBean(viewId).apply {
            actionId = ACTION_ADD_STICKER
            actionMsg = msg
            actions.add(this)
        }
    }

    /**
     * 删除贴纸的操作记录
     */
    fun addDeleteStickerActionBean(viewId: Int, stickerBean: EditorPasterBean) {
        DeleteStickerActionBean(viewId, stickerBean).apply {
            actionId = ACTION_DELETE_STICKER
            // A null pasterName becomes an empty string, so actionMsg never holds null; the bubble
            // variants do the same with bubbleName.
            actionMsg = stickerBean.pasterName ?: ""
            actions.add(this)
        }
    }

    /**
     * 编辑贴纸的操作记录
     */
    fun addEditStickerActionBean(viewId: Int, stickerBean: EditorPasterBean) {
        EditStickerActionBean(viewId, stickerBean).apply {
            actionId = ACTION_EDIT_STICKER
            actionMsg = stickerBean.pasterName ?: ""
            actions.add(this)
        }
    }

    /**
     * 添加气泡字的操作记录
     */
    fun addBubbleActionBean(viewId: Int, msg: String) {
        AddBubbleActionBean(viewId).apply {
            actionId = ACTION_ADD_BUBBLE
            actionMsg = msg
            actions.add(this)
        }
    }

    /**
     * 删除气泡字的操作记录
     */
    fun addDeleteBubbleActionBean(viewId: Int, bubbleBean: EditorBubbleBean) {
        DeleteBubbleActionBean(viewId, bubbleBean).apply {
            actionId = ACTION_DELETE_BUBBLE
            actionMsg = bubbleBean.bubbleName ?: ""
            actions.add(this)
        }
    }

    /**
     * 编辑气泡字的操作记录
     */
    fun addEditBubbleActionBean(viewId: Int, bubbleBean: EditorBubbleBean) {
        EditBubbleActionBean(viewId, bubbleBean).apply {
            actionId = ACTION_EDIT_BUBBLE
            actionMsg = bubbleBean.bubbleName ?: ""
            actions.add(this)
        }
    }

    /**
     * Created on first use and exposed directly, so callers may read or change the list outside
     * these methods. It is a plain ArrayList, and the lock in getInstance covers only fetching the
     * instance, not calls on it.
     */
    val actions by lazy {
        ArrayList<ActionBean>()
    }

    companion object {

        /**
         * The ids 0 to 13 are all distinct, and ACTION_REMOVE_MUSIC takes 13 even though it is
         * listed last; new ids must not reuse an existing value.
         */
        const val ACTION_REVERSE = 0

        const val ACTION_SPEED = 1

        const val ACTION_CUT = 2

        const val ACTION_EFFECT = 3

        const val ACTION_ADD_MUSIC = 4

        const val ACTION_EDITOR_MUSIC = 5

        const val ACTION_EDITOR_ORIGINAL_VOLUME = 6

        const val ACTION_ADD_STICKER = 7

        const val ACTION_DELETE_STICKER = 8

        const val ACTION_EDIT_STICKER = 9

        const val ACTION_ADD_BUBBLE = 10

        const val ACTION_DELETE_BUBBLE = 11

        const val ACTION_EDIT_BUBBLE = 12

        const val ACTION_REMOVE_MUSIC = 13


        private val LOCK_OBJ = Any()

        /**
         * 单例，首次访问时创建
         */
        private val mEditorActionRecode: EditorActionRecode by lazy {
            EditorActionRecode()
        }

        /**
         * Both the LOCK_OBJ block and Kotlin's default synchronized lazy guard creation, so every
         * call returns the same instance.
         */
        fun getInstance(): EditorActionRecode {
            return synchronized(LOCK_OBJ) {
                mEditorActionRecode
            }
        }
    }

    /**
     * 操作Bean的基类
     */
    open class ActionBean {
        /**
         * The default 0 equals ACTION_REVERSE, so a bean whose id is never set reads as a reverse
         * action; every add method above sets it. For the data-class subclasses, equals and
         * hashCode use only their constructor fields, so actionId and actionMsg are ignored.
         * OriginalVolumeActionBean and AddBubbleActionBean are not data classes and compare by
         * identity.
         */
        var actionId: Int = 0 // 操作行为的id
        var actionMsg: String = "" // 操作记录的文本说明
    }

    /**
     * 倒放
     * @param isReverse 操作之后的状态
     */
    data class ReverseActionBean(var isReverse: Boolean) : ActionBean()

    /**
     * 速度
     * @param speed 操作之后的速度
     */
    data class SpeedActionBean(var speed: Int) : ActionBean()

    /**
     * 裁剪
     */
    data class CutActionBean(var startTime: Long, var endTime: Long) : ActionBean()

    /**
     * 特效
     * @param startTime 特效开始的时间
     */
    data class EffectActionBean(var startTime: Long) : ActionBean()

    /**
     * 操作音乐
     */
    data class MusicActionBean(var musicSetBean: EditorBGMSetBean? = null) : ActionBean()

    /**
     * 原声编辑
     */
    class OriginalVolumeActionBean(var videoVolume: Float) : ActionBean()

    /**
     * 添加贴纸
     */
    data class AddStickerActionBean(var viewId: Int) : ActionBean()

    /**
     * 删除贴纸
     */
    data class DeleteStickerActionBean(var viewId: Int, var stickerBean: EditorPasterBean) :
        ActionBean()

    /**
     * 编辑贴纸
     */
    data class EditStickerActionBean(var viewId: Int, var stickerBean: EditorPasterBean) :
        ActionBean()

    /**
     * 添加气泡字
     */
    class AddBubbleActionBean(var viewId: Int) : ActionBean()

    /**
     * 删除气泡字
     */
    data class DeleteBubbleActionBean(var viewId: Int, var bubbleBean: EditorBubbleBean) : ActionBean()

    /**
     * 编辑气泡字
     */
    data class EditBubbleActionBean(var viewId: Int, var bubbleBean: EditorBubbleBean) : ActionBean()

}
