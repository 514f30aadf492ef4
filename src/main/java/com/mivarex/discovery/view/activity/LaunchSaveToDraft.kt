/*
 * Copies the sticker and bubble managers' current lists into the edit record, then asks the draft
 * view model on the main dispatcher to save the draft and keeps the returned id.
 */
package com.mivarex.discovery.view.activity

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Copies the current stickers and bubbles into the edit record, then saves the draft on the main thread. */
internal fun CoroutineScope.launchSaveToDraft(
    activity: EditorVideoActivity,
    isSaveByHand: Boolean
) =
    activity.apply {
        with(mVideoEditRecode) {
            // A null list from the manager is stored as an empty list.
            staticPasterList = mStickerManager.getStaticStickerList(false) ?: emptyList()
            animatePasterList = mStickerManager.getAnimateStickerList(false) ?: emptyList()
            bubbleList = mBubbleManager.getBubblesList(false)
                ?: emptyList()
        }
        launch(Dispatchers.Main) {
            mEditorDraftVM.saveVideoToDraft(isSaveByHand) {
                // A positive result becomes the new draft id. Zero or a negative value is only
                // logged, and draftId keeps its earlier value.
                if (it > 0) {
                    draftId = it
                    LogUtils.iTag(
                        "BSVideoEditor",
                        "saveDraft Success $isSaveByHand $it"
                    )
                } else LogUtils.iTag("BSVideoEditor", "saveDraft Fail $isSaveByHand")
                // A manual save closes the activity whether or not the save succeeded.
                if (isSaveByHand) finish()
            }
        }
    }
