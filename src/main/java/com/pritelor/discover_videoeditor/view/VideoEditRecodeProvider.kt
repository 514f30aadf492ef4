/*
 * Returns whatever VideoEditRecode.getInstance() gives, on each invoke call.
 */
package com.pritelor.discover_videoeditor.view

import com.pritelor.discover_videoeditor.util.VideoEditRecode

private object VideoEditRecodeProvider : Function0<VideoEditRecode> {
    override fun invoke() = VideoEditRecode.getInstance()
}
