// Stand-in for the Tencent COS SDK (not served on this machine): only the members this app calls.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.SessionCredentialProvider;

import okhttp3.OkHttpClient;

/** The HTTP client and the credential provider the transfers use. */
public class CosXmlSimpleService {
    private final OkHttpClient mClient = new OkHttpClient();
    private final SessionCredentialProvider mCredentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, SessionCredentialProvider credentialProvider) {
        mCredentialProvider = credentialProvider;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public SessionCredentialProvider getCredentialProvider() {
        return mCredentialProvider;
    }
}
