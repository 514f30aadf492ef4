// Stand-in for NewbieGuide (not served on this machine): only the members this app calls.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
