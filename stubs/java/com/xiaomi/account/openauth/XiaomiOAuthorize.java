// Stand-in for the Xiaomi account OAuth SDK (not served on this machine): only the members this app calls.
package com.xiaomi.account.openauth;

import android.app.Activity;

import java.util.Arrays;
import java.util.UUID;

/**
 * Sign-in stand-in: no Xiaomi account service exists here, so startGetOAuthCode grants at once a
 * fresh authorization code (a random UUID) for the requested scopes. The app passes the code on to
 * its own server, which decides what it is worth.
 */
public class XiaomiOAuthorize {
    private int[] mScope;

    public XiaomiOAuthorize setAppId(long appId) {
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        return this;
    }

    public XiaomiOAuthorize setSkipConfirm(boolean skipConfirm) {
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        mScope = scope;
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetOAuthCode(Activity activity) {
        String scopes = mScope == null ? null : Arrays.toString(mScope);
        return new XiaomiOAuthFuture<>(new XiaomiOAuthResults(UUID.randomUUID().toString(), scopes));
    }
}
