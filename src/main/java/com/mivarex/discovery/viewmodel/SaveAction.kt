/*
 * Copies a local video into the album folder and records the result on the VideoVo and in the
 * moment repository. It runs when invoked as a plain function: copy, media scan, background
 * save-state write, success toast, then saveBlock.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.widget.span.SpanToast
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.MomentItemVo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils

internal class SaveAction(private val viewModel: MomentVM, private val savePath: String, private val vo: MomentItemVo.VideoVo, private val saveBlock: () -> Unit) : () -> Unit {

    override fun invoke() {
        // Keeps the source file name, so a source ending in b.mp4 lands at SAVE_ALBUM_REMOTE_PATH
        // plus b.mp4.
        val path = Constants.SAVE_ALBUM_REMOTE_PATH + FileUtils.getFileName(savePath)
        val isCopySucc = FileUtils.copy(savePath, path)
        GlobalHelper.scanFile(path)
        // A failed copy sets the flag to false.
        vo.isSaved = isCopySucc
        // persist the save state
        viewModel.ioCoroutine {
            // Runs on a coroutine, so this write may finish after saveBlock returns.
            viewModel.mMomentRepo.updateSaveState(vo.isSaved, vo.dbId)
        }
        val spanToast1 = SpanToast.SpanBlock(StringUtils.getString(R.string.app_moment_item_btn_save_to_local), 10)
        val spanToast2 = SpanToast.SpanBlock(StringUtils.getString(R.string.app_moment_item_btn_to_share_text))
        if (isCopySucc) JunkUtil.toastSpan(viewModel.app, spanToast1, spanToast2)
        // Called whether or not the copy succeeded.
        saveBlock.invoke()
    }
}
