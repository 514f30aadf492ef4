/*
 * Function object returning VideoEditRecodeObserver.getInstance(), so it can serve as a lazy
 * initializer.
 */
package com.pritelor.discovery.videoeditor.view

import com.pritelor.discovery.videoeditor.utils.VideoEditRecodeObserver

object VideoEditRecodeObserverProvider:() -> VideoEditRecodeObserver {
    override fun invoke(): VideoEditRecodeObserver {
        return VideoEditRecodeObserver.getInstance()
    }
}
