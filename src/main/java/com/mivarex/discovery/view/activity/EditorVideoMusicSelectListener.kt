/*
 * Handles a music selection given as a code paired with an optional music item. Code -1 removes
 * music: it hides the overlap view on the thumbnail bar, returns to the menu and clears the
 * selection model. Code 1 sets up the background music player, starts playback 100 ms later and
 * shows the overlap view. Any other code does nothing.
 */
package com.mivarex.discovery.view.activity

import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar
import com.blankj.utilcode.util.LogUtils

internal class EditorVideoMusicSelectListener(private val activity: EditorVideoActivity) :
    Function1<Pair<Int, EditorMusicItemVo?>, Unit> {
    override fun invoke(selection: Pair<Int, EditorMusicItemVo?>) {
        when (selection.first) {
            -1 -> {
                LogUtils.iTag("BSVideoEditor", "remove music effect ${selection.second}")
                //移除按钮和界面
                activity.findViewById<VideoProgressControlBar>(R.id.thumbnail_bar).toggleMusicOverlapView(
                    View.GONE
                )

                //返回上一级，并清空选择的音乐列表
                activity.showMenuFragment()

                activity.mEditorSelectMusicVM.clear()
            }
            1 -> {//添加音乐
                LogUtils.iTag("BSVideoEditor", "set music effect ${selection.second}")
                //初始化背景音乐播放器
                activity.mVideoEditorManager.initBgmAudioPlayer()
                activity.findViewById<VideoProgressControlBar>(R.id.thumbnail_bar).postDelayed(
                    {
                        // Posted on the thumbnail bar 100 ms after initBgmAudioPlayer, rather than
                        // started right away.
                        activity.mVideoEditorManager.startPlay()
                    }, 100
                )

                //显示音乐片段覆盖视图
                activity.findViewById<VideoProgressControlBar>(R.id.thumbnail_bar).toggleMusicOverlapView(
                    View.VISIBLE
                ) {
                    //暂停播放
                    activity.mVideoEditorManager.pausePlay()

                    //自动跳转到音乐片段编辑界面
                    activity.showFragment("music_edit")

                    //更新音乐片段编辑界面对应的音乐信息
                    activity.mEditorMusicEditFragment?.updateMusic()
                }
            }
        }
    }
}
