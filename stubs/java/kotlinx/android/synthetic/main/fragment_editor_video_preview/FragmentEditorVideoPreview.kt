// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout fragment_editor_video_preview that the app uses, looked up with findViewById.

@file:JvmName("FragmentEditorVideoPreview")
package kotlinx.android.synthetic.main.fragment_editor_video_preview

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.recycler_preview_thumbnail get() = kotlinx.android.synthetic.SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.recycler_preview_thumbnail)
val androidx.fragment.app.Fragment.tv_cut_duration get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.TextView>(this, R.id.tv_cut_duration)
val androidx.fragment.app.Fragment.tv_total_duration get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.TextView>(this, R.id.tv_total_duration)
val androidx.fragment.app.Fragment.video_seekbar get() = kotlinx.android.synthetic.SyntheticViews.find<com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar>(this, R.id.video_seekbar)
val androidx.fragment.app.Fragment.video_view get() = kotlinx.android.synthetic.SyntheticViews.find<com.tencent.rtmp.ui.TXCloudVideoView>(this, R.id.video_view)
