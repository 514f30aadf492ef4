package com.mivarex.discovery.view.activity

import java.io.File
import java.io.FilenameFilter

object Mp4FileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean {
        // Matches names ending in ".mp4", ignoring case; a null name throws.
        return (name!!.endsWith(".mp4", ignoreCase = true))
    }
}
