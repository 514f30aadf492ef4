// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout fragment_editor_single_music_setting that the app uses, looked up with findViewById.

@file:JvmName("FragmentEditorSingleMusicSetting")
package kotlinx.android.synthetic.main.fragment_editor_single_music_setting

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.btn_cancel get() = kotlinx.android.synthetic.SyntheticViews.find<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(this, R.id.btn_cancel)
val androidx.fragment.app.Fragment.btn_confirm get() = kotlinx.android.synthetic.SyntheticViews.find<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(this, R.id.btn_confirm)
val androidx.fragment.app.Fragment.cb_background_fade_in_out get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.CheckBox>(this, R.id.cb_background_fade_in_out)
val androidx.fragment.app.Fragment.cb_background_loop get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.CheckBox>(this, R.id.cb_background_loop)
val androidx.fragment.app.Fragment.iv_music_preview get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_music_preview)
val androidx.fragment.app.Fragment.lightning_view get() = kotlinx.android.synthetic.SyntheticViews.find<com.mivarex.discovery.view.widget.LightningView>(this, R.id.lightning_view)
val androidx.fragment.app.Fragment.seek_back_volume get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.SeekBar>(this, R.id.seek_back_volume)
val androidx.fragment.app.Fragment.seek_video_volume get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.SeekBar>(this, R.id.seek_video_volume)
val androidx.fragment.app.Fragment.slice_music get() = kotlinx.android.synthetic.SyntheticViews.find<com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar>(this, R.id.slice_music)
val androidx.fragment.app.Fragment.tv_music_end_time get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.TextView>(this, R.id.tv_music_end_time)
val androidx.fragment.app.Fragment.tv_music_start_time get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.TextView>(this, R.id.tv_music_start_time)
val androidx.fragment.app.Fragment.tv_replace get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.TextView>(this, R.id.tv_replace)
