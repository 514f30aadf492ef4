// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout fragment_editor_video_preview that the app uses, looked up with findViewById.

@file:JvmName("FragmentEditorVideoPreview")
package kotlinx.android.synthetic.main.fragment_editor_video_preview

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.recycler_preview_thumbnail: androidx.recyclerview.widget.RecyclerView get() = view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_preview_thumbnail) as androidx.recyclerview.widget.RecyclerView
val androidx.fragment.app.Fragment.tv_cut_duration: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.tv_cut_duration) as android.widget.TextView
val androidx.fragment.app.Fragment.tv_total_duration: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.tv_total_duration) as android.widget.TextView
val androidx.fragment.app.Fragment.video_seekbar: com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar get() = view?.findViewById<com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar>(R.id.video_seekbar) as com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar
val androidx.fragment.app.Fragment.video_view: com.tencent.rtmp.ui.TXCloudVideoView get() = view?.findViewById<com.tencent.rtmp.ui.TXCloudVideoView>(R.id.video_view) as com.tencent.rtmp.ui.TXCloudVideoView
