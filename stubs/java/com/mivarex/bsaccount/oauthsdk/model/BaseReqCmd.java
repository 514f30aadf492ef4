// Stand-in for the maker's account sign-in SDK (not served on this machine): only the members this app calls.
package com.mivarex.bsaccount.oauthsdk.model;

public abstract class BaseReqCmd {
}
