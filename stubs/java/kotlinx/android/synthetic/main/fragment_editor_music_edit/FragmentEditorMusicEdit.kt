// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout fragment_editor_music_edit that the app uses, looked up with findViewById.

@file:JvmName("FragmentEditorMusicEdit")
package kotlinx.android.synthetic.main.fragment_editor_music_edit

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.iv_back get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_back)
val androidx.fragment.app.Fragment.layout_delete get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.LinearLayout>(this, R.id.layout_delete)
val androidx.fragment.app.Fragment.layout_edit get() = kotlinx.android.synthetic.SyntheticViews.find<android.widget.LinearLayout>(this, R.id.layout_edit)
val androidx.fragment.app.Fragment.view get() = kotlinx.android.synthetic.SyntheticViews.find<android.view.View>(this, R.id.view)
