package com.mivarex.discovery.view.activity

import java.io.File
import java.io.FilenameFilter

object Mp4FileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean {
        // Matches "mp4" anywhere in the name, case-sensitive; a null name throws.
        return (name!!.indexOf("mp4") != -1)
    }
}
