// Stand-in for the Xiaomi account OAuth SDK (not served on this machine): only the members this app calls.
package com.xiaomi.account.openauth;

/** The result of an authorization request. */
public class XiaomiOAuthFuture<V> {
    private final V mResult;

    XiaomiOAuthFuture(V result) {
        mResult = result;
    }

    public V getResult() {
        return mResult;
    }
}
