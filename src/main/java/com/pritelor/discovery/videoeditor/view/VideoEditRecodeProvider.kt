/*
 * Function object returning VideoEditRecode.getInstance(), usable as a lazy delegate initializer.
 */
package com.pritelor.discovery.videoeditor.view

import com.pritelor.discovery.videoeditor.utils.VideoEditRecode

object VideoEditRecodeProvider:() -> VideoEditRecode {
    override fun invoke(): VideoEditRecode {
        return VideoEditRecode.getInstance()
    }
}
