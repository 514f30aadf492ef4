// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_moment_item_edit that the app uses, looked up with findViewById.

@file:JvmName("FrgAppMomentItemEdit")
package kotlinx.android.synthetic.main.frg_app_moment_item_edit

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.rv_container get() = kotlinx.android.synthetic.SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_container)
