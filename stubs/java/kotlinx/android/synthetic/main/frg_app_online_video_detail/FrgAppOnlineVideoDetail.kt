// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout frg_app_online_video_detail that the app uses, looked up with findViewById.

@file:JvmName("FrgAppOnlineVideoDetail")
package kotlinx.android.synthetic.main.frg_app_online_video_detail

import com.mivarex.discovery.R

val androidx.fragment.app.Fragment.tv_actionbar_share: android.widget.TextView get() = view?.findViewById<android.widget.TextView>(R.id.tv_actionbar_share) as android.widget.TextView
