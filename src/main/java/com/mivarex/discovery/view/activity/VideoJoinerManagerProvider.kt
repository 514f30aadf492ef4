/*
 * Returns the shared VideoJoinerManager from getInstance on each call.
 */
package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.utils.VideoJoinerManager

internal object VideoJoinerManagerProvider : Function0<VideoJoinerManager> {
    override fun invoke() = VideoJoinerManager.getInstance()
}
