/*
 * Supplies the app's shared GlobalVM by returning GlobalVM.getInstance() on each call.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.viewmodel.GlobalVM
import kotlin.jvm.internal.Lambda

internal object SquareItemFragmentGlobalVM : Lambda<GlobalVM>(0), Function0<GlobalVM> {
    override fun invoke(): GlobalVM  = GlobalVM.getInstance()
}
