// Stand-in for SmartRefreshLayout 1.x (not served on this machine): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while pulled: with the content (Translate) or fixed behind it (MatchLayout). */
public enum SpinnerStyle {
    Translate,
    MatchLayout
}
