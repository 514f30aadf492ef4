// Stand-in for the kotlinx.android.synthetic view accessors (the Kotlin Android Extensions compiler
// plugin has no Maven build): the ids of layout dialog_app_adjust_record that the app uses, looked up with findViewById.

@file:JvmName("DialogAppAdjustRecord")
package kotlinx.android.synthetic.main.dialog_app_adjust_record

import com.mivarex.discovery.R

val android.app.Dialog.btn_positive get() = findViewById<com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton>(R.id.btn_positive)
val android.app.Dialog.rv_adjust_record_dpi get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_adjust_record_dpi)
