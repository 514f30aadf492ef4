/*
 * TextView click handler that removes the guide controller; a null controller leaves nothing to
 * do.
 */
package com.mivarex.discovery.view.activity

import android.widget.TextView
import com.app.hubert.guide.core.Controller

internal class GuideFirstStep6Dismiss(private val controller: Controller?) : Function1<TextView, Unit> {
    override fun invoke(textView: TextView) {
        controller?.remove()
    }
}
