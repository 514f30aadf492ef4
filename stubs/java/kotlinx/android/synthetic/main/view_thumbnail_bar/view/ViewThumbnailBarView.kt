// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout view_thumbnail_bar that the app uses, looked up with findViewById.

@file:JvmName("ViewThumbnailBarView")
package kotlinx.android.synthetic.main.view_thumbnail_bar.view

import com.mivarex.discovery.R

val android.view.View.recycler_thumbnail get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_thumbnail)
