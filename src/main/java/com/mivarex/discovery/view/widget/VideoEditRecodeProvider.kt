/*
 * Returns VideoEditRecode.getInstance() on every invocation, as a no-argument function value.
 */
package com.mivarex.discovery.view.widget

import com.pritelor.discovery.videoeditor.utils.VideoEditRecode

internal object VideoEditRecodeProvider : () -> VideoEditRecode {
    override fun invoke(): VideoEditRecode {
        return VideoEditRecode.getInstance()
    }
}
