package com.pritelor.discovery.videoeditor.utils

import com.pritelor.discovery.R
import com.pritelor.discovery.videoeditor.bean.DubbingTypeBean
import com.blankj.utilcode.util.StringUtils

/**
 * The voice changes a dubbing can be given. value is the pitch shift in semitones that
 * VideoEditorManager.transferDubbing hands to SoundTouch; type 0 keeps the recorded voice.
 */
object DubbingConfig {

    val typedArray: List<DubbingTypeBean> by lazy {
        listOf(
            DubbingTypeBean(0, StringUtils.getString(R.string.app_dub_type_original), 0f, R.drawable.ic_editor_dub_diacritic),
            DubbingTypeBean(1, StringUtils.getString(R.string.app_dub_type_uncle), -5f, R.drawable.ic_editor_dub_diacritic),
            DubbingTypeBean(2, StringUtils.getString(R.string.app_dub_type_girl), 4f, R.drawable.ic_editor_dub_diacritic),
            DubbingTypeBean(3, StringUtils.getString(R.string.app_dub_type_child), 8f, R.drawable.ic_editor_dub_diacritic),
            DubbingTypeBean(4, StringUtils.getString(R.string.app_dub_type_monster), -10f, R.drawable.ic_editor_dub_diacritic)
        )
    }

    fun defaultDubbingType(): DubbingTypeBean = typedArray[0]
}
