package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.utils.VideoEditRecode

/**
 * Returns whatever VideoEditRecode.getInstance yields and constructs nothing itself.
 */
object VideoEditRecodeFactory : Function0<VideoEditRecode> {
    override fun invoke(): VideoEditRecode {
        return VideoEditRecode.getInstance()
    }
}
