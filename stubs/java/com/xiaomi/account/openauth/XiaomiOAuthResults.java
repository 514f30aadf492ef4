// Stand-in for the Xiaomi account OAuth SDK (not served on this machine): only the members this app calls.
package com.xiaomi.account.openauth;

/** An authorization-code result: code and scopes; the token fields stay null in this flow. */
public class XiaomiOAuthResults {
    private final String mCode;
    private final String mScopes;

    XiaomiOAuthResults(String code, String scopes) {
        mCode = code;
        mScopes = scopes;
    }

    public boolean hasError() {
        return mCode == null;
    }

    public String getCode() {
        return mCode;
    }

    public String getScopes() {
        return mScopes;
    }

    public String getAccessToken() {
        return null;
    }

    public String getExpiresIn() {
        return null;
    }

    public String getState() {
        return null;
    }

    public String getTokenType() {
        return null;
    }

    public String getMacKey() {
        return null;
    }

    public String getMacAlgorithm() {
        return null;
    }
}
