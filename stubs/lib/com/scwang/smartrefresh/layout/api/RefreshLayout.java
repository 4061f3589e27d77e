/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the running refresh; delayed is the time (ms) the refresh is shown at least, counted from its start. */
    RefreshLayout finishRefresh(int delayed);
}
