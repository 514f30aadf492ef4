/*
 * Keeps one process-wide instance that passes music-selection events in the video editor as
 * (action code, music item) pairs through a single LiveData. A screen must call bindSelectMusicLd
 * first, because until then the LiveData is null and every post method does nothing. Most post
 * methods pair an action code with currentMusic, which editorSingleMusic sets. clear resets the
 * stream to EDITOR_NO. postValue delivers on the main thread, and several posts made before
 * delivery can merge so that only the last one arrives.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.blankj.utilcode.util.LogUtils

class EditorSelectMusicVM  {


    companion object{

        /**
         * Action codes carried as the pair's first element, which observers branch on.
         */
        const val REMOVE_MUSIC = -1
        const val REPLACE_MUSIC = 0
        const val SELECT_MUSIC = 1
        const val CANCEL_EDITOR_MUSIC = 2
        const val EDITOR_SINGLE_MUSIC = 3 //编辑当前选中的music

        /**
         * 处于重置状态
         */
        const val EDITOR_NO = -100

        private val LOCK_OBJ: Any = Any()

        /**
         * Built on the first getInstance call; Kotlin's default lazy initializes it only once,
         * even under concurrent access.
         */
        private val editorSelectMusicVM: EditorSelectMusicVM by lazy {
            EditorSelectMusicVM()
        }

        fun getInstance(): EditorSelectMusicVM {
            synchronized(LOCK_OBJ) {
                return editorSelectMusicVM
            }
        }
    }

    /**
     * Created only by bindSelectMusicLd; the pair itself is nullable because clear stores null.
     */
    private var mMusicSelectLd: MutableLiveData<Pair<Int, EditorMusicItemVo?>?>? = null

    var currentMusic:EditorMusicItemVo? = null


    fun <T : LifecycleOwner> bindSelectMusicLd(
        owner: T,
        observer: ((Pair<Int, EditorMusicItemVo?>) -> Unit)
    ) {
        if (null == mMusicSelectLd) {
            mMusicSelectLd = MutableLiveData<Pair<Int, EditorMusicItemVo?>?>()
        }
        // Removing this owner's earlier observers stops a rebind from stacking duplicate
        // callbacks; observers of other owners stay attached.
        mMusicSelectLd?.removeObservers(owner)
        mMusicSelectLd?.observe(owner, Observer {
            // Null values, such as the one clear sets, never reach the callback.
            it?.let {
                (observer(it))
            }
        })
    }


    /**
     * 选中单个音频
     */
    fun postSelectMusic() {
        LogUtils.iTag("BSVideoEditor" ,"select_music $currentMusic")
        mMusicSelectLd?.postValue(
            Pair(SELECT_MUSIC, currentMusic)
        )
    }

    /**
     * 删除选中的music
     */
    fun deleteSelectMusic() {
        LogUtils.iTag("BSVideoEditor","delete_music $currentMusic")
        // Sends the music held in the LiveData's last value rather than currentMusic.
        mMusicSelectLd?.postValue(
            Pair(REMOVE_MUSIC, mMusicSelectLd?.value?.second)
        )
    }


    /**
     * 替换选中的music
     */
    fun replaceSelectMusic() {
        LogUtils.iTag("BSVideoEditor","replace_music $currentMusic")
        mMusicSelectLd?.postValue(
            Pair(REPLACE_MUSIC, currentMusic)
        )
    }


    /**
     * 展示选中的music
     */
    fun showSelectMusic() {
        LogUtils.iTag("BSVideoEditor", "show_music $currentMusic")
        mMusicSelectLd?.postValue(
            Pair(CANCEL_EDITOR_MUSIC, currentMusic)
        )
    }

    /**
     * 编辑当前音频
     */
    fun editorSingleMusic(music: EditorMusicItemVo) {
        // Logged before the assignment, so the log shows the previously edited music.
        LogUtils.iTag("BSVideoEditor", "editor_music $currentMusic")

        currentMusic = music
        mMusicSelectLd?.postValue(
            Pair(EDITOR_SINGLE_MUSIC, music)
        )
    }

    fun clear() {
        // Setting the value directly must happen on the main thread; the EDITOR_NO pair is then
        // posted after it.
        mMusicSelectLd?.value = null
        mMusicSelectLd?.postValue(
            Pair(EDITOR_NO,null )
        )
    }
}
