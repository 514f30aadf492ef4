/*
 * Returns whatever EditorActionRecode.getInstance yields on each call and constructs nothing
 * itself.
 */
package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.utils.EditorActionRecode

object EditorActionRecodeFactory : Function0<EditorActionRecode> {
    override fun invoke(): EditorActionRecode {
        return EditorActionRecode.getInstance()
    }
}
