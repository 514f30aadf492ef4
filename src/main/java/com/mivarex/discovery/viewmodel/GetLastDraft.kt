/*
 * Fetches the latest stored draft, which may be null, and hands it to block via uiCoroutine.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.EditorDraftItemVo

internal fun MomentVM.getLastDraft(
    block: (EditorDraftItemVo?) -> Unit
) {
    val vo = mMomentRepo.getLastDraftFromDb()
    uiCoroutine { block(vo) }
}
