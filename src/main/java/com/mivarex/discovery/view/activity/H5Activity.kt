/*
 * Hosts a web page in a Tencent X5 WebView, with a toolbar title, an address box, a progress bar
 * and a network error view. The URL and title arrive as intent extras, and initData reads them on
 * first setup and again from onNewIntent, so one WebView instance is reused for each new URL.
 * initOnce creates and configures the WebView before the first load so its clients and settings
 * apply from the start. The chrome client drives the progress bar, and the view client swaps to
 * the error view when the device is offline. onDestroy tears the WebView down.
 */
package com.mivarex.discovery.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.act_app_h5.*
import org.jetbrains.anko.intentFor

class H5Activity:BaseActivity() {
    companion object {
        /**
         * The extra keys "trans_flag_1" (URL) and "trans_flag_2" (title) must match the keys
         * initData reads back.
         */
        fun goHere(context: Context, url: String?, title:String?=null) {
            context.startActivity(context.intentFor<H5Activity>("trans_flag_1" to url,"trans_flag_2" to title))
        }
    }
    /**
     * Built in code rather than taken from the layout; as a lateinit, any access before initOnce
     * assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var mWebView:WebView
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes initData read the new extras instead of those from the
        // first launch.
        setIntent(intent)
        initData()
    }
    override fun initOnce() {
        super.initOnce()
        /** 透明背景  */
        window.setFormat(PixelFormat.TRANSLUCENT)
        // The WebView is added to the frame_webview container, and setWebViewOption must run
        // before initData so the first load already has the clients and settings.
        mWebView=WebView(this)
        frame_webview.addView(mWebView)
        setWebViewOption(mWebView)
        initData()
        tb_container.setNavigationOnClickListener {
            onBackPressed()
        }
        // A load starts on IME_ACTION_GO or, for any other action, only on an Enter key event;
        // everything else returns false so default handling continues. The typed text is passed
        // unchanged, with no scheme added.
        site_edit.setOnEditorActionListener { _, action, keyEvent ->
            if(action != EditorInfo.IME_ACTION_GO){
                // 由输入法动作触发时 keyEvent 为 null
                if(keyEvent?.keyCode != KeyEvent.KEYCODE_ENTER)
                    return@setOnEditorActionListener false
            }
            loadUrl(site_edit.text.toString())
            true
        }
    }

    private fun initData() {
        // A missing title extra gives an empty centre title.
        tb_container.setCenterTitle(intent.getStringExtra("trans_flag_2") ?: "")
        loadUrl(intent.getStringExtra("trans_flag_1"))
    }

    /**
     * Resets the bar to 0 before loading so stale progress isn't shown. A null URL skips the load
     * but still syncs cookies.
     */
    internal fun loadUrl(url: String?) {
        mWebView.visibility = View.VISIBLE
        load_progress.setProgress(0, false)
        load_progress.visibility = View.VISIBLE
        url?.let { mWebView.loadUrl(url) }
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().sync()
    }

    /**
     * Back first walks the page history; only when no earlier page remains, or the event is null,
     * does the default back handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    private fun setWebViewOption(webview: WebView){
        val params = Bundle()
        params.putBoolean("standardFullScreen", false)//true表示标准全屏，false表示X5全屏；不设置默认false。
        val x5Ext = webview.x5WebViewExtension
        x5Ext?.invokeMiscMethod("setVideoParams", params)
        webview.webViewClient = object : WebViewClient() {
            // Only an exact match on this description text opens the custom error view; every
            // other error falls through to the default handling.
            val DISCONNECT_ERROR_MSG = "net::ERR_INTERNET_DISCONNECTED"
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
                if (DISCONNECT_ERROR_MSG == error?.description) { //当前网络不可用的时候跳转到网络错误页面
                    showNetWorkError()
                } else {
                    super.onReceivedError(view, request, error)
                }
            }
        }
        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar becomes INVISIBLE, which keeps its layout space. Any other value,
                // say 40, keeps it visible and animates it to 40.
                if (newProgress == 100) {
                    load_progress.visibility = View.INVISIBLE
                    mWebView.visibility = View.VISIBLE
                } else {
                    load_progress.visibility = View.VISIBLE
                    load_progress.setProgress(newProgress, true)
                }
            }
        }
        val webSetting = webview.settings
        // An https page may not load http subresources.
        webSetting.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSetting.allowFileAccess = true
        webSetting.builtInZoomControls = true
        webSetting.useWideViewPort = true
        webSetting.domStorageEnabled = true
        webSetting.javaScriptEnabled = true
        webSetting.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Each getDir call returns a private app directory and creates it if needed; the
        // databases, appcache and geolocation paths all use this.
        val dir = getDir("databases", Context.MODE_PRIVATE)
        webSetting.databasePath = dir.path
        webSetting.pluginState = WebSettings.PluginState.ON_DEMAND
        webSetting.setSupportZoom(true)
        webSetting.setSupportMultipleWindows(false) // 多窗口
        webSetting.setAppCacheEnabled(true)
        webSetting.setGeolocationEnabled(true) // 启用地理定位
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE) // 设置缓冲大小
        val appCacheDir = getDir("appcache", Context.MODE_PRIVATE)
        webSetting.setAppCachePath(appCacheDir.path)
        val geolocationDir = getDir("geolocation", Context.MODE_PRIVATE)
        webSetting.setGeolocationDatabasePath(geolocationDir.path)
    }
        /**
         * Hides the page and sets up the retry click. A retry resumes and reloads the page only
         * when NetworkUtils reports a connection; otherwise it shows a toast and leaves the error
         * view in place.
         */
        fun showNetWorkError() {
            //网络不可用的情况
            mWebView.visibility = View.INVISIBLE
            //显示webView错误提示的页面
            network_error.showClick(View.OnClickListener {
                //当网络不可用显示的点击事件
                if (NetworkUtils.isConnected()) {
                    mWebView.onResume() //当网络可用
                    network_error.visibility = View.GONE //将原始的错误界面隐藏掉
                    mWebView.reload()
                } else {
                    ToastUtils.showLong(R.string.app_web_view_check_network)
                }
            })
        }
    /**
     * Stops loading, detaches child views and drops the client so no callbacks arrive after
     * teardown, then destroys the view. Any Throwable is printed so super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            mWebView.let { webView ->
                webView.stopLoading()
                webView.removeAllViewsInLayout()
                webView.removeAllViews()
                webView.webViewClient = null
                CookieSyncManager.getInstance().stopSync()
                webView.destroy()
            }
        }catch (th:Throwable){
            th.printStackTrace()
        }
        super.onDestroy()
    }
    override fun layoutResId(): Int = R.layout.act_app_h5
}
