// Stand-in for the maker's account sign-in SDK (not served on this machine): only the members this app calls.
package com.mivarex.bsaccount.oauthsdk.openapi;

import android.content.Intent;

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;

public interface IBSAPI {
    boolean regApp(String appId);

    void unregApp();

    boolean sendReqCmd(BaseReqCmd req);

    boolean handleIntent(Intent intent, IBSAPICmdHandler handler);
}
