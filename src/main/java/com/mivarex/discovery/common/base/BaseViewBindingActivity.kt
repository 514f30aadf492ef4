/*
 * Supplies a generic activity base that gets a view binding from a subclass hook in onCreate,
 * makes the status bar transparent and picks its icon style from the system night mode, then sets
 * the binding root as content and runs one-time setup. Helpers switch the window into sticky
 * immersive fullscreen and back, saving the earlier system UI flags in a field so the restore can
 * reapply them. On destroy it resets the requested orientation to the declared one and disposes
 * the shared RxJava container, and attachBaseContext forces a font scale of 1.0.
 */
package com.mivarex.discovery.common.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.mivarex.discovery.common.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.InvocationTargetException

abstract class BaseViewBindingActivity<BINDING : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView, so reading it earlier throws because it is
     * lateinit.
     */
    protected lateinit var mBinding: BINDING
    /**
     * Holds the flags from before immersive mode; while null, setDefaultSystemUi leaves the
     * current flags alone.
     */
    private var mSystemUiVisibility: Int? = null
    /**
     * Disposed in onDestroy, so subscriptions added here end with the activity.
     */
    protected val mDis by lazy {
        CompositeDisposable()
    }
    private val mSp by lazy {
        SPUtils.getInstance("discovery")
    }
    /**
     * Read once on first access, so later changes to the preference are not seen by this instance.
     */
    protected val darkMode by lazy {
        mSp.getBoolean("dark_mode", false)
    }
    protected val mActivityInfo: ActivityInfo by lazy {
        packageManager.getActivityInfo(componentName, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // layoutResId wins when non-null; if both hooks return null the !! throws, so a subclass
        // must override one of them.
        mBinding = (layoutResId() ?: layoutView())!!
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        setStatusBarUiMode()
        setContentView(mBinding.root)
        initOnce()
    }

    protected open fun layoutResId(): BINDING? {
        return null
    }

    protected open fun layoutView(): BINDING? {
        return null
    }

    /**
     * 首次初始化
     */
    protected open fun initOnce() {

    }

    /**
     * Not called from onCreate here, so a subclass has to call it itself, before inflating views
     * for the theme to apply.
     */
    protected open fun setAppTheme() {

        if (darkMode) {
            setTheme(R.style.AppThemeMain_Dark)
        } else {
            setTheme(R.style.AppThemeMain_Light)
        }
    }


    fun setStatusBarUiMode() {
        val uiMode = resources.configuration.uiMode
        // Masks out the night bits, so UI_MODE_NIGHT_YES gives true and any other night value
        // gives false.
        setStatusBarUiMode((uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
    }

    fun setStatusBarUiMode(dark: Boolean) {
        val decorView = window.decorView
        // Light mode adds LIGHT_STATUS_BAR so icons draw dark on the transparent bar; both
        // branches keep LAYOUT_FULLSCREEN so content draws under the bar.
        if (!dark) {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    fun hideStatusBar() {
        val decorView = window.decorView
        // Replaces every earlier flag with FULLSCREEN alone.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    open fun hideSystemUi() {
        val decorView = window.decorView
        // Saved before overwriting so setDefaultSystemUi can put these flags back.
        mSystemUiVisibility = decorView.systemUiVisibility
        if (mSystemUiVisibility != HIDE_SYSTEM_UI) {
            decorView.systemUiVisibility = HIDE_SYSTEM_UI
        }
        // Stays registered until setDefaultSystemUi removes it.
        decorView?.setOnSystemUiVisibilityChangeListener {
            if (it != HIDE_SYSTEM_UI) {
                //一段时间后，可能视图不是全屏的，这时候我们要重新全屏
                decorView.systemUiVisibility = HIDE_SYSTEM_UI
            }
        }
        // Short-edges cutout mode exists from API 28; it lets content extend into the display
        // cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        setDecorFitsSystemWindows(this.window, false);
    }

    /**
     * Calls Window.setDecorFitsSystemWindows by reflection; where the method is absent the
     * NoSuchMethodException is caught and printed, so nothing changes.
     */
    private fun setDecorFitsSystemWindows(w: Window, fits: Boolean) {
        var thisClass: Class<*>? = null
        try {
            thisClass = Class.forName("android.view.Window")
            val method = thisClass!!.getMethod(
                "setDecorFitsSystemWindows",
                Boolean::class.javaPrimitiveType
            )
            method.invoke(w, fits)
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
        // Removed first, otherwise restoring the flags would fire it and hide the bars again.
        decorView?.setOnSystemUiVisibilityChangeListener(null)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mSystemUiVisibility?.let {
            decorView.systemUiVisibility = it
        }
    }

    override fun onBackPressed() {
        // Fragments may consume the back press; only if none does the default handling run.
        if (FragmentUtils.dispatchBackPress(supportFragmentManager)) {
            return
        }
        super.onBackPressed()
    }


    fun hideStatusBarAndNavigationBar() {
        val visibility = window.decorView.systemUiVisibility
        hideStatusBar()
        hideSystemUi()
        // Replaces the value hideSystemUi saved, which already had FULLSCREEN from hideStatusBar,
        // so a restore returns to the flags from before both calls.
        mSystemUiVisibility = visibility
    }

    val disposable: CompositeDisposable
        get() = mDis

    override fun onDestroy() {
        // If the orientation was changed at runtime, logs a warning and sets it back to the
        // activity's declared orientation.
        if (requestedOrientation != mActivityInfo.screenOrientation) {
            LogUtils.w(
                "orientation is illegal",
                "requestedOrientation:$requestedOrientation",
                "screenOrientation:${mActivityInfo.screenOrientation}"
            )
            requestedOrientation = mActivityInfo.screenOrientation
        }
        mDis.dispose()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration
        // Forcing 1.0 means the system font size setting does not scale text in contexts built
        // from this configuration.
        configuration?.fontScale = 1.0f
        var baseContext = newBase
        if (configuration != null) {
            baseContext = newBase?.createConfigurationContext(configuration) ?: newBase
        }
        super.attachBaseContext(baseContext)
    }

    companion object {

        /**
         * Hides navigation and status bars; IMMERSIVE_STICKY lets a swipe reveal them only for a
         * moment.
         */
        private const val HIDE_SYSTEM_UI =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
