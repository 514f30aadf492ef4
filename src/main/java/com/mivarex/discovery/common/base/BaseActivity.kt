/*
 * Base activity that builds its content view, system bar look and cleanup for subclasses. onCreate
 * takes the root from layoutResId or, when that returns WITH_VIEW, from layoutView. It then makes
 * the status bar transparent, sets bar flags from the stored dark_mode preference, sets the
 * content and calls the initOnce hook. hideSystemUi saves the current flags in mSystemUiVisibility
 * before going immersive, and setDefaultSystemUi puts them back. onDestroy resets the manifest
 * orientation and disposes mDis.
 */
package com.mivarex.discovery.common.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.discovery.common.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.InvocationTargetException

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * The listener below compares the whole flag value, so losing any one of these three flags
         * re-applies all of them.
         */
        private const val HIDE_SYSTEM_UI =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide Status bar and navigation bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        /**
         * Sentinel from layoutResId meaning the root comes from layoutView instead.
         */
        protected const val WITH_VIEW = -1
    }
    protected open lateinit var mRootView: ViewGroup
    @Suppress("unused")
    val disposable: CompositeDisposable
        get() = mDis
    /**
     * Collects Rx subscriptions, all disposed in onDestroy.
     */
    val mDis by lazy { CompositeDisposable() }
    /**
     * Stays null until hideSystemUi runs, so setDefaultSystemUi restores nothing before that.
     */
    private var mSystemUiVisibility: Int? = null
    private val mSp by lazy { SPUtils.getInstance("discovery") }
    /**
     * Read once per activity instance, so later changes to the preference do not reach this
     * instance.
     */
    protected val darkMode by lazy { mSp.getBoolean("dark_mode", false) }
    @Suppress("DEPRECATION")
    protected val mActivityInfo: ActivityInfo by lazy { packageManager.getActivityInfo(componentName, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRootView = layoutResId().let {
            if (it == WITH_VIEW) {
                // Both hooks default to WITH_VIEW and null, so a subclass must override one of
                // them or this !! throws.
                layoutView()!!
            } else {
                // Inflated without a parent, so the XML root's layout params are not applied.
                LayoutInflater.from(this).inflate(it, null) as ViewGroup
            }
        }
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        setStatusBarUiMode()
        setContentView(mRootView)
        initOnce()
    }

    protected open fun setAppTheme() {
        setTheme(if (darkMode) {
            R.style.AppThemeMain_Dark
        } else {
            R.style.AppThemeMain_Light
        })
    }

    fun setStatusBarUiMode() {
        setStatusBarUiMode(darkMode)
    }

    fun setStatusBarUiMode(dark: Boolean) {
        // Both modes lay out behind the status bar; light mode adds dark status bar icons.
        window.decorView.systemUiVisibility = if (dark) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    protected open fun layoutResId(): Int = WITH_VIEW

    protected open fun layoutView(): ViewGroup? = null

    protected open fun initOnce() {
    }

    open fun hideSystemUi() {
        val decorVew = window.decorView
        // Saved so setDefaultSystemUi can return to the flags in place before hiding.
        mSystemUiVisibility = decorVew.systemUiVisibility
        if (mSystemUiVisibility != HIDE_SYSTEM_UI) {
            decorVew.systemUiVisibility = HIDE_SYSTEM_UI
        }
        // The system clears these flags on user interaction, so they are set again on each change.
        decorVew.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility != HIDE_SYSTEM_UI) {
                decorVew.systemUiVisibility = HIDE_SYSTEM_UI
            }
        }
        // Android P+: let the content extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Called by reflection; on platforms without this method, NoSuchMethodException is caught
        // and only printed.
        setDecorFitsSystemWindows(window, false)
    }

    private fun setDecorFitsSystemWindows(w: Window, fits: Boolean) {
        try {
            val c = Class.forName("android.view.Window")
            val m = c.getMethod("setDecorFitsSystemWindows", Boolean::class.javaPrimitiveType)
            m.invoke(w, fits)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    open fun setDefaultSystemUi() {
        val decorView = window.decorView
        // The listener is removed first, otherwise it would re-hide the bars as soon as the flags
        // change.
        decorView.setOnSystemUiVisibilityChangeListener(null)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mSystemUiVisibility?.apply(decorView::setSystemUiVisibility)
    }

    override fun onBackPressed() {
        // Fragments handle back first; the activity handles it only when none of them consumes it.
        if (!FragmentUtils.dispatchBackPress(supportFragmentManager)) {
            super.onBackPressed()
        }
    }

    fun hideStatusBar() {
        val decorView = window?.decorView
        // hide status bar
        decorView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    }

    fun hideStatusBarAndNavigationBar() {
        val visibility = window.decorView.systemUiVisibility
        hideStatusBar()
        hideSystemUi()
        // hideSystemUi saved the flags already altered by hideStatusBar, so this puts back the
        // flags from before both calls.
        mSystemUiVisibility = visibility
    }

    override fun onDestroy() {
        // Undoes any runtime orientation request, so the activity is destroyed in its declared
        // orientation.
        if (requestedOrientation != mActivityInfo.screenOrientation) {
            LogUtils.w(("orientation is illegal"), "requestedOrientation:$requestedOrientation", "screenOrientation:${mActivityInfo.screenOrientation}")
            requestedOrientation = mActivityInfo.screenOrientation
        }

        mDis.dispose()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Forces font scale 1.0, so the system font size setting does not resize text; with no
        // context or configuration, newBase is used as is.
        with(newBase?.resources?.configuration) {
            this?.fontScale = 1.0f
            super.attachBaseContext(this?.let { newBase?.createConfigurationContext(it) } ?: newBase)
        }
    }
}
