/*
 * Backs the video-editing screen with a fixed list of five editor tabs and some file preparation.
 * initDraftVideoPath copies the single processed mp4 into the draft cache under a timestamped
 * name. It records that path and a cover path in the shared VideoEditRecode.
 * copyPasterFilesToSdcard fills the sticker cache from the app assets when the cache is empty.
 * Both run blocking file I/O on the calling thread.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import android.content.Context

import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.bubble.LoadConfigFromAssetManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

import java.io.File

class EditorVideoVM(application: Application):BaseAbsVM(application) {

    /**
     * Shared record; a draftFilePath that is already set makes initDraftVideoPath return early.
     */
    private val mVideoEditRecode: VideoEditRecode by lazy {
        VideoEditRecode.getInstance()
    }

    /**
     * The list order sets the tab order; each tab pairs an editor type with a title string and an
     * icon.
     */
    val tabs = arrayListOf(
        EditorVideoActivity.EditorTab(VideoEditorManager.EditorTabType.CUT_VIDEO,
            R.string.editor_menu_cut, R.drawable.ic_editor_cut_menu),
        EditorVideoActivity.EditorTab(VideoEditorManager.EditorTabType.VIDEO_EFFECT,
            R.string.editor_menu_effect, R.drawable.ic_editor_effect_menu),
        EditorVideoActivity.EditorTab(VideoEditorManager.EditorTabType.MUSIC,
            R.string.editor_menu_music, R.drawable.ic_editor_music_menu),
        EditorVideoActivity.EditorTab(VideoEditorManager.EditorTabType.STICKER,
            R.string.editor_menu_paster, R.drawable.ic_editor_sticker_menu),
        EditorVideoActivity.EditorTab(VideoEditorManager.EditorTabType.BUBBLE,
            R.string.editor_menu_txt, R.drawable.ic_editor_subtitle_menu))


    fun initDraftVideoPath(){
        val file = File(Constants.EDITOR_PROCESS_VIDEO_PATH)
        if(file.exists()){
            // Matches names that contain "mp4" anywhere, so both "a.mp4" and "mp4clip.mov" pass.
            val mp4Names = file.list { _, name ->
                return@list name.indexOf("mp4") != -1
            }

            // Continues only when exactly one name matches and no draft path is stored yet; list
            // returns null on an I/O error.
            if(mp4Names == null || mp4Names.size != 1 || !mVideoEditRecode.draftFilePath.isNullOrEmpty()){
                LogUtils.iTag("BSVideoEditor","init_draft_video_path_fail ${mVideoEditRecode.draftFilePath}")
                return
            }

            //first; 裁剪后的视频拷贝到草稿目录
            val processedVideoPath = Constants.EDITOR_PROCESS_VIDEO_PATH + File.separator + mp4Names.getOrNull(0)
            // For a processed file clip.mp4 this gives draft_<t1>_clip.mp4 in the draft cache
            // directory.
            val file =
                File(Constants.DRAFT_VIDEO_CACHE_DIR, "draft_" + System.currentTimeMillis() + "_" + FileUtils.getFileName(processedVideoPath))
            // The path is stored before the copy runs.
            mVideoEditRecode.draftFilePath = file.absolutePath
            FileUtils.copy(processedVideoPath, file.absolutePath)

            //second; 生成预览图片
            val coverFile =
                File(
                    Constants.DRAFT_VIDEO_CACHE_DIR,
                    "draft_" + System.currentTimeMillis() + "_" + FileUtils.getFileNameNoExtension(file) + ".jpg"
                )
            LogUtils.iTag("BSVideoEditor","move video to draft directory ${mVideoEditRecode.draftFilePath}")
            mVideoEditRecode.coverPath = coverFile.absolutePath
        }
    }

    fun copyPasterFilesToSdcard(){
        val file = Constants.LOCAL_ANIMATE_PASTER_CACHE_DIR
        // Copies only when the directory is missing or holds no bytes, so later calls skip the
        // copy.
        if(FileUtils.getLength(file) <= 0L){
            val context: Context = Utils.getApp()
            LoadConfigFromAssetManager.copyFilesFromAssets(context,"animatePaster", file.absolutePath)
        }
    }
}
