/*
 * Supplies one fixed fragment as a no-argument function to callers.
 */
package com.mivarex.discovery.view.adapter

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
