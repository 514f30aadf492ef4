/*
 * Base for stickers, holding only a Gson-exposed, nullable sticker name.
 */
package com.pritelor.discovery.videoeditor.bean

import com.google.gson.annotations.Expose

/**
 * description 贴纸基本属性
 */
open class EditorPasterBase {
    @Expose
    var pasterName: String? = null
}
