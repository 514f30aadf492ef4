// Stand-in for the Tencent COS SDK (not served on this machine): only the members this app calls.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.http.HttpRequest;

/**
 * Holds the request the app got from its server. Here its URL is a pre-signed upload URL, so no
 * further credentials are fetched: uploads go straight to that URL.
 */
public class SessionCredentialProvider {
    private final HttpRequest<String> mRequest;

    public SessionCredentialProvider(HttpRequest<String> request) {
        mRequest = request;
    }

    public HttpRequest<String> getRequest() {
        return mRequest;
    }
}
