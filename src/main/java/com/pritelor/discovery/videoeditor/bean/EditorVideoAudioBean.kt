/*
 * Holds an audio file path and its volume, which defaults to 1f.
 */
package com.pritelor.discovery.videoeditor.bean

data class EditorVideoAudioBean(var audioMusicPath: String? = null,
                                var audioVolume: Float = 1f) {
}
