/*
 * Returns whatever EditorSelectMusicVM.getInstance yields on each call and constructs nothing
 * itself.
 */
package com.mivarex.discovery.view.activity

import com.mivarex.discovery.viewmodel.EditorSelectMusicVM

object EditorSelectMusicVMFactory : Function0<EditorSelectMusicVM> {
    override fun invoke(): EditorSelectMusicVM {
        return EditorSelectMusicVM.getInstance()
    }
}
