// Stand-in for the maker's account sign-in SDK (not served on this machine): only the members this app calls.
package com.mivarex.bsaccount.oauthsdk.model;

/** errCode: 0 success, -1 cancelled by the user, anything else failure. */
public abstract class BaseRespCmd {
    public int errCode;
}
