// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout fragment_editor_single_music_setting that the app uses, looked up with findViewById.

@file:JvmName("FragmentEditorSingleMusicSetting")
package kotlinx.android.synthetic.main.fragment_editor_single_music_setting

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.btn_cancel: com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton get() = view?.findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.btn_cancel) as com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
val androidx.fragment.app.Fragment.btn_confirm: com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton get() = view?.findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.btn_confirm) as com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
val androidx.fragment.app.Fragment.cb_background_fade_in_out: android.widget.CheckBox get() = view?.findViewById<android.widget.CheckBox>(R.id.cb_background_fade_in_out) as android.widget.CheckBox
val androidx.fragment.app.Fragment.cb_background_loop: android.widget.CheckBox get() = view?.findViewById<android.widget.CheckBox>(R.id.cb_background_loop) as android.widget.CheckBox
val androidx.fragment.app.Fragment.iv_music_preview: android.widget.ImageView get() = view?.findViewById<android.widget.ImageView>(R.id.iv_music_preview) as android.widget.ImageView
val androidx.fragment.app.Fragment.lightning_view: com.mivarex.discovery.view.widget.LightningView get() = view?.findViewById<com.mivarex.discovery.view.widget.LightningView>(R.id.lightning_view) as com.mivarex.discovery.view.widget.LightningView
val androidx.fragment.app.Fragment.seek_back_volume: android.widget.SeekBar get() = view?.findViewById<android.widget.SeekBar>(R.id.seek_back_volume) as android.widget.SeekBar
val androidx.fragment.app.Fragment.seek_video_volume: android.widget.SeekBar get() = view?.findViewById<android.widget.SeekBar>(R.id.seek_video_volume) as android.widget.SeekBar
val androidx.fragment.app.Fragment.slice_music: com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar get() = view?.findViewById<com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar>(R.id.slice_music) as com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar
val androidx.fragment.app.Fragment.tv_music_end_time: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.tv_music_end_time) as android.widget.TextView
val androidx.fragment.app.Fragment.tv_music_start_time: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.tv_music_start_time) as android.widget.TextView
val androidx.fragment.app.Fragment.tv_replace: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.tv_replace) as android.widget.TextView
