/*
 * Handles WeChat SDK callbacks: onCreate builds an IWXAPI and routes the launching intent through
 * handleIntent, which calls back onReq or onResp. onResp shows a toast for the share result and
 * closes the activity.
 */
package com.mivarex.discovery.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return this callback rather than the
        // launching one.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        var showMessage: String? = null
        // Only success and user cancel get their own message; every other error code shows the
        // failure text.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> showMessage = "分享成功"
            BaseResp.ErrCode.ERR_USER_CANCEL -> showMessage = "取消分享"
            else -> showMessage = "分享失败"
        }
        ToastUtils.showShort(showMessage)
        finish()
    }
}
