// Stand-in for the maker's account sign-in SDK (not served on this machine): only the members this app calls.
package com.mivarex.bsaccount.oauthsdk.openapi;

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd;

public interface IBSAPICmdHandler {
    void onReq(BaseReqCmd req);

    void onResp(BaseRespCmd resp);
}
