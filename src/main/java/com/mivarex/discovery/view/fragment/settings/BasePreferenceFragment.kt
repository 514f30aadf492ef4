/*
 * Base for settings screens built on the AndroidX preference library. Subclasses supply a
 * preference XML resource and a shared-preferences file name, and both the preference manager and
 * mSp use that name. It can also swap in a custom layout, hides dividers, and handles back
 * presses.
 */
package com.mivarex.discovery.view.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils

abstract class BasePreferenceFragment : PreferenceFragmentCompat(), FragmentUtils.OnBackClickListener {

    protected val mSp: SPUtils by lazy { SPUtils.getInstance(sharedPreferenceName()) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The name must be set before addPreferencesFromResource, because preferences inflated
        // from XML read and store their values in whichever file the manager names at that moment.
        preferenceManager.sharedPreferencesName = sharedPreferenceName()

        addPreferencesFromResource(xmlResId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Swap in a custom layout by overwriting the private layout id of the base class
        val layoutResId = layoutResId().let { if (it == WITH_VIEW) null else it }
        // The reflection writes the parent's private layout field, so it must run before
        // super.onCreateView inflates that layout. A subclass returning WITH_VIEW (-1) keeps the
        // default layout.
        layoutResId?.also { ReflectUtils.reflect(this).field("mLayoutResId", it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDividerHeight(0)
    }

    protected open fun layoutResId(): Int {
        return WITH_VIEW
    }

    abstract fun xmlResId(): Int

    abstract fun sharedPreferenceName(): String

    protected inline fun <reified T : Preference> findPreferenceByKeyRes(key: Int): T {
        // Throws a NullPointerException if the inflated XML has no preference whose key equals the
        // string behind this resource id.
        return findPreference(StringUtils.getString(key))!!
    }

    companion object {
        protected const val WITH_VIEW = -1
    }

    override fun onBackClick(): Boolean {
        val manager = activity?.supportFragmentManager
        if (manager != null) {
            // Popping the last fragment would leave the activity empty, so the activity is
            // finished instead. Every path returns true, so the back click always counts as
            // handled.
            if (manager.fragments.size == 1) {
                activity?.finish()
                return true
            }
            FragmentUtils.pop(manager)
        }
        return true
    }
}
