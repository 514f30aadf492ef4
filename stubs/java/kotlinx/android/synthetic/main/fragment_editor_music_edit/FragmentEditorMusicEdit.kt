// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout fragment_editor_music_edit that the app uses, looked up with findViewById.

@file:JvmName("FragmentEditorMusicEdit")
package kotlinx.android.synthetic.main.fragment_editor_music_edit

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.iv_back: android.widget.ImageView get() = view?.findViewById<android.widget.ImageView>(R.id.iv_back) as android.widget.ImageView
val androidx.fragment.app.Fragment.layout_delete: android.widget.LinearLayout get() = view?.findViewById<android.widget.LinearLayout>(R.id.layout_delete) as android.widget.LinearLayout
val androidx.fragment.app.Fragment.layout_edit: android.widget.LinearLayout get() = view?.findViewById<android.widget.LinearLayout>(R.id.layout_edit) as android.widget.LinearLayout
val androidx.fragment.app.Fragment.view: android.view.View get() = view?.findViewById<android.view.View>(R.id.view) as android.view.View
