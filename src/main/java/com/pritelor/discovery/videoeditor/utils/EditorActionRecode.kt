/*
 * Keeps a last-in, first-out undo history of video editor actions, shared through one lazily
 * created instance from getInstance. Each public add method builds an ActionBean subclass holding
 * that action's parameters, stamps it with one of the companion's actionId codes and a display
 * message, and hands it to addRecord. addRecord appends the bean to the actions list and tells
 * VideoEditorManager that the history changed. revokeLast pops the newest entry and also notifies,
 * while clear empties the list without notifying.
 */
package com.pritelor.discovery.videoeditor.utils

import com.pritelor.discovery.videoeditor.bean.EditorBGMSetBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBase
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean

class EditorActionRecode {
    /**
     * Ordered oldest first, so the newest action is at the end and revokeLast removes from there.
     * The list is public and mutable, so callers can read or change it directly.
     */
    val actions by lazy { ArrayList<ActionBean>() }
    /**
     * Fetched on first use, so the manager is only looked up once an add or a revoke needs to
     * notify it.
     */
    private val mVideoEditorManager by lazy { VideoEditorManager.getInstance() }

    fun addReverseAction(isReverse: Boolean) {
        addRecord(ReverseActionBean(isReverse).apply {
            actionId = ACTION_REVERSE
            actionMsg = ""
        })
    }

    fun addSpeedAction(speed: Int) {
        addRecord(SpeedActionBean(speed).apply {
            actionId = ACTION_SPEED
            actionMsg = ""
        })
    }

    fun addCutAction(startTime: Long, endTime: Long) {
        addRecord(CutActionBean(startTime, endTime).apply {
            actionId = ACTION_CUT
            actionMsg = ""
        })
    }

    /**
     * 撤销一次
     */
    fun revokeLast(): Pair<ActionBean?, ActionBean?> {
        // On an empty history this returns Pair(null, null), but the manager is still notified.
        // With [A, B] it removes B and returns (B, A); with [A] it returns (A, null). The second
        // value is the action that is now newest.
        val res = actions.lastOrNull()
        if (res != null) {
            actions.removeAt(actions.size - 1)
        }
        mVideoEditorManager.notifyRecordActionChange()
        return Pair(res, actions.lastOrNull())
    }

    /**
     * 清空
     */
    fun clear() {
        // Unlike addRecord and revokeLast, this does not call notifyRecordActionChange.
        actions.clear()
    }

    fun addEffectAction(startTime: Long, msg: String) {
        addRecord(EffectActionBean(startTime).apply {
            actionId = ACTION_EFFECT
            actionMsg = msg
        })
    }

    //添加一次音乐操作
    fun addMusicAction(musicSetBean: EditorBGMSetBean?) {
        addRecord(MusicActionBean(musicSetBean).apply {
            actionId = ACTION_ADD_MUSIC
            actionMsg = ""
        })
    }

    //添加一次删除音乐操作
    fun addRemoveMusicAction() {
        // Removal reuses MusicActionBean with no music set, so only actionId 13 tells it apart
        // from an add or an edit.
        addRecord(MusicActionBean(null).apply {
            actionId = ACTION_REMOVE_MUSIC
            actionMsg = ""
        })
    }

    fun addEditMusicAction(musicSetBean: EditorBGMSetBean?) {
        addRecord(MusicActionBean(musicSetBean).apply {
            actionId = ACTION_EDITOR_MUSIC
            actionMsg = ""
        })
    }

    fun addOriginalVolumeActionBean(videoVolume: Float) {
        addRecord(OriginalVolumeActionBean(videoVolume).apply {
            actionId = ACTION_EDITOR_ORIGINAL_VOLUME
            actionMsg = ""
        })
    }

    fun addStickerActionBean(viewId: Int, msg: String) {
        addRecord(AddStickerActionBean(viewId).apply {
            actionId = ACTION_ADD_STICKER
            this.actionMsg = msg
        })
    }

    fun addDeleteStickerActionBean(viewId: Int, stickerBean: EditorPasterBase) {
        addRecord(DeleteStickerActionBean(viewId, stickerBean).apply {
            actionId = ACTION_DELETE_STICKER
            // A sticker without a name gets an empty message rather than null.
            actionMsg = stickerBean.pasterName ?: ""
        })
    }

    fun addEditStickerActionBean(viewId: Int, stickerBean: EditorPasterBean) {
        // The bean is stored in a field typed EditorPasterBase, so EditorPasterBean must be a
        // subtype of it for this to compile.
        addRecord(EditStickerActionBean(viewId, stickerBean).apply {
            actionId = ACTION_EDIT_STICKER
            actionMsg = stickerBean.pasterName ?: ""
        })
    }

    fun addBubbleActionBean(viewId: Int, msg: String) {
        addRecord(AddBubbleActionBean(viewId).apply {
            actionId = ACTION_ADD_BUBBLE
            this.actionMsg = msg
        })
    }

    fun addDeleteBubbleActionBean(viewId: Int, bubbleBean: EditorBubbleBean) {
        addRecord(DeleteBubbleActionBean(viewId, bubbleBean).apply {
            actionId = ACTION_DELETE_BUBBLE
            actionMsg = bubbleBean.bubbleName ?: ""
        })
    }

    fun addEditBubbleActionBean(viewId: Int, bubbleBean: EditorBubbleBean) {
        addRecord(EditBubbleActionBean(viewId, bubbleBean).apply {
            actionId = ACTION_EDIT_BUBBLE
            actionMsg = bubbleBean.bubbleName ?: ""
        })
    }

    fun addRecordDubbingBean(dubbingBean: EditorDubbingBean) {
        // No message is set for dubbing, so actionMsg keeps its default empty string.
        addRecord(AddDubbingActionBean(dubbingBean).apply {
            actionId = ADD_DUBBING
        })
    }

    fun addRemoveRecordDubbingBean(dubbingBean: EditorDubbingBean) {
        addRecord(DeleteDubbingActionBean(dubbingBean).apply {
            actionId = REMOVE_DUBBING
        })
    }

    /**
     * The single path every add method uses, which keeps appending and notifying together.
     */
    private fun addRecord(bean: ActionBean) {
        actions.add(bean)
        mVideoEditorManager.notifyRecordActionChange()
    }

    /**
     * True while at least one action is left to revoke; it does not move through the list.
     */
    fun hasNext(): Boolean {
        return actions.size > 0
    }

    companion object {
        /**
         * Each code is distinct from 0 to 15 but is not grouped by kind; for example, removing
         * music is 13 while adding music is 4.
         */
        const val ACTION_REVERSE = 0
        const val ACTION_SPEED = 1
        const val ACTION_CUT = 2
        const val ACTION_EFFECT = 3
        const val ACTION_ADD_MUSIC = 4     //增加了一次音乐操作
        const val ACTION_EDITOR_MUSIC = 5
        const val ACTION_EDITOR_ORIGINAL_VOLUME = 6
        const val ACTION_ADD_STICKER = 7
        const val ACTION_DELETE_STICKER = 8
        const val ACTION_EDIT_STICKER = 9
        const val ACTION_ADD_BUBBLE = 10
        const val ACTION_DELETE_BUBBLE = 11
        const val ACTION_EDIT_BUBBLE = 12
        const val ACTION_REMOVE_MUSIC = 13      //加了一次删除BGM操作
        const val ADD_DUBBING = 14
        const val REMOVE_DUBBING = 15

        private val LOCK_OBJ = Any()
        /**
         * Kotlin's default lazy is already synchronized, so exactly one instance is created; the
         * lock in getInstance only serializes the read.
         */
        private val mEditorActionRecode by lazy { EditorActionRecode() }

        // 单例，在锁内取得
        fun getInstance(): EditorActionRecode {
            synchronized(LOCK_OBJ) {
                return mEditorActionRecode
            }
        }
    }

    /**
     * actionId and actionMsg live outside the subclasses' constructors, so data class equals,
     * hashCode and toString ignore them, and two beans with different codes can compare equal.
     */
    open class ActionBean {
        var actionId: Int = 0
        var actionMsg: String = ""
    }

    data class ReverseActionBean(
        var isReverse: Boolean,
    ) : ActionBean()

    data class SpeedActionBean(
        var speed: Int,
    ) : ActionBean()

    data class CutActionBean(
        var startTime: Long,
        var endTime: Long
    ) : ActionBean()

    data class EffectActionBean(
        var startTime: Long,
    ) : ActionBean()

    data class MusicActionBean(
        var musicSetBean: EditorBGMSetBean? = null,
    ) : ActionBean()

    /**
     * A plain class, not a data class, so equality is by identity.
     */
    class OriginalVolumeActionBean(
        var videoVolume: Float,
    ) : ActionBean()

    data class AddStickerActionBean(
        var viewId: Int,
    ) : ActionBean()

    data class DeleteStickerActionBean(
        var viewId: Int,
        var stickerBean: EditorPasterBase
    ) : ActionBean()

    data class EditStickerActionBean(
        var viewId: Int,
        var stickerBean: EditorPasterBase
    ) : ActionBean()

    /**
     * Also a plain class, unlike the other add and delete beans, so two instances with the same
     * viewId are not equal.
     */
    class AddBubbleActionBean(
        var viewId: Int,
    ) : ActionBean()

    data class DeleteBubbleActionBean(
        var viewId: Int,
        var bubbleBean: EditorBubbleBean
    ) : ActionBean()

    data class EditBubbleActionBean(
        var viewId: Int,
        var bubbleBean: EditorBubbleBean
    ) : ActionBean()

    data class AddDubbingActionBean(
        var dubbingBean: EditorDubbingBean,
    ) : ActionBean()

    data class DeleteDubbingActionBean(
        var dubbingBean: EditorDubbingBean,
    ) : ActionBean()

}
