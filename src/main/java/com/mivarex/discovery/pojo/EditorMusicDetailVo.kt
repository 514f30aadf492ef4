/*
 * Carries one optional music link for the editor.
 */
package com.mivarex.discovery.pojo

data class EditorMusicDetailVo @JvmOverloads constructor(
    //音乐链接
    var url: String? = null,

    )
