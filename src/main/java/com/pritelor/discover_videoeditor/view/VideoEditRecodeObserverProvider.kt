/*
 * Returns whatever VideoEditRecodeObserver.getInstance() gives, on each invoke call.
 */
package com.pritelor.discover_videoeditor.view

import com.pritelor.discover_videoeditor.util.VideoEditRecodeObserver

private object VideoEditRecodeObserverProvider : Function0<VideoEditRecodeObserver> {
    override fun invoke() = VideoEditRecodeObserver.getInstance()
}
