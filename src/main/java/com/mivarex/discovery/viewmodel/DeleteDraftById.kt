/*
 * Deletes a draft, then hands block true via uiCoroutine only when the repository returns 1.
 */
package com.mivarex.discovery.viewmodel

internal suspend fun MomentVM.deleteDraftById(id: Long, block: (Boolean) -> Unit) {
    val suc = mMomentRepo.deleteDraftById(id) == 1
    uiCoroutine { block(suc) }
}
