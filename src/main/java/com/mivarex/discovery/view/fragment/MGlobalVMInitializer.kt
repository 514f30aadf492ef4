/*
 * A zero-argument function that returns the shared GlobalVM instance every time it is invoked.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.global.GlobalVM
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object MGlobalVMInitializer : Lambda<GlobalVM>(0), Function0<GlobalVM> {
    override fun invoke(): GlobalVM {
        return GlobalVM.instance
    }

}
