/*
 * Returns VideoEditRecodeObserver.getInstance() each time it is invoked, as a no-argument function
 * value.
 */
package com.mivarex.discovery.view.widget

import com.pritelor.discovery.videoeditor.utils.VideoEditRecodeObserver

internal object VideoEditRecodeObserverProvider : () -> VideoEditRecodeObserver {
    override fun invoke(): VideoEditRecodeObserver {
        return VideoEditRecodeObserver.getInstance()
    }
}
