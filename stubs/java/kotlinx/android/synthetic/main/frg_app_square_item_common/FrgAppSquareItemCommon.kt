// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_square_item_common that the app uses, looked up with findViewById.

@file:JvmName("FrgAppSquareItemCommon")
package kotlinx.android.synthetic.main.frg_app_square_item_common

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.rv_container: androidx.recyclerview.widget.RecyclerView get() = view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_container) as androidx.recyclerview.widget.RecyclerView
val androidx.fragment.app.Fragment.srl_container: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = view?.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.srl_container) as com.scwang.smartrefresh.layout.SmartRefreshLayout
