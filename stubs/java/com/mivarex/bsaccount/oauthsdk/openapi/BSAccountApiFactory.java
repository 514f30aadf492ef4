// Stand-in for the maker's account sign-in SDK (not served on this machine): only the members this app calls.
package com.mivarex.bsaccount.oauthsdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.mivarex.bsaccount.oauthsdk.model.BSApiConfig;
import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd;

import java.util.UUID;

/**
 * Sign-in stand-in: there is no account app here, so an auth request is granted at once. The
 * answer goes, as the account app would send it, to the calling app's package + ".bsapi.EntryActivity",
 * whose handleIntent turns it into an AuthCmd.Resp with errCode 0, a fresh token (a random UUID)
 * and the request's redirect_uri as url. The app's server decides what the token is worth.
 */
public final class BSAccountApiFactory {
    static final String EXTRA_TOKEN = "bsaccount_auth_token";
    static final String EXTRA_URL = "bsaccount_auth_url";

    private BSAccountApiFactory() {
    }

    public static IBSAPI createApi(BSApiConfig config) {
        return config.context == null ? null : new Api(config.context.getApplicationContext());
    }

    private static final class Api implements IBSAPI {
        private final Context mContext;
        private boolean mRegistered;

        Api(Context context) {
            mContext = context;
        }

        @Override
        public boolean regApp(String appId) {
            mRegistered = true;
            return true;
        }

        @Override
        public void unregApp() {
            mRegistered = false;
        }

        @Override
        public boolean sendReqCmd(BaseReqCmd req) {
            if (!mRegistered || !(req instanceof AuthCmd.Req)) return false;
            Intent entry = new Intent()
                    .setClassName(mContext, mContext.getPackageName() + ".bsapi.EntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_TOKEN, UUID.randomUUID().toString())
                    .putExtra(EXTRA_URL, ((AuthCmd.Req) req).redirect_uri);
            mContext.startActivity(entry);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IBSAPICmdHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TOKEN)) return false;
            AuthCmd.Resp resp = new AuthCmd.Resp();
            resp.token = intent.getStringExtra(EXTRA_TOKEN);
            resp.url = intent.getStringExtra(EXTRA_URL);
            handler.onResp(resp);
            return true;
        }
    }
}
