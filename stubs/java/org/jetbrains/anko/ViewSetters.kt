// Stand-in for Anko (not served on this machine): only the members this app calls.
// Setter functions beside the properties in Views.kt (a separate file keeps their JVM names apart).
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

fun View.setTopPadding(value: Int) {
    topPadding = value
}

fun View.setBackgroundColorResource(colorId: Int) = setBackgroundColor(context.getColor(colorId))

fun TextView.setTextColorResource(colorId: Int) {
    textColorResource = colorId
}

fun TextView.setTextResource(resId: Int) = setText(resId)

fun TextView.setTextSizeDimen(dimenId: Int) {
    textSizeDimen = dimenId
}
