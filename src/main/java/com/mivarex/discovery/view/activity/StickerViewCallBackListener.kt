package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.view.sticker.StickerOperationView

/**
 * Taps on a sticker layer in the editor: on its picture and on its delete button.
 */
interface StickerViewCallBackListener {
    fun onClickContent(stickerView: StickerOperationView?)
    fun onDeleteStickerClick(stickerView: StickerOperationView)
}
