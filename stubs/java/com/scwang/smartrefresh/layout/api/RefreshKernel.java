// Stand-in for SmartRefreshLayout 1.x (not served on this machine): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** What the layout offers its header. */
public interface RefreshKernel {
    /** false keeps the content in place while the header is pulled. */
    RefreshKernel requestDefaultHeaderTranslationContent(boolean translate);
}
