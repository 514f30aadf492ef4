package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.utils.VideoEditRecodeObserver

/**
 * Returns VideoEditRecodeObserver.getInstance() on every call, so callers get what that accessor
 * provides rather than a new object.
 */
object VideoEditRecodeObserverFactory : Function0<VideoEditRecodeObserver> {
    override fun invoke(): VideoEditRecodeObserver {
        return VideoEditRecodeObserver.getInstance()
    }
}
