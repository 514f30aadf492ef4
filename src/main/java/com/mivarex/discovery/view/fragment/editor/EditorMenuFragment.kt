/*
 * Hosts an EditorMenuView and forwards menu setup calls to it, finding the view by id on each call
 * and doing nothing if it is absent. The view's record-change listener is registered in initOnce
 * and onResume and removed in onStop. The public init methods use requireView, so they must only
 * be called after the fragment's view exists.
 */
package com.mivarex.discovery.view.fragment.editor

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.view.widget.EditorMenuView
import com.pritelor.discovery.videoeditor.view.bubble.VideoBubbleInfo
import com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo

class EditorMenuFragment : BaseFragment() {


    override fun initOnce() {
        super.initOnce()
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.registerOnEditorRecordChangeImpl()
    }

    override fun onForeground(isForeground: Boolean) {
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_editor_menu
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.registerOnEditorRecordChangeImpl()
    }


    /**
     * Counterpart of the registration in onResume, so the menu stops receiving record changes
     * while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.unRegisterOnEditorRecodeChangeImpl()
    }


    fun initFromRecode() {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initFromRecode()
    }

    /**
     * Passes the three callbacks to the view unchanged; the music callback takes a nullable Float.
     */
    fun initMusicMenu(
        musicBlock: ((Float?) -> Unit),
        audioRecordBlock: (() -> Unit),
        ttsBlock: (() -> Unit)
    ) {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initMusicMenu(musicBlock,audioRecordBlock,ttsBlock)
    }

    fun initEffectMenu() {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initEffectMenu()
    }


    /**
     * stickerClick defaults to null and is forwarded as is.
     */
    fun initStickerMenu1(
        stickerClick: ((VideoStickerInfo) -> Unit)? = null
    ) {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initStickerMenu(stickerClick)
    }


    fun initBubbleMenu(
        bubbleLayerClick: ((bubbleLayerId: Int, currentBubble: VideoBubbleInfo?) -> Unit)? = null,
        txtLayerClick: ((bubbleLayerId: Int, currentBubbleId: Int) -> Unit)? = null
    ) {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initBubbleMenu(bubbleLayerClick,txtLayerClick)
    }


    /**
     * The Int given to cutBlock comes from EditorMenuView; this method only forwards it.
     */
    fun initCutMenu(cutBlock: ((Int) -> Unit)?) {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initCutMenu(cutBlock)
    }


}
