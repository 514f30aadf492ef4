// Stand-in for Anko (not served on this machine): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

@Suppress("UNCHECKED_CAST")
fun <T : View> View.find(id: Int): T = findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.find(id: Int): T = findViewById<View>(id) as T

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var View.backgroundResource: Int
    get() = noGetter()
    set(value) = setBackgroundResource(value)

var ImageView.imageResource: Int
    get() = noGetter()
    set(value) = setImageResource(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = noGetter()
    set(value) = setTextColor(context.getColor(value))

var TextView.textResource: Int
    get() = noGetter()
    set(value) = setText(value)

var TextView.textSizeDimen: Int
    get() = noGetter()
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(value))
