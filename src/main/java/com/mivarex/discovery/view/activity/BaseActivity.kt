/*
 * Base activity that builds its root view either from a layout resource or from a view supplied by
 * a subclass, then calls initOnce. It offers helpers to hide the status and navigation bars and to
 * restore the flags saved before hiding. It pins the font scale to 1 in attachBaseContext. When
 * the activity is destroyed, it puts back the orientation declared in the manifest and disposes Rx
 * subscriptions collected in mDis.
 */
package com.mivarex.discovery.view.activity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.InvocationTargetException

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Null until hideSystemUi runs; setDefaultSystemUi restores it only when it is set.
     */
    private var mSystemUiVisibility: Int? = null;

    /**
     * Created on first use and disposed in onDestroy; RxJava disposes any disposable added to an
     * already disposed composite right away.
     */
    protected val mDis: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Reads the manifest entry for this activity; onDestroy compares its screenOrientation against
     * the current request.
     */
    protected val mActivityInfo by lazy {
        packageManager.getActivityInfo(componentName, 0)
    }

    companion object {
       /**
        * The change listener compares the whole flag value to this constant, so any extra or
        * missing flag counts as a change.
        */
       private const val HIDE_SYSTEM_UI =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        /**
         * Sentinel meaning no resource: a subclass must then return a non-null view from
         * layoutView, or the !! in onCreate throws.
         */
        protected const val WITH_VIEW = -1
    }

    protected lateinit var mRootView: ViewGroup

    protected open fun layoutResId(): Int {
        return WITH_VIEW
    }

    protected open fun layoutView(): ViewGroup? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutResId = layoutResId();
        if (layoutResId != WITH_VIEW) {
            mRootView =
                LayoutInflater.from(this).inflate(layoutResId, null).run {
                    // The inflated root must be a ViewGroup, otherwise this cast throws
                    // ClassCastException.
                    this as ViewGroup
                }
        } else {
            mRootView = layoutView()!!
        }
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        setContentView(mRootView)
        // Runs on every onCreate, including after recreation, so overrides must cope with state
        // the system has already restored.
        initOnce()
    }

    protected open fun initOnce() {

    }

    open fun hideSystemUi() {
        //SYSTEM_UI_FLAG_HIDE_NAVIGATION :用户触摸屏幕，会导致导航栏显示出来，然后系统会根据SYSTEM_UI_FLAG_IMMERSIVA/SYSTEM_UI_FLAG_IMMERSIVA_GUEST状态再切换是否隐藏。
        //SYSTEM_UI_FLAG_FULLSCREEN : 全屏显示内容
        //SYSTEM_UI_FLAG_IMMERSIVE_STICKY\(4.4 API19版本以上): 沉浸模式,隐藏NavigationBar,用户触摸后会恢复,但3秒后会再次隐藏,触摸其他区域恢复不处理任何事件。
        //set flags. 系统UI的大多数标志仅在系统窗口给焦点时才生效，如果，如果某一个状态栏的标志在设置focus没生效，等下次焦点手动设置该标记
        val decorView = window.decorView
        // Saves the flags in effect before hiding so setDefaultSystemUi can put them back.
        mSystemUiVisibility = decorView.systemUiVisibility
        if (mSystemUiVisibility != HIDE_SYSTEM_UI) {
            decorView.systemUiVisibility = HIDE_SYSTEM_UI
        }
        // When the system changes the flags, for example after the user swipes the bars into view,
        // they are set back to the hidden value.
        decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            if (visibility != HIDE_SYSTEM_UI) {
                decorView.systemUiVisibility = HIDE_SYSTEM_UI
            }
        }
        // Cutout mode only exists from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        setDecorFitsSystemWindows(window, false);
    }

    /**
     * Called through reflection because Window declares this method only on newer platform
     * versions; on older ones getMethod throws NoSuchMethodException, which is caught and printed,
     * so the call does nothing.
     */
    private fun setDecorFitsSystemWindows(w: Window, fits: Boolean) {
        try {
            val c = Class.forName("android.view.Window")
            val method = c.getMethod("setDecorFitsSystemWindows", Boolean::class.javaPrimitiveType)
            method.invoke(w, fits);
        } catch (e: ClassNotFoundException) {
            e.printStackTrace();
        } catch (e: NoSuchMethodException) {
            e.printStackTrace();
        } catch (e: IllegalAccessException) {
            e.printStackTrace();
        } catch (e: InvocationTargetException) {
            e.printStackTrace();
        }
    }

    open fun setDefaultSystemUi() {
        val decorView = window.decorView
        // The listener is removed first; otherwise it would hide the bars again right after the
        // flags are restored.
        decorView.setOnSystemUiVisibilityChangeListener(null);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mSystemUiVisibility?.let {
            decorView.systemUiVisibility = it
        }
    }

    override fun onBackPressed() {
        // Fragments get the back press first; the activity handles it only when none consumes it.
        if (!FragmentUtils.dispatchBackPress(supportFragmentManager)) {
            super.onBackPressed()
        }
    }


    fun hideStatusBar() {
        //去掉状态栏
        val decorView = window?.decorView
        // Replaces every existing flag with fullscreen alone.
        decorView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        //全屏窗口，隐藏状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    }


    fun hideStatusBarAndNavigationBar() {
        val visibility = window.decorView.systemUiVisibility
        hideStatusBar()
        // hideSystemUi saves the flags that hideStatusBar has just set, so the saved value must be
        // overwritten afterwards.
        hideSystemUi()
        // The flags from before hideStatusBar are the state to restore.
        mSystemUiVisibility = visibility
    }

    val disposable get() = mDis


    override fun onDestroy() {
        // Any orientation requested at runtime is logged and reset to the manifest value.
        if (requestedOrientation != this.mActivityInfo.screenOrientation) {
            LogUtils.w(
                "orientation is illegal",
                "requestedOrientation:$requestedOrientation",
                "screenOrientation:${mActivityInfo.screenOrientation}"
            )
            requestedOrientation = this.mActivityInfo.screenOrientation
        }
        mDis.dispose()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Forcing fontScale to 1 makes text ignore the system font size; for example, a 1.3
        // setting still renders at 1.0. When there are no resources or configuration, the original
        // context is used.
        val context = newBase?.let { ctx ->
            ctx.resources?.configuration?.let {
                it.fontScale = 1f
                ctx.createConfigurationContext(it)
            } ?: ctx
        } ?: newBase
        super.attachBaseContext(context)
    }
}
