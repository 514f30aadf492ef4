package com.pritelor.discovery.videoeditor.bean

import com.google.gson.annotations.Expose

/**
 * A cut range of the edited video, in ms.
 */
data class EditorCutBean(
    @Expose var startTime: Long,
    @Expose var endTime: Long
)
