// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_square_item_common that the app uses, looked up with findViewById.

@file:JvmName("FrgAppSquareItemCommon")
package kotlinx.android.synthetic.main.frg_app_square_item_common

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.rv_container get() = kotlinx.android.synthetic.SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_container)
val androidx.fragment.app.Fragment.srl_container get() = kotlinx.android.synthetic.SyntheticViews.find<com.scwang.smartrefresh.layout.SmartRefreshLayout>(this, R.id.srl_container)
