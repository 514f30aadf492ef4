// Stand-in for the maker's account sign-in SDK (not served on this machine): only the members this app calls.
package com.mivarex.bsaccount.oauthsdk.model.cmd;

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd;

public final class AuthCmd {
    private AuthCmd() {
    }

    public static class Req extends BaseReqCmd {
        public String scope;
        public String redirect_uri;
        public String state;
        public Boolean skip_confirm;
        public String third_vendors;
        public boolean allow_temp_login;
    }

    public static class Resp extends BaseRespCmd {
        public String url;
        public String token;
    }
}
