/*
 * Hosts an EditorMenuView and forwards the editor's menu setup calls to it. Each forwarded call
 * uses requireView, so callers must invoke it while the fragment's view exists, otherwise it
 * throws. The view's record-change registration follows the lifecycle: it is made on first init
 * and on resume, and removed on stop.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.R
import com.mivarex.discovery.view.widget.EditorMenuView
import com.pritelor.discover_videoeditor.view.bubble.VideoBubbleInfo
import com.pritelor.discover_videoeditor.view.sticker.VideoStickerInfo

class EditorMenuFragment : BaseFragment() {

    override fun initOnce() {
        super.initOnce()
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.registerOnEditorRecordChangeImpl()
    }

    /**
     * Re-registers after onStop removed the registration, so record changes are observed again
     * when the fragment returns.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.registerOnEditorRecordChangeImpl()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.unRegisterOnEditorRecodeChangeImpl()
    }

    /**
     * Rebuilds the menu view from the stored record; the view must exist because requireView
     * throws otherwise.
     */
    fun initFromRecode(){
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initFromRecode()
    }

    /**
     * musicBlock is handed straight to the menu view, which decides when it is invoked and with
     * what Float, possibly null.
     */
    fun initMusicMenu(musicBlock:(Float?)->Unit) {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initMusicMenu(musicBlock)
    }

    fun initEffectMenu() {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initEffectMenu()
    }

    fun initStickerMenu1(stickerClick: ((item: VideoStickerInfo) -> Unit)? = null) {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initStickerMenu(stickerClick)
    }

    fun initBubbleMenu(
        bubbleLayerClick: ((type: Int, item: VideoBubbleInfo?) -> Unit)? = null,
        txtLayerClick: ((type: Int, colorIndex: Int) -> Unit)? = null
    ) {
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initBubbleMenu(
            bubbleLayerClick, txtLayerClick
        )
    }

    fun initCutMenu(cutBlock:((coverTimeStamp:Int)->Unit)?){
        requireView().findViewById<EditorMenuView>(R.id.editor_menu)?.initCutMenu(cutBlock)
    }

    override fun onForeground(foreground: Boolean) {
    }

    override fun layoutResId(): Int = R.layout.fragment_editor_menu
}
