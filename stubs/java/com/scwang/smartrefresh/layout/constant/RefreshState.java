// Stand-in for SmartRefreshLayout 1.x (not served on this machine): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * The states of a refresh layout. A class of constants rather than an enum: the app's header
 * switches over only the states it cares about.
 */
public final class RefreshState {
    public static final RefreshState None = new RefreshState("None");
    public static final RefreshState PullDownToRefresh = new RefreshState("PullDownToRefresh");
    public static final RefreshState PullUpToLoad = new RefreshState("PullUpToLoad");
    public static final RefreshState PullDownCanceled = new RefreshState("PullDownCanceled");
    public static final RefreshState PullUpCanceled = new RefreshState("PullUpCanceled");
    public static final RefreshState ReleaseToRefresh = new RefreshState("ReleaseToRefresh");
    public static final RefreshState ReleaseToLoad = new RefreshState("ReleaseToLoad");
    public static final RefreshState Refreshing = new RefreshState("Refreshing");
    public static final RefreshState Loading = new RefreshState("Loading");

    private final String mName;

    private RefreshState(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
