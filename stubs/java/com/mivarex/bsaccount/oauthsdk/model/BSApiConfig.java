// Stand-in for the maker's account sign-in SDK (not served on this machine): only the members this app calls.
package com.mivarex.bsaccount.oauthsdk.model;

import android.content.Context;

public class BSApiConfig {
    public final String appId;
    public final Context context;

    private BSApiConfig(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static class Builder {
        private String mAppId;
        private Context mContext;

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setForceWeb(boolean forceWeb) {
            return this;
        }

        public Builder setKeepCookies(boolean keepCookies) {
            return this;
        }

        public BSApiConfig build() {
            return new BSApiConfig(mAppId, mContext);
        }
    }
}
