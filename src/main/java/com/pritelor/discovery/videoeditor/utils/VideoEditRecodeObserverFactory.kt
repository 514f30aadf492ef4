/*
 * Zero-argument function object that returns VideoEditRecodeObserver.getInstance() each time it is
 * invoked.
 */
package com.pritelor.discovery.videoeditor.utils

private object VideoEditRecodeObserverFactory : () -> VideoEditRecodeObserver {
    override fun invoke() = VideoEditRecodeObserver.getInstance()
}
